/*
 * Lazily created singleton that reads and writes passcode-related values in a settings store taken
 * from the shared instance holder. The device and profile keys each hold "QUALITY" or
 * "COMPLEXITY", depending on which setter ran last, and isQualityPasscode reads them back. Other
 * keys hold an admin passcode hash, a developer override value and flag, and a "true" marker for
 * profile complexity.
 */
package unnamed;

import android.text.TextUtils;

public class PasscodePreferences {
    private final static Object LOCK = new Object();
    private static PasscodePreferences instance = null;
    private SettingsStore4 store;

    private PasscodePreferences() {
        this.store = InstanceHolder.getInstance().getManager().getSettingsStore();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PasscodePreferences getInstance() {
        Object lock;
        if (instance == null) {
            synchronized(lock = LOCK) {
                if (instance == null) {
                    instance = new PasscodePreferences();
                }
            }
        }

        return instance;
    }

    public void clearDevicePasscodeReceived() {
        this.store.remove("DEVICE_PASSCODE_RECEIVED_FOR_ANDROID_S");
    }

    public void clearProfilePasscodeReceived() {
        this.store.remove("PROFILE_PASSCODE_RECEIVED_FOR_ANDROID_S");
    }

    public void clearComplexitySetOnProfile() {
        this.store.remove("IS_COMPLEXITY_SET_ON_PROFILE");
    }

    public void markComplexitySetOnProfile() {
        this.store.setValue("IS_COMPLEXITY_SET_ON_PROFILE", "true");
    }

    public String getAdminSpecifiedDevicePasscodeHash() {
        // Returns null when no hash has been stored.
        return this.store.getValue("ADMIN_SPECIFIED_DEVICE_PASSCODE_HASH", (String)null);
    }

    public String getDeveloperOverridePasscode() {
        return this.store.getValue("DEVELOPER_OVERRIDE_ADMIN_SPECIFIED_DEVICE_PASSCODE", (String)null);
    }

    public String getDevicePasscodeReceived() {
        return this.store.getValue("DEVICE_PASSCODE_RECEIVED_FOR_ANDROID_S");
    }

    public String getProfilePasscodeReceived() {
        return this.store.getValue("PROFILE_PASSCODE_RECEIVED_FOR_ANDROID_S");
    }

    public boolean isQualityPasscode() {
        // True if either the device or the profile is set to quality; "COMPLEXITY" or no value on
        // both gives false.
        return "QUALITY".equals(this.getDevicePasscodeReceived()) || "QUALITY".equals(this.getProfilePasscodeReceived());
    }

    public void setAdminSpecifiedDevicePasscodeHash(String passcode) {
        // A null or empty passcode removes the key rather than storing an empty string, so the
        // getter then returns null.
        if (!TextUtils.isEmpty(passcode)) {
            this.store.setValue("ADMIN_SPECIFIED_DEVICE_PASSCODE_HASH", passcode);
        } else {
            this.store.remove("ADMIN_SPECIFIED_DEVICE_PASSCODE_HASH");
        }

    }

    public boolean shouldOverrideAdminPasscode() {
        return this.store.getBoolean("DEVELOPER_SHOULD_OVERRIDE_ADMIN_SPECIFIED_DEVICE_PASSCODE", false);
    }

    public boolean isComplexitySetOnProfile() {
        String complexitySet = this.store.getValue("IS_COMPLEXITY_SET_ON_PROFILE");
        // Only the exact string "true" counts; a removed key or any other value gives false.
        return ObjectUtils2.areEqual(complexitySet, "true");
    }

    public void setDevicePasscodeComplexity() {
        this.store.setValue("DEVICE_PASSCODE_RECEIVED_FOR_ANDROID_S", "COMPLEXITY");
    }

    public void setProfilePasscodeComplexity() {
        this.store.setValue("PROFILE_PASSCODE_RECEIVED_FOR_ANDROID_S", "COMPLEXITY");
    }

    public void setDevicePasscodeQuality() {
        this.store.setValue("DEVICE_PASSCODE_RECEIVED_FOR_ANDROID_S", "QUALITY");
    }

    public void setProfilePasscodeQuality() {
        this.store.setValue("PROFILE_PASSCODE_RECEIVED_FOR_ANDROID_S", "QUALITY");
    }
}
