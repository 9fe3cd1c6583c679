/*
 * Holds device security flags read from a PolicyBundle and turns some policy settings into display
 * text. loadPolicy overwrites each flag from the bundle, with a fallback value for each key. It
 * builds a KeyguardRestrictions only when disableKeyGuardFeatures is present, passing this object
 * as the KeyResolver to get a feature mask. The getters return the last loaded values, or the
 * field initializers if loadPolicy has not run. resolve maps a property name and its string value
 * to a localized enabled or disabled message taken from the application context.
 */
package unnamed;

import android.content.Context;

public class SecurityPolicy2 implements KeyResolver {

    /**
     * Log tag passed to FileLogger when loading throws, and it equals the simple class name.
     */
    private static final String TAG = SecurityPolicy2.class.getSimpleName();

    /**
     * These initializers are what the getters return before loadPolicy runs, and they match the
     * loadPolicy fallbacks except for defaultDisabledPolicy.
     */
    private boolean passCodeEnforced = false;

    private boolean shareListAllowed = true;

    private boolean clipboardSharingAllowed = true;

    private boolean widgetsAllowed = true;

    private boolean notificationsAllowed = true;

    private boolean stopSystemSignedAppsAllowed = true;

    private boolean installationOfAppsAllowed = true;

    private boolean uninstallationOfAppsAllowed = true;

    private boolean passwordEncryptionEnabled = true;

    private boolean defaultDisabledPolicy = true;

    private boolean powerSavingModeAllowed = true;

    private boolean safeModeBootAllowed = true;

    private boolean devAttestationInRootDetection = true;

    private boolean settingsChangesAllowed =  true;

    private boolean dataEncryptedOnDevice = false;
    private boolean sdCardEncrypted = false;

    private boolean fingerprintAllowed = true;

    private boolean facialRecognitionAllowed = true;

    private boolean secureNotificationsAllowed = true;

    private boolean unredactedNotificationAllowed = true;

    private boolean remoteInputAllowed = true;

    private boolean trustAgentsAllowed = true;

    private boolean secureCameraAllowed = true;

    private boolean lockScreenViewAllowed = true;

    /**
     * Stays null until a loaded bundle carries disableKeyGuardFeatures, and a later load without
     * that key leaves the previous object in place.
     */
    private KeyguardRestrictions keyGuardPolicy;

    /**
     * Zero, with no bits set, until the keyguard key is loaded, and like keyGuardPolicy it is
     * replaced only when that key is present.
     */
    private int keyGuardFeatureMask = 0;


    public void loadPolicy(PolicyContext policyContext) {
        // Any exception is caught and logged, so flags assigned before the failing line keep their
        // new values while the rest keep their old ones, and the caller gets no signal that the
        // load stopped partway.
        try {
            PolicyBundle policyBundle = policyContext.getPolicyBundle();
            // Each key is read with its own fallback value: the permission keys and
            // enablePasswordEncryption fall back to true, while enforcePassCodePolicy,
            // encryptDataOnDevice, encryptSDCard and the default-disabled key fall back to false.
            passCodeEnforced = policyBundle.getBoolean("enforcePassCodePolicy", false);
            shareListAllowed = policyBundle.getBoolean("allowShareList", true);
            clipboardSharingAllowed = policyBundle.getBoolean("allowClipboardSharingBetweenApps", true);
            widgetsAllowed = policyBundle.getBoolean("allowWidgets", true);
            notificationsAllowed = policyBundle.getBoolean("allowNotifications", true);
            stopSystemSignedAppsAllowed = policyBundle.getBoolean("allowStopSystemSignedApps", true);
            installationOfAppsAllowed = policyBundle.getBoolean("allowInstallationOfApps", true);
            uninstallationOfAppsAllowed = policyBundle.getBoolean("allowUnInstallationOfApps", true);
            passwordEncryptionEnabled = policyBundle.getBoolean("enablePasswordEncryption", true);
            // The key name comes from Constants rather than a literal, and its fallback false
            // differs from the field's initial true.
            defaultDisabledPolicy = policyBundle.getBoolean(Constants.POL_DEFAULT_DISABLED_PROPERTY, false);
            powerSavingModeAllowed = policyBundle.getBoolean("allowPowerSavingMode", true);
            safeModeBootAllowed = policyBundle.getBoolean("allowSafeModeBoot", true);
            // Stored in devAttestationInRootDetection but exposed through isDevAttestationEnabled.
            devAttestationInRootDetection = policyBundle.getBoolean("useDevAttestationInRootDetection", true);
            settingsChangesAllowed = policyBundle.getBoolean("allowSettingsChanges", true);
            dataEncryptedOnDevice = policyBundle.getBoolean("encryptDataOnDevice", false);
            sdCardEncrypted = policyBundle.getBoolean("encryptSDCard", false);
            fingerprintAllowed = policyBundle.getBoolean("allowFingerprint", true);
            facialRecognitionAllowed = policyBundle.getBoolean("allowFacialRecognition", true);
            secureNotificationsAllowed = policyBundle.getBoolean("allowSecureNotifications", true);
            unredactedNotificationAllowed = policyBundle.getBoolean("allowUnredactedNotification", true);
            trustAgentsAllowed = policyBundle.getBoolean("allowTrustAgents", true);
            remoteInputAllowed = policyBundle.getBoolean("allowRemoteInput", true);
            secureCameraAllowed = policyBundle.getBoolean("allowSecureCamera", true);
            lockScreenViewAllowed = policyBundle.getBoolean("allowLockScreenView", true);
            PolicyBundle.PolicyValue keyguardFeaturesPolicyValue = policyBundle.getPolicyValue("disableKeyGuardFeatures");
            // When the key is absent, both keyguard fields keep whatever the previous load or the
            // initializers set.
            if(keyguardFeaturesPolicyValue != null){
                keyGuardPolicy = new KeyguardRestrictions();
                // The mask is computed from the raw policy value, with this object passed as the
                // KeyResolver argument.
                keyGuardFeatureMask = keyGuardPolicy.getFeatureFlags(keyguardFeaturesPolicyValue.value, this);
            }
        } catch (Exception exp) {
            FileLogger.logErrorWithDetails(TAG, exp, "Exception loading Security Policy in DA");
        }
    }

