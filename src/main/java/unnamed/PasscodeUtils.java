/*
 * Converts the policy's password enums into DevicePolicyManager quality constants, checks whether
 * a password policy has arrived, and builds the action shown when the work profile passcode is not
 * compliant.
 */
package unnamed;

import android.content.Context;

import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_BIOMETRIC_WEAK;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_COMPLEX;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_NUMERIC;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_SOMETHING;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED;

public class PasscodeUtils {

	/**
	 * Maps complexity levels to qualities, for example MEDIUM to PASSWORD_QUALITY_NUMERIC_COMPLEX;
	 * any other level, such as NOT_RECEIVED, falls to PASSWORD_QUALITY_UNSPECIFIED, and a null
	 * argument throws NullPointerException at the switch.
	 */
	public static int getPasswordQualityValue(PasswordPolicy2.PasswordComplexity passwordComplexity) {
		switch (passwordComplexity) {
			case LOW:
				return PASSWORD_QUALITY_SOMETHING;
			case MEDIUM:
				return PASSWORD_QUALITY_NUMERIC_COMPLEX;
			case HIGH:
				return PASSWORD_QUALITY_ALPHANUMERIC;
			default:
				return PASSWORD_QUALITY_UNSPECIFIED;
		}
	}

	/**
	 * Returns the matching quality constant for each listed PasswordQuality value; values that are
	 * not listed give PASSWORD_QUALITY_UNSPECIFIED, and null throws at the switch.
	 */
	public static int getPasswordComplexityValue(PasswordPolicy2.PasswordQuality passwordQuality) {
		switch (passwordQuality) {
			case NUMERIC:
				return PASSWORD_QUALITY_NUMERIC;
			case ALPHANUMERIC:
				return PASSWORD_QUALITY_ALPHANUMERIC;
			case ANY:
				return PASSWORD_QUALITY_SOMETHING;
			case WEAK_BIOMETRIC:
				return PASSWORD_QUALITY_BIOMETRIC_WEAK;
			case NUMERIC_COMPLEX:
				return PASSWORD_QUALITY_NUMERIC_COMPLEX;
			case COMPLEX:
				return PASSWORD_QUALITY_COMPLEX;
			case ALPHABETIC:
				return PASSWORD_QUALITY_ALPHABETIC;
			default:
				return PASSWORD_QUALITY_UNSPECIFIED;
		}
	}

	public static boolean isPasswordStateReceived(PasswordPolicy2 assuredWorkPasswordPolicy) {
		// False for a null policy or for one whose minimum complexity is still NOT_RECEIVED; any
		// other complexity counts as received.
		return assuredWorkPasswordPolicy != null && assuredWorkPasswordPolicy.getMinimumPasscodeComplexity() != PasswordPolicy2.PasswordComplexity.NOT_RECEIVED;
	}

  public static OocParamModel buildChangePasscodeAction(Context context) {
    String title = context.getString(StringResourceIds3.change_work_profile_passcode);
    // The title comes from a localized string resource, while the action key and the
    // non-compliance text are fixed.
    return OocParamModel.create(OocParamModel.ButtonType.CHANGE_PASSCODE_ICON,
      "SET_NEW_PASSWORD_WORK_PROFILE", OocParamModel.LaunchType.ACTIVITY, title, "",
      "Device passcode is not compliant");
  }

}
