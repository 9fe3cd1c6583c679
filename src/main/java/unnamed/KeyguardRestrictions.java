package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;

public class KeyguardRestrictions {

    private static final String TAG = KeyguardRestrictions.class.getSimpleName();
    private boolean enabled = true;

    /**
     * Compute the restrictions that need to be applied
     *
     * @return flags which needs to be applied on {@link DevicePolicyManager}
     */
    public int computeFlags(WorkProfilePolicy workProfilePolicy) {
        int flags = 0;

        if (!workProfilePolicy.isAllowEwpTrustAgentsPersonal()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_TRUST_AGENTS;
        }

        if (!workProfilePolicy.isAllowEwpIrisRecognitionPersonal()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_IRIS;
        }

        if (!workProfilePolicy.isAllowEwpFaceRecognitionPersonal()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_FACE;
        }

        enabled = workProfilePolicy.isAllowEwpFingerPrintPersonal();

        if (!workProfilePolicy.isAllowSecureNotifications()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_SECURE_NOTIFICATIONS;
        }

        if (!workProfilePolicy.isAllowSecureCamera()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_SECURE_CAMERA;
        }
        return flags;
    }

    /**
     * Compute the restrictions that need to be applied
     *
     * @return flags which needs to be applied on {@link DevicePolicyManager}
     */
    public int getFeatureFlags(String featureName, SecurityPolicy2 securityPolicy2) {
        // -1111111111 marks an unsupported or unspecified feature selection
        int flags = -1111111111;

        switch (featureName) {
            case "None":
                flags = 0;
                break;
            case "Disable Camera":
                flags = DevicePolicyManager.KEYGUARD_DISABLE_SECURE_CAMERA;
                break;
            case "Disable All Features":
                flags = Integer.MAX_VALUE;
                break;
            case "Custom":
                flags = computeCustomFlags(securityPolicy2);
                break;
        }
        if (securityPolicy2.hasFingerprintSetting()) {
            enabled = securityPolicy2.isFingerprintAllowed();
        } else {
            enabled = true;
        }
        return flags;
    }

    /**
     * Compute the secure restrictions that need to be applied
     *
     * @return flags which needs to be applied on {@link DevicePolicyManager}
     */
    public int computeSecureFlags(WorkProfilePolicy mdmControlWorkProfilePolicy) {
        int secureFlags = 0;

        if (!mdmControlWorkProfilePolicy.isAllowAccountModification()) {
            secureFlags |= DevicePolicyManager.KEYGUARD_DISABLE_UNREDACTED_NOTIFICATIONS;
        }

        if (!mdmControlWorkProfilePolicy.isAllowTrustAgents()) {
            secureFlags |= DevicePolicyManager.KEYGUARD_DISABLE_TRUST_AGENTS;
        }

        enabled = mdmControlWorkProfilePolicy.isAllowFingerPrint();

        if (!mdmControlWorkProfilePolicy.isAllowRemoteInput()) {
            secureFlags |= DevicePolicyManager.KEYGUARD_DISABLE_REMOTE_INPUT;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!mdmControlWorkProfilePolicy.isAllowIrisRecognition()) {
                secureFlags |= DevicePolicyManager.KEYGUARD_DISABLE_IRIS;
            }
            if (!mdmControlWorkProfilePolicy.isAllowFaceRecognition()) {
                secureFlags |= DevicePolicyManager.KEYGUARD_DISABLE_FACE;
            }
        }


        if (DeviceOwnerUtils.isDeviceOwner()) {
            int personalFlags = computeBaseFlags(mdmControlWorkProfilePolicy);
            secureFlags |= personalFlags;
        }

        return secureFlags;
    }

    /**
     * Computes the flags for the custom feature selection
     */
    private int computeCustomFlags(SecurityPolicy2 securityPolicy2) {
        int flags = 0;

        if (!securityPolicy2.isSecureCameraAllowed()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_SECURE_CAMERA;
        }

        if (!securityPolicy2.isSecureNotificationsAllowed()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_SECURE_NOTIFICATIONS;
        }

        if (!securityPolicy2.isUnredactedNotificationAllowed()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_UNREDACTED_NOTIFICATIONS;
        }

        if (!securityPolicy2.isTrustAgentsAllowed()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_TRUST_AGENTS;
        }

        if (!securityPolicy2.isRemoteInputAllowed()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_REMOTE_INPUT;
        }

        return flags;
    }

    /**
     * Compute the restrictions that need to be applied
     *
     * @return flags which needs to be applied on {@link DevicePolicyManager}
     */
    private int computeBaseFlags(WorkProfilePolicy workProfilePolicy) {
        int flags = 0;

        if (!workProfilePolicy.isAllowSecureNotifications()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_SECURE_NOTIFICATIONS;
        }

        if (!workProfilePolicy.isAllowSecureCamera()) {
            flags |= DevicePolicyManager.KEYGUARD_DISABLE_SECURE_CAMERA;
        }

        return flags;
    }

    /**
     * Filters flags and applies to device policy manager
     */
    public void applyKeyguardRestrictions(int flags, ComponentName componentName, DevicePolicyManager devicePolicyManager) {
        if (componentName == null) {
            FileLogger.logErrorMessages(TAG, "Component Name Is Null Can not proceed.");
            return;
        }

        int filteredFlags = filterFeatures(flags);

        if (filteredFlags != -1111111111) {
            FileLogger.logInfoMessages(TAG, "Setting Keyguard Restrictions : " + filteredFlags);
            devicePolicyManager.setKeyguardDisabledFeatures(componentName, filteredFlags);
        } else {
            FileLogger.logInfoMessages(TAG, "Clearing Keyguard restrictions");
            devicePolicyManager.setKeyguardDisabledFeatures(componentName, 0);
        }
    }

    /**
     * Filter the flags and return the filtered flags.
     * Adds the fingerprint restriction when fingerprint is not allowed.
     *
     * @return set of filtered flags.
     */
    public int filterFeatures(final int flags) {
        int result;

        if (!enabled && (ControlUtils.isDeviceLocked() || !InstanceHolder.getInstance().getManager().isEnabled())) {
            if (flags == -1111111111) {
                result = DevicePolicyManager.KEYGUARD_DISABLE_FINGERPRINT;
            } else {
                result = flags | DevicePolicyManager.KEYGUARD_DISABLE_FINGERPRINT;
            }
        } else if (enabled && flags == Integer.MAX_VALUE) {
            // secure camera, notifications, unredacted notifications, trust agents and remote input
            result = 94;
        } else {
            result = flags;
        }
        return result;
    }
}
