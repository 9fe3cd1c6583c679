/*
 * Runs the sign-in step of the shared-device flow. execute shows the sign-in activity and waits,
 * and processUiData then turns the result the UI sends back into a success or a permanent failure.
 * getNextState picks the following state from whether shared mode has a server URL.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceSignInActivity;

public class SharedDeviceSignInStep extends BaseTask4 {
    private static final String TAG = "fb3";

    public SharedDeviceSignInStep(ControlApplication controlApplication, SharedDeviceFlow sharedDeviceFlow) {
        super(controlApplication, sharedDeviceFlow);
    }

    @Override public BaseTask4.ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Initiate Sign in");
        ActivityIntent intent = ActivityIntent.create(getContext(), SharedDeviceSignInActivity.class);
        getFlow().sendUiResult(intent);

        return ExecutorResultCode.WAIT_FOR_RESULT;
    }

    /**
     * With shared mode off, serverUrl stays null and the next state is 310; with shared mode on
     * and a non-empty URL from the login manager it is 313.
     */
    @Override public int getNextState() {
        String serverUrl = null;
        EnrollmentController enrollmentController = ControlApplication.getInstance().getLoginManager();
        if (AppComponent.getComponent().getSessionHolder().getSettingsStore().isSharedModeEnabled()) {
            serverUrl = enrollmentController.getServerUrl();
        }
        return TextUtils.isEmpty(serverUrl) ? 310 : 313;
    }

    @Override public BaseTask4.ExecutorResultCode processUiData(Bundle result) {
        // A missing result bundle counts as success, as does any result string other than the two
        // checked below.
        if (result == null) {
            return ExecutorResultCode.SUCCESS;
        }

        String uiResult = result.getString("DATA_FROM_UI_RESULT");
        if ("CHECK_NETWORK".equals(uiResult)) {
            // CHECK_NETWORK passes when the context is ready. Otherwise the sign-in screen is
            // shown again with a network error message and the step fails for good.
            if (!ControlUtils.isContextReady()) {
                FileLogger.logInfoMessages(TAG, "Connection not available during sign in and agent cached auth not allowed");
                final ActivityIntent intent = ActivityIntent.createWithMessage(getContext(), SharedDeviceSignInActivity.class, getContext().getString(StringResourceIds.network_error_desc));
                getFlow().sendUiResult(intent);
                return ExecutorResultCode.FAILED_PERMANENTLY;
            }
        } else if ("ABORT".equals(uiResult)) {
            FileLogger.logErrorMessages(TAG, "Sign-in aborted");
            final ActivityIntent intent = ActivityIntent.createWithMessage(getContext(), SharedDeviceSignInActivity.class, getContext().getString(StringResourceIds.sign_in_aborted));
            getFlow().sendUiResult(intent);
            return ExecutorResultCode.FAILED_PERMANENTLY;
        }
        return ExecutorResultCode.SUCCESS;
    }
}
