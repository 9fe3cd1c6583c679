/*
 * Something that can be told to finish and asked whether it is still running.
 */
package unnamed;

public interface Stoppable {
    void finish();

    boolean isRunning();
}
