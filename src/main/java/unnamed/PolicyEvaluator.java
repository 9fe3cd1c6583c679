/*
 * Specializes PolicyEnforcer2 around the application's kpe manager. Many overrides first compare
 * kpeManager.getCount() with a minimum (2, or 5 and 6 for some calls) and, below it, skip the work
 * or return the superclass result. One SecurityPolicyApplier instance is shared by
 * getPendingRules, isDomainFilterEnabled, getName and setOptions. UI actions are not performed
 * directly: intent keys and action names become ThreadMessenger posts addressed to
 * IntentCommandHandler, and the "SAMSUNG_INSTALL_ID_CERT" action that getPolicyItem builds is
 * later handled by setListener. Storage readers convert byte counts with DeviceUtils2.toMegabytes,
 * and the firewall methods turn feature-flag firewall rules into domain filter rules.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.samsung.android.knox.net.firewall.DomainFilterReport;
import com.samsung.android.knox.net.firewall.DomainFilterRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@SuppressLint({"InlinedApi"})
public class PolicyEvaluator extends PolicyEnforcer2 {
    private static final String TAG = "yy5";
    // Application singleton captured once at construction; device-policy calls reach the kpe
    // manager and feature flags through it.
    private final ControlApplication controlApplication2 = ControlApplication.getInstance();
    // Bound to the main looper so the delayed toast posted by setSessionId runs on the UI thread.
    private final Handler handler = new Handler(Looper.getMainLooper());
    // One instance shared by several methods, so all of them act on the same applier object.
    private final SecurityPolicyApplier encryptionHelper = new SecurityPolicyApplier();

    PolicyEvaluator() {
    }

    // Static accessor that lets the anonymous Runnable in setSessionId read the private
    // application field.
    static ControlApplication getControlApplication(PolicyEvaluator policyEvaluator) {
        return policyEvaluator.controlApplication2;
    }

    // Removes entries that are already in the exempt list.
    private void filterOutDomains(List<String> list) {
        // Edits the caller's list in place, so the list must support Iterator.remove. A null or
        // empty list is left as is.
        List<String> exemptPackages = FirewallRules.getExemptPackages(this.controlApplication2);
        if (list != null && list.size() > 0) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                String domain = it.next();
                // Example: list [a.com, b.com] with exempt [b.com] leaves [a.com]; getFilterRules
                // adds the exempt entries back once at the end.
                if (exemptPackages.size() > 0 && exemptPackages.contains(domain)) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public boolean isDomainFilterEnabled() {
        try {
            // Returns the applier's encryption check when getCount() is at least 2, otherwise the
            // superclass value; any exception gives false.
            KnoxPolicyManager kpeManager = this.controlApplication2.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) >= 0) {
                return this.encryptionHelper.isEncryptionEnabled(kpeManager);
            }
            FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to isDeviceInternalStorageEncrypted.");
            return super.isDomainFilterEnabled();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    @Override
    public void setCallback(OocParamUiModel enterpriseCallback) {
        // A null model is logged and dropped instead of being passed to the superclass.
        if (enterpriseCallback == null) {
            FileLogger.logErrorMessages(TAG, "UiPolicyParam null while starting Background thread");
            return;
        }
        String intentKey = enterpriseCallback.getIntentKey();
        // Throws NullPointerException for a null key before any comparison runs.
        intentKey.getClass();
        // Only the device and SD card encryption keys are handled here, each by posting an intent
        // name; every other key goes to the superclass.
        if (intentKey.equals("SAMSUNG_ENCRYPT_DEVICE")) {
            ThreadMessenger.post("ENCRYPT_DEVICE_INTENT", IntentCommandHandler.class.getSimpleName());
        } else if (!intentKey.equals("SAMSUNG_ENCRYPT_SDCARD")) {
            super.setCallback(enterpriseCallback);
        } else {
            ThreadMessenger.post("ENCRYPT_EXTERNAL_SDCARD_INTENT", IntentCommandHandler.class.getSimpleName());
        }
    }

    @Override
    public List<OocParamModel> getPendingRules() {
        // Returns an empty list, with none of the side effects below, when there is no device
        // policy or DaToPoMigrationManager reports isDeviceReady.
        PolicyConfig2 policyConfig = this.controlApplication2.getFeatureFlags().getDevicePolicy();
        ArrayList arrayList = new ArrayList();
        FileLogger.logDebugMessages(TAG, "Device policy : " + policyConfig);
        if (policyConfig == null) {
            return arrayList;
        }
        if (DaToPoMigrationManager.getInstance().isDeviceReady()) {
            FileLogger.logWarningMessages(TAG, "Ignoring Policy Evaluation as DA to PO is in progress");
            return arrayList;
        }
        // The work-policy check sits outside the if-else chain, so it adds the login manager's
        // enforced policies and the name checks below still run.
        for (PolicyContext policyContext : policyConfig.getPolicyContexts()) {
            FileLogger.logDebugMessages(TAG, "Trying to read ", policyContext.getName());
            if ("Android Work Policy".equals(policyContext.getName())) {
                List<OocParamModel> workPolicyParams = this.controlApplication2.getLoginManager().getEnforcedPolicies();
                if (workPolicyParams != null && workPolicyParams.size() > 0) {
                    arrayList.addAll(workPolicyParams);
                }
            }
            // The security policy is only applied and adds no entries; the feature policy context
            // adds the applier's pending policies.
            if (policyContext.getName().compareTo("Security Policy") == 0) {
                this.encryptionHelper.apply(policyConfig.getSecurityPolicy());
            } else if (policyContext.getName().compareTo("Device Feature Policy") == 0) {
                List<OocParamModel> pendingPolicies = this.encryptionHelper.getPendingPolicies();
                if (pendingPolicies != null && pendingPolicies.size() > 0) {
                    arrayList.addAll(pendingPolicies);
                }
            } else if (!ControlUtils.isDeviceLocked() && policyContext.getName().compareTo("Device Admin Policy") == 0) {
                // Only logs; the admin policy context never adds entries.
                FileLogger.logDebugMessages(TAG, "Dev Adm Plc. No Action");
            }
        }
        // Pending hub changes are appended after the loop, so they follow all context entries in
        // the result.
        arrayList.addAll(MdmPolicyHub.getInstance().getPendingChanges());
        // The device-owner step and the analytics event run after the list is built and do not
        // touch the local list.
        if (DeviceOwnerUtils.isManagedDevice()) {
            applyDeviceOwnerPolicies();
        }
        if (KioskUtils.isKioskSupported()) {
            Analytics.sendEvent("POLICY_EVALUATION");
        }
        return arrayList;
    }

    @Override
    public void stopService() {
        // Removes forced settings when getCount() is at least 2, and also extended forced settings
        // plus an analytics event when it is at least 6. These are the same thresholds clearCache
        // uses when forcing them.
        KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
        if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
            FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 2.0 to evaluateSettingsChanges");
            return;
        }
        FileLogger.logInfoMessages(TAG, "Removing force enablement of Settings on Samsung Device");
        this.controlApplication2.getKpeManager().getSettingsPolicy().removeForcedSettings();
        if (DeviceUtils2.compareInts(kpeManager.getCount(), 6) >= 0) {
            kpeManager.getExtendedSettingsPolicy().removeForcedSettings();
            Analytics.sendEvent("APPLY_KIOSK_POLICIES");
        }
    }

    @Override
    public String getSessionId() {
        // Fills the removal message template with the app name for both arguments; a template with
        // two placeholders shows the same name twice.
        String string = this.controlApplication2.getString(StringResourceIds2.msg_on_remove_mdm_samsung);
        Object[] objArr = new Object[2];
        Context context = this.controlApplication2;
        int appName = StringResourceIds2.app_name;
        objArr[0] = context.getString(appName);
        objArr[1] = this.controlApplication2.getString(appName);
        return String.format(string, objArr);
    }

    @Override
    public void setListener(LaunchRequest appPolicyEvent) {
        // A null request is logged and dropped. Only the "SAMSUNG_INSTALL_ID_CERT" action,
        // attached by getPolicyItem to its thread launch, is handled here. Every other action goes
        // to the superclass.
        if (appPolicyEvent == null) {
            FileLogger.logErrorMessages(TAG, "UiPolicyParam null while starting Background thread");
            return;
        }
        String action = appPolicyEvent.getAction();
        // Throws NullPointerException for a null action.
        action.getClass();
        if (!action.equals("SAMSUNG_INSTALL_ID_CERT")) {
            super.setListener(appPolicyEvent);
            return;
        }
        Bundle bundle = new Bundle();
        // The certificate type travels in a Bundle so IntentCommandHandler receives it with
        // INSTALL_CERTS_INTENT.
        bundle.putString("INSTALL_CERT_TYPE_EXTRA", "UserIdentity");
        ThreadMessenger.postWithData("INSTALL_CERTS_INTENT", IntentCommandHandler.class.getSimpleName(), bundle);
    }

    @Override
    public void setOptions(PasswordPolicy3 passwordPolicy3) {
        // Forwards the enforce flag and the prompt delay to the shared applier; a null policy
        // throws NullPointerException.
        this.encryptionHelper.updateStatus(passwordPolicy3.isEnforcePassCodePolicy(), passwordPolicy3.getDelayForPasswordPromptAfterLockScreen());
    }

    @Override
    public void refresh() {
        // Acts only when a device feature policy exists and disallows OTA upgrades; a missing
        // registry or feature policy does nothing.
        PolicyRegistry policyRegistry = ControlApplication.getInstance().getFeatureFlags().getDevicePolicy();
        DeviceFeaturePolicy featurePolicy = policyRegistry != null ? policyRegistry.getDeviceFeaturePolicy() : null;
        if (featurePolicy != null && !featurePolicy.getAllowOTAUpgrade()) {
            new EnterprisePolicyController().apply(false, true);
        }
    }

    @Override
    public boolean isActive() {
        // Makes sure the microphone is enabled. Below level 2 it returns true without calling
        // anything. An already enabled microphone also returns true, while a disabled one returns
        // the result of setMicrophoneState(true). Exceptions return false.
        try {
            KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
                FileLogger.logInfoMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to enableMicrophone");
                return true;
            }
            KnoxRestrictionController restrictionController = kpeManager.getRestrictionController();
            if (!restrictionController.isMicrophoneEnabled()) {
                boolean microphoneState = restrictionController.setMicrophoneState(true);
                String str = TAG;
                FileLogger.logInfoMessages(str, "Microphone: ", microphoneState ? "enabled" : "disabled");
                FileLogger.logUpgrade(str, "Microphone: " + (microphoneState ? "enabled" : "disabled"));
                return microphoneState;
            }
            String str2 = TAG;
            FileLogger.logInfoMessages(str2, "Microphone is enabled, so not changing the state");
            FileLogger.logUpgrade(str2, "Microphone is enabled, so not changing the state");
            return true;
        } catch (Exception e) {
            FileLogger.logWarning(TAG, e);
            return false;
        }
    }

    @Override
    public long getLastUpdateTime() {
        // Reports total external storage in megabytes. Below level 2 it returns the superclass
        // value, and a reading of -1 becomes 0.
        long totalExternal = 0L;
        try {
            KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to getTotalExternalStorage.");
                return super.getLastUpdateTime();
            }
            totalExternal = kpeManager.getStorageManager().getTotalExternalStorage();
            if (totalExternal != -1) {
                return DeviceUtils2.toMegabytes(totalExternal);
            }
            return 0L;
        } catch (Exception unused) {
            // If the failure happens before the read, totalExternal is still 0.
            return totalExternal;
        }
    }

    @Override
    public void setLogging(boolean enabled) {
        // No level check here; the flag goes straight to encryptExternalStorage.
        KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
        FileLogger.logInfoMessages(TAG, "Encrypting external storage data");
        kpeManager.getEncryptionManager().encryptExternalStorage(enabled);
    }

    @Override
    public long getTimeout() {
        // Same flow as getLastUpdateTime, but for total internal storage.
        long totalInternal = 0L;
        try {
            KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to getTotalInternalStorage.");
                return super.getTimeout();
            }
            totalInternal = kpeManager.getStorageManager().getTotalInternalStorage();
            if (totalInternal != -1) {
                return DeviceUtils2.toMegabytes(totalInternal);
            }
            return 0L;
        } catch (Exception unused) {
            // An exception before the read returns the initial 0.
            return totalInternal;
        }
    }

    @Override
    public List<DomainFilterReport> getReports() {
        // Copies the reports fetched with a null argument into a fresh ArrayList the caller owns.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.controlApplication2.getKpeManager().getFirewallService().getDomainFilterReports(null));
        return arrayList;
    }

    @Override
    public void flush() {
        try {
            // When getCount() is at least 2, allows factory reset and logs the returned status.
            // Any exception is logged with its text and swallowed, so callers never see a failure.
            KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) >= 0) {
                FileLogger.logInfoMessages(TAG, "Forcefully enabling factory reset for wipe/cleanup");
                FileLogger.logInfoMessages(TAG, "Enable factory reset action status -  " + kpeManager.getRestrictionController().setFactoryResetAllowed(true));
            } else {
                FileLogger.logInfoMessages(TAG, "Samsung Device SDK version lower than 2.0. Allow Factory reset not possible");
            }
        } catch (Exception exc) {
            FileLogger.logErrorWithDetails(TAG, exc, exc.toString());
        }
    }

    @Override
    protected synchronized void reenforceCurrentPolicy() {
        // Synchronized on this instance, so concurrent calls run one at a time. Re-applies the
        // items from getStatus() with the flag true, and does nothing when there is no registry.
        PolicyRegistry policyRegistry = this.controlApplication2.getFeatureFlags().getStatus();
        if (policyRegistry != null) {
            applyPolicyItems(policyRegistry.getPolicyItems(), true);
            FileLogger.logInfoMessages(TAG, "cleared previous policy settings");
        }
    }

    @Override
    public void clearCache() {
        // Forces settings at level 2 and extended settings at level 6; below 2 it returns without
        // changes.
        KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
        if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
            FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 2.0 to evaluateSettingsChanges");
            return;
        }
        FileLogger.logInfoMessages(TAG, "Force enablement of Settings on Samsung Device");
        kpeManager.getSettingsPolicy().forceSettings();
        if (DeviceUtils2.compareInts(kpeManager.getCount(), 6) >= 0) {
            kpeManager.getExtendedSettingsPolicy().forceSettings();
        }
    }

    @Override
    public LaunchRequest getPolicyItem(AppPolicy appPolicy, boolean showConfigured, List<CertificateEntry> list) {
        // Locked devices, levels below 5 and any exception all fall back to the superclass item.
        if (ControlUtils.isDeviceLocked()) {
            return super.getPolicyItem(appPolicy, showConfigured, list);
        }
        try {
            KnoxPolicyManager kpeManager = this.controlApplication2.getKpeManager();
            KnoxCertificateManager certificateManager = kpeManager.getCertificateManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 5) >= 0) {
                // Only certificates still returned by filterCertificates(false, list) lead to an
                // install or unlock item.
                List<CertificateEntry> filterCertificates = certificateManager.filterCertificates(false, list);
                if (filterCertificates == null || filterCertificates.size() <= 0) {
                    // With nothing left, a plain "configured" item is returned only if
                    // showConfigured is set and the app policy has identity certificates;
                    // otherwise the result is null, which callers must handle.
                    return (!showConfigured || appPolicy.getIdentityCertificates() == null || appPolicy.getIdentityCertificates().size() <= 0) ? null : LaunchRequest.ofPlain("Identity Certificates Payload", this.controlApplication2.getResources().getString(StringResourceIds2.configured_identity_cert), certificateManager.getCertificateSummary(list), DrawableResourceIds.id_cert);
                }
                String string = this.controlApplication2.getResources().getString(StringResourceIds2.configure_identity_cert);
                // A keystore status of 3 selects the unlock activity launched for result. Any
                // other status gives the thread launch whose action setListener turns into
                // INSTALL_CERTS_INTENT.
                if (3 != this.controlApplication2.getKpeManager().getEncryptionManager().getKeystoreStatus()) {
                    return LaunchRequest.ofActivity("Identity Certificates Payload", string, certificateManager.getCertificateSummary(list), DrawableResourceIds.id_cert, LaunchRequest.LaunchMode.THREAD, "SAMSUNG_INSTALL_ID_CERT");
                }
                return LaunchRequest.ofActivity("Cert KeyStore Unlock", string, certificateManager.getCertificateSummary(list), DrawableResourceIds.id_cert, LaunchRequest.LaunchMode.ACTIVITY_FOR_RESULT, "CREDENTIAL_UNLOCK_ID_CERT");
            }
            return super.getPolicyItem(appPolicy, showConfigured, list);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return super.getPolicyItem(appPolicy, showConfigured, list);
        }
    }

    @Override
    public long getDuration() {
        // Same flow as the other storage readers, for available external storage.
        long availableExternal = 0L;
        try {
            KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to getAvailableExternalStorage.");
                return super.getDuration();
            }
            availableExternal = kpeManager.getStorageManager().getAvailableExternalStorage();
            if (availableExternal != -1) {
                return DeviceUtils2.toMegabytes(availableExternal);
            }
            return 0L;
        } catch (Exception unused) {
            return availableExternal;
        }
    }

    @Override
    public List<DomainFilterRule> getFilterRules() {
        // Requires a device policy with a firewall policy; a null at either level throws
        // NullPointerException.
        List<FirewallPolicy3.AppRule> rules = this.controlApplication2.getFeatureFlags().getDevicePolicy().getFirewallPolicy().getAppRules();
        ArrayList arrayList = new ArrayList();
        KnoxFirewallService firewallService = this.controlApplication2.getKpeManager().getFirewallService();
        for (FirewallPolicy3.AppRule next : rules) {
            // A "*" scope produces rules for the single entry "*" and ignores the target.
            if (next.getScope().getValue().equals("*")) {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add("*");
                arrayList.addAll(firewallService.createDomainFilterRules(arrayList2));
            } else {
                String target = next.getTarget();
                // Splits on commas and trims the spaces around them, so "a.com , b.com" becomes
                // [a.com, b.com]. The ArrayList copy is needed because Arrays.asList is fixed-size
                // and filterOutDomains removes through the iterator.
                ArrayList arrayList3 = new ArrayList(Arrays.asList(target.split("\\s*,\\s*")));
                filterOutDomains(arrayList3);
                arrayList.addAll(firewallService.createDomainFilterRules(arrayList3));
            }
        }
        // Exempt packages are added once here after being stripped from each explicit target list,
        // so they are not repeated for every rule.
        arrayList.addAll(firewallService.createDomainFilterRules(FirewallRules.getExemptPackages(this.controlApplication2)));
        return arrayList;
    }

    @Override
    public void setActive(boolean enabled) {
        // Passes the flag to encryptDevice without a level check; the log text is the same for
        // true and false.
        KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
        FileLogger.logInfoMessages(TAG, "Encrypting device data");
        kpeManager.getEncryptionManager().encryptDevice(enabled);
    }

    @Override
    public void applyEmailSetting(String str, boolean exchange, boolean evaluateStatus) {
        // With evaluateStatus set, it posts the Exchange or generic status intent and returns.
        // Otherwise the account named by str is deleted with DELETE_EMAIL for Exchange or
        // DELETE_GENERIC_EMAIL for other accounts, then logged.
        if (exchange) {
            if (evaluateStatus) {
                ThreadMessenger.post("EVALUATE_EXCHANGE_CONFIG_STATUS_INTENT", IntentCommandHandler.class.getSimpleName());
                return;
            }
            this.controlApplication2.getKpeManager().applyEmailCommand(str, ConfigOperation.CommandName.DELETE_EMAIL, true);
            FileLogger.logInfoMessages(TAG, "clearing email ", str);
        } else if (evaluateStatus) {
            ThreadMessenger.post("EVALUATE_GENERIC_EMAIL_CONFIG_STATUS_INTENT", IntentCommandHandler.class.getSimpleName());
        } else {
            this.controlApplication2.getKpeManager().applyEmailCommand(str, ConfigOperation.CommandName.DELETE_GENERIC_EMAIL, true);
            FileLogger.logInfoMessages(TAG, "clearing email ", str);
        }
    }

    @Override
    public String getName() {
        // Stays the result when neither storage is encrypted and when an exception is caught.
        String str = "No Encryption";
        try {
            KnoxPolicyManager kpeManager = this.controlApplication2.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to getEncryptDataStatus.");
                return super.getName();
            }
            boolean isEncryptionEnabled = this.encryptionHelper.isEncryptionEnabled(kpeManager);
            // Without external storage only the internal encryption state counts.
            boolean externalEncrypted = kpeManager.getStorageManager().getTotalExternalStorage() != -1 ? kpeManager.getEncryptionManager().isExternalStorageEncrypted() : true;
            // Trace: internal enabled and external present but unencrypted gives true and false,
            // so "Partial Encryption". Both true gives "Encryption Complete", and both false keeps
            // "No Encryption".
            if (!externalEncrypted || !isEncryptionEnabled) {
                if (externalEncrypted || isEncryptionEnabled) {
                    str = "Partial Encryption";
                }
                return str;
            }
            return "Encryption Complete";
        } catch (Exception unused) {
        }
        return str;
    }

    @Override
    public void setSessionId(final String str) {
        // Null or empty text is ignored. Otherwise every pending callback is cleared first, so
        // only the latest text is shown, 5000 ms later; duration 0 is Toast.LENGTH_SHORT.
        if (!TextUtils.isEmpty(str)) {
            this.handler.removeCallbacksAndMessages((Object) null);
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    Toast.makeText(PolicyEvaluator.getControlApplication(PolicyEvaluator.this), str, 0).show();
                }
            }, 5000);
        }
    }

    @Override
    public long getStartTime() {
        // Same flow as the other storage readers, for available internal storage.
        long availableInternal = 0L;
        try {
            KnoxPolicyActions kpeManager = this.controlApplication2.getKpeManager();
            if (DeviceUtils2.compareInts(kpeManager.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to getAvailableInternalStorage.");
                return super.getStartTime();
            }
            availableInternal = kpeManager.getStorageManager().getAvailableInternalStorage();
            if (availableInternal != -1) {
                return DeviceUtils2.toMegabytes(availableInternal);
            }
            return 0L;
        } catch (Exception unused) {
            return availableInternal;
        }
    }
}
