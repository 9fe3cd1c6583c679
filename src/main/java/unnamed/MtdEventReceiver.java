/*
 * Handles broadcasts whose action strings name MTD events and turns each into local work. Each
 * action is tested in its own if block rather than an else-if chain, so MTD_POLICY_CHANGE_INTENT
 * runs both the policy-change steps and the security update. A status-update action reports an
 * action ID as complete or failed. Any exception from the handlers is logged and swallowed, so one
 * failing step skips the steps after it for that broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

/**
 * Broadcast receiver for broadcast events received from MTD app
 */
public class MtdEventReceiver extends BaseAlarmReceiver {

    private static final Object LOCK = new Object();

    private static final String TAG = "q46";

    private static MtdEventReceiver instance;

    /**
     * The first call creates the shared receiver while holding LOCK, and the null check is
     * repeated inside the lock; later calls return the stored object.
     */
    public static MtdEventReceiver getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new MtdEventReceiver();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "MTD: Received broadcast: ", intent.getAction());
        try {
            // A policy change first forwards a PIM app-config update event, then sends the
            // MTD_POLICY_CHANGED payload event, then notifies the action dispatcher, in that
            // order.
            if ("MTD_POLICY_CHANGE_INTENT".equals(intent.getAction())) {
                Intent intentToSend = EventFactory.createEventIntent(Event.PIM_APP_CONFIG_UPDATE);
                SuiteAppMessenger.broadcastToPim(ControlApplication.getInstance(), intentToSend);
                PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.MTD_POLICY_CHANGED);
                TalratiaActionDispatcher.onPolicyChange();
            }

            // These six actions all end in a security refresh; the policy-change action reaches
            // this block too, after its own steps above.
            if (
                ("MTD_STATE_CHANGE_INTENT".equals(intent.getAction()))
                || ("MTD_POLICY_CHANGE_INTENT".equals(intent.getAction()))
                || ("MTD_PHISHING_EMAILS_CHANGED_INTENT".equals(intent.getAction()))
                || ("MTD_APP_PERMISSION_UPDATED_INTENT".equals(intent.getAction()))
                || ("MTD_TALRATIA_UPDATED_INTENT".equals(intent.getAction()))
                || ("MTD_SECURITY_COMPLIANCE_UPDATED_INTENT".equals(intent.getAction()))
                ) {
                ContainerManager.updateSecurity();
            }

            if ("MTD_ACTION_STATUS_UPDATE_INTENT".equals(intent.getAction())) {
                String actionId = intent.getStringExtra("EXTRA_ACTION_ID");
                // A status update without an action ID is dropped. A missing status extra defaults
                // to false, so it counts as a failure.
                if (actionId != null) {
                    boolean isSuccess = intent.getBooleanExtra("EXTRA_ACTION_STATUS", false);
                    if (isSuccess) {
                        ActionStatusReporter.markComplete(actionId);
                    } else {
                        String failureReason = intent.getStringExtra("EXTRA_ACTION_FAILURE_REASON");
                        // A failure with a null or empty reason is reported as a plain error; a
                        // failure with a reason passes that text along.
                        if (TextUtils.isEmpty(failureReason)) {
                            ActionStatusReporter.markError(actionId);
                        } else {
                            ActionStatusReporter.markErrorWithMessage(actionId, failureReason, null);
                        }
                    }
                }
            }

            // This action only re-evaluates the MTD state, not the security settings.
            if ("MTD_THREAT_DEFENCE_LAUNCHER_ICON_EVALUATE_INTENT".equals(intent.getAction())) {
                ContainerManager.updateMtd();
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }
}
