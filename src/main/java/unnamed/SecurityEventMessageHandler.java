/*
 * Dispatches agent and threat-defence messages, arriving on a named handler thread, by their
 * action string to policy, permission, upload, certificate and UI collaborators. onMessageReceived
 * hands each message to handleAction, which looks up its collaborators, records the message and
 * then branches in one switch. Many branches first check that a current policy exists, so they do
 * nothing before a policy is applied. applyEnabledState and broadcastStateIntent share the rule
 * that the delegate's enabled flag depends on the policy being present, and only
 * ACTION_REMOVE_CORP_CONTROL is returned from the state-check exclusion override.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.mobilethreatdetection.excessPermission.ExcessAppPermissionHandler;
import com.zalrenex.maas360.mobilethreatdetection.payloads.SecurityEventRequestHelper;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;

import java.util.HashSet;
import java.util.Set;

public class SecurityEventMessageHandler extends StateCheckedHandler {
    private static final String LOG_TAG = "t46";

    /**
     * Passes the thread name and AgentState.ACTIVATION_COMPLETE to the base handler, which decides
     * whether a message reaches onMessageReceived.
     */
    public SecurityEventMessageHandler(String threadName) {
        super(threadName, AgentState.ACTIVATION_COMPLETE);
    }

    @Override
    protected void onMessageReceived(Message msg, String action) {
        // Any exception from a branch is logged and swallowed, so one failing action does not end
        // the handler thread or block later messages.
        try {
            handleAction(msg, action);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(LOG_TAG, ex, "MTD: Exception in SecurityEvent thread");
        }
    }

    private void handleAction(Message msg, String action) {
        FileLogger.logInfoMessages(LOG_TAG, "MTD: Received action " + action);
        // Every collaborator is looked up for each message, whichever branch runs; the policy is
        // read once here, so branches after a state change see this snapshot unless they read it
        // again.
        SecurityStateDelegate securityStateDelegate = DelegateHolder.getInstance().getDelegate();
        AppContext context = AppContext.getContext();
        ExcessAppPermissionHandler excessAppPermissionHandler =
                ExcessAppPermissionHandler.getInstance(AppComponent.getContext(),
                        MtdPolicyManager.getInstance(), AppComponents2.getInstance());
        MtdThreatDefenceManager mtdThreatDefenceManager =
                MtdThreatDefenceManager.getInstance(AppComponent.getContext());
        SecurityEventRequestHelper requestHelper = new SecurityEventRequestHelper();
        MTDPolicy policy = MtdPolicyManager.getInstance().getPolicy();
        ActionRecorder actionRecorder = new ActionRecorder(AppComponent.getContext());
        // Each message is recorded before dispatch, including unknown actions that end in the
        // default branch.
        actionRecorder.record(msg, action);

        Bundle bundle;
        // Read for every action, but only ACTION_APP_STARTED and ACTION_ACTIVATION_COMPLETE use
        // it; other branches read their own extras.
        boolean enabled = msg.getData().getBoolean("MTD_ENABLED_STATE");

        switch (action) {
            case "ACTION_SECURITY_EVENTS_DB_CHANGED":
                if (policy != null) {
                    requestHelper.onSecurityEventsChanged();
                }
                break;
            case "ACTION_MTD_THREAT_DEFENCE_PROFESSIONAL_STATE_CHANGED":
                Bundle bundle4 = msg.getData();
                if (bundle4 != null) {
                    mtdThreatDefenceManager.onProfessionalStateChanged(bundle4.getBoolean("MTD_ENABLED_STATE", false));
                }
                break;
            case "ACTION_AGENT_UPGRADE_TO_813":
                // resetAppPermissions gets true when a policy exists and false when it does not.
                requestHelper.resetAppPermissions(policy != null);
                break;
            case "ACTION_ENTITLEMENT_CHANGED":
            case "ACTION_UPGRADE":
            case "ACTION_NEW_MTD_MARKER_AVAILABLE":
                applyEnabledState(msg, securityStateDelegate, requestHelper);
                break;
            case "ACTION_REPUTATION_DB_CHANGED":
                securityStateDelegate.onReputationChanged();
                break;
            case "ACTION_NEW_POLICY_APPLIED":
            case "ACTION_REFRESH_SECURITY_UI":
            case "ACTION_PACKAGE_REMOVED":
            case "ACTION_STATE_CHANGE_APPLIED":
            case "ACTION_DATA_COLLECTION_FREQUENCY_UPDATED":
            case "ACTION_HOURLY_JOB":
            case "ACTION_PACKAGE_ADDED":
                // These seven actions share this permission-map refresh, then the checks below add
                // work for particular actions; ACTION_REFRESH_SECURITY_UI and ACTION_HOURLY_JOB
                // get only the refresh.
                if (policy != null) {
                    excessAppPermissionHandler.refreshAppPermissionMap();
                }
                if ("ACTION_NEW_POLICY_APPLIED".equals(action) ||
                        "ACTION_STATE_CHANGE_APPLIED".equals(action) ||
                        "ACTION_DATA_COLLECTION_FREQUENCY_UPDATED".equals(action)) {

                    Bundle data4 = msg.getData();
                    if (data4 != null &&
                            data4.getBoolean("EXTRA_INITIAL_APPLICATION_AFTER_ENABLEMENT", false)) {
                        // Broadcasts only on the first application after enablement, as flagged by
                        // the extra, and not on every policy update.
                        broadcastStateIntent(securityStateDelegate, "MTD_NEW_POLICY_APPLIED_INTENT");
                    }
                    if (policy != null) {
                        requestHelper.scheduleLowPriorityUpload();
                        mtdThreatDefenceManager.onPolicyChanged();
                    } else {
                        // With no policy left, pending web service work is cancelled instead of
                        // scheduling a new upload.
                        requestHelper.cancelAllWebservices();
                    }
                }
                if ("ACTION_PACKAGE_ADDED".equals(action)) {
                    Bundle data6 = msg.getData();
                    if (data6 != null) {
                        String packageName4 = data6.getString("EXTRA_PACKAGE_NAME");
                        if (!TextUtils.isEmpty(packageName4)) {
                            // Empty or missing package names are skipped, so the manager is only
                            // told about a named package.
                            mtdThreatDefenceManager.onPackageAdded(packageName4);
                        }
                    }
                }
                if ("ACTION_PACKAGE_REMOVED".equals(action)) {
                    Bundle data7 = msg.getData();
                    if (data7 != null) {
                        String packageName5 = data7.getString("EXTRA_PACKAGE_NAME");
                        boolean replacementState = data7.getBoolean("EXTRA_IS_PACKAGE_REPLACEMENT", false);
                        if (!TextUtils.isEmpty(packageName5)) {
                            // The replacement flag defaults to false when absent, so a plain
                            // removal is assumed.
                            mtdThreatDefenceManager.onPackageRemoved(packageName5, replacementState);
                        }
                    }
                }
                break;
            case "ACTION_UPLOAD_HIGH_PRIORITY_DATA":
            case "ACTION_UPLOAD_ALL_DATA":
            case "ACTION_REFRESH_DATA":
                if (policy != null) {
                    // Only ACTION_UPLOAD_HIGH_PRIORITY_DATA passes true; for example
                    // ACTION_UPLOAD_ALL_DATA and ACTION_REFRESH_DATA pass false, and only
                    // ACTION_REFRESH_DATA also calls onComplianceChanged with a null action id.
                    requestHelper.uploadSecurityEvents("ACTION_UPLOAD_HIGH_PRIORITY_DATA".equals(action));
                    if ("ACTION_REFRESH_DATA".equals(action)) {
                        mtdThreatDefenceManager.onComplianceChanged(null);
                    }
                }
                break;
            case "ACTION_APP_STARTED":
                MtdPolicyManager.getInstance().onAppStarted(enabled);
                // The policy is read again after onAppStarted instead of using the earlier
                // snapshot, so the enabled flag reflects the state that call leaves behind.
                MTDPolicy policy2 = MtdPolicyManager.getInstance().getPolicy();
                securityStateDelegate.setEnabled(enabled && policy2 != null);
                break;
            case "ACTION_MTD_THREAT_DEFENCE_ADVANCE_STATE_CHANGED":
                Bundle bundle3 = msg.getData();
                if (bundle3 != null) {
                    mtdThreatDefenceManager.onAdvancedStateChanged(bundle3.getBoolean("MTD_ENABLED_STATE", false));
                }
                break;
            case "ACTION_DAILY_JOB":
                if (policy != null) {
                    MtdContentDao mtdContentDao = MtdContentDao.getInstance(context);
                    // Both cleanup deletes run inside the log message, left to right, and only
                    // when a policy exists; removing this log call would also remove the cleanup.
                    FileLogger.logDebugMessages(LOG_TAG,
                            "MTD: Number of rows deleted in db clean up oldReputationRows:"
                                    + mtdContentDao.deleteExpiredRequests()
                                    + " oldSecurityEventRows:" + mtdContentDao.deleteOldSecurityEvents());
                }
                break;
            case "ACTION_POLICY_REMOVED":
                // The broadcast runs first, so broadcastStateIntent sets the enabled flag from the
                // policy as it is before initialize and onPolicyRemoved are called.
                broadcastStateIntent(securityStateDelegate, "MTD_POLICY_REMOVED_INTENT");
                AppComponents2.getInstance().initialize(context);
                mtdThreatDefenceManager.onPolicyRemoved();
                break;
            case "ACTION_SHOW_SMS_NOTIFICATION":
                securityStateDelegate.showSmsNotification();
                break;
            case "ACTION_MTD_SECURITY_COMPLIANCE_CHANGED":
                Bundle bundle5 = msg.getData();
                if (bundle5 != null) {
                    mtdThreatDefenceManager.onComplianceChanged(bundle5.getString("EXTRA_ACTION_ID"));
                }
                break;
            case "ACTION_MTD_HTTPS_CERTIFICATE_INSTALL":
                Bundle bundle6 = msg.getData();
                if (bundle6 != null) {
                    mtdThreatDefenceManager.installHttpsCertificate(
                            bundle6.getString("EXTRA_ACTION_ID"),
                            bundle6.getString("EXTRA_ROOT_CERTIFICATE_ID"),
                            bundle6.getString("EXTRA_ROOT_CERTIFICATE_DATA"));
                }
                break;
            case "ACTION_REMOVE_CORP_CONTROL":
                // Disables the delegate and stops listening for reputation broadcasts before the
                // policy manager processes a disabled state with no marker and the manager is told
                // control was removed.
                securityStateDelegate.setEnabled(false);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(ReputationReceiver.getInstance());
                MtdPolicyManager.getInstance().processStateChange(false, null);
                mtdThreatDefenceManager.onControlRemoved();
                break;
            case "ACTION_ACTIVATION_COMPLETE":
                requestHelper.resetAppPermissions(enabled);
                break;
            case "ACTION_MTD_REFRESH":
                // From here the action parameter holds the extra action id, or null when there is
                // no data bundle, and that id is sent back with the sync result in the status
                // broadcast.
                action = (bundle = msg.getData()) != null ?
                        bundle.getString("EXTRA_ACTION_ID") : null;
                boolean result = requestHelper.syncEvents(action, excessAppPermissionHandler);
                Intent broadcastIntent = new Intent("MTD_ACTION_STATUS_UPDATE_INTENT");
                broadcastIntent.putExtra("EXTRA_ACTION_ID", action);
                broadcastIntent.putExtra("EXTRA_ACTION_STATUS", result);
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
                break;
            case "android.provider.Telephony.SMS_RECEIVED":
                // Sender and body come straight from the message data and are passed on as they
                // are, even when missing.
                securityStateDelegate.onSmsReceived(
                        msg.getData().getString("SMS_SENDER"),
                        msg.getData().getString("SMS_BODY"));
                break;
            case "ACTION_MTD_HTTPS_CERTIFICATE_REMOVE":
                Bundle bundle7 = msg.getData();
                if (bundle7 != null) {
                    mtdThreatDefenceManager.removeHttpsCertificate(
                            bundle7.getString("EXTRA_ACTION_ID"),
                            bundle7.getString("EXTRA_ROOT_CERTIFICATE_ID"));
                }
                break;
            default:
                // Unknown actions are only logged; nothing else happens for them.
                FileLogger.logErrorMessages(LOG_TAG, "MTD: Incompatible message type : ", action);
        }
    }

    /**
     * Processes the enabled flag and policy marker from the message, then reads the policy the
     * manager ends up with. For example enabled true with no resulting policy sets the delegate to
     * disabled, and enabled false with a policy still present also resets app permissions with
     * false.
     */
    private void applyEnabledState(Message msg, SecurityStateDelegate securityStateDelegate,
                                   SecurityEventRequestHelper requestHelper) {
        Bundle data = msg.getData();
        boolean enabled = data.getBoolean("MTD_ENABLED_STATE");
        MtdPolicyManager mtdPolicyManager = MtdPolicyManager.getInstance();
        String mtdMarker = data.getString("MTD_POLICY_MARKER");
        mtdPolicyManager.processStateChange(enabled, mtdMarker);
        MTDPolicy policy = mtdPolicyManager.getPolicy();
        if (!enabled && policy != null) {
            requestHelper.resetAppPermissions(false);
        }
        // Mark MTD as enabled only if it is enabled and a policy is available.
        securityStateDelegate.setEnabled(enabled && policy != null);
    }

    /**
     * Sets the delegate enabled exactly when a policy currently exists, then sends a local
     * broadcast with the given action whose MTD_ENABLED_STATE extra is always true, whatever the
     * policy state.
     */
    private void broadcastStateIntent(SecurityStateDelegate securityStateDelegate, String intentActionName) {
        MTDPolicy policy = MtdPolicyManager.getInstance().getPolicy();
        securityStateDelegate.setEnabled(policy != null);
        Intent modifyMdmStateIntent = new Intent(intentActionName);
        modifyMdmStateIntent.putExtra("MTD_ENABLED_STATE", true);
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(modifyMdmStateIntent);
    }

    @Override
    protected Set<String> getActionExcludedFromStateCheck() {
        Set<String> excludedActions = new HashSet<>();
        excludedActions.add("ACTION_REMOVE_CORP_CONTROL");
        return excludedActions;
    }
}
