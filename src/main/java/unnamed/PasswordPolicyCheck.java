/*
 * Checks the device passcode against the password policy and reports at most one out-of-compliance
 * model, for either an insufficient or an expired password. evaluate does nothing unless a policy
 * exists and enforces passcodes; it then picks a path by OEM type. Samsung goes through
 * checkPassword, which uses the API 29+ utilities and falls back to checkPasswordLegacy on older
 * releases. Plain Android and multi-OEM call checkPasswordLegacy directly. Both checks also handle
 * expiry follow-up as a side effect, either scheduling a later check or dismissing the passcode
 * notification.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public class PasswordPolicyCheck extends PasswordCheckBase {

    private static final String TAG = "py4";
    private final PasswordPolicy3 policy;
    private final DeviceInfo oemInfo;

    public PasswordPolicyCheck(PasswordPolicy3 policy, DeviceInfo oemInfo) {
        super(TAG);
        this.policy = policy;
        this.oemInfo = oemInfo;
    }

    /**
     * Acts only below API 29; on newer releases it returns null without touching schedules or
     * notifications.
     */
    private OocParamModel checkPasswordLegacy () {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            boolean isPasswordSufficient = PasswordPolicyUtils.isPasswordSufficientLegacy();        //Check if password is sufficient.
            // A positive day count schedules a new expiry check with that value, while zero or a
            // negative count dismisses the notification. Example: 5 schedules a check and returns
            // no card; -3 with a sufficient password returns the expired card.
            int passwordDaysAfterExpiration = PasswordPolicyUtils.getPasswordAgeLegacy();
            if (passwordDaysAfterExpiration > 0) {
                PasswordPolicyUtils.scheduleExpiryCheck(passwordDaysAfterExpiration);
            } else {
                PasscodeExpiryNotifier.cancelPasscodeNotification();        //Dismiss any persistent passcode notifications.
            }
            // Insufficiency is tested first, so a password that is both insufficient and expired
            // yields only the insufficient card.
            if (!isPasswordSufficient) {
                FileLogger.logInfoMessages(TAG, "Current password insufficient. Marking the device OOC");
                return PasswordPolicyUtils.createInsufficientCard(policy.getPasswordQuality(), policy.getMinPasswordLength());
            } else if (passwordDaysAfterExpiration < 0) {
                FileLogger.logInfoMessages(TAG, "Current password expired. Marking the device OOC");
                return PasswordPolicyUtils.createExpiredCard(policy.getPasswordQuality(), policy.getMinPasswordLength());
            }
        }
        return null;
    }

    private OocParamModel checkPassword () {
        // On API 29 and above this uses the non-legacy utilities, with the same order of steps and
        // the same precedence as checkPasswordLegacy.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
            boolean isPasswordSufficient = PasswordPolicyUtils.isPasswordSufficient();        //Check if password is sufficient.
            int passwordDaysAfterExpiration = PasswordPolicyUtils.getPasswordAge();
            if (passwordDaysAfterExpiration > 0) {
                PasswordPolicyUtils.scheduleExpiryCheck(passwordDaysAfterExpiration);
            } else {
                PasscodeExpiryNotifier.cancelPasscodeNotification();        //Dismiss any persistent passcode notifications.
            }
            if (!isPasswordSufficient) {        // If password is not sufficient
                FileLogger.logInfoMessages(TAG, "Current password insufficient. Marking the device OOC");
                return PasswordPolicyUtils.createInsufficientCard(policy.getPasswordQuality(), policy.getMinPasswordLength());
            } else if (passwordDaysAfterExpiration < 0) {        //If password is expired.
                FileLogger.logInfoMessages(TAG, "Current password expired. Marking the device OOC");
                return PasswordPolicyUtils.createExpiredCard(policy.getPasswordQuality(), policy.getMinPasswordLength());
            }
        } else // Android device less API 29 level
        {
            return checkPasswordLegacy();
        }
        return null;
    }


    @Override
    ArrayList<OocParamModel> evaluate() {
        ArrayList<OocParamModel> oocParamModelList = new ArrayList<OocParamModel>();
        OocParamModel oocParamModel;
        // With no policy, or with enforcement off, an empty list is returned and oemInfo is never
        // read.
        if (policy != null && policy.isEnforcePassCodePolicy()) {
            switch (oemInfo.getOemType()) {
            case SAMSUNG: {
                oocParamModel = checkPassword();
                if (oocParamModel != null) {
                    oocParamModelList.add(oocParamModel);
                }
                return oocParamModelList;
            }
            // On API 29 and above the legacy check returns null, so these OEM types always get an
            // empty list there.
            case ANDROID:
            case MULTIOEM: {
                oocParamModel = checkPasswordLegacy();
                if (oocParamModel != null) {
                    oocParamModelList.add(oocParamModel);
                    return oocParamModelList;
                }
            }
                return oocParamModelList;
            // Any other OEM type returns null rather than an empty list, so callers must handle
            // both.
            default:
                return null;
            }
        }
        return oocParamModelList;
    }
}
