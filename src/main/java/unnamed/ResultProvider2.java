/*
 * Declares session creation, state lookup and an activity check for implementers.
 */
package unnamed;

public interface ResultProvider2 {

    LaunchRequest createSession(boolean abort);

    DeviceInfo3 getState();

    boolean isActive();
}
