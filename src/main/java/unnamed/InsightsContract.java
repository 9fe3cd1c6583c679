/*
 * Extends AccountConfig with a listener setter, accessors for settings and store, and a copy
 * method.
 */
package unnamed;

public interface InsightsContract extends AccountConfig {

    void setListener(DeviceStatusProvider deviceStatusProvider);

    PasscodeUnlockHandler getSettings();

    InsightsContract copy();

    StatusCallback5 getStore();
}
