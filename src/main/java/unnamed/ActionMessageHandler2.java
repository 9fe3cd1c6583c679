/*
 * Routes each action string that comes with a Message to the code for that action. Most actions go
 * to the application's task runner, and a few go to other singletons such as the buzz player, the
 * compliance tracker, the selective-wipe handler and the integration key manager. Every action is
 * logged on receipt. A matched case returns after its work, and an unmatched one drops out of the
 * labelled block to an error log. The AD-groups request goes to a private helper that reads and
 * then writes a flag in the settings store.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

public class ActionMessageHandler2 extends StateCheckedHandler
{
    private static final String logTag;
    
    static {
        logTag = "uf";
    }
    
    /**
     * The name passes through unchanged, and AgentState.ACTIVE is fixed for every instance and
     * handed to StateCheckedHandler with it.
     */
    ActionMessageHandler2(final String s) {
        super(s, AgentState.ACTIVE);
    }
    
    /**
     * The request counts as the first when the stored flag is null, empty or "yes". For example,
     * null gives b = true, so the call runs even without the SDK, while "no" gives b = false, so
     * the call runs only if isSdkActive() returns true. Any other string behaves like "no".
     */
    private void fetchAdUserGroups(final ControlApplication application) {
        final SettingsStore store = application.getSettingsManager().getStore();
        final String value = store.getValue("IS_AD_GROUPS_WS_FIRST_CALL");
        boolean b = false;
        if (!TextUtils.isEmpty(value) && !"yes".equals(value)) {
            b = false;
        }
        else {
            b = true;
        }
        // Only the first call is made unconditionally; later calls need the SDK in use
        if (b || application.isSdkActive()) {
            FileLogger.logInfoMessages(ActionMessageHandler2.logTag, "AD groups WS call. Is first call ? : " + b);
            application.getEncryption().fetchAdGroups();
            // This is written only after fetchAdGroups() returns, so if it throws, the next request
            // is still treated as the first.
            store.setValue("IS_AD_GROUPS_WS_FIRST_CALL", "no");
            return;
        }
        FileLogger.logInfoMessages(ActionMessageHandler2.logTag, "SDK not being used. Skip AD groups WS call");
    }
    
    @Override
    protected void onMessageReceived(final Message message, final String s) {
        FileLogger.logInfoMessages(ActionMessageHandler2.logTag, "Received msg ", s);
        final ControlApplication instance = ControlApplication.getInstance();
        final BaseAppsView taskRunner = instance.getTaskRunner();
        // s2 is the same reference as s; only the two mail cases use it, passing the action name
        // itself to showToast.
        final String s2 = s;
        // A matched case breaks out of the switch only and reaches the return below; only default
        // breaks out of the whole labelled block to reach the unknown-message log.
        Label_1032: {
            switch (s) {
                case "android.intent.action.PACKAGE_REMOVED":
                case "android.intent.action.PACKAGE_ADDED":
                case "com.zalrenex.maas360.PACKAGE_REMOVED":
                case "com.zalrenex.maas360.PACKAGE_ADDED": {
                    // Platform and app-specific package broadcasts both arrive with the original
                    // Intent stored under EXTRA_RECEIVED_INTENT in the message bundle.
                    taskRunner.handleIntent((Intent)message.getData().getParcelable("EXTRA_RECEIVED_INTENT"));
                    break;
                }
                case "ACTION_RESET_DEVICE_SETTINGS_FROM_UI": {
                    taskRunner.onCreateContent(message.getData());
                    break;
                }
                case "BLOCK_DEVICE_MAILS":
                case "APPROVE_DEVICE_MAILS": {
                    taskRunner.showToast(s2);
                    break;
                }
                case "ACTION_STOP_BUZZ": {
                    BuzzPlayer.getInstance().stopBuzz();
                    break;
                }
                case "EVALUATE_USAGE_ACCESS_PERMISSION":
                case "EVALUATE_LOCATION_PERMISSION_OOC": {
                    AppComponent.getComponent().getComplianceTracker().dispatchEvent(ComplianceEvent.POLICY_REEVALUATION, null);
                    taskRunner.showError();
                    break;
                }
                case "SEND_SECURE_EMAIL_AUTO_APPROVE_INTENT": {
                    taskRunner.disableButtons();
                    break;
                }
                case "ACTION_ENFORCE_SECURE_EMAIL_SETTINGS_FROM_UI": {
                    taskRunner.showEmptyState();
                    break;
                }
                case "NEW_MANIFEST_AVAILABLE": {
                    taskRunner.refreshView();
                    break;
                }
                case "GET_AD_USER_GROUPS_WS_INTENT": {
                    this.fetchAdUserGroups(instance);
                    break;
                }
                case "GET_SUPPORT_INFO_STATUS": {
                    // Bundle.getBoolean returns false when FORCE_WS is absent, so a message
                    // without the extra passes false.
                    final boolean boolean1 = message.getData().getBoolean("FORCE_WS");
                    SupportInfoManager.getInstance().onEmailDeleteResult(boolean1);
                    break;
                }
                case "INITIALIZE_ACTION_SERVICE": {
                    instance.getTaskRunner().updateTimer();
                    break;
                }
                case "SELECTIVE_WIPE_ON_SIGNOUT": {
                    // Both wipe cases pass false for the two boolean flags and the same reason
                    // value; only the called method differs between sign-out and sign-in.
                    SelectiveWipeHandler.getInstance(instance).executeSelectiveWipe(false, false, SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT);
                    break;
                }
                case "REVOKE_SELECTIVE_WIPE_ON_SIGNIN": {
                    SelectiveWipeHandler.getInstance(instance).revokeSelectiveWipe(false, false, SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT);
                    break;
                }
                case "INITIATE_SMIME_CERTIFICATE_DOWNLOAD": {
                    taskRunner.showLoader();
                    break;
                }
                case "GET_CORE_ATTRIBUTES_INTENT": {
                    taskRunner.restoreInstance(message.getData());
                    break;
                }
                case "GET_DEVICE_IDENTITY_ATTRIBUTES_INTENT": {
                    taskRunner.onPause();
                    break;
                }
                case "SET_PIM_POLICY": {
                    taskRunner.openNextScreen();
                    break;
                }
                case "PROCESS_PUSH_NOTIFICATION": {
                    taskRunner.onRestoreState(message.getData());
                    break;
                }
                case "SECURE_EMAIL_COMMAND_COMPLETE_INTENT": {
                    // This case reads EXTRA_ENCLOSING_INTENT, not the EXTRA_RECEIVED_INTENT key
                    // used by the package cases, so senders must store the intent under this key.
                    CommandResultDispatcher.dispatchIntent((Intent)message.getData().getParcelable("EXTRA_ENCLOSING_INTENT"));
                    break;
                }
                case "GET_INTEGRATION_KEYS_ON_AGENT_UPGRADE": {
                    instance.getIntegrationKeyManager().onAgentUpgrade();
                    break;
                }
                case "GET_INTEGRATION_KEYS_REQUEST_FOR_KPE": {
                    instance.getIntegrationKeyManager().onKpeRequest();
                    break;
                }
                case "REFRESH_UI_THREAD": {
                    taskRunner.onSaveState(message.getData());
                    break;
                }
                default:
                    break Label_1032;
            }
            return;
        }
        // Only unrecognised actions reach here; they are logged and otherwise ignored.
        FileLogger.logErrorMessages(ActionMessageHandler2.logTag, "Unknown msg ", s);
    }
}
