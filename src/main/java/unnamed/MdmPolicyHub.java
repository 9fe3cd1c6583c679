/*
 * A single shared instance turns device, account and app lifecycle events into MDM policy
 * enforcement work. Most event handlers first check that a current policy is loaded. They then
 * build one serialized SettingRequest per setting id and post the batch as one
 * ACTION_ENFORCE_SETTINGS message to HubActionHandler through ThreadMessenger, so the per-setting
 * work runs on that handler rather than in the caller. PolicyManager2 holds a current and a
 * previous policy; this class reads both and hands them to MdmPolicyEnforcer for diffs and
 * lock-service evaluation. When the 30-minute re-enrollment check or the daily job finds no stored
 * policy, the class requests policy assignment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class MdmPolicyHub {
    /**
     * Log tag shared by every log line written from this class.
     */
    private static final String TAG = "jy3";
    /**
     * Created eagerly when the class loads; the private constructor below leaves getInstance as
     * the only way to reach it.
     */
    private static final MdmPolicyHub INSTANCE = new MdmPolicyHub();

    private MdmPolicyHub() {
    }

    // Requests policy assignment when no MDM policy is stored more than 30 minutes after registration.
    private void checkPolicyAssignment() {
        ControlApplication app = ControlApplication.getInstance();

        // Devices not in MDM mode never request policy assignment, however long ago they
        // registered.
        if (ControlUtils.isMdmMode()) {
            SettingsStore7 store = app.getSettingsManager().getStore();
            String regTimeStr = store.getValue("REGISTRATION_TIME");
            // A missing or empty registration time yields null, which keeps
            // isRegisteredFor30Minutes false, so no assignment request is made.
            Timestamp regTime = !TextUtils.isEmpty(regTimeStr) ? DeviceUtils2.parseTimestamp(regTimeStr) : null;
            boolean isRegisteredFor30Minutes = false;
            if (regTime != null) {
                // 30 * 60 * 1000 = 1,800,000 ms, and the comparison is strictly greater.
                // Registered 20 minutes ago gives 1,200,000, so no request; 31 minutes ago gives
                // 1,860,000, so the flag is set.
                if (System.currentTimeMillis() - regTime.getTime() > 30 * 60 * 1000L) {
                    isRegisteredFor30Minutes = true;
                }
            }

            // All three must hold: no stored policy, a valid license, and more than 30 minutes
            // since registration.
            if (getCurrentPolicy() == null && app.getLicenseService().isValid() && isRegisteredFor30Minutes) {
                FileLogger.logWarningMessages(TAG, "No device policies in DB, calling the Assign Policy webservice.");
                store.removeValue("mdm_policy_hash");
                ThreadMessenger.post("ACTION_ASSIGN_POLICY_TO_DEVICE",
                        ActionMessageHandler.class.getSimpleName());
            }
        } else {
            FileLogger.logDebugMessages(TAG, "Not a MDM device. Not enqueuing Assign Policy");
        }
    }

    /**
     * Covers every setting id in SettingRegistry, so each handler that calls this fans one event
     * out to all settings in a single message.
     */
    private synchronized void enforceAll(MdmEventType event, String extra) {
        List<Integer> settingIds = SettingRegistry.getSettingIds();
        enqueueEnforce(settingIds, event, extra);
    }

    /**
     * Every request is serialized before anything is sent. If any request fails to serialize, the
     * exception is logged and no message is posted for the batch. An empty id list still posts the
     * action with an empty list.
     */
    private synchronized void enqueueEnforce(List<Integer> settingIds, MdmEventType event, String extra) {
        try {
            final ArrayList<String> actions = new ArrayList<String>();
            for (Integer settingId : settingIds) {
                final SettingRequest request = new SettingRequest(event, settingId, extra);
                actions.add(request.serialize());
            }
            Bundle extras = new Bundle();
            extras.putStringArrayList("EXTRA_ENFORCE_SETTING_LIST", actions);
            sendAction("ACTION_ENFORCE_SETTINGS", extras);
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        }
    }

    /**
     * The extras Bundle may be null, as the secured-DB-ready and app-started notifications pass no
     * data.
     */
    private void sendAction(String action, Bundle extras) {
        ThreadMessenger.postWithData(action, HubActionHandler.class.getSimpleName(), extras);
    }

    public static MdmPolicyHub getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the event handlers, this neither checks for a current policy nor goes through
     * ThreadMessenger. It hands REMOVE_MDM_CONTROL requests for all settings straight to
     * EventDispatcher2 and then calls the enforcer with whatever policy is current, which can be
     * null.
     */
    public void removeMdmControls() {
        final List<Integer> settingIds = SettingRegistry.getSettingIds();
        final ArrayList<SettingRequest> settings = new ArrayList<SettingRequest>();
        for (Integer settingId : settingIds) {
            settings.add(new SettingRequest(MdmEventType.REMOVE_MDM_CONTROL, settingId, null));
        }
        EventDispatcher2.create().enqueueAndDispatch(settings);
        final PolicyConfig policy = getCurrentPolicy();
        MdmPolicyEnforcer.getInstance().removeMdmControl(policy);
    }

    public synchronized void onResetCorporateSettings(ArrayList<Integer> settingIds) {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: on reset corporate settings");
        if (getCurrentPolicy() != null) {
            enqueueEnforce(settingIds, MdmEventType.RESET_CORP_SETTINGS, null);
        }
    }

    /**
     * The vendorId is used as the single setting id in the batch, and settingValue travels as the
     * request's extra. No current-policy check is made here.
     */
    public void onRestrictionStateChanged(MdmEventType event, int vendorId, String settingValue) {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: on restriction state change for event " + event.name());
        List<Integer> vendorIds = new ArrayList<Integer>();
        vendorIds.add(vendorId);
        enqueueEnforce(vendorIds, event, settingValue);
    }

    public synchronized void onRevokeSelectiveWipe() {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: on revoke selective wipe");
        if (getCurrentPolicy() != null) {
            enforceAll(MdmEventType.REVOKE_SELECTIVE_WIPE, null);
        }
    }

    public void onSecuredDbReady() {
        sendAction("ACTION_SECURED_DB_READY", null);
    }

    public synchronized void onSelectiveWipe() {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: on selective wipe");
        if (getCurrentPolicy() != null) {
            enforceAll(MdmEventType.SELECTIVE_WIPE, null);
        }
    }

    public synchronized void onUserCertChanged(String udid) {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: On User Cert Changed");
        if (getCurrentPolicy() != null) {
            enforceAll(MdmEventType.USER_CERT_CHANGED, udid);
        }
    }

    public synchronized void onWifiStateChanged() {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: onWifiStateChanged");
        if (getCurrentPolicy() != null) {
            enforceAll(MdmEventType.WIFI_STATE_CHANGED, null);
        }
    }

    /**
     * The policy store is reloaded only when the apply result is APPLY or REPLACE. Any other
     * result is returned without touching PolicyManager2.
     */
    public synchronized PolicyApplier.ApplyResult handlePolicyUpdate(String policyXml) {
        final PolicyApplier.ApplyResult result = PolicyApplier.applyPolicy(policyXml);

        if (result == PolicyApplier.ApplyResult.APPLY || result == PolicyApplier.ApplyResult.REPLACE) {
            final PolicyManager2 manager = PolicyManager2.getInstance();
            manager.loadPolicies();
        }

        return result;
    }

    /**
     * Runs the enforcer on the current policy directly, without posting per-setting requests.
     */
    public synchronized void reenforcePolicies() {
        FileLogger.logInfoMessages(TAG, "Re-enforcing policies");
        final PolicyConfig policy = getCurrentPolicy();
        if (policy != null) {
            MdmPolicyEnforcer.getInstance().enforcePolicy(policy);
        } else {
            FileLogger.logInfoMessages(TAG, "No MDM policy on Re-enforcing policies");
        }
    }

    public void requestPolicyReevaluation() {
        final EventDispatchService service = AppComponent.getInstance().getEventDispatchService();
        service.dispatch(ComplianceEvent.POLICY_REEVALUATION, null);
    }

    /**
     * Reloads PolicyManager2 unconditionally, whatever the stored XML contains.
     */
    public void resetPolicyState() {
        final PolicyManager2 manager = PolicyManager2.getInstance();
        manager.loadPolicies();
    }

    public boolean isRestricted(Context context) {
        return CorporateSettingsBuilder.create(context).hasSettings();
    }

    /**
     * The flag is set before enforce runs, so AeSecurityPolicy can read it during this pass.
     * Nothing happens if the enforcer holds no AeSecurityPolicy.
     */
    public void allowPackageUninstallTemporarily() {
        MdmPolicyEnforcer enforcer = MdmPolicyEnforcer.getInstance();
        AeSecurityPolicy aeSecurityPolicy = enforcer.getPolicy(AeSecurityPolicy.class);
        if (aeSecurityPolicy != null) {
            DeviceStateHelper.setFlag("tempAllowPackageUnInstallation", true);
            FileLogger.logInfoMessages(TAG, "Temp allowing package un-installation");
            aeSecurityPolicy.enforce();
        }
    }

    /**
     * Placeholders are refreshed before the whole policy is enforced. Then MDM_POLICY_CHANGED
     * requests for every setting are queued, so per-setting handling follows the full enforcement.
     */
    public synchronized void applyNewMdmPolicy() {
        FileLogger.logInfoMessages(TAG, "Processing new MDM Policy");
        final PolicyConfig policy = getCurrentPolicy();
        if (policy != null) {
            PlaceholderUtils.refresh();
            MdmPolicyEnforcer.getInstance().enforcePolicy(policy);
            enforceAll(MdmEventType.MDM_POLICY_CHANGED, null);
        } else {
            FileLogger.logInfoMessages(TAG, "No MDM policy on Apply New MDM Policy");
        }
    }

    /**
     * Clears the flag that allowPackageUninstallTemporarily sets, then re-enforces, so the same
     * policy object runs again without the temporary allowance.
     */
    public void enforcePackageUninstallPolicy() {
        MdmPolicyEnforcer enforcer = MdmPolicyEnforcer.getInstance();
        AeSecurityPolicy aeSecurityPolicy = enforcer.getPolicy(AeSecurityPolicy.class);
        if (aeSecurityPolicy != null) {
            DeviceStateHelper.clearFlag("tempAllowPackageUnInstallation");
            FileLogger.logInfoMessages(TAG, "Enforce package un-installation policy");
            aeSecurityPolicy.enforce();
        }
    }

    /**
     * Returns false, and queues nothing, when the muid has no registered setting id. Unlike most
     * handlers, this does not require a current policy.
     */
    public synchronized boolean configureSettingsFromUi(String muid) {
        FileLogger.logInfoMessages(TAG, "Configure Settings From UI");
        final Integer settingId = SettingRegistry.getSettingId(muid);

        if (settingId != null) {
            final List<Integer> settingIds = new ArrayList<Integer>();
            settingIds.add(settingId);

            enqueueEnforce(settingIds, MdmEventType.ENFORCE_SETTINGS_FROM_UI, null);
            return true;
        }
        return false;
    }

    /**
     * Runs only when a current policy exists. The current policy is passed first and the previous
     * policy second.
     */
    public void refreshPolicy() {
        final PolicyConfig oldPolicy = getCurrentPolicy();
        if (oldPolicy != null) {
            final PolicyConfig newPolicy = getPreviousPolicy();
            MdmPolicyEnforcer.getInstance().evaluateLockService(oldPolicy, newPolicy);
        }
    }

    /**
     * Returns an empty list, never null, when no current policy exists. Otherwise it returns
     * whatever the enforcer reports when comparing the current policy with the previous one.
     */
    public synchronized List<OocParamModel> getPendingChanges() {
        final List<OocParamModel> out = new ArrayList<OocParamModel>();

        final PolicyConfig newPolicy = getCurrentPolicy();
        if (newPolicy == null) {
            return out;
        }

        final PolicyConfig oldPolicy = getPreviousPolicy();
        out.addAll(MdmPolicyEnforcer.getInstance().evaluatePolicies(newPolicy, oldPolicy));
        return out;
    }

    /**
     * A fresh CorporateSettingsBuilder is created for each call; onReset is passed through to
     * buildSettings unchanged.
     */
    public List<LaunchRequest> getRestrictedApps(Context context, boolean onReset) {
        return CorporateSettingsBuilder.create(context).buildSettings(onReset);
    }

    public PolicyConfig getCurrentPolicy() {
        return PolicyManager2.getInstance().getPolicy();
    }

    /**
     * Returns the device policy XML from PolicyApplier, not a digest computed here.
     */
    public String getPolicyHash() {
        return PolicyApplier.getDevicePolicyXml();
    }

    public PolicyConfig getPreviousPolicy() {
        return PolicyManager2.getInstance().getOldPolicy();
    }

    public List<DeviceInfo3> getBlockedItems(Context context) {
        return CorporateSettingsBuilder.create(context).buildResetSettings();
    }

    /**
     * Drops the current policy, so every handler guarded by getCurrentPolicy stops enforcing until
     * a policy is loaded again.
     */
    public void clearPendingPolicy() {
        PolicyManager2.getInstance().clearPolicy();
    }

    /**
     * Drops only the previous policy, leaving the current one in place; later diffs then have no
     * previous policy to compare against.
     */
    public void commitPolicy() {
        PolicyManager2.getInstance().clearOldPolicy();
    }

    public void onAppStarted() {
        sendAction("ACTION_APP_STARTED", null);
    }

    public void onReenrollmentCheck() {
        FileLogger.logDebugMessages(TAG, "Checking MDM Policy 30 min after re-enrollment");
        checkPolicyAssignment();
    }

    public void onDailyCheck() {
        FileLogger.logDebugMessages(TAG, "Checking MDM Policy during daily job");
        checkPolicyAssignment();
    }

    /**
     * The delay matches the 30-minute threshold in checkPolicyAssignment. The broadcast goes to
     * ScheduledEventReceiver with no extras.
     */
    public void scheduleMdmPolicyCheck() {
        final ControlApplication context = ControlApplication.getInstance();
        FileLogger.logInfoMessages(TAG, "Scheduling alarm after 30 min to check MDM Policy");
        IntentScheduler.scheduleDelayedBroadcast(context, 30 * 60 * 1000L,
                "ACTION_CHECK_MDM_POLICY_30_MIN_AFTER_ENROLLMENT",
                ScheduledEventReceiver.class, null);
    }

    /**
     * Follows the same sequence as applyNewMdmPolicy but tags the per-setting requests
     * MAAS_APP_UPGRADED and also writes the message to the upgrade log.
     */
    public synchronized void onMaasAppUpgraded() {
        FileLogger.logInfoMessages(TAG, "Processing MaaS App Upgraded as new MDM Policy");
        FileLogger.logUpgrade(TAG, "Processing MaaS App Upgraded as new MDM Policy");
        final PolicyConfig policy = getCurrentPolicy();

        if (policy != null) {
            PlaceholderUtils.refresh();
            MdmPolicyEnforcer.getInstance().enforcePolicy(policy);
            enforceAll(MdmEventType.MAAS_APP_UPGRADED, null);
        } else {
            FileLogger.logInfoMessages(TAG, "No MDM policy on MaaS App Upgraded");
        }
    }

    public synchronized void onMaasAccountUpdated() {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: onMaasAccountUpdated");
        if (getCurrentPolicy() != null) {
            enforceAll(MdmEventType.MAAS_ACCOUNT_UPDATED, null);
        }
    }

    /**
     * This method is not synchronized itself, but enforceAll takes the instance lock, so the batch
     * is still built under that lock. The package name becomes each request's extra.
     */
    public void onPackageAdded(String packageName) {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: On Package Added: " + packageName);
        if (getCurrentPolicy() != null) {
            enforceAll(MdmEventType.PACKAGE_ADDED, packageName);
        }
    }

    public void onPackageRemoved(String packageName) {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: On Package Removed: " + packageName);
        if (getCurrentPolicy() != null) {
            enforceAll(MdmEventType.PACKAGE_REMOVED, packageName);
        }
    }

    /**
     * Like the package handlers, this relies on enforceAll for locking and sends nothing when no
     * current policy is loaded.
     */
    public void onRefreshData() {
        FileLogger.logInfoMessages(TAG, "MDMPolicyHub: On Refresh Data");
        if (getCurrentPolicy() != null) {
            enforceAll(MdmEventType.REFRESH_DATA, null);
        }
    }
}
