/*
 * Runs the enrollment step that checks the user against the verify-Google-user web service.
 * createResult shows progress, then requires a ready connection and a stored billing id. It builds
 * and authenticates the request from the stored email, username, domain and proof token, and sends
 * it. Any failure reports an error to the navigator with step code 2000 and returns failure. A
 * successful response goes to handleEnrollmentResponse, which maps the server status code onto
 * settings and the step result.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.user.dpc.VerifyGoogleUser;

public class VerifyGoogleUserExecutor extends EnrollmentStep {

    private static final String TAG = "k67";

    public VerifyGoogleUserExecutor(ControlApplication controlApplication,
            EnrollmentExecutor navigator) {
        super(controlApplication, navigator);
    }

    private EnrollmentResult handleEnrollmentResponse(int verifyGoogleUserStatusCode,
            String userFirstName) {

        FileLogger.logInfoMessages(TAG, "Proceed to enrollment based on the web-service response code : "
                + verifyGoogleUserStatusCode);

        EnrollmentError errorCode = null;
        SettingsStore7 settingsStore = getApplication().getSettingsManager().getSettingsStore();

        // Codes 2002 and 2003 store the returned first name, and 2004 fails the step as a disabled
        // account. Any other code stores nothing extra but still counts as success.
        switch (verifyGoogleUserStatusCode) {
            case 2002:
            case 2003:
                settingsStore.putString("GOOGLE_USER_FIRST_NAME", userFirstName);
                break;
            case 2004:
                FileLogger.logErrorMessages(TAG, "AFW Activation Failed as Verify Google User failed as Account Disabled");
                errorCode = EnrollmentError.ERROR_VERIFY_GOOGLE_USER_ACCOUNT_DISABLED;
                getNavigator().reportErrorCode(errorCode, 2000);
                // Returning here skips the status code write below, so after a 2004 the stored
                // VERIFY_GOOGLE_USER_STATUS_CODE keeps whatever value it held before.
                return EnrollmentResult.failure();
        }
        // For example, a response code of 2003 first saves the first name, then saves 2003 here,
        // and the step succeeds.
        settingsStore.putInt("VERIFY_GOOGLE_USER_STATUS_CODE", verifyGoogleUserStatusCode);
        return EnrollmentResult.success();
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "VerifyGoogleUserExecutor execute");
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StringResourceIds.enrollment_verify_google_user);
        // Fails early with a no-connection error, before any settings are read or a request is
        // built.
        if (!ControlUtils.isContextReady()) {
            FileLogger.logErrorMessages(TAG, "Connection not available during Verify Google User");
            EnrollmentError errorCode = EnrollmentError.ERROR_NO_INTERNET_CONNECTION;
            getNavigator().reportErrorCode(errorCode, 2000);
            return EnrollmentResult.failure();
        }

        FileLogger.logInfoMessages(TAG, "Starting Verify Google User webservice");
        WebServiceFactory wsFactory = AppComponent.getInstance().getWebServiceFactory();
        VerifyGoogleUser verifyGoogleUser;
        SettingsStore7 settingsStore = getApplication().getSettingsManager().getSettingsStore();
        String billingId = settingsStore.getValue("BILLING_ID");
        String emailAddress = settingsStore.getValue("EmailAddress");
        String uid = DeviceUtils2.getUsername();
        String realm = DeviceUtils2.getUserDomain();
        String proofToken = getApplication().getLoginManager().getProofToken(getApplication());

        // A null or empty billing id fails the step with the default AFW error, and the service is
        // never called.
        if (TextUtils.isEmpty(billingId)) {
            FileLogger.logErrorMessages(TAG, "AFW Activation Failed as Device not enrolled during verify google user");
            EnrollmentError errorCode = EnrollmentError.ERROR_AFW_DEFAULT;
            getNavigator().reportErrorCode(errorCode, 2000);
            return EnrollmentResult.failure();
        }

        verifyGoogleUser = (VerifyGoogleUser) new VerifyGoogleUser(emailAddress, uid, realm, proofToken);
        verifyGoogleUser.setBillingId(billingId);
        // The request is passed through applyAuthConfig, and the object returned there, not the
        // original, is the one sent.
        verifyGoogleUser = new WebservicesResourceManager<VerifyGoogleUser>()
                .applyAuthConfig(verifyGoogleUser);
        VerifyGoogleUser verifyGoogleUserResp = wsFactory.getUserDpcService().verifyGoogleUser(verifyGoogleUser);
        // A null response and a response that reports no success are handled the same way. The
        // HTTP status, error code and description are logged only when a response object exists.
        if (verifyGoogleUserResp == null || !verifyGoogleUserResp.isRequestSuccessful()) {
            FileLogger.logErrorMessages(TAG, "Verify Google User Webservice did not succeed");
            if (verifyGoogleUserResp != null) {
                FileLogger.logErrorMessages(TAG, "HttpStatus:"
                        + verifyGoogleUserResp.getHttpStatusCode());
                FileLogger.logErrorMessages(TAG, "ErrorCode:" + verifyGoogleUserResp.getErrorCode());
                FileLogger.logErrorMessages(TAG, "Error Description:",
                        verifyGoogleUserResp.getErrorDescription());
            }
            FileLogger.logErrorMessages(TAG, "AFW Activation Failed as Verify Google User Failed");
            EnrollmentError errorCode = EnrollmentError.ERROR_VERIFY_GOOGLE_USER_FAILED;
            getNavigator().reportErrorCode(errorCode, 2000);
            return EnrollmentResult.failure();
        }
        FileLogger.logInfoMessages(TAG, "Verify Google User Request Succeeded");
        EnrollmentResult status = handleEnrollmentResponse(
                verifyGoogleUserResp.getStatusCode(), verifyGoogleUserResp.getFirstName());
        return status;
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        // The default code is 450, or 350 when the enrollment runs in DPC mode.
        int statusCode = 450;
        if (DpcModeHelper.getInstance().isDpcEnrollment()) {
            statusCode = 350;
        }
        return statusCode;
    }
    
    @Override
    public int getRetryCount() {
        return 1;
    }

}
