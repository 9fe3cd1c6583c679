/*
 * A workflow step that calls the verify-Google-user web service and turns the reply into a result
 * code and a next state. execute checks that the context is ready and may show a progress intent.
 * It then builds the request from stored settings and device values, applies the auth config and
 * runs it. On success it saves the returned status code and first name. getNextState reads the
 * status code that execute recorded, so it only gives a meaningful answer after a successful
 * execute.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.user.dpc.VerifyGoogleUser;

public class VerifyGoogleUserStep extends BaseTask4 {
    /**
     * Settings store that supplies the billing id and email and receives the response status code
     * and first name.
     */
    private final SettingsStore7 storage;
    private static final String TAG = VerifyGoogleUserStep.class.getSimpleName();
    /**
     * Stays 0 until a successful response sets it; with 0, getNextState falls through to its last
     * branch.
     */
    private int statusCode;

    public VerifyGoogleUserStep(ControlApplication application, WorkflowContext5 workflowContext) {
        super(application, workflowContext);
        storage = getApplication().getSettingsManager().getStore();
    }

    /**
     * Returns 120 when the portal is disabled and 370 when it is enabled.
     */
    private int getRetryDelay() {
        if(!getApplication().getLoginManager().isPortalEnabled()) {
            return 120;
        } else {
            return 370;
        }
    }

    /**
     * Only 2004 gives FAILED. Every other code gives SUCCESS, including 2001–2003, which
     * getNextState routes differently.
     */
    private BaseTask4.ExecutorResultCode resolveEnrollmentResult(int status) {
        FileLogger.logInfoMessages(TAG, "Proceed to enrollment based on the web-service response code : " + status);
        switch (status) {
            case 2004:
                return BaseTask4.ExecutorResultCode.FAILED;
            default:
                return BaseTask4.ExecutorResultCode.SUCCESS;
        }
    }

    @Override
    public BaseTask4.ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Starting Verify Google User webservice");

        // Returns before any UI is shown or any request is made.
        if (!ControlUtils.isContextReady()) {
            FileLogger.logErrorMessages(TAG, "Connection not available during Verify Google User");
            return BaseTask4.ExecutorResultCode.FAILED;
        }

        // The progress intent is shown for every session transition except auto sign-out.
        if(workflowContext.getSessionTransition() != SessionTransition.AUTO_SIGN_OUT) {
            this.getStepListener().showIntent(ActivityIntent.create(this.getApplication(), this.getApplication().getString(StringResourceIds2.verifying_google_account)));
        }
        WebServiceFactory factory = AppComponent.getInstance().getWebServiceFactory();
        String billingId = storage.getValue("BILLING_ID");
        String email = storage.getValue("EmailAddress");
        String username = DeviceUtils.getUsername();
        String domain = DeviceUtils.getUserDomain();
        String enrollmentToken = getApplication().getLoginManager().getEnrollmentToken(getApplication());
        // Only the billing id is checked, and only after the progress intent may already be
        // showing; empty email, username, domain or token still go into the request.
        if(TextUtils.isEmpty(billingId)) {
            FileLogger.logErrorMessages(TAG, "Empty billingId  during Verify Google User");
            return BaseTask4.ExecutorResultCode.FAILED;
        }
        AbstractWebserviceResource resource = new VerifyGoogleUser(email, username, domain, enrollmentToken);
        resource.setBillingId(billingId);
        WebservicesResourceManager resourceManager = new WebservicesResourceManager<>();
        // The cast assumes applyAuthConfig returns the same VerifyGoogleUser type; any other type
        // would throw ClassCastException.
        VerifyGoogleUser verifyGoogleUserResource = (VerifyGoogleUser)resourceManager.applyAuthConfig(resource);

        VerifyGoogleUser verifyGoogleUserResponse = factory.getResourceService().execute(verifyGoogleUserResource);
        // A null response and an unsuccessful request both yield FAILED and leave statusCode
        // unchanged. The extra details are logged only when a response object exists.
        if((verifyGoogleUserResponse == null) || !verifyGoogleUserResponse.isRequestSuccessful()) {
            FileLogger.logErrorMessages(TAG, "Verify Google User Webservice did not succeed");
            if(verifyGoogleUserResponse != null) {
                FileLogger.logErrorMessages(TAG, "HttpStatus:" + verifyGoogleUserResponse.getHttpStatusCode());
                FileLogger.logErrorMessages(TAG, "ErrorCode:" + verifyGoogleUserResponse.getErrorCode());
                FileLogger.logErrorMessages(TAG, "Error Description:", verifyGoogleUserResponse.getErrorDescription());
            }
            return BaseTask4.ExecutorResultCode.FAILED;
        } else {
            FileLogger.logInfoMessages(TAG, "Verify Google User Request Succeeded");
            statusCode = verifyGoogleUserResponse.getStatusCode();
            String userFirstName = verifyGoogleUserResponse.getFirstName();

            // Both values are stored before the result is resolved, so they persist even when 2004
            // makes this step fail.
            storage.putInt("VERIFY_GOOGLE_USER_STATUS_CODE", statusCode);
            storage.putString("GOOGLE_USER_FIRST_NAME",userFirstName);
            return resolveEnrollmentResult(verifyGoogleUserResponse.getStatusCode());
        }
    }

    @Override
    public int getFailureState() {
        return 410;
    }

    /**
     * For example, 2002 or 2003 gives 460. Code 2001, any other code and the initial 0 give the
     * value from getRetryDelay.
     */
    @Override
    public int getNextState() {
        if(statusCode == 2001) {
            FileLogger.logInfoMessages(TAG, "Google User Already Exists");
            return getRetryDelay();
        } else if (statusCode == 2002 || statusCode == 2003) {
            return 460;
        } else {
            FileLogger.logInfoMessages(TAG, "Verify Gsuite User status: " + statusCode);
            return getRetryDelay();
        }

    }
}
