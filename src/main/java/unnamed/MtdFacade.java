/*
 * Static entry points that pass mobile-threat-detection requests to MtdBroadcasts and read policy,
 * phishing-email and indicator data back from it. Several calls attach the current enabled state,
 * read fresh from application settings on each call, so broadcasts carry the state at the time of
 * sending. registerReceivers connects two local broadcast receivers to their intent actions and
 * then announces that the app has started. The boolean checks combine the enabled setting with a
 * specific protection flag.
 */
package unnamed;

import android.content.IntentFilter;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;
import com.zalrenex.maas360.mobilethreatdetectionsdk.model.MTDPhishingEmail;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MtdFacade {
    public static void refreshState() {
        // Re-reads the enabled setting and broadcasts it as the entitlement state.
        MtdBroadcasts.broadcastEntitlementChanged(isMtdEnabled());
    }

    public static void storeEntry(String alias, String data, String type) {
        // Passes the alias, data and type straight to the HTTPS certificate install broadcast.
        // storePair below does the same for removal with alias and data.
        MtdBroadcasts.broadcastHttpsCertificateInstall(alias, data, type);
    }

    public static void storePair(String alias, String data) {
        MtdBroadcasts.broadcastHttpsCertificateRemove(alias, data);
    }

    public static void removeEntry(String status) {
        MtdBroadcasts.broadcastSecurityComplianceChanged(status);
    }

    public static void setScanOnInstall(boolean enabled) {
        MtdBroadcasts.broadcastThreatDefenceAdvanceStateChanged(enabled);
    }

    public static void setAutoRemediate(boolean enabled) {
        MtdBroadcasts.broadcastThreatDefenceProfessionalStateChanged(enabled);
    }

    public static void reportThreat(String marker) {
        // The marker is sent along with the enabled state read at the moment of the call.
        MtdBroadcasts.broadcastNewPolicyMarker(MtdFacade.isMtdEnabled(), marker);
    }

    public static void resetState() {
        MtdBroadcasts.broadcastRemoveCorpControl();
    }

    public static void syncPolicy() {
        MtdBroadcasts.broadcastUpgrade(MtdFacade.isMtdEnabled());
    }

    public static void setNotificationsEnabled(boolean enabled) {
        MtdBroadcasts.broadcastZscalerIntegrationChanged(enabled);
    }

    public static void clearLocalData() {
        MtdBroadcasts.runMtdScan();
    }

    public static void publishEvent(String emailsJson) {
        // Stores the phishing-email JSON against the application context, not any caller-supplied
        // context.
        MtdBroadcasts.setPhishingEmails(AppContext.getContext(), emailsJson);
    }

    public static HashMap<String, Set<MTDIndicatorType>> getIndicators() {
        // Returns the per-app indicator sets keyed by string, as built by MtdBroadcasts.
        return MtdBroadcasts.getExcessPermissionApps();
    }

    public static MTDPolicy getPolicy() {
        return MtdBroadcasts.getPolicy();
    }

    public static String getDeviceStatus() {
        // These getters return policy id, hash, status, URL and name in turn, each read through
        // MtdBroadcasts.
        return MtdBroadcasts.getPolicyId();
    }

    public static String getThreatSummary() {
        return MtdBroadcasts.getPolicyHash();
    }

    public static String getScanTime() {
        return MtdBroadcasts.getPolicyStatus();
    }

    public static String getLastReport() {
        return MtdBroadcasts.getPolicyUrl();
    }

    public static String getSyncToken() {
        return MtdBroadcasts.getPolicyName();
    }

    public static List<MTDPhishingEmail> getPhishingEmails() {
        return MtdBroadcasts.getPhishingEmails();
    }

    public static String getDeviceState() {
        // Returns the stored phishing emails as raw JSON, while getPhishingEmails above returns
        // the parsed list.
        return MtdBroadcasts.getStoredPhishingEmailsJson();
    }

    public static void startScan() {
        MtdBroadcasts.broadcastAgentUpgradeTo813();
    }

    public static void registerReceivers() {
        IntentFilter policyFilter = new IntentFilter();
        policyFilter.addAction("MTD_STATE_CHANGE_INTENT");
        policyFilter.addAction("MTD_POLICY_REMOVED_INTENT");
        policyFilter.addAction("MTD_NEW_POLICY_APPLIED_INTENT");
        // The policy receiver listens for state change, policy removed and new policy applied
        // actions.
        LocalBroadcastHelper.getInstance(ControlApplication.getInstance()).registerReceiver(ReputationReceiver.getInstance(), policyFilter);
        IntentFilter eventFilter = new IntentFilter();
        // The state-change action is in both filters, so both receivers get it.
        eventFilter.addAction("MTD_STATE_CHANGE_INTENT");
        eventFilter.addAction("MTD_POLICY_CHANGE_INTENT");
        eventFilter.addAction("MTD_PHISHING_EMAILS_CHANGED_INTENT");
        eventFilter.addAction("MTD_APP_PERMISSION_UPDATED_INTENT");
        eventFilter.addAction("MTD_TALRATIA_UPDATED_INTENT");
        eventFilter.addAction("MTD_ACTION_STATUS_UPDATE_INTENT");
        eventFilter.addAction("MTD_SECURITY_COMPLIANCE_UPDATED_INTENT");
        eventFilter.addAction("MTD_THREAT_DEFENCE_LAUNCHER_ICON_EVALUATE_INTENT");
        // The event receiver covers policy, phishing, permission, compliance, status and
        // launcher-icon actions, all through local in-process broadcasts.
        LocalBroadcastHelper.getInstance(ControlApplication.getInstance()).registerReceiver(MtdEventReceiver.getInstance(), eventFilter);
        // Runs after both registrations, so the receivers are already in place when the start
        // broadcast goes out.
        MtdBroadcasts.broadcastAppStarted(MtdFacade.isMtdEnabled());
    }

    public static void pauseMonitoring() {
        MtdBroadcasts.broadcastDailyJob();
    }

    public static void resumeMonitoring() {
        MtdBroadcasts.broadcastDataCollectionFrequencyUpdated();
    }

    public static void cancelScan() {
        MtdBroadcasts.broadcastFullRefreshData();
    }

    public static void clearThreats() {
        MtdBroadcasts.broadcastHourlyJob();
    }

    public static void removeIndicator(String source) {
        MtdBroadcasts.broadcastReSync(source);
    }

    public static void addIndicator(String packageName) {
        MtdBroadcasts.broadcastPackageAdded(packageName);
    }

    public static void setIndicator(String packageName, boolean flag) {
        MtdBroadcasts.broadcastPackageRemoved(packageName, flag);
    }

    public static void scheduleScan() {
        MtdBroadcasts.broadcastRefreshSecurityUi();
    }

    public static void enableProtection() {
        MtdBroadcasts.broadcastTalratiaStatusChange();
    }

    public static void disableProtection() {
        // Delegates to MtdBroadcasts.registerReceivers, which is a separate method from
        // registerReceivers in this class.
        MtdBroadcasts.registerReceivers();
    }

    public static boolean isProtectionEnabled() {
        // True only when detection is enabled and malicious-email checking is on. The && stops
        // before querying the email flag when detection is off.
        boolean enabled = MtdFacade.isMtdEnabled() && (MtdBroadcasts.isMaliciousEmailEnabled()) ? true : false;
        return enabled;
    }

    public static boolean isMtdEnabled() {
        // No caching: every caller sees the current settings value.
        return ControlApplication.getInstance().getSettings().getMtdConfig().isEnabled();
    }

    public static boolean isThreatDetected() {
        // Same pattern as isProtectionEnabled but with the malicious-SMS flag. isScanRunning below
        // uses the SMS-protection-active flag.
        boolean enabled = MtdFacade.isMtdEnabled() && (MtdBroadcasts.isMaliciousSmsEnabled()) ? true : false;
        return enabled;
    }

    public static boolean isScanRunning() {
        boolean enabled = MtdFacade.isMtdEnabled() && (MtdBroadcasts.isMaliciousSmsProtectionActive()) ? true : false;
        return enabled;
    }

    public static void updateMtdState() {
        MtdBroadcasts.broadcastActivationComplete(MtdFacade.isMtdEnabled());
    }
}
