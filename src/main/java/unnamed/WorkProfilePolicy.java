/*
 * Holds work-profile restriction settings read from a PolicyBundle by loadFromPolicy and exposed
 * through one getter per field. Until loadFromPolicy runs with a non-null bundle every flag is
 * false and every string, array and enum is null, while a loaded bundle missing a key supplies
 * that key's fallback, which is true for most allow-style flags. Each call overwrites every field
 * except overrideAuthorizedAccounts, which changes only when its key holds text.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Suppresses the static-analysis rule that flags classes with many fields.
 */
@SuppressWarnings ("PMD.TooManyFields") public class WorkProfilePolicy {

    // Filled from the workEnforceAutoTime key and read by isEnforceAutoTime, not by
    // isAllowUnreactedNotifications.
    private boolean allowUnreactedNotifications;

    private boolean allowSettingsChanges;

    private boolean allowPowerSavingMode;

    private boolean useSamsungAttestation;

    private boolean restrictJailbrokenDevice;

    private boolean enableFactoryResetProtection;

    private String longSupportMessage;

    // Stays null until a bundle supplies a non-empty account list, and keeps the previous array
    // when a later bundle omits or empties that key.
    private String[] overrideAuthorizedAccounts;

    private boolean allowKeyguardFeatures;

    private boolean allowRemoteInput;

    private boolean allowFingerPrint;

    private boolean ewpAllowFingerPrintPersonal;

    private boolean allowSecureCamera;

    private boolean allowSecureNotifications;

    // Filled from workAllowUnreactedNotifications with fallback true; this is the field
    // isAllowUnreactedNotifications returns.
    private boolean allowUnreactedNotificationsFlag;

    private boolean allowIrisRecognition;

    private boolean ewpAllowIrisRecognitionPersonal;

    private boolean allowFaceRecognition;

    private boolean ewpAllowFaceRecognitionPersonal;

    private boolean allowTrustAgents;

    private boolean ewpAllowTrustAgentsPersonal;

    private boolean allowBootSafeModeDevice;

    private boolean allowFactoryReset;

    private boolean allowCredentialConfiguration;

    private boolean allowUserProfileCreation;

    private boolean allowUserProfileRemoval;

    private boolean allowAccountModification;

    private boolean enableEnterpriseProcess;

    private boolean allowWallpaperLockdown;

    private boolean allowUserIconLockdown;

    private String disabledSettingsCustomMessage;

    private String customLockScreenMessage;

    private boolean useDevAttestationInRootDetection;

    // Set from workDevAttestationFreq with DAILY passed as the fallback; null before any load.
    private AttestationFrequency devAttestationFreq;

    public boolean isAllowUnreactedNotifications() {

        // Returns the ...Flag field, which holds workAllowUnreactedNotifications, rather than the
        // field of the same name.
        return allowUnreactedNotificationsFlag;
    }

    public boolean isAllowUserProfileCreation() {

        return allowUserProfileCreation;
    }

    public boolean isAllowUserProfileRemoval() {

        return allowUserProfileRemoval;
    }

    public boolean isEnableFactoryResetProtection() {

        return enableFactoryResetProtection;
    }

    public boolean isEnforceAutoTime() {

        // Returns allowUnreactedNotifications, which loadFromPolicy fills from workEnforceAutoTime
        // with fallback false.
        return allowUnreactedNotifications;
    }

    public boolean isRestrictJailbrokenDevice() {

        return restrictJailbrokenDevice;
    }

    public boolean isUseDevAttestationInRootDetection() {

        return useDevAttestationInRootDetection;
    }

    public boolean isUseSamsungAttestation() {

        return useSamsungAttestation;
    }

    public void loadFromPolicy(final PolicyContext batch) {

        // A null bundle leaves every field as it was, including Java defaults if nothing was ever
        // loaded.
        final PolicyBundle bundle = batch.getBundle();
        if (bundle != null) {
            // Each getBoolean's second argument is the fallback; from here to
            // workEnableEnterpriseProcess most flags fall back to true, i.e. permitted.
            allowKeyguardFeatures = bundle.getBoolean(
                    "workAllowKeyguardFeatures",
                    true);
            allowRemoteInput = bundle.getBoolean(
                    "workAllowRemoteInput",
                    true);
            allowFingerPrint = bundle.getBoolean(
                    "workAllowFingerPrint",
                    true);
            ewpAllowFingerPrintPersonal = bundle.getBoolean(
                    "ewpWorkAllowFingerPrintPersonal",
                    true);
            allowSecureCamera = bundle.getBoolean(
                    "workAllowSecureCamera",
                    true);
            allowSecureNotifications = bundle.getBoolean(
                    "workAllowSecureNotifications",
                    true);
            allowUnreactedNotificationsFlag = bundle.getBoolean(
                    "workAllowUnreactedNotifications",
                    true);
            allowIrisRecognition = bundle.getBoolean(
                    "workAllowIrisRecognition",
                    true);
            ewpAllowIrisRecognitionPersonal = bundle.getBoolean(
                    "ewpWorkAllowIrisRecognitionPersonal",
                    true);
            allowFaceRecognition = bundle.getBoolean(
                    "workAllowFaceRecognition",
                    true);
            ewpAllowFaceRecognitionPersonal = bundle.getBoolean(
                    "ewpWorkAllowFaceRecognitionPersonal",
                    true);
            allowTrustAgents = bundle.getBoolean(
                    "workAllowTrustAgents",
                    true);
            ewpAllowTrustAgentsPersonal = bundle.getBoolean(
                    "ewpWorkAllowTrustAgentsPersonal",
                    true);
            // Falls back to false, unlike the surrounding allow flags, so boot into safe mode
            // stays off unless the bundle enables it.
            allowBootSafeModeDevice = bundle.getBoolean(
                    "workAllowBootSafeModeDevice",
                    false);
            allowFactoryReset = bundle.getBoolean(
                    "workAllowFactoryReset",
                    true);
            allowCredentialConfiguration = bundle.getBoolean(
                    "workAllowCredentialConfiguration",
                    true);
            allowUserProfileCreation = bundle.getBoolean(
                    "workAllowUserProfileCreation",
                    true);
            allowUserProfileRemoval = bundle.getBoolean(
                    "workAllowUserProfileRemoval",
                    true);
            allowAccountModification = bundle.getBoolean(
                    "workAllowAccountModification",
                    true);
            enableEnterpriseProcess = bundle.getBoolean(
                    "workEnableEnterpriseProcess",
                    true);
            // Both lockdown flags fall back to false.
            allowWallpaperLockdown = bundle.getBoolean(
                    "workAllowWallpaperLockdown",
                    false);
            allowUserIconLockdown = bundle.getBoolean(
                    "workAllowUserIconLockdown",
                    false);
            // Messages fall back to null, so callers must handle a missing message.
            disabledSettingsCustomMessage = bundle.getString(
                    "workDisabledSettingsCustomMessage",
                    null);
            customLockScreenMessage = bundle.getString(
                    "workCustomLockScreenMessage",
                    null);
            // This attestation flag falls back to true, while workUseSamsungAttestation below
            // falls back to false.
            useDevAttestationInRootDetection = bundle.getBoolean(
                    "workUseDevAttestationInRootDetection",
                    true);
            devAttestationFreq = bundle.getEnum(
                    "workDevAttestationFreq",
                    AttestationFrequency.class,
                    AttestationFrequency.DAILY);
            // The workEnforceAutoTime key lands in the field named allowUnreactedNotifications;
            // isEnforceAutoTime reads it back.
            allowUnreactedNotifications = bundle.getBoolean(
                    "workEnforceAutoTime",
                    false);
            // From here through workEnableFactoryResetProtection every flag falls back to false.
            allowSettingsChanges = bundle.getBoolean(
                    "workAllowSettingsChanges",
                    false);
            allowPowerSavingMode = bundle.getBoolean(
                    "workAllowPowerSavingMode",
                    false);
            useSamsungAttestation = bundle.getBoolean(
                    "workUseSamsungAttestation",
                    false);
            restrictJailbrokenDevice = bundle.getBoolean(
                    "workRestrictJailbrokenDevice",
                    false);
            enableFactoryResetProtection = bundle.getBoolean(
                    "workEnableFactoryResetProtection",
                    false);
            longSupportMessage = bundle.getString(
                    "workLongSupportMessage",
                    null);
            // comma separated list, whitespace around the commas is ignored
            final String authAccounts = bundle.getString(
                    "workOverrideAuthorizedAccounts",
                    null);
            // TextUtils.isEmpty is true for both null and "", so either leaves the previous array
            // in place.
            if (!TextUtils.isEmpty(authAccounts)) {
                // Splits on commas with any surrounding whitespace, e.g. "a , b,c" gives [a, b, c]
                // and "a, b, " gives [a, b] because trailing empty pieces are dropped; spaces
                // before the first or after the last name are kept.
                overrideAuthorizedAccounts = authAccounts.split("\\s*,\\s*");
            }
        }
    }

    /**
     * @return the devAttestationFreq
     */
    public AttestationFrequency getDevAttestationFreq() {

        return devAttestationFreq;
    }

    public String getCustomLockScreenMessage() {

        return customLockScreenMessage;
    }

    public String getLongSupportMessage() {

        return longSupportMessage;
    }

    public String getDisabledSettingsCustomMessage() {

        return disabledSettingsCustomMessage;
    }

    public String[] getOverrideAuthorizedAccounts() {

        // Returns the stored array itself, not a copy, so changes by a caller show up here; null
        // when none was loaded.
        return overrideAuthorizedAccounts;
    }

    public boolean isAllowAccountModification() {

        return allowAccountModification;
    }

    public boolean isAllowBootSafeModeDevice() {

        return allowBootSafeModeDevice;
    }

    public boolean isAllowCredentialConfiguration() {

        return allowCredentialConfiguration;
    }

    public boolean isAllowFaceRecognition() {

        return allowFaceRecognition;
    }

    // Reads the separate field loaded from ewpWorkAllowFaceRecognitionPersonal, independent of
    // allowFaceRecognition.
    public boolean isAllowEwpFaceRecognitionPersonal() {

        return ewpAllowFaceRecognitionPersonal;
    }

    public boolean isAllowFactoryReset() {

        return allowFactoryReset;
    }

    public boolean isAllowFingerPrint() {

        return allowFingerPrint;
    }

    // Reads the field loaded from ewpWorkAllowFingerPrintPersonal, independent of
    // allowFingerPrint.
    public boolean isAllowEwpFingerPrintPersonal() {

        return ewpAllowFingerPrintPersonal;
    }

    public boolean isAllowIrisRecognition() {

        return allowIrisRecognition;
    }

    // Reads the field loaded from ewpWorkAllowIrisRecognitionPersonal, independent of
    // allowIrisRecognition.
    public boolean isAllowEwpIrisRecognitionPersonal() {

        return ewpAllowIrisRecognitionPersonal;
    }

    public boolean isAllowKeyguardFeatures() {

        return allowKeyguardFeatures;
    }

    public boolean isAllowUserIconLockdown() {

        return allowUserIconLockdown;
    }

    public boolean isAllowWallpaperLockdown() {

        return allowWallpaperLockdown;
    }

    public boolean isAllowPowerSavingMode() {

        return allowPowerSavingMode;
    }

    public boolean isEnableEnterpriseProcess() {

        return enableEnterpriseProcess;
    }

    public boolean isAllowRemoteInput() {

        return allowRemoteInput;
    }

    public boolean isAllowSecureCamera() {

        return allowSecureCamera;
    }

    public boolean isAllowSecureNotifications() {

        return allowSecureNotifications;
    }

    public boolean isAllowSettingsChanges() {

        return allowSettingsChanges;
    }

    public boolean isAllowTrustAgents() {

        return allowTrustAgents;
    }

    // Reads the field loaded from ewpWorkAllowTrustAgentsPersonal, independent of
    // allowTrustAgents.
    public boolean isAllowEwpTrustAgentsPersonal() {

        return ewpAllowTrustAgentsPersonal;
    }

    // Frequencies for the attestation setting, each carrying a label string identical to its
    // constant name.
    public enum AttestationFrequency implements LabelledValue {
        HALF_DAY("HALF_DAY"),
        DAILY("DAILY"),
        TWO_DAYS("TWO_DAYS"),
        WEEKLY("WEEKLY");

        /**
         * Fixed per constant at construction, e.g. WEEKLY holds "WEEKLY".
         */
        final String value;

        AttestationFrequency(final String val) {
            this.value = val;
        }

        @Override
        public String getValue() {

            // Gives the label passed to the constructor, which here always equals name().
            return this.value;
        }
    }
}
