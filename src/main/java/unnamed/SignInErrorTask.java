/*
 * Handles a failed sign-in web-service call. execute reads the session's error code, logs it and
 * clears it, then picks a UI result. Code 103 sends a sign-out intent and returns success. Other
 * codes show an error screen resolved from that code. An empty code, 1005 or 3 shows a generic
 * sign-in failure instead. For SIGN_IN_VIA_ACTION transitions, either error screen is skipped with
 * permanent failure. After an error screen execute returns WAIT_FOR_RESULT, and processUiData maps
 * the UI's reply to the final result.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Task responsible for handling sign in errors
 */
public class SignInErrorTask extends BaseTask4 {

    private static final String logTag = "kd6";

    public SignInErrorTask(ControlApplication application, SharedDeviceFlow sharedDeviceFlow) {
        super(application, sharedDeviceFlow);
    }

    @Override
    public ExecutorResultCode execute() {
        String errorCode = signInSession.getErrorCode();
        FileLogger.logErrorMessages(logTag, "Sign in WS failed with errorCode: " + errorCode);
        signInSession.clearError();

        int code;
        if (!(TextUtils.isEmpty(errorCode))) {
            // A non-empty, non-numeric code makes parseInt throw NumberFormatException out of
            // execute.
            code = Integer.parseInt(errorCode);
        } else {
            // placeholder when no error code was returned
            code = -1111111111;
        }

        // Codes 1005 and 3 are grouped with the empty case, so they get the generic message rather
        // than a code-specific one.
        if(!(TextUtils.isEmpty(errorCode)) && code != 1005 && code != 3) {
            if (code == 103) {
                FileLogger.logInfoMessages(logTag, "Existing session was not cleaned properly.");
                getFlow().sendUiResult(ActivityIntent.createSignOut(getApplication(), getApplication().getString(FiStringRes.signout_then_signin)));
                SharedDeviceUtils.notifyLoginStatusChange(getApplication());
                try {
                    // Waits 500 ms before returning success; an interrupt only ends the wait
                    // early.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // no handling required
                }
                return ExecutorResultCode.SUCCESS;
            }
            // The transition check comes after the 103 branch, so code 103 signs out even for
            // action-triggered sign-ins.
            if(signInSession.getTransition() == SessionTransition.SIGN_IN_VIA_ACTION) {
                return ExecutorResultCode.FAILED_PERMANENTLY;
            }
            Pair6<Integer, Integer> pair = ErrorMessageResolver.resolveErrorMessages("DEVICE_LIMIT_ERROR_SIGN_IN_FAILED", code);
            ActivityIntent intent = ActivityIntent.createForError(getApplication(), pair.first, pair.second, 360);
            getFlow().sendUiResult(intent);
        } else {
            if(signInSession.getTransition() == SessionTransition.SIGN_IN_VIA_ACTION) {
                return ExecutorResultCode.FAILED_PERMANENTLY;
            }
            Pair6<Integer, Integer> pair = ErrorMessageResolver.resolveErrorMessages("ERROR_SIGN_IN_FAILED", 1);
            ActivityIntent intent = ActivityIntent.createForError(getApplication(), pair.first, pair.second, 360);
            getFlow().sendUiResult(intent);
        }
        // The task now waits for the UI's reply to arrive through processUiData.
        return ExecutorResultCode.WAIT_FOR_RESULT;
    }

    @Override
    public int getNextState() {
        return 160;
    }

    @Override
    public ExecutorResultCode processUiData(Bundle bundle) {
        if (bundle == null) {
            return super.processUiData(bundle);
        }


        final String data = bundle.getString("DATA_FROM_UI_RESULT");

        // "ERROR" ends the task permanently and "PROCEED" completes it; both first notify the
        // login status change, and any other value goes to the superclass.
        if("ERROR".equals(data)) {
            FileLogger.logErrorMessages(logTag, "Failed permanently due to sign-in WS error");
            SharedDeviceUtils.notifyLoginStatusChange(getApplication());
            return ExecutorResultCode.FAILED_PERMANENTLY;

        } else if ("PROCEED".equals(data)) {
            SharedDeviceUtils.notifyLoginStatusChange(getApplication());
            return ExecutorResultCode.SUCCESS;
        }
        return super.processUiData(bundle);
    }
}
