/*
 * Declares name, summary, active, busy and connection state for an implementing profile
 * controller.
 */
package unnamed;

public interface ProfileStateController {
    void setName(String name);

    boolean isActive();

    void reset();

    boolean isConnected();

    void disconnect();

    void updateState(boolean isActive, int currentStart);

    boolean isBusy();

    String getName();

    void setSummary(String summary);
}
