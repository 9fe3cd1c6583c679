/*
 * Decides which of three Talratia threat policies governs the device and answers malware and
 * insecure-Wi-Fi questions from that policy. getPolicyType and getInsecureWifiPolicyType each
 * check the MTD policy first, then the MDM work handler (only in MDM mode or when the device is
 * locked), then the inherited persona settings, and otherwise return NONE_TALRATIA_POLICY. The
 * action, exemption and SSID getters call one of these two methods and read the matching source.
 * If that source is absent, the getters return NONE, false or an empty list, apart from the
 * persona lookups they pass through. The isStrictMode and getAllowedPackages overrides tie the
 * persona answers to the Talratia license.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TalratiaPolicyProvider extends DeviceSecurityPolicy2 implements AccountConfig.ThreatPolicyProvider {
    /**
     * Returns false when either the config item or its persona download status is missing.
     */
    private boolean isPersonaStatusEnabled() {
        ConfigItem downloadStatus = AppServices.getInstance().getPolicyServices().getConfigItem();
        if (downloadStatus != null) {
            PersonaPolicyDownloadStatus personaPolicyDownloadStatus = downloadStatus.getPersonaPolicyDownloadStatus();
            if (personaPolicyDownloadStatus != null) {
                return personaPolicyDownloadStatus.isEnabled();
            }
        }
        return false;
    }

    /**
     * Returns false unless the status, its work policy and its profile-owner settings are all
     * non-null; after that, the answer is the settings' compliance flag.
     */
    private boolean isProfileOwnerCompliant() {
        PolicyConfig2 workPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
        if (workPolicy == null || workPolicy.getWorkPolicy() == null || workPolicy.getProfileOwnerSettings() == null) {
            return false;
        }
        return workPolicy.getProfileOwnerSettings().isCompliant();
    }

    /**
     * The answer is isDefaultDisabledPolicy of the device policy, or false when the status or the
     * device policy is null.
     */
    private boolean isDeviceOwnerCompliant() {
        PolicyRegistry workPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
        if (workPolicy == null) {
            return false;
        }
        SecurityPolicy2 devicePolicy = workPolicy.getDevicePolicy();
        if (devicePolicy != null) {
            return devicePolicy.isDefaultDisabledPolicy();
        }
        return false;
    }

    /**
     * Both the license flag and the ready setting must be true. The account config is dereferenced
     * without a null check.
     */
    private boolean isMtdEnabledAndReady() {
        AccountConfig config = AppServices.getInstance().getAccountConfig();
        if (!config.getLicenseFeatures().isTalratiaLicensed() || !config.getSettings().isTalratiaReady()) {
            return false;
        }
        return true;
    }

    /**
     * Malware exemptions follow getPolicyType. MDM returns the handler's remediation names,
     * persona returns the license-gated allowed packages (null when unlicensed), and MTD copies
     * the MALWARE exempt array into a new mutable list. When the chosen source is missing,
     * including the NONE type, the empty list is returned.
     */
    @Override
    public List<String> getExemptedAppPackages() {
        TalratiaPolicy mdmHandler;
        MTDPolicy mtdPolicy;
        String policyType = getPolicyType();
        List<String> exemptedApps = new ArrayList<>();
        if ("MDM_TALRATIA_POLICY".equals(policyType)) {
            PolicyRegistry userPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (userPolicy != null) {
                mdmHandler = userPolicy.getTalratiaWorkHandler();
            } else {
                mdmHandler = null;
            }
            if (mdmHandler != null) {
                return mdmHandler.getRemediationNames();
            }
        } else if ("PERSONA_TALRATIA_POLICY".equals(policyType)) {
            return getAllowedPackages();
        } else {
            // The policy is fetched inside the condition, so a null MTD policy falls through to
            // the empty list.
            if ("MTD_TALRATIA_POLICY".equals(policyType) && (mtdPolicy = MtdFacade.getPolicy()) != null) {
                String[] packages = mtdPolicy.getExemptedApps(MTDIndicatorType.MALWARE);
                if (packages != null) {
                    return new ArrayList<>(Arrays.asList(packages));
                }
            }
        }
        return exemptedApps;
    }

    /**
     * The checks run in order and the first one that applies decides. MTD licensed and ready gives
     * true. Otherwise a managed device type uses the persona download status, a locked device uses
     * profile-owner compliance, and any other device uses device-owner compliance. A false from
     * the chosen branch is final.
     */
    @Override
    public boolean isTalratiaActive() {
        if (isMtdEnabledAndReady()) {
            return true;
        }
        if (ControlUtils.hasManagedDeviceType()) {
            return isPersonaStatusEnabled();
        }
        if (ControlUtils.isDeviceLocked()) {
            return isProfileOwnerCompliant();
        }
        return isDeviceOwnerCompliant();
    }

    // MTD policy takes precedence over the MDM policy, which takes precedence over the persona policy.
    @Override
    public String getPolicyType() {
        TalratiaPolicy mdmHandler;
        MTDPolicy mtdPolicy;
        boolean mtdPolicyEnabled = false;
        if (MtdFacade.isMtdEnabled() && (mtdPolicy = MtdFacade.getPolicy()) != null && mtdPolicy.isEnabled(MTDIndicatorType.MALWARE)) {
            mtdPolicyEnabled = true;
        }
        boolean userPolicyEnabled = false;
        // The MDM handler counts only in MDM mode or on a locked device; anywhere else it is
        // ignored even when enabled.
        if (ControlUtils.isMdmMode() || ControlUtils.isDeviceLocked()) {
            PolicyRegistry userPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (userPolicy != null) {
                mdmHandler = userPolicy.getTalratiaWorkHandler();
            } else {
                mdmHandler = null;
            }
            if (mdmHandler != null && mdmHandler.isEnabled()) {
                userPolicyEnabled = true;
            }
        }
        // All three flags are worked out before the precedence checks, so isStrictMode runs on
        // every call. For example, with MTD malware detection off, MDM mode off, an unlocked
        // device and a licensed, strict parent, the result is PERSONA_TALRATIA_POLICY.
        boolean personaPolicyEnabled = isStrictMode();
        if (mtdPolicyEnabled) {
            return "MTD_TALRATIA_POLICY";
        }
        if (userPolicyEnabled) {
            return "MDM_TALRATIA_POLICY";
        }
        if (personaPolicyEnabled) {
            return "PERSONA_TALRATIA_POLICY";
        }
        return "NONE_TALRATIA_POLICY";
    }

    /**
     * Uses the same precedence as getPolicyType but is keyed on INSECURE_WIFI. The MDM handler
     * must also report isAllowed, and the persona fallback uses isJailbreakCheck instead of
     * isStrictMode, so this type can differ from the malware type.
     */
    @Override
    public String getInsecureWifiPolicyType() {
        TalratiaPolicy mdmHandler;
        MTDPolicy mtdPolicy;
        boolean mtdPolicyEnabled = false;
        if (MtdFacade.isMtdEnabled() && (mtdPolicy = MtdFacade.getPolicy()) != null && mtdPolicy.isEnabled(MTDIndicatorType.INSECURE_WIFI)) {
            mtdPolicyEnabled = true;
        }
        boolean userPolicyEnabled = false;
        if (ControlUtils.isMdmMode() || ControlUtils.isDeviceLocked()) {
            PolicyRegistry userPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (userPolicy != null) {
                mdmHandler = userPolicy.getTalratiaWorkHandler();
            } else {
                mdmHandler = null;
            }
            if (mdmHandler != null && mdmHandler.isEnabled() && mdmHandler.isAllowed()) {
                userPolicyEnabled = true;
            }
        }
        boolean personaPolicyEnabled = isJailbreakCheck();
        if (mtdPolicyEnabled) {
            return "MTD_TALRATIA_POLICY";
        }
        if (userPolicyEnabled) {
            return "MDM_TALRATIA_POLICY";
        }
        if (personaPolicyEnabled) {
            return "PERSONA_TALRATIA_POLICY";
        }
        return "NONE_TALRATIA_POLICY";
    }

    /**
     * Under MDM, report-and-OOC wins over uninstall, and a handler with neither flag gives NONE.
     * Persona always gives BLOCK. Under MTD, notify wins over block.
     */
    @Override
    public String getMalwareAction() {
        TalratiaPolicy mdmHandler;
        MTDPolicy mtdPolicy;
        String policyType = getPolicyType();
        if ("MDM_TALRATIA_POLICY".equals(policyType)) {
            PolicyRegistry userPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (userPolicy != null) {
                mdmHandler = userPolicy.getTalratiaWorkHandler();
            } else {
                mdmHandler = null;
            }
            if (mdmHandler != null) {
                if (mdmHandler.isReportAndOoc()) {
                    return "NOTIFY_USER";
                }
                if (mdmHandler.isUninstall()) {
                    return "UNINSTALL";
                }
            }
        } else if ("PERSONA_TALRATIA_POLICY".equals(policyType)) {
            return "BLOCK";
        } else {
            if ("MTD_TALRATIA_POLICY".equals(policyType) && (mtdPolicy = MtdFacade.getPolicy()) != null) {
                MTDIndicatorType type = MTDIndicatorType.MALWARE;
                if (mtdPolicy.shouldNotifyUser(type)) {
                    return "NOTIFY_USER";
                }
                if (mtdPolicy.shouldBlockCorporateAccess(type)) {
                    return "BLOCK";
                }
            }
        }
        return "NONE";
    }

    /**
     * This simply passes through to the parent.
     */
    @Override
    public List<AccountConfig.DeviceTypeRule> getRestrictedDeviceTypes() {
        return super.getRestrictedDeviceTypes();
    }

    /**
     * The action is chosen from getInsecureWifiPolicyType, not getPolicyType. MDM can only give
     * NOTIFY_USER or NONE. Persona and MTD both check notify before block.
     */
    @Override
    public String getInsecureWifiAction() {
        TalratiaPolicy mdmHandler;
        MTDPolicy mtdPolicy;
        String policyType = getInsecureWifiPolicyType();
        if ("MDM_TALRATIA_POLICY".equals(policyType)) {
            PolicyRegistry userPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (userPolicy != null) {
                mdmHandler = userPolicy.getTalratiaWorkHandler();
            } else {
                mdmHandler = null;
            }
            if (mdmHandler != null && mdmHandler.isNotifyWifi()) {
                return "NOTIFY_USER";
            }
        } else if ("PERSONA_TALRATIA_POLICY".equals(policyType)) {
            if (isNotifyUserAction()) {
                return "NOTIFY_USER";
            }
            if (isBlockAction()) {
                return "BLOCK";
            }
        } else if ("MTD_TALRATIA_POLICY".equals(policyType) && (mtdPolicy = MtdFacade.getPolicy()) != null) {
            MTDIndicatorType type = MTDIndicatorType.INSECURE_WIFI;
            if (mtdPolicy.shouldNotifyUser(type)) {
                return "NOTIFY_USER";
            }
            if (mtdPolicy.shouldBlockCorporateAccess(type)) {
                return "BLOCK";
            }
        }
        return "NONE";
    }

    /**
     * The MDM case returns the handler's isActive and the persona case returns isPasscodeRequired.
     * The MTD case returns the MALWARE system-app exemption, and anything else gives false.
     */
    @Override
    public boolean isSystemAppsExempt() {
        TalratiaPolicy mdmHandler;
        MTDPolicy mtdPolicy;
        String policyType = getPolicyType();
        if ("MDM_TALRATIA_POLICY".equals(policyType)) {
            PolicyRegistry userPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (userPolicy != null) {
                mdmHandler = userPolicy.getTalratiaWorkHandler();
            } else {
                mdmHandler = null;
            }
            if (mdmHandler != null) {
                return mdmHandler.isActive();
            }
        } else if ("PERSONA_TALRATIA_POLICY".equals(policyType)) {
            return isPasscodeRequired();
        } else {
            if ("MTD_TALRATIA_POLICY".equals(policyType) && (mtdPolicy = MtdFacade.getPolicy()) != null) {
                return mtdPolicy.isExemptSystemApps(MTDIndicatorType.MALWARE);
            }
        }
        return false;
    }

    /**
     * This is keyed on the insecure-Wi-Fi type, not the malware type. It can therefore return
     * false while getPolicyType names a policy, for example when MTD is enabled only for malware.
     */
    @Override
    public boolean hasActivePolicy() {
        return !"NONE_TALRATIA_POLICY".equals(getInsecureWifiPolicyType());
    }

    @Override
    protected boolean isStrictMode() {
        // Without a Talratia license the persona policy never counts as enabled, whatever the
        // parent returns.
        if (!AppServices.getInstance().getAccountConfig().getLicenseFeatures().isTalratiaLicensed()) {
            return false;
        }
        return super.isStrictMode();
    }

    @Override
    public List<AccountConfig.AndroidVersionRule> getMinOsVersions() {
        // This simply passes through to the parent.
        return super.getMinOsVersions();
    }

    /**
     * Follows the Wi-Fi policy type. The persona case returns the inherited getExemptedSsids, a
     * separate method from this one, and MTD copies the INSECURE_WIFI SSIDs into a new list. A
     * missing source gives the empty list.
     */
    @Override
    public List<String> getExemptedSsids2() {
        TalratiaPolicy mdmHandler;
        MTDPolicy mtdPolicy;
        String policyType = getInsecureWifiPolicyType();
        List<String> exemptedSsids = new ArrayList<>();
        if ("MDM_TALRATIA_POLICY".equals(policyType)) {
            PolicyRegistry userPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (userPolicy != null) {
                mdmHandler = userPolicy.getTalratiaWorkHandler();
            } else {
                mdmHandler = null;
            }
            if (mdmHandler != null) {
                return mdmHandler.getExemptedSsids();
            }
        } else if ("PERSONA_TALRATIA_POLICY".equals(policyType)) {
            return getExemptedSsids();
        } else {
            if ("MTD_TALRATIA_POLICY".equals(policyType) && (mtdPolicy = MtdFacade.getPolicy()) != null) {
                String[] packages = mtdPolicy.getExemptedSsids(MTDIndicatorType.INSECURE_WIFI);
                if (packages != null) {
                    return new ArrayList<>(Arrays.asList(packages));
                }
            }
        }
        return exemptedSsids;
    }

    @Override
    protected List<String> getAllowedPackages() {
        // When unlicensed this returns null rather than an empty list, and getExemptedAppPackages
        // passes that null straight to its caller in the persona case.
        if (!AppServices.getInstance().getAccountConfig().getLicenseFeatures().isTalratiaLicensed()) {
            return null;
        }
        return super.getAllowedPackages();
    }
}
