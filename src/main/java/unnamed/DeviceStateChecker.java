/*
 * Declares three yes/no queries about device state for implementations to answer: whether it is
 * supported, compliant and blocked.
 */
package unnamed;

public interface DeviceStateChecker {

    public boolean isSupported();

    public boolean isCompliant();

    public boolean isBlocked();
}
