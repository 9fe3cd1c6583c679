/*
 * Routes named messages from system broadcasts and scheduled actions to the agent's policy,
 * compliance, certificate and UI components. onMessageReceived first fetches the shared
 * collaborators, such as the application, task runner, certificate manager and compliance state,
 * then switches on the message name and makes one or two calls before returning. Wi-Fi state
 * changes go through handleWifiState, which reads the original broadcast intent from the message
 * bundle. Names that no case matches are tried as PolicyAction keys before being logged as
 * unknown.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Handle messages which arise as a result of something
 * triggered by the "outside", such as system broadcasts or scheduled actions.
 */
public class ActionMessageHandler extends StateCheckedHandler {
    private static final String TAG = "j65";

    /**
     * The name goes to StateCheckedHandler together with AgentState.ACTIVE; what the superclass
     * does with that state is defined there.
     */
    public ActionMessageHandler(final String str) {
        super(str, AgentState.ACTIVE);
    }

    /**
     * Does nothing when the message carries no EXTRA_RECEIVED_INTENT parcelable, and nothing for
     * Wi-Fi states other than enabled or disabled.
     */
    private void handleWifiState(final Message message, final BaseAppsView taskRunner) {
        Intent intent = message.getData().getParcelable("EXTRA_RECEIVED_INTENT");
        if (intent != null) {
            // 3 = wifi enabled, 1 = wifi disabled, 4 = unknown
            int intExtra = intent.getIntExtra("wifi_state", 4);
            // Enabling Wi-Fi also notifies MdmPolicyHub, while disabling only refreshes the task
            // runner.
            if (3 == intExtra) {
                taskRunner.showError();
                MdmPolicyHub.getInstance().onWifiStateChanged();
            } else if (1 == intExtra) {
                taskRunner.showError();
            }
        }
    }