    /**
     * Read from allowLockScreenView with a fallback of true, and resolve has no text for this key.
     */
    public boolean isLockScreenViewAllowed() {
        return lockScreenViewAllowed;
    }

    /**
     * Like every getter here, this reads only the stored field, so its result changes only when
     * loadPolicy runs again.
     */
    public boolean isPassCodeEnforced() {
        return passCodeEnforced;
    }

    public boolean isWidgetsAllowed() {
        return widgetsAllowed;
    }

    public boolean isNotificationsAllowed() {
        return notificationsAllowed;
    }

    public boolean isSecureNotificationsAllowed() {
        return secureNotificationsAllowed;
    }

    public boolean isUnredactedNotificationAllowed() {
        return unredactedNotificationAllowed;
    }

    public boolean isTrustAgentsAllowed() {
        return trustAgentsAllowed;
    }

    public boolean isShareListAllowed() {
        return shareListAllowed;
    }

    public boolean isClipboardSharingAllowed() {
        return clipboardSharingAllowed;
    }

    public boolean isSettingsChangesAllowed() {
        return settingsChangesAllowed;
    }

    public boolean isSafeModeBootAllowed() {
        return safeModeBootAllowed;
    }

    public boolean isSdCardEncrypted() {
        return sdCardEncrypted;
    }

    public boolean isStopSystemSignedAppsAllowed() {
        return stopSystemSignedAppsAllowed;
    }

    public boolean isInstallationOfAppsAllowed() {
        return installationOfAppsAllowed;
    }

    public boolean isUninstallationOfAppsAllowed() {
        return uninstallationOfAppsAllowed;
    }

    public boolean isDevAttestationEnabled() {
        return devAttestationInRootDetection;
    }

    /**
     * Returns true before any load, and false after a load whose bundle lacks the key.
     */
    public boolean isDefaultDisabledPolicy() {
        return defaultDisabledPolicy;
    }

    public boolean isFingerprintAllowed() {
        return fingerprintAllowed;
    }

    public boolean isFacialRecognitionAllowed() {
        return facialRecognitionAllowed;
    }

    public boolean isPasswordEncryptionEnabled() {
        return passwordEncryptionEnabled;
    }

    public boolean isDataEncryptedOnDevice() {
        return dataEncryptedOnDevice;
    }

    public boolean isPowerSavingModeAllowed() {
        return powerSavingModeAllowed;
    }

    public boolean isSecureCameraAllowed() {
        return secureCameraAllowed;
    }

    /**
     * Returns null if no loaded bundle has contained disableKeyGuardFeatures.
     */
    public KeyguardRestrictions getKeyGuardPolicy() {
        return keyGuardPolicy;
    }

    /**
     * Returns 0 under the same condition, and otherwise the flags computed in loadPolicy.
     */
    public int getKeyGuardFeatureMask() {
        return keyGuardFeatureMask;
    }

    @Override
    public String resolve(String property, String value) {
        // The application context is fetched from AppContext on each call and supplies the
        // localized strings.
        Context appContext = AppContext.getContext();
        // A null property makes this switch throw NullPointerException, and only the ten listed
        // properties are handled.
        switch (property) {
            case "allowShareList":
                // Only the exact lowercase string true picks the enabled text; null, TRUE or any
                // other value picks the disabled text, so a value of False yields
                // disabled_share_list.
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_share_list);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_share_list);
                }
            case "allowClipboardSharingBetweenApps":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_clipboard_share);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_clipboard_share);
                }
            case "allowWidgets":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_widgets);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_widgets);
                }
            case "allowNotifications":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_notifications);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_notifications);
                }
            case "allowStopSystemSignedApps":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_stop_system_signed_app);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_stop_system_signed_app);
                }
            case "allowInstallationOfApps":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_installation_of_apps);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_installation_of_apps);
                }
            case "allowUnInstallationOfApps":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_uninstallation_of_apps);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_uninstallation_of_apps);
                }
            case "allowSafeModeBoot":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_safe_mode_boot);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_safe_mode_boot);
                }
            case "allowSettingsChanges":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_settings_changes);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_settings_changes);
                }
            // The keyguard key follows the same rule as the allow keys: true against anything
            // else.
            case "disableKeyGuardFeatures":
                if("true".equals(value)) {
                    return appContext.getString(StringResourceIds3.enabled_keyguard_features);
                } else {
                    return appContext.getString(StringResourceIds3.disabled_keyguard_features);
                }
        }

        // Properties without a case, such as allowFingerprint or allowRemoteInput, fall through to
        // an empty string rather than null.
        return "";
    }

    /**
     * Set by loadPolicy from allowRemoteInput, and it has no matching case in resolve.
     */
    public boolean isRemoteInputAllowed() {
        return remoteInputAllowed;
    }
}
