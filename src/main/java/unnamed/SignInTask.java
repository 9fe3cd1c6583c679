/*
 * One step of a shared-device flow that signs the user in. Credentials come straight from the flow
 * when no web-view URL is set. Otherwise they come from JSON sign-in data with no password. They
 * are saved, sent to the sign-in service, and the result becomes SUCCESS, FAILED_WITHOUT_RETRY or
 * FAILED, with next state 350, failure state 360 and up to 3 retries.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SignInTask extends BaseTask4 {

    private static final String TAG = "ld6";


    public SignInTask(ControlApplication app, SharedDeviceFlow flow) {
        super(app, flow);
    }

    @Override
    public int getFailureState(){
        return 360;
    }

    @Override
    public ExecutorResultCode execute() {

        getFlow().sendUiResult(ActivityIntent.create(getContext(), getContext().getString(StringResourceIds2.signing_in)));

        String userName, domain, password;
        FileLogger.logInfoMessages(TAG, "Call Sign in WS");
        if (TextUtils.isEmpty(flow.getWebViewUrl())) {

            FileLogger.logInfoMessages(TAG, "Webview url empty");

            userName = flow.getUserName();
            domain = flow.getDomain();
            password = flow.getPassword();
        } else {
            String signInData = flow.getSignInData();

            if (TextUtils.isEmpty(signInData)) {
                FileLogger.logInfoMessages(TAG, "shared device sign in data not available");
                flow.clearData();
                // Without sign-in data there is nothing to retry with, so the flow data is cleared
                // and the task fails for good.
                return ExecutorResultCode.FAILED_WITHOUT_RETRY;
            }

            JsonTreeParser json = new JsonTreeParser();
            JsonObjectNode element = json.parse(signInData).asObject();

            // The node's toString keeps JSON quotes; the regex strips one leading and one trailing
            // quote, so "\"user1\"" becomes user1.
            userName = element.get("UserName").toString().replaceAll("^\"|\"$", "");
            domain = element.get("Domain").toString().replaceAll("^\"|\"$", "");
            password = null;
        }

        SharedDeviceUtils.saveCredentials(userName, domain, password);

        CertServiceClient certServiceClient = new CertServiceClient(getContext());
        // Tells the service whether this sign-in came from a portal action.
        boolean isPortalAction = flow.getTransition() == SessionTransition.SIGN_IN_VIA_ACTION;
        FileLogger.logInfoMessages(TAG, "Performing Sign-in webservices" +
                " userName=" + userName + " domain=" + domain + " isPortalAction=" + isPortalAction);
        ManagerEndpoint result = certServiceClient.signIn(userName, domain, isPortalAction).call();
        FileLogger.logInfoMessages(TAG, "SignIn Complete");

        if (result != null) {
            if (result.isSuccess()) {
                FileLogger.logInfoMessages(TAG, "SignIn Successful");
                flow.finish();
                return ExecutorResultCode.SUCCESS;
            }

            // A response code outside the retry list ends the task: code 103 gives
            // FAILED_WITHOUT_RETRY with the error code set and the flow left unfinished. A code
            // such as 1000 falls through to the retry path.
            if (!isRetryableResponse(result.getResponseCode())) {
                FileLogger.logInfoMessages(TAG, "Sign-in failed. Retry will not be attempted for response code : " + result.getResponseCode());
                handleSignInResponse(result);
                return ExecutorResultCode.FAILED_WITHOUT_RETRY;
            }
        }

        // Reached with a null result or a retryable response code.
        FileLogger.logInfoMessages(TAG, "Sign-in failed. Attempting to retry");

        // Only when retries are used up is the flow cleared or finished; otherwise FAILED is
        // returned with the flow untouched.
        if (getFlow().isRetryExhausted()) {
            FileLogger.logInfoMessages(TAG, "Retry Exhausted, clearing data");
            handleSignInResponse(result);
        }

        return ExecutorResultCode.FAILED;
    }

    // Response codes after which the sign-in is retried.
    private boolean isRetryableResponse(int code) {
        return (code == 1005 || code == 3 ||
                code == 1000 || code == 1001);
    }

    /**
     * A null result clears and finishes the flow. Otherwise the response code is stored as the
     * error code, and the flow is finished unless that code is 103.
     */
    private void handleSignInResponse(ManagerEndpoint result) {
        if (result == null) {
            flow.clearData();
            flow.finish();
        } else {
            flow.setErrorCode(String.valueOf(result.getResponseCode()));
            if (result.getResponseCode() != 103) {
                flow.finish();
            }
        }
    }

    @Override
    public int getNextState() {
        return 350;
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }

}
