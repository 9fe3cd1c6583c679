/*
 * Runs the enrollment step that collects a new account's name, email and password. createResult
 * fills a bundle with any values saved earlier in the settings store, plus the verify status code,
 * and shows the configure screen. If the navigator holds an error, it then re-shows that screen in
 * error form, and it returns waitingCallback. When the screen reports back, getResult validates
 * the submitted fields. A failure returns a UI error naming the field to flag; a success writes
 * the values to the settings store, where the next createResult reads them back.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.utils.EnrollmentError;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentConfigureGoogleUserActivity;

public class ConfigureGoogleUserExecutor extends EnrollmentStep {
    private static final String TAG = "wc6";

    /**
     * Field initializers run after super(application, executor) returns, so getApplication() here
     * depends on what the superclass constructor set up.
     */
    private final SettingsStore7 settings = getApplication().getSettingsManager().getSettingsStore();

    /**
     * Read once, when the object is built; later changes to the stored code are not seen by this
     * instance.
     */
    int verifyStatusCode = settings.getInt("VERIFY_GOOGLE_USER_STATUS_CODE");

    public ConfigureGoogleUserExecutor(ControlApplication application, EnrollmentExecutor executor) {
        super(application, executor);
    }

    /**
     * Checks run in order and the first failure wins, so only one message and one field key come
     * back. For example, a valid email with an empty password gives PASSWORD_FIELD_KEY even if the
     * confirmation is also empty.
     */
    private EnrollmentResult validateFields(String firstName, String lastName,
                                            String emaiId, String password, String confirmPassword) {
        String errorMessage = "";
        String errorKey = "";
        // checks for the status code to see if firstName, lastName fields need to be shown
        if (verifyStatusCode == 2002) {
            if (TextUtils.isEmpty(firstName)) {
                errorMessage = getApplication().getString(R.string.enrollment_enter_valid_first_name);
                errorKey = "FIRST_NAME_FIELD_KEY";
            } else if (TextUtils.isEmpty(lastName)) {
                errorMessage = getApplication().getString(R.string.enrollment_enter_valid_last_name);
                errorKey = "LAST_NAME_FIELD_KEY";
            }
        }
        // The email and password checks run only if the name checks found nothing.
        if (TextUtils.isEmpty(errorMessage)) {
            if (TextUtils.isEmpty(emaiId) || !ObjectUtils2.isValidEmail(emaiId)) {
                errorMessage = getApplication().getString(R.string.enrollment_enter_valid_email_address);
                errorKey = "EMAIL_FIELD_KEY";
            } else if (TextUtils.isEmpty(password)) {
                errorMessage = getApplication().getString(R.string.enrollment_enter_valid_password);
                errorKey = "PASSWORD_FIELD_KEY";
            } else if (TextUtils.isEmpty(confirmPassword)) {
                errorMessage = getApplication().getString(R.string.enrollment_enter_valid_password);
                errorKey = "CONFIRM_PASSWORD_FIELD_KEY";
            } else if (!TextUtils.equals(password, confirmPassword)) {
                errorMessage = getApplication().getString(R.string.enrollment_password_mismatch);
                errorKey = "CONFIRM_PASSWORD_FIELD_KEY";
            }
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            return EnrollmentResult.uiRequired(EnrollmentUiResult.showError(getApplication(),
                    EnrollmentConfigureGoogleUserActivity.class, errorMessage, errorKey));

        } else {
            // On success the names are stored even when the status code is not 2002 and they were
            // never checked, so null or empty values can be written.
            settings.setValue("GOOGLE_USER_FIRST_NAME", firstName);
            settings.setValue("GOOGLE_USER_LAST_NAME", lastName);
            settings.setValue("GOOGLE_USER_EMAIL_ID", emaiId);
            settings.setValue("GOOGLE_USER_PASSWORD", password);
            return EnrollmentResult.success();
        }
    }

    @Override
    public EnrollmentResult getResult(Bundle result) {
        // Without the create-user flag, for example with a null bundle or some other event, the
        // step keeps waiting instead of failing.
        if (result != null && result.getBoolean("EVENT_CREATE_GOOGLE_USER")) {
            return validateFields(result.getString("DATA_GOOGLE_USER_FIRST_NAME"),
                    result.getString("DATA_GOOGLE_USER_LAST_NAME"),
                    result.getString("DATA_GOOGLE_USER_EMAIL_ID"),
                    result.getString("DATA_GOOGLE_USER_PASSWORD"),
                    result.getString("DATA_GOOGLE_USER_CONFIRM_PASSWORD"));
        }
        return EnrollmentResult.waitingCallback();
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "ShowConfigureGoogleUserUIExecutor execute");
        FileLogger.logInfoMessages(TAG, "ShowConfigureGoogleUserUIExecutor : verify google user WS status code = " + verifyStatusCode);

        String firstName = settings.getValue("GOOGLE_USER_FIRST_NAME");
        String lastName = settings.getValue("GOOGLE_USER_LAST_NAME");
        String emailId = settings.getValue("GOOGLE_USER_EMAIL_ID");
        String password = settings.getValue("GOOGLE_USER_PASSWORD");
        FileLogger.logInfoMessages(TAG, "ShowConfigureGoogleUserUIExecutor : verify google user first name = " + firstName);

        Bundle bundle = new Bundle();
        // Zero or negative codes are left out of the bundle, so the screen receives no code rather
        // than a zero.
        if (verifyStatusCode > 0) {
            bundle.putInt("VERIFY_GOOGLE_USER_STATUS_CODE", verifyStatusCode);
        }

        // Only non-empty saved values go into the bundle; a key left out reads back as null from
        // Bundle.getString.
        if (!TextUtils.isEmpty(firstName)) {
            bundle.putString("DATA_GOOGLE_USER_FIRST_NAME", firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            bundle.putString("DATA_GOOGLE_USER_LAST_NAME", lastName);
        }
        if (!TextUtils.isEmpty(emailId)) {
            bundle.putString("DATA_GOOGLE_USER_EMAIL_ID", emailId);
        }
        if (!TextUtils.isEmpty(password)) {
            bundle.putString("DATA_GOOGLE_USER_PASSWORD", password);
        }

        bundle.putString("SHOW_HEADER_TEXT",
                getApplication().getString(R.string.enrollment_configure_google_account));
        bundle.putString("SUB_HEADER_TEXT",
                getApplication().getString(R.string.enrollment_dpc_configure_google_account_sub_text));

        getNavigator().showScreen(EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(),
                EnrollmentConfigureGoogleUserActivity.class, bundle));

        // An error held by the navigator is shown over the normal screen: the screen is cleared
        // first and then re-shown in error form.
        final EnrollmentError error = getNavigator().getError();
        if (error != null) {
            FileLogger.logInfoMessages(TAG, "ShowConfigureGoogleUserUIExecutor: enrollmentError=" + error);
            String errorMessage = error.getErrorMessage(getApplication());
            if (!TextUtils.isEmpty(errorMessage)) {
                getNavigator().clearScreen();
                // The error is matched by its localized message text. Only the invalid-password
                // message gets PASSWORD_FIELD_KEY, so that field is flagged; other errors carry no
                // field key.
                if (!TextUtils.equals(errorMessage, EnrollmentErrorCode.ERROR_CREATE_GOOGLE_ACCOUNT_INVALID_PASSWORD.getMessage(getApplication()))) {
                    getNavigator().showScreen(EnrollmentUiResult.showError(getApplication(),
                            EnrollmentConfigureGoogleUserActivity.class, errorMessage, null));
                } else {
                    getNavigator().showScreen(EnrollmentUiResult.showError(getApplication(),
                            EnrollmentConfigureGoogleUserActivity.class, errorMessage, "PASSWORD_FIELD_KEY"));
                }
            }
        }

        // Returns waiting even after showing an error, leaving the outcome to getResult.
        return EnrollmentResult.waitingCallback();
    }

    @Override
    public int getDefaultCode() {
        return 400;
    }

    @Override
    public int getStepCode() {
        return 2000;
    }
}
