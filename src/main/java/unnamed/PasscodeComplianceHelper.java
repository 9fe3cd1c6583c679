/*
 * Decides whether the device passcode is compliant and builds the out-of-compliance cards and
 * expiry reminders for it. isCompliant takes one of three paths. When ControlUtils.isDeviceLocked
 * is true it checks through the AE policy wrapper. Otherwise, on Android Q and later it checks the
 * Samsung password policy manager if enrolled, and below Q it checks DevicePolicyWrapper2. Each
 * path needs a sufficient active password. When the IsDevicePasscodeExpirationSet flag is true, it
 * also needs at least one day before expiry. Errors are logged and treated as not compliant, or as
 * zero days left.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

public class PasscodeComplianceHelper {

    private static final String TAG = "ry4";

    /**
     * The description starts with the expired message on its own line, followed by the quality and
     * minimum-length text built as in createPasscodeCard. Both card builders use the same reason,
     * button, action string, launch type and details.
     */
    public static OocParamModel createExpiredCard(int quality, int minLength) {
        Resources resources = AppContext.getContext().getResources();
        String reason = resources.getString(StringResourceIds3.change_device_passcode);

        StringBuilder description = new StringBuilder();
        description.append(resources.getString(StringResourceIds3.passcode_expired));
        description.append("\n");

        String qualityLabel = getQualityLabel(quality);
        // An unrecognized quality gives an empty label, so the quality text is left out.
        if (!TextUtils.isEmpty(qualityLabel)) {
            description.append(resources.getString(StringResourceIds3.passcode_quality_type,
                    qualityLabel));
        }

        // -1111111111 marks an unset minimum length
        if (minLength != -1111111111) {
            // Four spaces separate the quality text from the length text. They are added even when
            // the quality text was left out.
            description.append(" " + " " + " " + " ");
            description.append(resources.getString(
                    StringResourceIds3.passcode_minimum_length, minLength));
        }

        String details = "Device passcode is not compliant";
        return OocParamModel.create(OocParamModel.ButtonType.CHANGE_PASSCODE_ICON,
                "SET_NEW_PASSWORD_DA",
                OocParamModel.LaunchType.ACTIVITY, reason, description.toString(), details);
    }

    /**
     * Same as createExpiredCard but without the expired line. The description is empty when the
     * quality is unrecognized and the minimum length is unset.
     */
    public static OocParamModel createPasscodeCard(int quality, int minLength) {
        Resources resources = AppContext.getContext().getResources();
        String reason = resources.getString(
                StringResourceIds3.change_device_passcode);

        StringBuilder description = new StringBuilder();
        String qualityLabel = getQualityLabel(quality);
        if (!TextUtils.isEmpty(qualityLabel)) {
            description.append(resources.getString(StringResourceIds3.passcode_quality_type,
                    qualityLabel));
        }

        // -1111111111 marks an unset minimum length
        if (minLength != -1111111111) {
            description.append(" " + " " + " " + " ");
            description.append(resources.getString(
                    StringResourceIds3.passcode_minimum_length, minLength));
        }

        String details = "Device passcode is not compliant";
        return OocParamModel.create(OocParamModel.ButtonType.CHANGE_PASSCODE_ICON,
                "SET_NEW_PASSWORD_DA",
                OocParamModel.LaunchType.ACTIVITY, reason, description.toString(), details);
    }

    /**
     * Returns the whole days left, rounded up. Returns 0 when either the expiration or the timeout
     * is 0, or when reading them throws.
     */
    public static int getDaysUntilExpiry() {
        int daysUntilExpiry = 0;
        try {
            DeviceState deviceState = DevicePolicyWrapper2.getDeviceState();
            long expiration = deviceState.getPasswordExpiration();
            long interval = deviceState.getPasswordExpirationTimeout();

            if (interval != 0 && expiration != 0) {
                // For example, 1.2 days left rounds up to 2. Half a day past expiry gives
                // ceil(-0.5) = -0.0, which casts to 0, and 1.5 days past gives -1. The compliance
                // checks treat any value not above 0 as expired.
                daysUntilExpiry = (int) Math.ceil(
                        (double) (expiration - System.currentTimeMillis())
                                / DateUtils.DAY_IN_MILLIS);
                FileLogger.logInfoMessages(TAG, "Password expiration days left : " + daysUntilExpiry);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error calculating password expiry");
        }

        return daysUntilExpiry;
    }

    /**
     * Same calculation as the no-argument overload, but both values are read from the given
     * wrapper for the given admin component. The AE compliance path uses this overload.
     */
    public static int getDaysUntilExpiry(DevicePolicyManagerWrapper devicePolicyWrapper, ComponentName componentName) {
        int daysUntilExpiry = 0;
        try {
            long expiration = devicePolicyWrapper.getPasswordExpiration(componentName);
            long interval = devicePolicyWrapper.getPasswordExpirationTimeout(componentName);

            if (interval != 0 && expiration != 0) {
                daysUntilExpiry = (int) Math.ceil(
                        (double) (expiration - System.currentTimeMillis())
                                / DateUtils.DAY_IN_MILLIS);
                FileLogger.logInfoMessages(TAG, "Password expiration days left : " + daysUntilExpiry);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error calculating password expiry");
        }

        return daysUntilExpiry;
    }

    /**
     * Only the expiration is tested against 0 here; unlike the other two overloads, there is no
     * timeout check.
     */
    public static int getDaysUntilSamsungQPlusExpiry() {
        int daysUntilExpiry = 0;
        try {
            // getSsoSettings() is called twice, once for the password policy manager and once for
            // the component it is asked about.
            long expiration = getSsoSettings().getAccount().getPasswordPolicyManager()
                    .getPasswordExpiration(getSsoSettings().getActivityComponent());

            if (expiration != 0) {
                daysUntilExpiry = (int) Math.ceil(
                        (double) (expiration - System.currentTimeMillis())
                                / DateUtils.DAY_IN_MILLIS);
                FileLogger.logInfoMessages(TAG, "Password expiration days left for Samsung Q+" +
                        " : " + daysUntilExpiry);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "Error calculating password expiry on Samsung Q+");
        }
        return daysUntilExpiry;
    }

    /**
     * Returns "N/A" only when isPasscodeManageable is false, that is, on Q and later without
     * enrollment and with the device not locked.
     */
    public static String getComplianceLabel() {
        if (!isPasscodeManageable()) {
            return "N/A";
        }

        if (isCompliant()) {
            return "Compliant";
        } else {
            return "Not Compliant";
        }
    }

    /**
     * Maps DevicePolicyManager quality constants to localized labels. Any other value, such as
     * PASSWORD_QUALITY_UNSPECIFIED, returns an empty string.
     */
    public static String getQualityLabel(int quality) {
        Resources resources = AppContext.getContext().getResources();
        String qualityLabel = "";
        switch (quality) {
            case DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC:
                qualityLabel = resources.getString(StringResourceIds3.passcode_quality_alphabetic);
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC:
                qualityLabel = resources.getString(StringResourceIds3.passcode_quality_alphanumeric);
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_COMPLEX:
                qualityLabel = resources.getString(StringResourceIds3.passcode_quality_complex);
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC:
                qualityLabel = resources.getString(StringResourceIds3.passcode_quality_numeric);
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX:
                qualityLabel = resources.getString(StringResourceIds3.passcode_quality_numeric_complex);
                break;

            // PASSWORD_QUALITY_SOMETHING is shown with the pattern label.
            case DevicePolicyManager.PASSWORD_QUALITY_SOMETHING:
                qualityLabel = resources.getString(StringResourceIds3.passcode_quality_pattern);
                break;
        }

        return qualityLabel;
    }

    private static SsoSettings getSsoSettings() {
        return InstanceHolder.getInstance().getManager();
    }

    /**
     * Returns false both when the password is insufficient and when the query throws; the two
     * cases differ only in what is logged.
     */
    public static boolean isPasswordSufficient() {
        boolean isPasswordSufficient = false;
        try {
            isPasswordSufficient = DevicePolicyWrapper2.getDeviceState().isActivePasswordSufficient();
            FileLogger.logInfoMessages(TAG, "Is current pwd sufficient?" + isPasswordSufficient);
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Error computing if current password is sufficient");
        }

        return isPasswordSufficient;
    }

    public static boolean isSamsungQPlusPasswordSufficient() {
        boolean isPasswordSufficient = false;
        try {
            isPasswordSufficient = getSsoSettings().getAccount().getPasswordPolicyManager().isActivePasswordSufficient();
            FileLogger.logInfoMessages(TAG, "Is current pwd sufficient for Samsung Q+?" + isPasswordSufficient);
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Error computing if current password on Samsung Q+ is sufficient");
        }

        return isPasswordSufficient;
    }

    /**
     * The locked-device check runs first, so it takes priority over the SDK level. On Q and later,
     * a device that is not enrolled is counted as compliant.
     */
    public static boolean isCompliant() {
        if (ControlUtils.isDeviceLocked()) {
            AEPolicyEnforcementHelper policyHelper = AEPolicyEnforcementHelper.getInstance();
            return isCompliantWithAe(policyHelper.getDevicePolicyWrapper(), policyHelper
                    .getComponentName(), getSsoSettings().getPolicy());

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (getSsoSettings().isEnrolled()) {
                return isCompliantSamsungQPlus();
            } else {
                return true;
            }
        } else {
            return isCompliantBelowQ();
        }
    }

    /**
     * For example, with the expiry flag set and 0 days left, this returns false even when the
     * password is sufficient. Any exception also returns false.
     */
    public static boolean isCompliantWithAe(DevicePolicyManagerWrapper devicePolicyWrapper, ComponentName componentName, SettingsStore4 settings) {
        try {
            boolean isPasswordSufficient = devicePolicyWrapper.isActivePasswordSufficient();
            boolean isWithinExpiration = true;
            if (settings.getBoolean("IsDevicePasscodeExpirationSet", false)) {
                int daysUntilExpiry = getDaysUntilExpiry(devicePolicyWrapper, componentName);

                isWithinExpiration = daysUntilExpiry > 0;
            }

            return isPasswordSufficient && isWithinExpiration;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error computing password compliance for AE");
            return false;
        }
    }

    /**
     * Same rule, checked through DevicePolicyWrapper2. isPasswordSufficient and getDaysUntilExpiry
     * catch their own errors, so this catch mostly covers reading the policy flag.
     */
    private static boolean isCompliantBelowQ() {
        try {
            boolean isPasswordSufficient = isPasswordSufficient();
            boolean isWithinExpiration = true;
            if (getSsoSettings().getPolicy().getBoolean("IsDevicePasscodeExpirationSet", false)) {
                int daysUntilExpiry = getDaysUntilExpiry();

                isWithinExpiration = daysUntilExpiry > 0;
            }

            return isPasswordSufficient && isWithinExpiration;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error computing password compliance " +
                    "for DA below Q");
            return false;
        }
    }

    /**
     * Same rule for Samsung on Q and later, checked through the account's password policy manager.
     */
    private static boolean isCompliantSamsungQPlus() {
        try {
            boolean isPasswordSufficient = isSamsungQPlusPasswordSufficient();
            boolean isWithinExpiration = true;
            if (getSsoSettings().getPolicy().getBoolean("IsDevicePasscodeExpirationSet", false)) {
                int daysUntilExpiry = getDaysUntilSamsungQPlusExpiry();

                isWithinExpiration = daysUntilExpiry > 0;
            }

            return isPasswordSufficient && isWithinExpiration;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error computing password compliance " +
                    "for Samsung Q+");
            return false;
        }
    }

    /**
     * Uses the same branch order as isCompliant, so getComplianceLabel shows N/A exactly for the
     * unenrolled Q-and-later case.
     */
    public static boolean isPasscodeManageable() {
        if (ControlUtils.isDeviceLocked()) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getSsoSettings().isEnrolled();
        } else {
            return true;
        }
    }

    /**
     * Shows a reminder when 7, 3 or 1 day is left, at most once for each value. Cancels the
     * notification when 8 or more days remain. The last day count handled is saved under the
     * notification key, so a repeat call with the same count shows nothing.
     */
    public static void handlePasscodeExpiryNotification(int daysUntilExpiry) {
        SettingsStore4 ssoSettings = getSsoSettings().getPolicy();
        // reminders only apply within the last seven days
        if (daysUntilExpiry < 8) {
            String remainingTime = "";
            final String DEVICE_PASSCODE_EXPIRATION_NOTIFICATION =
                    "DEVICE_PASSCODE_EXPIRATION_NOTIFICATION";
            int currentExpiryValue = -1;
            boolean daysUntilExpiryLeft = true;
            if (ssoSettings.hasKey(DEVICE_PASSCODE_EXPIRATION_NOTIFICATION)) {
                currentExpiryValue = ssoSettings.getInt(DEVICE_PASSCODE_EXPIRATION_NOTIFICATION);
                FileLogger.logInfoMessages(TAG, "Password expiration value stored : " +
                        currentExpiryValue);
            } else {
                // Seeds the key with -1, which never equals a reminder day, so the first reminder
                // is always shown.
                ssoSettings.putInt(DEVICE_PASSCODE_EXPIRATION_NOTIFICATION, -1);
            }

            if (daysUntilExpiry == 7) {
                remainingTime = AppContext.getContext().getString(
                        StringResourceIds3.device_passcode_expiration_seven_days);
            } else if (daysUntilExpiry == 3) {
                remainingTime = AppContext.getContext().getString(
                        StringResourceIds3.device_passcode_expiration_three_days);
            } else if (daysUntilExpiry == 1) {
                remainingTime = AppContext.getContext().getString(
                        StringResourceIds3.device_passcode_expiration_one_days);
            } else {
                daysUntilExpiryLeft = false;
            }

            // For example, with 7 stored, another call with 7 shows nothing. A call with 6 shows
            // nothing but stores 6. A later call with 3 then shows the three-day reminder.
            if (daysUntilExpiryLeft && daysUntilExpiry != currentExpiryValue) {
                PasscodeExpiryNotifier.showPasscodeExpiryNotification(remainingTime,
                        DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            }

            // Every count below 8 is recorded, not only reminder days, so the next call compares
            // against the latest value.
            ssoSettings.putValue(DEVICE_PASSCODE_EXPIRATION_NOTIFICATION,
                    Integer.toString(daysUntilExpiry));
        } else {
            PasscodeExpiryNotifier.cancelPasscodeNotification();
        }
    }


}