    /**
     * All collaborators are looked up before the switch, even though each case uses only some of
     * them. Every case returns, so one message triggers at most one branch.
     */
    @Override
    protected void onMessageReceived(Message message, String str) {
        FileLogger.logInfoMessages(TAG, "Received msg ", str);
        ControlApplication application = ControlApplication.getInstance();
        FirewallController featureFlags = application.getFeatureFlags();
        BaseAppsView taskRunner = application.getTaskRunner();
        CertEnqueueManager certEnqueueManager = CertEnqueueManager.getInstance(application, AppComponent.getInstance());
        ActivityState activityState = AppComponent.getInstance().getPolicyServices().getDeviceStateUpdater();
        // Evaluated once before the switch and read only by the two email-settings UI cases, which
        // skip their work while the device is non-compliant.
        boolean isNonCompliant = AppComponent.getInstance().getComplianceManager().getComplianceState() == ComplianceState.NON_COMPLIANT;
        // A string switch on a null name throws NullPointerException.
        switch (str) {
            case "ACTION_ENQUEUE_CERTS_RETRY":
                // The first argument is true only for this retry action and false for the
                // ACTION_ENQUEUE_CERTS case below.
                certEnqueueManager.checkAndEnqueueCerts(true, false);
                return;
            // All of these broadcasts lead only to the same task runner refresh.
            case "android.app.action.ACTION_PASSWORD_EXPIRING":
            case "android.net.conn.TETHER_STATE_CHANGED":
            case "android.intent.action.MEDIA_UNMOUNTED":
            case "android.intent.action.ANY_DATA_STATE":
            case "android.net.wifi.WIFI_AP_STATE_CHANGED":
            case "android.net.conn.BACKGROUND_DATA_SETTING_CHANGED":
            case "android.app.action.ACTION_PASSWORD_FAILED":
            case "android.app.action.ACTION_PASSWORD_SUCCEEDED":
                taskRunner.showError();
                return;
            case "android.net.wifi.WIFI_STATE_CHANGED":
                handleWifiState(message, taskRunner);
                return;
            case "ACTION_EVALUATE_SECURE_EMAIL_CONFIG_STATUS":
                featureFlags.evaluateSecureEmailConfigStatus();
                return;
            case "ACTION_RESTART_UPN_WEBSERVICE":
                featureFlags.restartUpnWebservice();
                return;
            case "ACTION_CHECK_POLICY":
                PolicyManager.getInstance().saveMasterPolicy();
                return;
            case "ACTION_PERSONA_DOWNLOAD_AFTER_ACTIVATION":
                String string = message.getData().getString("policy.marker");
                application.getFileHelper().onPolicyActivated(string);
                return;
            case "android.app.action.ACTION_PASSWORD_CHANGED":
            case "ACTION_EVALUATE_OOC_NOTIF_MDM_POLICY":
                // Compliance is re-evaluated before the task runner refresh.
                AppComponent.getInstance().getComplianceManager().handleEvent(ComplianceEvent.POLICY_REEVALUATION, null);
                taskRunner.showError();
                return;
            case "ACTION_ASSIGN_POLICY_TO_DEVICE":
                featureFlags.assignPolicyToDevice();
                return;
            case "ACTION_UPN_WEBSERVICE":
                featureFlags.startUpnWebservice();
                return;
            case "ACTION_LOCK_SERVICE_BLOCK_SETTINGS":
                application.getNotificationHelper().setSettingsBlocked(true);
                return;
            case "ACTION_ENQUEUE_DEVICE_STATE_UPDATE_RETRY":
                // The retry action passes true and the plain update action passes false.
                activityState.setActive(true);
                return;
            case "ACTION_ENQUEUE_DEVICE_STATE_UPDATE":
                activityState.setActive(false);
                return;
            case "SHOW_POLICY_ENFORCEMENT_UI_INTENT":
                AppComponent.getInstance().getComplianceManager().handleEvent(ComplianceEvent.SHOW_POLICY_ENFORCEMENT_UI, null);
                return;
            case "ACTION_ENFORCE_GENERAL_EMAIL_SETTINGS_FROM_UI":
                if (!isNonCompliant) {
                    taskRunner.setVisible(false);
                }
                return;
            case "ACTION_ENFORCE_SECURE_EMAIL_SETTINGS_FROM_UI":
                if (!isNonCompliant) {
                    taskRunner.showEmptyState();
                }
                return;
            case "ACTION_CHECK_MDM_POLICY_30_MIN_AFTER_ENROLLMENT":
                MdmPolicyHub.getInstance().onReenrollmentCheck();
                return;
            case "ENFORCE_OOC_TIMEOUT_INTENT":
                AppComponent.getInstance().getComplianceManager().handleEvent(ComplianceEvent.GRACE_PERIOD_EXPIRED, null);
                return;
            case "ACTION_MDM_FEATURE_COMMAND_COMPLETE":
                SecureEmailHandler.dispatchBundle(message.getData());
                return;
            case "ACTION_ENFORCE_POLICY_COMPLETE":
                AppComponent.getInstance().getComplianceManager().handleEvent(ComplianceEvent.ENFORCE_POLICY_COMPLETE_FROM_UI, null);
                return;
            case "ACTION_ENQUEUE_CERTS":
                // SHOULD_RESET_CERT_EXPIRY defaults to false when the bundle does not carry it.
                certEnqueueManager.checkAndEnqueueCerts(false, message.getData().getBoolean("SHOULD_RESET_CERT_EXPIRY", false));
                return;
            case "ACTION_EVALUATE_MDM_POLICY":
                taskRunner.showError();
                return;
            case "ACTION_REMOVE_FROM_LOCK_SERVICE_EXCUSE_LIST":
                application.getNotificationHelper().removeExcuseFromExtras(message.getData());
                featureFlags.refreshLockServiceExcuseList();
                return;
            case "MAAS_APP_UPGRADED":
                MdmPolicyHub.getInstance().onMaasAppUpgraded();
                AppComponent.getInstance().getPolicyServices().onAppUpgraded();
                taskRunner.showError();
                return;
            case "ACTION_CHECK_DEVICE_TIME_APPLICABILITY":
                LocationTimePolicy.getInstance().reset();
                return;
            default:
                // fromKey returns null for names that are not policy-action keys, and those names
                // are logged as unknown. The first checkAndExecute flag is true when the name
                // equals the action's retry key. The second is true only when the message and its
                // bundle are non-null and EXTRA_FORCE is true; for example, a bundle without
                // EXTRA_FORCE gives false.
                PolicyAction fromKey = PolicyAction.fromKey(str);
                if (fromKey != null) {
                    ((WifiPolicySync) AppComponent.getInstance().getPolicyServices().getPolicySync()).checkAndExecute(TextUtils.equals(str, fromKey.getRetryKey()), (message == null || message.getData() == null || !message.getData().getBoolean("EXTRA_FORCE")) ? false : true, fromKey);
                    return;
                }
                FileLogger.logErrorMessages(TAG, "Unknown msg ", str);
                return;
        }
    }
}
