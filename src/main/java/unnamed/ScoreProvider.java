/*
 * Supplies a numeric score and a text description of a device command.
 */
package unnamed;

public interface ScoreProvider {
    double getScore();
    String describe(DeviceCommand deviceCommand);
}
