/*
 * Runs one enrollment step that asks the server to create a Google account. It sends the Google
 * email, password and optional names saved in the settings store, plus the device user name,
 * domain and login instance data. createResult first shows a status message and ends with a
 * permanent failure if ControlUtils reports the context not ready. Otherwise it builds a
 * CreateGoogleAccount request, applies the auth config and executes it through the web service
 * factory. It maps the response to success, permanent failure or failure, and reports an error
 * code on every failing path. The stored Google details are removed only after the server reports
 * the account created.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.user.dpc.CreateGoogleAccount;

/**
 * This executor is used to create Google account using google account id and password provided by the user
 *
 */

public class CreateGoogleUserExecutor extends EnrollmentStep {
    private static final String TAG = "e21";
    CertServiceClient requestHelper = null;

    public CreateGoogleUserExecutor(ControlApplication controlApplication,
            EnrollmentExecutor executor) {
        super(controlApplication, executor);
        this.requestHelper = new CertServiceClient(getApplication());
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "CreateGoogleUserExecutor : execute");
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), R.string.enrollment_configuring_google_account);
        // Without a ready context no request is attempted, and the step ends with the no-internet
        // error code.
        if (ControlUtils.isContextReady()) {
            FileLogger.logInfoMessages(TAG, "CreateGoogleUserExecutor: Starting create Google account webservice");
            WebServiceFactory factory = AppComponent.getInstance()
                    .getWebServiceFactory();
            SettingsStore7 v = getApplication()
                    .getSettingsManager()
                    .getSettingsStore();
            CreateGoogleAccount request = null;
            String firstName = null;
            String lastName = null;

            String billingId = v.getValue("BILLING_ID");
            int verifyGoogleUserStatus = v.getInt("VERIFY_GOOGLE_USER_STATUS_CODE");
            // Names are read only when the stored verification status is 2002. For any other
            // status they stay null and the shorter request form is used.
            if(verifyGoogleUserStatus == 2002){
            	firstName = v.getValue("GOOGLE_USER_FIRST_NAME");
            	lastName = v.getValue("GOOGLE_USER_LAST_NAME");
            }
            String googleUserId = v.getValue("GOOGLE_USER_EMAIL_ID");
            String googleUserPassword = v.getValue("GOOGLE_USER_PASSWORD");
            String userName = DeviceUtils2.getUsername();
            String userDomain = DeviceUtils2.getUserDomain();
            String  instanceData = getApplication().getLoginManager().getInstanceData(getApplication());


            // Both names must be non-empty to use the seven-argument constructor. For example,
            // status 2002 with an empty last name still falls back to the five-argument form
            // without names.
            if(TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)){
            	request = new CreateGoogleAccount(googleUserId, googleUserPassword, userName, userDomain, instanceData);
            }
            else{
            	request = new CreateGoogleAccount(firstName,lastName,googleUserId, googleUserPassword, userName, userDomain, instanceData);
            }
            request.setBillingId(billingId);
            WebservicesResourceManager<CreateGoogleAccount> webServiceManager = new WebservicesResourceManager<>();
            // The returned request replaces the local one, so the executed request is the one
            // carrying the auth configuration.
            request = webServiceManager.applyAuthConfig(request);

            CreateGoogleAccount response = factory.getExecutor()
                    .execute(request);
            // A response counts as delivered only when it is non-null and isRequestSuccessful. The
            // status code inside it is then checked separately.
            if (response != null && response.isRequestSuccessful()) {
                int statusCode = response.getStatusCode();
                String errorDesc = response.getErrorDesc();
                FileLogger.logInfoMessages(TAG, "Create Google Account Request Succeeded");
                FileLogger.logInfoMessages(TAG, "Error Code " + statusCode, " Error String ", errorDesc);
                // Status 2005 is checked before isCreated, so it gives the invalid-password error
                // even if the response also reports creation.
                if (statusCode == 2005) {

                    FileLogger.logInfoMessages(TAG, "Create Google User failed due to ", errorDesc);
                    getNavigator().reportErrorCode(EnrollmentError2.ERROR_CREATE_GOOGLE_ACCOUNT_INVALID_PASSWORD, 390);
                    return EnrollmentResult.permanentFailure();

                }

                else if (response.isCreated()) {

                    FileLogger.logInfoMessages(TAG, "Create Google User : Request for Create Google User succeed");
                    // Clear the stored Google user details
                    v.remove("GOOGLE_USER_FIRST_NAME");
                    v.remove("GOOGLE_USER_LAST_NAME");
                    v.remove("GOOGLE_USER_EMAIL_ID");
                    v.remove("GOOGLE_USER_PASSWORD");
                    return EnrollmentResult.success();

                } else {
                    // A delivered response that is neither status 2005 nor created counts as a
                    // permanent failure with the generic error.
                    FileLogger.logErrorMessages(TAG, "Create Google User : Server side error");
                    getNavigator().reportErrorCode(EnrollmentError2.ERROR_CREATE_GOOGLE_ACCOUNT_GENERIC, 390);
                    return EnrollmentResult.permanentFailure();

                }
            } else {
                // Unlike the other error branches, this one returns failure() rather than
                // permanentFailure(). Response details are logged only when a response object
                // exists.
                FileLogger.logErrorMessages(TAG, "Create Google Account Webservice did not succeed");
                if (response != null) {
                    FileLogger.logErrorMessages(TAG, "HttpStatus:" + response.getHttpStatusCode());
                    FileLogger.logErrorMessages(TAG, "ErrorCode:" + response.getErrorCode());
                    FileLogger.logErrorMessages(TAG, "Error Description:", response.getErrorDescription());
                }

                getNavigator().reportErrorCode(EnrollmentError2.ERROR_CREATE_GOOGLE_ACCOUNT_GENERIC, 390);
                return EnrollmentResult.failure();
            }

        } else {
            FileLogger.logErrorMessages(TAG, "Connection not available during create Google User");
            getNavigator().reportErrorCode(EnrollmentError2.ERROR_NO_INTERNET_CONNECTION, 390);
            return EnrollmentResult.permanentFailure();
        }
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 410;
    }

    @Override
    public int getRetryCount() {
        // The framework may run this step up to the fixed count of three.
        return 3;
    }

    @Override
    public int adjustCode(int errorCode) {
        // Every incoming error code maps to 390, whatever the argument.
        return 390;
    }
}
