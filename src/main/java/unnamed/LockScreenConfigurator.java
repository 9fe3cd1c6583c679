/*
 * Applies lock screen settings through the LockscreenManager taken from the current account, in a
 * fixed order: mode-specific calls, then the emergency phone, then a wallpaper that is gated on
 * the account's count range. accepts reports success only if every step it ran returned true, and
 * it turns any exception into false.
 */
package unnamed;

/**
 * This class Accepts the Lock screen settings
 */
public class LockScreenConfigurator implements AccessPolicy {
    private static final String TAG = "sy5";
    private final LockscreenManager lockScreenPolicy;
    private final StateProvider knox;

    /**
     * Resolves the account and its lockscreen manager once at construction, so every later call
     * uses those same objects.
     */
    public LockScreenConfigurator() {
        SsoSettings settings = InstanceHolder.getInstance().getManager();
        knox = settings.getAccount();
        lockScreenPolicy = knox.getLockscreenManager();
    }

    /**
     * knox api level should be in between 6 and 26
     */
    private boolean isKnoxCompatible() {
        if (IntUtils.isInRange(6, knox.getCount(), 26)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return lockScreenPolicy.resetSettings();
    }

    @Override
    public boolean isReady() {
        return lockScreenPolicy.isConfigured2();
    }

    /**
     * Every apply call in a branch runs even if an earlier one failed, because each result is held
     * in a local before the results are combined.
     */
    @Override
    public boolean accepts(LockscreenBase lockscreenSettings) {
        try {
            boolean lockScreenConfigurationSucceededBase;
            // Starts true, so an incompatible count, which skips the wallpaper call, does not fail
            // the whole result.
            boolean lockScreenConfigurationSucceededWallpaper = true;
            boolean isEmergencyPhoneNumberApplied;

            FileLogger.logInfoMessages(TAG, "Configuring lock screen settings");
            LockscreenBase.LockscreenMode lockScreenMode = lockscreenSettings.getMode();
            if (LockscreenBase.LockscreenMode.ENTERPRISE == lockScreenMode) {
                boolean applyLockscreenUserNameAndHeaderMessage = lockScreenPolicy.applyEnterpriseDetails
                        (lockscreenSettings.getHeader());
                boolean applyTransparencyLevel = lockScreenPolicy.applyTransparency(
                        lockscreenSettings.getScale());
                lockScreenConfigurationSucceededBase = applyLockscreenUserNameAndHeaderMessage &&
                        applyTransparencyLevel;

            } else if (LockscreenBase.LockscreenMode.OVERLAY == lockScreenMode) {
                boolean applyOverLays = lockScreenPolicy.applyOverlayImages(lockscreenSettings
                        .getImageSettings());
                boolean applyTransparencyLevel = lockScreenPolicy.applyTransparency(
                        lockscreenSettings.getScale());
                lockScreenConfigurationSucceededBase = applyOverLays && applyTransparencyLevel;

            } else {
                // Modes other than ENTERPRISE and OVERLAY apply no header, overlay or transparency
                // settings, and this part counts as successful.
                lockScreenConfigurationSucceededBase = true;
            }

            // The emergency phone setting is applied for every mode, including the fall-through
            // case.
            isEmergencyPhoneNumberApplied = lockScreenPolicy.applyEmergencyPhone(lockscreenSettings
                    .getStatus());
            lockScreenConfigurationSucceededBase = lockScreenConfigurationSucceededBase && isEmergencyPhoneNumberApplied;

            // Custom wallpaper setting is applied only if the knox api is compatible with it
            if (isKnoxCompatible()) {
                lockScreenConfigurationSucceededWallpaper = lockScreenPolicy
                        .applyWallpaper(lockscreenSettings
                                .getExtras());
            } else {
                FileLogger.logInfoMessages(TAG, "Lock screen wallpaper configuration is not compatible " +
                        "for this knox version");
            }

            return lockScreenConfigurationSucceededBase && lockScreenConfigurationSucceededWallpaper;

        } catch (Exception e) {
            // Any exception, including one thrown by the manager calls, is logged without its
            // details and reported as a failure.
            FileLogger.logErrorMessages(TAG,
                    "Exception while configuring lock screen settings");
            return false;
        }
    }
}
