/*
 * Step of a shared-device sign-in or sign-out flow that chooses what to show based on the flow's
 * transition. Automatic sign-out ends at once. Action-driven transitions broadcast a shutdown
 * intent in kiosk mode, then pause three seconds before succeeding. UI-driven transitions send a
 * completion message to the UI and wait; processUiData turns the reply into a launcher start or
 * the base handling.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SignInOutResultStep extends BaseTask4 {
    private static final String TAG = "wb6";

    public SignInOutResultStep(final ControlApplication app, final SharedDeviceFlow flow) {
        super(app, flow);
    }

    /**
     * Show result to the User
     */
    @Override
    public BaseTask4.ExecutorResultCode execute() {
        String message = "";
        final Intent intent;
        // AUTO_SIGN_OUT shows nothing and succeeds immediately.
        if (flow.getTransition() == SessionTransition.AUTO_SIGN_OUT) {
            return BaseTask4.ExecutorResultCode.SUCCESS;
        } else if (flow.getTransition() == SessionTransition.SIGN_IN_VIA_ACTION
                || flow.getTransition() == SessionTransition.SIGN_OUT_VIA_ACTION) {

            // In kiosk mode the shutdown broadcast is sent instead of any UI. Outside kiosk mode
            // nothing is broadcast.
            if (getApplication().isKioskModeEnabled()) {
                FileLogger.logInfoMessages(TAG,
                        "Not showing MaaS UI while Kiosk mode is enabled after shared device sign in/out action");
                intent = new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT");
                LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
            }

            try {
                // Blocks the calling thread for 3000 ms (3 s) before reporting success. An
                // interruption is only logged.
                Thread.sleep(3000);
            } catch (final Exception e) {
                FileLogger.logError(TAG, e);
            }
            return BaseTask4.ExecutorResultCode.SUCCESS;
        } else {
            if (flow.getTransition() == SessionTransition.SIGN_OUT_VIA_UI) {
                message = getApplication().getString(StringResourceIds2.sign_out_completed);
            } else if (flow.getTransition() == SessionTransition.SIGN_IN) {
                message = getApplication().getString(StringResourceIds2.sign_in_completed);
            } else if (flow.getTransition() == SessionTransition.SWITCH_USER) {
            	message = getApplication().getString(StringResourceIds2.sign_in_completed);
            }

            // When the message is empty (any other transition) nothing is sent, yet the step still
            // returns WAIT_FOR_RESULT.
            if (!TextUtils.isEmpty(message)) {
                getFlow().sendUiResult(
                        ActivityIntent.createResultIntent(getApplication(),
                                message, true));

                intent = new Intent(
                        "com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT");
                LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
            }

            return BaseTask4.ExecutorResultCode.WAIT_FOR_RESULT;
        }

    }

    @Override
    public int getNextState() {
        return 500;
    }

    @Override
    public BaseTask4.ExecutorResultCode processUiData(final Bundle bundle) {

        // A null bundle, a missing or empty result, or any value other than PROCEED falls back to
        // the base class with null.
        if (bundle == null) {
            return super.processUiData(null);
        }

        final String result = bundle.getString("DATA_FROM_UI_RESULT");
        if (TextUtils.isEmpty(result)) {
            return super.processUiData(null);
        }

        if (result.equals("PROCEED")) {
            // PROCEED opens the launcher intent as a new, top-cleared task unless kiosk mode is
            // on. Either way the step succeeds.
            if (!getApplication().isKioskModeEnabled()) {
                FileLogger.logInfoMessages(TAG,
                        "Sending MaaS360 Launch intent broadcast");
                final Intent intent = ControlUtils.createLauncherIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
        } else {
            return super.processUiData(null);
        }
        return BaseTask4.ExecutorResultCode.SUCCESS;
    }
}
