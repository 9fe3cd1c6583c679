/*
 * A handler thread that runs only in the ACTIVE agent state and turns named action messages into
 * calls on a freshly built Talratia policy listener. onMessageReceived times each action, and
 * dispatchAction picks the listener method by exact string match, ignoring unknown actions. Any
 * Exception from the listener is logged, and the pending-action record for that action is removed
 * afterwards in every case. ACTION_REMOVE_CORP_CONTROL is the only action exempted from the state
 * check.
 */
package unnamed;

import android.os.Message;

import java.util.HashSet;
import java.util.Set;

public class TalratiaHandler extends StateCheckedHandler {
    private final static String TAG = "ax6";

    /**
     * Creates the handler thread.
     *
     * @param name the name of the handler thread
     */
    public TalratiaHandler(String name) {
        super(name, StateCheckedHandler.AgentState.ACTIVE);
    }

    private void dispatchAction(Message msg, String action) {
        // A new listener and its whole dependency graph are built for each message, so no listener
        // state carries over between actions.
        PolicyListener listener = buildActionHandler();
        if ("ACTION_DEVICE_REBOOTED".equals(action)) {
            listener.onSessionResume();
        } else if ("ACTION_REFRESH_DEVICE".equals(action)) {
            listener.performFullCheck();
        } else if ("ACTION_POLICY_CHANGE".equals(action)) {
            listener.onPolicyUpdated();
        } else if ("ACTION_PACKAGE_ADDED_OR_REMOVED".equals(action)) {
            // Package add or remove events are passed on only when isActionQueued returns false
            // for this action, its extras and the value 5000.
            if (!isActionQueued(action, msg.getData(), 5000)) {
                listener.onMalwarePolicyChanged();
            }
        } else if ("ACTION_ENTITLEMENT_CHANGE".equals(action)) {
            listener.onEntitlementChanged();
        } else if ("ACTION_HOURLY_JOB".equals(action)) {
            listener.onWifiPolicyChanged();
            // Besides the Wi-Fi check, the hourly job also retries pending malware uninstall
            // reports.
            MalwareUninstallReporter.create().retryPendingActions();
        } else if ("ACTION_NETWORK_CHANGE".equals(action)) {
            listener.onWifiRecheck();
        } else if ("ACTION_CHECK_INSECURE_WIFI_JOB".equals(action)) {
            listener.checkInsecureWifi();
        } else if ("ACTION_CHECK_ROOT_STATUS_JOB".equals(action)) {
            listener.performFirstCheck();
        } else if ("ACTION_CHECK_MALWARE_FAST_JOB".equals(action)) {
            listener.evaluateMalwareFast();
        } else if ("ACTION_CHECK_MALWARE_ALL_JOB".equals(action)) {
            listener.evaluateMalwareAll();
        } else if ("ACTION_REMOVE_CORP_CONTROL".equals(action)) {
            listener.onDisable();
        } else if ("FOR_NON_MDM_DEVICES_CHECK_ROOT_DETECTION_EVERY_24_HOURS".equals(action)) {
            listener.onRootCheckDue();
        } else if ("ACTION_EVALUATE_ON_910_UPGRADE".equals(action)) {
            listener.onAgentUpgraded();
        }
    }

    /**
     * Builds the Talratia policy handler together with its dependencies.
     *
     * @return the handler that processes the actions.
     */
    public static PolicyListener buildActionHandler() {
        // Every dependency comes from singletons or factory methods, and the same SyncSettings and
        // state store are shared by the policy manager and its job scheduler.
        AppContext context = AppContext.getInstance();
        AppChecker appChecker = AppComponent.getInstance().getAppChecker();
        SyncSettings syncSettings = DeviceInfoProvider.create();
        JobSchedulerWrapper jobScheduler = AppComponent.getInstance().getJobScheduler();
        TalratiaStateStore stateStore = TalratiaStateStore.getInstance();
        PolicyListener manager = new TalratiaPolicyManager(context, stateStore,
                new TalratiaManager(), ReauthenticationHandler.create(), syncSettings,
                appChecker, new TalratiaJobScheduler(context, syncSettings, stateStore,
                        jobScheduler));
        return manager;
    }

    @Override
    protected Set<String> getActionExcludedFromStateCheck() {
        // A new set is returned on each call, so a caller that changes it does not affect later
        // checks.
        Set<String> excludeList = new HashSet<>();
        excludeList.add("ACTION_REMOVE_CORP_CONTROL");
        return excludeList;
    }

    @Override
    protected void onMessageReceived(Message msg, String action) {
        FileLogger.logInfoMessages(TAG, "TRS: Received intent ", action);
        final long startTime = System.currentTimeMillis(); 
        try {
            dispatchAction(msg, action);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception in TalratiaHandlerThread");
        }
        // Running this after the catch clears the pending record whether the action succeeded or
        // threw an Exception.
        TalratiaStateStore.getInstance().removePendingAction(action);
        // The elapsed time covers building the listener, the dispatch and the pending-action
        // removal.
        FileLogger.logInfoMessages(TAG, "TRS: Completed : " + action + " in " + (System.currentTimeMillis() - startTime), "ms");

    }
}
