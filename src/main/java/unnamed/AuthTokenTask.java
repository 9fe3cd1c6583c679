/*
 * Gets an EMM auth token for the shared-device flow and turns the outcome into a task result.
 * execute shows a progress message, asks AccountManager3 for a token, and on success stores it in
 * the flow with setAuthToken. When the inner code is 905, which the code logs as a user limit
 * warning, it shows a dialog and returns WAIT_FOR_RESULT instead. processUiData then handles the
 * dialog answer, reusing the token kept in the authToken field. Failures that can be retried
 * remove the AAM toggle if the flow is still active.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class AuthTokenTask extends BaseTask4 {

    private final static String TAG = "tg2";
    /**
     * Kept between execute and processUiData so that a PROCEED answer can store the token without
     * generating it again.
     */
    private String authToken;
    private AccountManager3 tokenManager;

    public AuthTokenTask(ControlApplication application, SharedDeviceFlow flow) {
        super(application, flow);
    }

    @Override
    public BaseTask4.ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Generate EMM auth token for shared device process");
        getFlow().sendUiResult(ActivityIntent.createProgress(getContext(), getContext().getString(StringResourceIds2.emm_auth_msg)));
        tokenManager = AccountManager3.getInstance();
        Pair6 pair = tokenManager.generateToken(getContext());
        // pair.first holds two codes: [0] is the overall error, where 0 means success, and [1] is
        // an inner code that is only checked when [0] is 0; pair.second is the token.
        int[] error = (int[]) pair.first;
        int errorVal = error[0];
        int innerErrCode = error[1];
        authToken = (String) pair.second;
        if (errorVal == 0) {
            if (!TextUtils.isEmpty(authToken)) {
                if (innerErrCode == 905) {
                    FileLogger.logErrorMessages(TAG, "user limit warning");
                    // A sign-in via action cannot show the warning dialog, so the task fails at
                    // once without retrying.
                    if (flow.getTransition() == SessionTransition.SIGN_IN_VIA_ACTION) {
                        FileLogger.logErrorMessages(TAG, "Cannot prompt user to accept the device limit warning during sign in via action, aborting");
                        return BaseTask4.ExecutorResultCode.FAILED_WITHOUT_RETRY;
                    }
                    // The dialog is created with 420 and true; its answer comes back through
                    // processUiData.
                    ActivityIntent intent = ActivityIntent.createDialog(getContext(), StringResourceIds2.warning, StringResourceIds2.shared_device_warning_message_max_device_in_account, 420, true);
                    getFlow().sendUiResult(intent);
                    return BaseTask4.ExecutorResultCode.WAIT_FOR_RESULT;
                } else {
                    FileLogger.logInfoMessages(TAG, "Generate EMM User auth token : Request is successful ");
                    flow.setAuthToken(authToken);
                    return BaseTask4.ExecutorResultCode.SUCCESS;
                }
            } else {
                FileLogger.logErrorMessages(TAG, "token generated is empty");
            }
        } else {
            FileLogger.logErrorMessages(TAG, "error in generating token");
        }
        // Reached when the error code is nonzero or the token is empty. The toggle is removed only
        // while the flow is still active.
        if (getFlow().isActive()) {
            SharedDeviceUtils.removeAamToggle(getContext());
        }
        return BaseTask4.ExecutorResultCode.FAILED;
    }

    @Override
    public int getFailureState() {
        return 410;
    }

    @Override
    public int getNextState() {
        return 390;
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }

    @Override
    public BaseTask4.ExecutorResultCode processUiData(Bundle result) {
        if (result != null) {
            // A missing key defaults to "ERROR", so a bundle without DATA_FROM_UI_RESULT counts as
            // a refusal. Values other than ERROR and PROCEED, and a null bundle, fall through to
            // super.
            String eventType = result.getString("DATA_FROM_UI_RESULT", "ERROR");
            if (eventType.equals("ERROR")) {
                SharedDeviceUtils.removeAamToggle(getContext());
                return BaseTask4.ExecutorResultCode.FAILED_WITHOUT_RETRY;
            } else if (eventType.equals("PROCEED")) {
                flow.setAuthToken(authToken);
                return BaseTask4.ExecutorResultCode.SUCCESS;
            }
        }
        return super.processUiData(result);
    }
}
