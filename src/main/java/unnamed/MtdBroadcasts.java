/*
 * Static entry points for mobile threat detection events and state. Most methods log, pack any
 * arguments into a Bundle under fixed keys, and post a named action through ThreadMessenger. Every
 * post goes to the thread registered under SecurityEventMessageHandler's simple name, the same key
 * registerReceivers uses when starting that thread. A few methods instead send local broadcasts,
 * or read policy state from MtdPolicyManager and stored phishing email JSON from the policy
 * service. parseSmsBundle and normalizeUrl are standalone helpers: one turns an SMS intent into
 * sender and body, the other strips a URL's query and fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.zalrenex.maas360.mobilethreatdetection.excessPermission.ExcessAppPermissionHandler;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;
import com.zalrenex.maas360.mobilethreatdetectionsdk.model.MTDPhishingEmail;
import com.zalrenex.maas360.mobilethreatdetectionsdk.model.MTDPhishingEmails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MtdBroadcasts {
    private static final String TAG = MtdBroadcasts.class.getSimpleName();

    /**
     * The handler tells events apart by action name. MTD_ENABLED_STATE is reused as the flag key
     * by the entitlement, upgrade, activation, app start, policy marker and both threat defence
     * tier actions.
     */
    public static void broadcastEntitlementChanged(boolean isMobileThreatDetectionEnabled) {
        FileLogger.logInfoMessages(TAG, "MTD: onEntitlementChanged isMobileThreatDetectionEnabled="
                + isMobileThreatDetectionEnabled);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MTD_ENABLED_STATE", isMobileThreatDetectionEnabled);
        ThreadMessenger.postWithData("ACTION_ENTITLEMENT_CHANGED",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    /**
     * Carries the action id with both the certificate id and its data; the removal event below
     * sends only the action id and certificate id.
     */
    public static void broadcastHttpsCertificateInstall(String actionID, String certificateId, String certificateData) {
        FileLogger.logInfoMessages(TAG, "MTD: HTTPS Certificate Install with action ID: " + actionID);
        Bundle certificateInstallBundle = new Bundle();
        certificateInstallBundle.putString("EXTRA_ACTION_ID", actionID);
        certificateInstallBundle.putString("EXTRA_ROOT_CERTIFICATE_ID", certificateId);
        certificateInstallBundle.putString("EXTRA_ROOT_CERTIFICATE_DATA", certificateData);
        ThreadMessenger.postWithData("ACTION_MTD_HTTPS_CERTIFICATE_INSTALL",
                SecurityEventMessageHandler.class.getSimpleName(), certificateInstallBundle);
    }

    public static void broadcastHttpsCertificateRemove(String actionID, String certificateId) {
        FileLogger.logInfoMessages(TAG, "MTD: HTTPS Certificate Remove with action ID: " + actionID);
        Bundle certificateRemoveBundle = new Bundle();
        certificateRemoveBundle.putString("EXTRA_ACTION_ID", actionID);
        certificateRemoveBundle.putString("EXTRA_ROOT_CERTIFICATE_ID", certificateId);
        ThreadMessenger.postWithData("ACTION_MTD_HTTPS_CERTIFICATE_REMOVE",
                SecurityEventMessageHandler.class.getSimpleName(), certificateRemoveBundle);
    }

    /**
     * Only the action id travels with this event.
     */
    public static void broadcastSecurityComplianceChanged(String actionID) {
        FileLogger.logDebugMessages(TAG, "MTD: Threat Defence Security Compliance Changed");
        Bundle certificateRemoveBundle = new Bundle();
        certificateRemoveBundle.putString("EXTRA_ACTION_ID", actionID);
        ThreadMessenger.postWithData("ACTION_MTD_SECURITY_COMPLIANCE_CHANGED",
                SecurityEventMessageHandler.class.getSimpleName(), certificateRemoveBundle);
    }

    public static void broadcastThreatDefenceAdvanceStateChanged(boolean isMTDThreatDefenceAdvanceEnabled) {
        FileLogger.logInfoMessages(TAG, "MTD: onMTDThreatDefenceAdvanceStateChanged isMTDThreatDefenceAdvanceEnabled="
                + isMTDThreatDefenceAdvanceEnabled);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MTD_ENABLED_STATE", isMTDThreatDefenceAdvanceEnabled);
        ThreadMessenger.postWithData("ACTION_MTD_THREAT_DEFENCE_ADVANCE_STATE_CHANGED",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    public static void broadcastThreatDefenceProfessionalStateChanged(boolean isMTDThreatDefenceProfessionalEnabled) {
        FileLogger.logInfoMessages(TAG, "MTD: onMTDThreatDefenceProfessionalStateChanged isMTDThreatDefenceProfessionalEnabled="
                + isMTDThreatDefenceProfessionalEnabled);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MTD_ENABLED_STATE", isMTDThreatDefenceProfessionalEnabled);
        ThreadMessenger.postWithData("ACTION_MTD_THREAT_DEFENCE_PROFESSIONAL_STATE_CHANGED",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    /**
     * Sends the marker string together with the enabled flag, so the handler gets both in one
     * message.
     */
    public static void broadcastNewPolicyMarker(boolean isMobileThreatDetectionEnabled,
                                                        String latestMTDPolicyMarker) {
        FileLogger.logInfoMessages(TAG, "MTD: onNewMTDPolicyMarkerAvailable isMobileThreatDetectionEnabled="
                + isMobileThreatDetectionEnabled + " latestMTDPolicyMarker=" + latestMTDPolicyMarker);
        Bundle bundle = new Bundle();
        bundle.putString("MTD_POLICY_MARKER", latestMTDPolicyMarker);
        bundle.putBoolean("MTD_ENABLED_STATE", isMobileThreatDetectionEnabled);
        ThreadMessenger.postWithData("ACTION_NEW_MTD_MARKER_AVAILABLE",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    /**
     * Posted with no bundle, so the handler receives the action name alone.
     */
    public static void broadcastRemoveCorpControl() {
        FileLogger.logInfoMessages(TAG, "MTD: On Remove Corp Control");
        ThreadMessenger.post("ACTION_REMOVE_CORP_CONTROL",
                SecurityEventMessageHandler.class.getSimpleName());
    }

    public static void broadcastUpgrade(boolean isMobileThreatDetectionEnabled) {
        FileLogger.logInfoMessages(TAG, "MTD: onUpgrade isMobileThreatDetectionEnabled="
                + isMobileThreatDetectionEnabled);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MTD_ENABLED_STATE", isMobileThreatDetectionEnabled);
        ThreadMessenger.postWithData("ACTION_UPGRADE",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    /**
     * The new integration value is only logged; the posted action carries no data.
     */
    public static void broadcastZscalerIntegrationChanged(boolean isIntegrationEnabled) {
        FileLogger.logDebugMessages(TAG, "MTD: onZscalerIntegrationEnabledChanged newZscalerIntegrationEnabledValue="
                + isIntegrationEnabled);
        ThreadMessenger.post("ACTION_ZSCALER_INTEGRATION_ENABLED_CHANGED",
                SecurityEventMessageHandler.class.getSimpleName());
    }

    /**
     * Rebuilds one SMS from the intent's PDU array, whose parts can arrive split across several
     * messages. Returns a bundle with SMS_BODY and SMS_SENDER, or an empty bundle when there are
     * no PDUs or any step fails.
     */
    public static Bundle parseSmsBundle(Intent intent) {
        Bundle bundleRecovered = intent.getExtras();
        Bundle returnBundle = new Bundle();
        try {
            // A missing extras bundle throws here and lands in the catch, giving the same empty
            // result as absent PDUs.
            Object[] pdus = (Object[]) bundleRecovered.get("pdus");
            if (pdus != null) {
                int nbrOfPdus = pdus.length;

                final SmsMessage[] messages = new SmsMessage[nbrOfPdus];

                for (int i = 0; i < nbrOfPdus; i++) {
                    // The format extra tells createFromPdu which encoding the PDUs use; the same
                    // value is read for every part.
                    String format = bundleRecovered.getString("format");
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                }
                // The sender is read from the first part only. An empty PDU array throws here and
                // is caught.
                String sender = messages[0].getOriginatingAddress();
                StringBuilder stringBuilder = new StringBuilder();
                // Bodies are joined in array order, so a multipart message reads as one text.
                for (int i = 0; i < nbrOfPdus; i++) {
                    stringBuilder.append(messages[i].getMessageBody());
                }
                String messageBody = stringBuilder.toString();
                returnBundle.putString("SMS_BODY", messageBody);
                returnBundle.putString("SMS_SENDER", sender);

            }
        } catch (Exception e) {
            // Only the error is logged; callers get an empty bundle and must check for the keys.
            FileLogger.logErrorMessages(TAG, "MTD: Exception in retrieving message bundle");
        }
        return returnBundle;
    }

    /**
     * Only clears the stored policy marker; this method does nothing else.
     */
    public static void runMtdScan() {
        MtdPolicyManager.getInstance().clearPolicyMarker();
    }

    /**
     * Stores the raw string without parsing it, so malformed JSON shows up only later in
     * getPhishingEmails. It then notifies local listeners with a bare intent.
     */
    public static void setPhishingEmails(final Context context, String phishingEmails) {
        FileLogger.logDebugMessages(TAG, "MTD: setPhishingEmails phishingEmails=" + phishingEmails);
        AppComponents2.getInstance().getPolicyService().putString("PHISHING_EMAILS", phishingEmails);
        Intent intent = new Intent("MTD_PHISHING_EMAILS_CHANGED_INTENT");
        LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Starts with an empty map, so a disabled permission check yields an empty result rather than
     * null.
     */
    public static HashMap<String, Set<MTDIndicatorType>> getExcessPermissionApps() {
        HashMap<String, Set<MTDIndicatorType>> excessPermissionAppsMap = new HashMap<>();
        ExcessAppPermissionHandler handler = ExcessAppPermissionHandler.getInstance(AppComponent.getInstance(), MtdPolicyManager.getInstance(), AppComponents2.getInstance());
        if (handler.isPermissionCheckEnabled()) {
            excessPermissionAppsMap = handler.getStoredAppPermissionMap();
        }
        return excessPermissionAppsMap;
    }

    public static MTDPolicy getPolicy() {
        return MtdPolicyManager.getInstance().getPolicy();
    }

    public static String getPolicyId() {
        return MtdPolicyManager.getInstance().getPolicyId();
    }

    public static String getPolicyHash() {
        return MtdPolicyManager.getInstance().getPolicyCrcEvaluationTime();
    }

    public static String getPolicyStatus() {
        return MtdPolicyManager.getInstance().getPolicyMarker();
    }

    public static String getPolicyUrl() {
        return MtdPolicyManager.getInstance().getPolicyName();
    }

    public static String getPolicyName() {
        return MtdPolicyManager.getInstance().getPolicyVersion();
    }

    /**
     * Returns an empty list when nothing is stored, the JSON is empty, Gson yields null or parsing
     * throws. An exception is logged rather than passed on.
     */
    public static List<MTDPhishingEmail> getPhishingEmails() {
        try {
            String json = AppComponents2.getInstance().getPolicyService().getString("PHISHING_EMAILS", null);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                MTDPhishingEmails mtdPhishingEmails = gson.fromJson(json, MTDPhishingEmails.class);
                if (mtdPhishingEmails != null) {
                    return mtdPhishingEmails.getPhishingEmails();
                }
            }
            return new ArrayList<>();
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        }
        return new ArrayList<>();
    }

    /**
     * Returns the stored string as is, or null when none has been stored, since null is the
     * default passed.
     */
    public static String getStoredPhishingEmailsJson() {
        return AppComponents2.getInstance().getPolicyService().getString("PHISHING_EMAILS", null);
    }

    public static void broadcastAgentUpgradeTo813() {
        FileLogger.logDebugMessages(TAG, "MTD: handleAppPermissionOnAgentUpgradeTo813");
        ThreadMessenger.post("ACTION_AGENT_UPGRADE_TO_813",
                SecurityEventMessageHandler.class.getSimpleName());
    }

    public static void broadcastDailyJob() {
        FileLogger.logDebugMessages(TAG, "MTD: handleDailyJob");
        ThreadMessenger.post("ACTION_DAILY_JOB",
                SecurityEventMessageHandler.class.getSimpleName());
    }

    public static void broadcastDataCollectionFrequencyUpdated() {
        FileLogger.logDebugMessages(TAG, "MTD: handleDataCollectionFrequencyUpdated");
        ThreadMessenger.post("ACTION_DATA_COLLECTION_FREQUENCY_UPDATED",
                SecurityEventMessageHandler.class.getSimpleName());
    }

    public static void broadcastFullRefreshData() {
        FileLogger.logDebugMessages(TAG, "MTD: handleFullRefreshData");
        ThreadMessenger.post("ACTION_REFRESH_DATA",
                SecurityEventMessageHandler.class.getSimpleName());
    }

    public static void broadcastHourlyJob() {
        FileLogger.logDebugMessages(TAG, "MTD: handleHourlyJob");
        ThreadMessenger.post("ACTION_HOURLY_JOB",
                SecurityEventMessageHandler.class.getSimpleName());
    }

    /**
     * Unlike the daily and hourly job events above, a resync carries its action id.
     */
    public static void broadcastReSync(String actionId) {
        FileLogger.logDebugMessages(TAG, "MTD: handleMTDReSync actionId=" + actionId);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ACTION_ID", actionId);
        ThreadMessenger.postWithData("ACTION_MTD_REFRESH",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    public static void broadcastPackageAdded(String packageName) {
        FileLogger.logInfoMessages(TAG, "MTD: handlePackageAdded " + packageName);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_PACKAGE_NAME", packageName);
        ThreadMessenger.postWithData("ACTION_PACKAGE_ADDED",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    /**
     * Adds the replacement flag, so the receiver knows whether the removal was part of a package
     * replacement.
     */
    public static void broadcastPackageRemoved(String packageName, boolean isPackageReplacement) {
        FileLogger.logInfoMessages(TAG, "MTD: handlePackageRemoved " + packageName);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_PACKAGE_NAME", packageName);
        bundle.putBoolean("EXTRA_IS_PACKAGE_REPLACEMENT", isPackageReplacement);
        ThreadMessenger.postWithData("ACTION_PACKAGE_REMOVED",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    public static void broadcastRefreshSecurityUi() {
        FileLogger.logDebugMessages(TAG, "MTD: handleRefreshSecurityUI");
        ThreadMessenger.post("ACTION_REFRESH_SECURITY_UI",
                SecurityEventMessageHandler.class.getSimpleName());
    }

    /**
     * Goes out as a local broadcast, like setPhishingEmails, rather than through ThreadMessenger,
     * so it reaches receivers registered with LocalBroadcastHelper.
     */
    public static void broadcastTalratiaStatusChange() {
        FileLogger.logDebugMessages(TAG, "MTD: handleTalratiaStatusChange");
        Intent intent = new Intent("MTD_TALRATIA_UPDATED_INTENT");
        LocalBroadcastHelper.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }

    /**
     * Starts or reuses two handler threads keyed by their class simple names. Every
     * ThreadMessenger post in this class targets the first of them.
     */
    public static void registerReceivers() {
        ThreadMessenger.getOrStartThread(SecurityEventMessageHandler.class.getSimpleName(),
                new SecurityEventMessageHandler("SEHT"));
        ThreadMessenger.getOrStartThread(ReputationServiceHandler.class.getSimpleName(),
                new ReputationServiceHandler("RHT"));
    }

    /**
     * Returns false when getPolicy gives null; otherwise returns the policy's malicious email
     * indicator setting.
     */
    public static boolean isMaliciousEmailEnabled() {
        MTDPolicy policy = getPolicy();
        if (policy != null) {
            return policy.isEnabled(MTDIndicatorType.MALICIOUS_EMAIL);
        }
        return false;
    }

    /**
     * True only when malicious SMS detection is enabled by policy and SMS permissions are not
     * held; once the permissions are granted it returns false.
     */
    public static boolean isMaliciousSmsProtectionActive() {
        if (!isMaliciousSmsEnabled()) {
            return false;
        }

        return !SmsPermissions.hasSmsPermissions();
    }

    public static boolean isMaliciousSmsEnabled() {
        MTDPolicy policy = getPolicy();
        if (policy != null) {
            return policy.isEnabled(MTDIndicatorType.MALICIOUS_SMS);
        }
        return false;
    }

    /**
     * Keeps scheme, authority and path but drops the query and fragment, so URLs differing only in
     * those parts normalize to the same string. A parse failure is logged and the input is
     * returned unchanged.
     */
    public static String normalizeUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.clearQuery();
            builder.fragment(null);
            return builder.build().toString();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "MTD: Can't normalize url: " + url);
        }
        return url;
    }

    /**
     * Same flag payload as the app start event below, under its own action name.
     */
    public static void broadcastActivationComplete(boolean isMobileThreatDetectionEnabled) {
        FileLogger.logInfoMessages(TAG, "MTD: onActivationComplete isMobileThreatDetectionEnabled="
                + isMobileThreatDetectionEnabled);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MTD_ENABLED_STATE", isMobileThreatDetectionEnabled);
        ThreadMessenger.postWithData("ACTION_ACTIVATION_COMPLETE",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }

    public static void broadcastAppStarted(boolean isMobileThreatDetectionEnabled) {
        FileLogger.logInfoMessages(TAG, "MTD: onAppStarted isMobileThreatDetectionEnabled="
                + isMobileThreatDetectionEnabled);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MTD_ENABLED_STATE", isMobileThreatDetectionEnabled);
        ThreadMessenger.postWithData("ACTION_APP_STARTED",
                SecurityEventMessageHandler.class.getSimpleName(), bundle);
    }
}
