/*
 * Device policy actions with per-action settings keys and an isAllowed gate. CONFIGURE_WIFI is the
 * single constant: not enabled by default, requiresSecureDb and blockedWhenWiped set, and tied to
 * restricted setting id 5.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Arrays;

public enum PolicyAction {
    CONFIGURE_WIFI("CONFIGURE_WIFI", false, true, true, 5);

    private static final String TAG = PolicyAction.class.getSimpleName();
    private final boolean blockedWhenWiped;
    private final boolean enabledByDefault;
    private final String name;
    private final int restrictedSettingId;
    private final boolean requiresSecureDb;

    private PolicyAction(String name, boolean enabledByDefault, boolean requiresSecureDb, boolean blockedWhenWiped, int restrictedSettingId) {
        this.name = name;
        this.enabledByDefault = enabledByDefault;
        this.requiresSecureDb = requiresSecureDb;
        this.blockedWhenWiped = blockedWhenWiped;
        this.restrictedSettingId = restrictedSettingId;
    }

    private String getName() {
        return this.name;
    }

    /**
     * All four keys append the name to a fixed prefix, so CONFIGURE_WIFI gives
     * ACTION_EXECUTE_DEVICE_POLICY_ACTION_RETRY_CONFIGURE_WIFI here.
     */
    public String getRetryKey() {
        return "ACTION_EXECUTE_DEVICE_POLICY_ACTION_RETRY_" + getName();
    }

    String getActionKey() {
        return "ACTION_EXECUTE_DEVICE_POLICY_ACTION_" + getName();
    }

    String getCurrentRetriesKey() {
        return "EXECUTE_DEVICE_POLICY_ACTION_CURRENT_RETRIES_" + getName();
    }

    String getPreviousHashcodeKey() {
        return "EXECUTE_DEVICE_POLICY_ACTION_PREVIOUS_HASHCODE_" + getName();
    }

    /**
     * Matches only the retry or action key exactly; current-retries and previous-hashcode keys are
     * not recognized, and an unmatched or null key yields null.
     */
    public static PolicyAction fromKey(final String key) {
        return (PolicyAction) Arrays.stream(values())
                .filter(action -> TextUtils.equals(key, action.getRetryKey()) || TextUtils.equals(key, action.getActionKey()))
                .findFirst().orElse(null);
    }

    /**
     * Checks run in order, and the first one to fail logs and returns false. First comes the
     * managed device type, then isRooted when requiresSecureDb is set, then selective wipe when
     * blockedWhenWiped is set, then the restriction for restrictedSettingId. An id of 0 skips that
     * last check.
     */
    boolean isAllowed(ControlApplication application, AppComponent component) {
        if (!ControlUtils.hasManagedDeviceType()) {
            FileLogger.logErrorMessages(TAG, this.name + ": Only supported with AMAPI device");
            return false;
        } else if (this.requiresSecureDb && !application.isRooted()) {
            FileLogger.logErrorMessages(TAG, this.name + ": Secure DB is not ready");
            return false;
        } else if (this.blockedWhenWiped && component.isSelectiveWiped()) {
            FileLogger.logErrorMessages(TAG, this.name + ": Device is selective wiped");
            return false;
        } else if (this.restrictedSettingId == 0 || !component.getRestrictions().isRestricted(this.restrictedSettingId)) {
            return true;
        } else {
            FileLogger.logErrorMessages(TAG, this.name + ": Setting id " + this.restrictedSettingId + " is restricted");
            return false;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }

    boolean isDefaultEnabled() {
        return this.enabledByDefault;
    }
}
