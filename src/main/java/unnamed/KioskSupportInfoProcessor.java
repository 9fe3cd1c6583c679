/*
 * Applies a support-info response from the server to device settings and services.
 * processSupportInfo runs fixed steps in order: app list sync, allowed firewall domains, bundle
 * ids, an analytics event when enrollment is needed, control agent update data, feature flags and
 * web service limits. Only the control agent and limit steps catch their own exceptions, so a
 * failure in another step stops the ones after it.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.ControlAgentInfo;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetail;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetails;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.WebserviceLimit;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class KioskSupportInfoProcessor {

    private static final String TAG = "vl6";

    private void sendApkInfoUpgradeEvent() {
        Analytics.trackEvent("KIOSK_APK_INFO_UPGRADE");
    }

    /**
     * Protected, so a subclass can override when the upgrade event is sent.
     */
    protected boolean shouldRunEnrollmentAction(MaaSSupportInfoDetails supportResponse) {
        EnrollmentChecker enrollmentChecker = EnrollmentChecker.getInstance();
        return enrollmentChecker.isEnrollmentNeeded(supportResponse);
    }

    private void applyControlAgentInfo(MaaSSupportInfoDetails supportResponse) {
        try {
            ControlAgentInfo controlAgentInfo = supportResponse.getControlAgentInfo();
            if (controlAgentInfo != null) {
                String apkUrl = controlAgentInfo.getAppUrl();
                String apkCRC = controlAgentInfo.getAppCrc();
                // A non-numeric version throws NumberFormatException, caught below, so nothing is
                // stored.
                int apkVersionCode = Integer.parseInt(controlAgentInfo.getAppVersion());

                // URL, CRC and version are written together only after the check passes, so all
                // three stored values come from the same response.
                if (isControlAgentUpdateNeeded(apkUrl, apkCRC, apkVersionCode)) {
                    SettingsStore settingsStore = ControlApplication.getInstance()
                            .getSettingsManager().getSettings();
                    settingsStore.setString("CONTROL_AGENT_APK_URL", apkUrl);
                    settingsStore.setString("CONTROL_AGENT_APK_CRC", apkCRC);
                    settingsStore.setInt("CONTROL_AGENT_APK_VERSION_CODE", apkVersionCode);
                }
            }
        } catch (NumberFormatException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception formatting data");
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "exception processing web service response for control agent");
        }
    }

    private boolean isControlAgentUpdateNeeded(String apkUrl, String apkCRC, int apkVersionCode) {
        // An empty URL or CRC, or version 0, counts as an improper response and never triggers an
        // update.
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkCRC) || apkVersionCode == 0) {
            FileLogger.logWarningMessages(TAG, "Improper response for ControlAgent information");
            FileLogger.logWarningMessages(TAG, "ApkURL: ", apkUrl, " ApkCRC: ", apkCRC, " VersionCode: " + apkVersionCode);
            return false;
        }
        SettingsStore settingsStore = ControlApplication.getInstance()
                .getSettingsManager().getSettings();
        int currentApkVersionCode = settingsStore.getInt("CONTROL_AGENT_APK_VERSION_CODE");
        // Both a different CRC and a strictly higher version are required: stored 120 with CRC a
        // and new 121 with CRC b updates, while 121 with CRC a, or 120 with CRC b, does not.
        final String oldApkCRC = settingsStore.getValue("CONTROL_AGENT_APK_CRC");

        // Decide to update if new version has different CRC and has larget version code
        return !apkCRC.equals(oldApkCRC) && apkVersionCode > currentApkVersionCode;
    }

    private void applyGlobalAllowedDomains(MaaSSupportInfoDetails supportResponse) {
        // Domain rules apply only on managed devices whose Samsung SDK version passes the check
        // below; elsewhere the domains in the response are ignored.
        if (MdmDetector.isManaged() && isSamsungSdkSupported()) {
            String domainName = supportResponse.getGlobalAllowedDomains();
            ControlApplication controlApplication = ControlApplication.getInstance();
            FirewallPolicy3 firewallPolicy3 = null;
            PolicyRegistry policyRegistry = MdmPolicyHub.getInstance().getCurrentPolicy();
            // Without a current policy the enforcer gets a null firewall policy.
            if (policyRegistry != null) {
                firewallPolicy3 = policyRegistry.getFirewallWorkHandler();
            }
            FirewallPolicyEnforcer firewallPolicyEnforcer = new FirewallPolicyEnforcer(controlApplication,
                    firewallPolicy3, ControlUtils.isDeviceLocked());
            firewallPolicyEnforcer.setDomainRules(domainName);
        }
    }

    private void applyFeatureFlags(final MaaSSupportInfoDetails supportResponse) {
        Map<String, String> featureFlags = supportResponse.getFeatureFlags();
        if (featureFlags != null) {

            AppComponent appComponent = AppComponent.get();

            // Each flag value is read back from the response by key when setAll asks for it.
            appComponent.getFeatureFlagStore()
                    .setAll(
                            featureFlags.keySet(),
                            (booleanKey) -> supportResponse.getFeatureFlags().get(booleanKey));

            appComponent.getEventBus().post(
                    ComplianceEvent.FEATURE_FLAGS_CHANGED,
                    null);

            appComponent.getPolicyCache().refresh();

            PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.FEATURE_FLAG_CHANGED);

            DirectBootManager.onDirectBootDataReady();

            // Counters are reset here, and processSupportInfo applies web service limits only
            // after this step, so new limits are written after the reset.
            WebserviceLimitController webserviceLimitController = WebserviceLimitController2.getInstance();
            webserviceLimitController.resetCounters();
        }
    }

    private void applyWebserviceLimits(MaaSSupportInfoDetails supportResponse) {
        try {
            WebserviceLimit webserviceLimits = supportResponse.getWebserviceLimits();
            if (webserviceLimits != null) {
                WebserviceLimitController webservice = WebserviceLimitController2.getInstance();
                FileLogger.logInfoMessages(TAG, "Inserting default web service limit value: " + webserviceLimits.getDefaultLimit());
                // The default limit is set before any per-resource value; a non-numeric default
                // stops the method before any per-resource value is applied.
                webservice.setWebserviceLimit(Integer.parseInt(webserviceLimits.getDefaultLimit()));
                Set<Entry<String, String>> webserviceLimitSet = webserviceLimits.getLimits().entrySet();
                Iterator<Entry<String, String>> itr = webserviceLimitSet.iterator();
                while (itr.hasNext()) {
                    Entry<String, String> webserviceLimitEntry = itr.next();
                    FileLogger.logInfoMessages(TAG, "Inserting explicit web service limit value: " + webserviceLimitEntry.getValue() + " for web service resource: " + webserviceLimitEntry.getKey());
                    // Each per-resource value is parsed on its own; a bad value ends the loop,
                    // keeping entries already set and skipping the rest. A null limits map fails
                    // in the general catch.
                    webservice.setUsageCount(webserviceLimitEntry.getKey(), Integer.parseInt(webserviceLimitEntry.getValue()));
                }
            }
        } catch (NumberFormatException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception formatting data");
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "exception processing web service response for control agent");
        }
    }

    private boolean isSamsungSdkSupported() {
        KioskPolicyEnforcementEngine engine = ControlApplication.getInstance().getKpeManager();
        final int version = engine.getSdkVersion();
        // A version that compares below 2, e.g. 1, returns false; 2 or above returns true.
        if (DeviceUtils2.compareInts(version, 2) < 0) {
            FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be at least of 2.0");
            return false;
        }
        return true;
    }

    private static void applyBundleIds(MaaSSupportInfoDetails supportResponse) {
        String bundleIds = supportResponse.getBundleIds();
        // Null or empty ids leave the previously stored value unchanged.
        if (DeviceUtils2.isNullOrEmpty(bundleIds)) {
            FileLogger.logInfoMessages(TAG, "Bundle ids are empty");
            return;
        }
        ControlApplication.getInstance().getSettingsManager().getSettings().setString("bundleIds", bundleIds);
    }

    /**
     * Applies the support info details returned by the server.
     *
     * @param supportInfoDetails support info
     */
    void processSupportInfo(MaaSSupportInfoDetails supportInfoDetails) {
        // Without an app list only the force-upgrade sync and broadcast are skipped; every other
        // step still runs.
        List<MaaSSupportInfoDetail> infoDetails = supportInfoDetails.getAppList();

        if (infoDetails != null) {
            ForceUpgradeHelper.syncSupportInfo(infoDetails);
            ForceUpgradeHelper.broadcastSupportInfoUpdate();
        }

        applyGlobalAllowedDomains(supportInfoDetails);

        applyBundleIds(supportInfoDetails);

        if (shouldRunEnrollmentAction(supportInfoDetails)) {
            sendApkInfoUpgradeEvent();
        }

        applyControlAgentInfo(supportInfoDetails);

        applyFeatureFlags(supportInfoDetails);

        applyWebserviceLimits(supportInfoDetails);
    }
}
