/*
 * Runs on a MessageHandler thread gated on SECURE_DB_READY. It dispatches action strings to
 * EmailConfigurationService, to EmailRetryScheduler, or to the task runner's secure email flag.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SecureEmailMessageHandler extends MessageHandler {

    private static final String TAG = "ls1";

    SecureEmailMessageHandler(String name) {
        super(name, MessageHandler.ThreadState.SECURE_DB_READY);
    }

    @Override
    protected void onMessageReceived(Message msg, String action) {
        FileLogger.logInfoMessages(TAG, new String[]{"Received msg ", action});
        EmailConfigurationService env = EmailConfigurationService.getInstance();
        // Switching on a String requires a non-null action, or a NullPointerException is thrown.
        switch (action) {
            case "ACTION_CONFIGURE_NATIVE_EMAIL_ACCOUNT_FROM_UI":
                env.startConfiguration();
                return;
            case "CHANGE_PASSWORD_INTENT":
                env.onPasswordUpdated(msg.getData());
                break;
            case "CHECK_FOR_EMAIL_CONFIGURATION_FAILURE":
                env.clearInProgressSetting(msg.getData());
                break;
            case "EmailRetryScheduler.EXPIRY_ARRIVED":
            // Both scheduler actions pass the action string on, so the scheduler can tell them
            // apart.
            case "EmailRetryScheduler.SCHEDULE_ARRIVED":
                EmailRetryScheduler.getInstance().onAction(action);
                return;
            case "EMAIL_CREDS_CONFIGURED_INTENT":
                env.configureForWorkflow(msg.getData().getString("EXTRA_MAIL_CONFIG_WORKFLOW"));
                break;
            case "POSTPONE_NATIVE_EMAIL_OPERATION_INTENT":
                env.onTimerEvent(msg.getData());
                break;
            case "SECURE_EMAIL_CONFIGURATION_INTENT":
                env.configureSecureEmail();
                break;
            case "SECURE_EMAIL_POLICY_UPDATE_ON_UPGRADE":
                // Reads the current secure email policy and copies its enabled state to the task
                // runner.
                boolean isEnabled = AppComponent.getInstance().getSecureEmailComponent().getPolicy().isEnabled();
                ControlApplication.getInstance().getTaskRunner().setSecureEmailPolicyEnabled(isEnabled);
                break;
            default:
                // Unknown actions are only logged.
                FileLogger.logErrorMessages(TAG, new String[]{"Unknown msg ", action});
                break;
        }
    }
}
