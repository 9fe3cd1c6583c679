/*
 * Task step that creates a user account through the CreateGoogleAccount web service, using the
 * names, email, password and billing id held in the settings store. execute sends a title to the
 * flow, checks connectivity, then builds and sends the request. It returns SUCCESS, FAILED or
 * WAIT_FOR_RESULT. The stored user values outlive failed attempts and are removed only on success
 * or once the flow reports retries exhausted. getNextState, getMaxRetries and getFailureState give
 * the flow fixed state numbers and a retry limit of 3.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceConfigureGSuiteUserActivity;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.user.dpc.CreateGoogleAccount;

public class CreateGoogleUserTask extends BaseTask4 {

    private static final String TAG = "f21";

    /**
     * Field initializers run after the superclass constructor, so this getApplication() call
     * depends on BaseTask4 having set up the application by then.
     */
    private final SettingsStore7 store = getApplication().getSettingsManager().getStore();

    public CreateGoogleUserTask(ControlApplication controlApplication, SharedDeviceFlow sharedDeviceFlow) {
        super(controlApplication, sharedDeviceFlow);
    }

    /**
     * Removes every stored user entry, including the status code and password keys.
     */
    private void clearUserData() {
        this.store.remove("VERIFY_GOOGLE_USER_STATUS_CODE");
        this.store.remove("GOOGLE_USER_FIRST_NAME");
        this.store.remove("GOOGLE_USER_LAST_NAME");
        this.store.remove("GOOGLE_USER_EMAIL_ID");
        this.store.remove("GOOGLE_USER_PASSWORD");
    }

    private void onUserCreated() {
        clearUserData();
    }

    @Override
    public int getNextState() {
        // Returns 120 when the login manager reports no existing user, and 370, after logging,
        // when one exists.
        if (!getApplication().getLoginManager().isGoogleUserExists()) {
            return 120;
        }
        FileLogger.logInfoMessages(TAG, "Google User Already Exists");
        return 370;
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }

    @Override
    public int getFailureState() {
        return 410;
    }

    @Override
    public ExecutorResultCode execute() {
        // The title goes to the flow before any check, so it is sent even when the attempt then
        // fails.
        ActivityIntent forTitle = ActivityIntent.withTitle(getApplication(), getApplication().getString(AppStrings.configure_google_account));
        getFlow().sendUiResult(forTitle);
        if (!ControlUtils.isContextReady()) {
            FileLogger.logErrorMessages(TAG, "Connection not available during create Gsuite User");
            // On failure the stored user values stay for the next attempt unless the flow reports
            // retries exhausted.
            clearDataIfRetryExhausted();
            return ExecutorResultCode.FAILED;
        }
        FileLogger.logInfoMessages(TAG, "Starting create Google account webservice");
        WebServiceFactory webServiceFactory = AppComponent.getComponent().getWebServiceFactory();
        String value = this.store.getValue("BILLING_ID");
        String value2 = this.store.getValue("GOOGLE_USER_FIRST_NAME");
        String value3 = this.store.getValue("GOOGLE_USER_LAST_NAME");
        String value4 = this.store.getValue("GOOGLE_USER_EMAIL_ID");
        String value5 = this.store.getValue("GOOGLE_USER_PASSWORD");
        String username = DeviceUtils2.getUsername();
        String userDomain = DeviceUtils2.getUserDomain();
        String loginDomain = getApplication().getLoginManager().getLoginDomain(getApplication());
        AbstractWebserviceResource resource;
        // The constructor with names is used only when both first and last name are non-empty;
        // otherwise only the email, password, user and domain values are sent.
        if (!TextUtils.isEmpty(value2) && !TextUtils.isEmpty(value3)) {
            resource = new CreateGoogleAccount(value2, value3, value4, value5, username, userDomain, loginDomain);
        } else {
            resource = new CreateGoogleAccount(value4, value5, username, userDomain, loginDomain);
        }
        resource.setBillingId(value);
        CreateGoogleAccount createGoogleAccount2 = (CreateGoogleAccount) new WebservicesResourceManager<>().applyAuthConfig(resource);
        String tag = TAG;
        String[] messages = new String[3];
        // A null response counts as failure, the same as one whose isRequestSuccessful is false;
        // HTTP and error details are logged only when a response exists.
        CreateGoogleAccount createGoogleAccount3 = webServiceFactory.getClient().execute(createGoogleAccount2);
        if (createGoogleAccount3 == null || !createGoogleAccount3.isRequestSuccessful()) {
            FileLogger.logErrorMessages(tag, "Create Google Account Webservice did not succeed");
            if (createGoogleAccount3 != null) {
                FileLogger.logErrorMessages(tag, "HttpStatus:" + createGoogleAccount3.getHttpStatusCode());
                FileLogger.logErrorMessages(tag, "ErrorCode:" + createGoogleAccount3.getErrorCode());
                FileLogger.logErrorMessages(tag, "Error Description:", createGoogleAccount3.getErrorDescription());
            }
            clearDataIfRetryExhausted();
            return ExecutorResultCode.FAILED;
        }
        int statusCode = createGoogleAccount3.getStatusCode();
        String errorDesc = createGoogleAccount3.getErrorDesc();
        FileLogger.logInfoMessages(tag, "Create Google Account Request Succeeded");
        messages[0] = "Error Code " + statusCode;
        messages[1] = " Error String ";
        messages[2] = errorDesc;
        FileLogger.logInfoMessages(tag, messages);
        // Status code 2005 does not fail the task. It opens
        // SharedDeviceConfigureGSuiteUserActivity with the code in the
        // CREATE_GSUITE_USER_ERROR_CODE extra and waits for its result, leaving the stored user
        // values in place.
        if (statusCode == 2005) {
            FileLogger.logInfoMessages(tag, "Create Google User failed due to ", errorDesc);
            ActivityIntent forActivity = ActivityIntent.forActivity(getApplication(), SharedDeviceConfigureGSuiteUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("CREATE_GSUITE_USER_ERROR_CODE", statusCode);
            forActivity.setExtras(bundle);
            getFlow().sendUiResult(forActivity);
            return ExecutorResultCode.WAIT_FOR_RESULT;
        } else if (createGoogleAccount3.isCreated()) {
            FileLogger.logInfoMessages(tag, "Create Google User : Request for Create Google User succeed");
            onUserCreated();
            return ExecutorResultCode.SUCCESS;
        } else {
            FileLogger.logErrorMessages(tag, "Create Google User : Server side error");
            clearDataIfRetryExhausted();
            return ExecutorResultCode.FAILED;
        }
    }

    /**
     * Clears the stored user values only when the flow reports retries exhausted, so earlier
     * retries can read the same keys in execute again.
     */
    public void clearDataIfRetryExhausted() {
        if (getFlow().isRetryExhausted()) {
            FileLogger.logInfoMessages(TAG, "Retry Exhausted, clearing data");
            clearUserData();
        }
    }
}
