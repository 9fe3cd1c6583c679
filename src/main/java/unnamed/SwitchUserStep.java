/*
 * Starts the sign-out half of a user switch. execute shows the shared device sign-in activity
 * through the flow, posts SIGN_OUT and returns WAIT_FOR_RESULT. processUiData turns the UI's reply
 * into success or permanent failure. getNextState chooses the next state from shared device mode
 * and from whether a login URL is set.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceSignInActivity;

/**
 * This step initiates the sign-out phase of switch user.
 */
public class SwitchUserStep extends BaseTask4 {
    private static final String TAG = "ib3";
    public SwitchUserStep(final ControlApplication application, final SharedDeviceFlow session) {
        super(application, session);
    }
    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Initiate Switch User sign-out phase");
        final ActivityIntent uiResult = ActivityIntent.create(getContext(),
                SharedDeviceSignInActivity.class);
        getFlow().sendUiResult(uiResult);
        session.postEvent(SignEvent.SIGN_OUT);
        return ExecutorResultCode.WAIT_FOR_RESULT;
    }
    @Override
    public int getNextState() {
        final boolean isSharedDevice = AppComponent.getInstance().getApplicationComponent()
                .getSessionManager().isSharedDeviceMode();
        // Outside shared device mode the URL is treated as null, so the result is 310. In that
        // mode an empty or missing URL also gives 310, and any other URL gives 313.
        final String loginUrl = isSharedDevice ? EnrollmentHelper.getLoginUrl() : null;
        return TextUtils.isEmpty(loginUrl) ? 310 : 313;
    }
    @Override
    public ExecutorResultCode processUiData(final Bundle input) {
        // A missing bundle counts as success.
        if (input == null) {
            return ExecutorResultCode.SUCCESS;
        }
        final String data = input.getString("DATA_FROM_UI_RESULT");
        // CHECK_NETWORK fails only when the context is not ready; otherwise it falls through to
        // SUCCESS, as does any other or absent value. Each failure branch first sends the sign-in
        // activity an error message and then fails permanently.
        if ("CHECK_NETWORK".equals(data) && !ControlUtils.isContextReady()) {
            FileLogger.logInfoMessages(TAG, "Connection not available during switch user and agent cached auth not allowed");
            final ActivityIntent uiResult = ActivityIntent.createWithMessage(getContext(), SharedDeviceSignInActivity.class,
                    getContext().getString(StringResourceIds2.network_error_desc));
            getFlow().sendUiResult(uiResult);
            return ExecutorResultCode.FAILED_PERMANENTLY;
        } else if ("ABORT".equals(data)) {
            FileLogger.logErrorMessages(TAG, "Switch-user aborted");
            final ActivityIntent uiResult = ActivityIntent.createWithMessage(getContext(), SharedDeviceSignInActivity.class,
                    getContext().getString(StringResourceIds2.switch_user_aborted));
            getFlow().sendUiResult(uiResult);
            return ExecutorResultCode.FAILED_PERMANENTLY;
        }
        return ExecutorResultCode.SUCCESS;
    }
}
