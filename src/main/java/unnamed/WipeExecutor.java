package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Runs device and work profile wipes and password resets through the device policy wrapper, for
 * the admin component that the caller names.
 */
public class WipeExecutor {
    private static final String TAG = WipeExecutor.class.getSimpleName();

    /**
     * Pause before the wipe starts, so that the log and pending status writes reach storage.
     */
    private static final int WIPE_DELAY_MS = 2000;

    private WipeExecutor() {
    }

    private static int getWipeFlags(WipeOptions options) {
        int flags = 0;
        if (options.isWipeExternalStorage()) {
            flags |= DevicePolicyManager.WIPE_EXTERNAL_STORAGE;
        }
        if (options.isRemoveFrp()) {
            flags |= DevicePolicyManager.WIPE_RESET_PROTECTION_DATA;
        }
        if (options.isWipeEuicc()) {
            flags |= DevicePolicyManager.WIPE_EUICC;
        }
        if (options.isWipeSilently()) {
            flags |= DevicePolicyManager.WIPE_SILENTLY;
        }
        return flags;
    }

    /**
     * Wipes the device or, when only the profile is to go, the work profile. A device wipe from an
     * enhanced (organisation-owned) profile owner goes through the parent profile instance.
     */
    public static void executeWipe(DevicePolicyManagerWrapper policyManager, ComponentName adminComponent,
                                   IntListener2 sleeper, WipeOptions options) {
        if (!options.isWipeAllowed()) {
            FileLogger.logInfoMessages(TAG, "Wipe not requested or not confirmed, skipping: ", options.toString());
            return;
        }
        int flags = getWipeFlags(options);
        FileLogger.logInfoMessages(TAG, "Executing wipe with flags " + flags + ": ", options.toString());
        sleeper.onValueChanged(WIPE_DELAY_MS);
        if (!options.isWipeDevice()) {
            // On a profile owner, wipeData removes the work profile only.
            policyManager.wipeData(flags & ~DevicePolicyManager.WIPE_RESET_PROTECTION_DATA);
            return;
        }
        DevicePolicyManagerWrapper target = options.isEnhancedProfileOwner()
                ? policyManager.getParentProfileInstance(adminComponent) : policyManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            target.wipeDevice(flags);
        } else {
            target.wipeData(flags);
        }
    }

    /**
     * Sets a new device password with the stored reset token. Returns false when there is no
     * token or the platform refuses it.
     */
    public static boolean resetPasswordWithToken(DevicePolicyManagerWrapper policyManager, ComponentName adminComponent,
                                                 String password, String base64EncodedToken, boolean requireEntry) {
        if (TextUtils.isEmpty(base64EncodedToken)) {
            FileLogger.logInfoMessages(TAG, "No password reset token stored");
            return false;
        }
        try {
            byte[] token = Base64.decode(base64EncodedToken, Base64.DEFAULT);
            int flags = requireEntry ? DevicePolicyManager.RESET_PASSWORD_REQUIRE_ENTRY : 0;
            return policyManager.resetPasswordWithToken(adminComponent, password, token, flags);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Reset password with token failed");
            return false;
        }
    }

    /**
     * Sets a new device password as device admin. Returns false when the platform refuses it, as
     * it does for device and profile owners from Android O on.
     */
    public static boolean resetPassword(DevicePolicyManagerWrapper policyManager, ComponentName adminComponent,
                                        String password, String activationMode, boolean requireEntry) {
        FileLogger.logInfoMessages(TAG, "Resetting password for ", String.valueOf(adminComponent), " in mode ", activationMode);
        try {
            int flags = requireEntry ? DevicePolicyManager.RESET_PASSWORD_REQUIRE_ENTRY : 0;
            return policyManager.resetPassword(password, flags);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Reset password failed");
            return false;
        }
    }
}
