/*
 * Produces the text values and label lists that a device status report shows. The lists cover the
 * ActiveSync account and the VPN profiles, filtered by configuration result. The single values
 * cover device policy states: factory reset protection, unknown-source installs, required password
 * complexity and profile-owner provisioning. VPN results come from integers stored in the settings
 * store, keyed by profile name. The complexity label calls getUnsupportedStatus to decide whether
 * the parent profile's requirement is also read. Errors inside the helpers are logged, and the
 * methods then return empty or partial results instead of throwing.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class SecurityStatusReporter extends DeviceStatusReporter {


    /**
     * Caches the login manager and the settings store from the application; getVpnWarnings reads
     * every profile state from that cached store.
     */
    public SecurityStatusReporter(ControlApplication context) {
        super(context);
        this.policyManager = context.getLoginManager();
        this.settings = context.getSettingsManager().getSettingsStore();
    }


    private EnrollmentController policyManager;
    private SettingsStore settings;
    private static final String TAG = "b46";

    /**
     * Adds at most one label, and only when the account's config status equals the requested one;
     * with no account the list is empty.
     */
    private List<String> getCertificateListForConfigStatus(PolicyConfig2 activeSyncPolicyObj,
                                                           ConfigStatusManager configStatusManager,
                                                           ConfigStatus configStatusToFilter) {
        List<String> certificateList = new ArrayList<String>();
        ActiveSyncAccount exchangeAccount = activeSyncPolicyObj.getWorkCertHandler();
        if (exchangeAccount != null) { // Exchange is available.
            AEPolicyEnforcementHelper adminInfo = AEPolicyEnforcementHelper.getInstance();
            // The status is checked with the shared policy helper's wrapper and admin component;
            // getSupportStatus uses the same component.
            ConfigStatus exchangeConfigStatus = configStatusManager.getStatus(exchangeAccount, adminInfo.getDevicePolicyWrapper(), adminInfo.getComponentName());
            if (exchangeConfigStatus == configStatusToFilter) {
                String certificateName = String.format("Exchange configuration of %s", getExchangeAccountName(exchangeAccount));
                certificateList.add(certificateName);
            }
        }

        return certificateList;
    }

    @Override
    public List<String> getCertificateList(PolicyConfig2 activeSyncPolicyObj,
                                           ConfigStatusManager configStatusManager) {
        // CONFIGURATION_FAILED here versus CONFIGURATION_SUCCESS in getCertificateListAlt is the
        // only difference between the two lists.
        return getCertificateListForConfigStatus(
                activeSyncPolicyObj, configStatusManager, ConfigStatus.CONFIGURATION_FAILED);
    }

    @Override
    public List<String> getCertificateListAlt(PolicyConfig2 activeSyncPolicyObj,
                                              ConfigStatusManager configStatusManager) {
        return getCertificateListForConfigStatus(
                activeSyncPolicyObj, configStatusManager, ConfigStatus.CONFIGURATION_SUCCESS);
    }

    @Override
    public List<String> getPackageList(PolicyConfig2 activeSyncPolicyObj) {
        return getVpnWarnings(activeSyncPolicyObj, false);
    }

    /**
     * Returns the status of VPN profiles whether they got failed/ still pending or successfully configured
     *
     * @param activeSyncPolicyObj
     */
    @Override
    public List<String> getPolicyStatusList(PolicyConfig2 activeSyncPolicyObj) {
        return getVpnWarnings(activeSyncPolicyObj, true);
    }

    /**
     * Adds one label per non-null profile rule. A profile is listed when isSuccess is true and its
     * stored integer equals the rule's hashCode(), or, in either mode, when the stored integer is
     * 2. An absent key reads as -1 and matches neither. Example: with isSuccess false and a stored
     * 2, the profile is listed.
     */
    private List<String> getVpnWarnings(PolicyConfig2 mdmpolicy, boolean isSuccess) {
        List<String> packageNameList = new ArrayList<String>();
        try {
            final VpnPolicy2 vpnPolicy = mdmpolicy.getWorkPolicy();

            if (vpnPolicy != null) {
                VpnPolicy2.VpnConfig vpnConfig = vpnPolicy.getVpnConfig();
                if (vpnConfig != null && vpnConfig.profiles != null) {
                    for (PolicyRule policyRule : vpnConfig.profiles.values()) {
                        if (policyRule != null) {
                            String profileName = policyRule.profileName;
                            int ruleValue = settings.getInt(profileName, -1);
                            if (isSuccess && ruleValue == policyRule.hashCode()) {
                                // Profiles with this name, compared ignoring case, get a fixed
                                // label instead of the formatted one.
                                if (profileName.equalsIgnoreCase("Aruba")) {
                                    packageNameList.add("Aruba VIA VPN configuration");
                                } else {
                                    String packageName = String.format("Vpn configuration of %s", profileName);
                                    packageNameList.add(packageName);
                                }
                            } else if (ruleValue == 2) {
                                if (profileName.equalsIgnoreCase("Aruba")) {
                                    packageNameList.add("Aruba VIA VPN configuration");
                                } else {
                                    String packageName = String.format("Vpn configuration of %s", profileName);
                                    packageNameList.add(packageName);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        }


        return packageNameList;
    }

    private String getExchangeAccountName(ActiveSyncAccount exchangeAccount) {
        String userName = "";
        try {
            SettingsStore settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            userName = exchangeAccount.getId();
            if (TextUtils.isEmpty(userName)) {
                userName = exchangeAccount.getDisplayName();
                String domain = exchangeAccount.getToken();

                // Setting the default user name to display in case if both
                // userNameFromSettings & displayName are null
                if (TextUtils.isEmpty(userName)) {
                    userName = StringUtils2.getUsername();
                }

                if (!userName.contains("@") && !userName.contains("\\") && StringUtils2.isNotEmpty(domain)) {
                    userName = domain + "\\" + userName;
                }
                if (userName.isEmpty()) {
                    userName = settingsStore.getValue("EmailAddress");
                }
            }
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        }

        return userName;
    }

    /**
     * Returns whether factory reset protection is enabled by the work profile policy.
     */
    @Override
    public String getDisabledStatus() {
        // Devices that are neither device owner nor organization-owned with a managed profile
        // report Not Supported before any policy is read.
        if ((!DeviceOwnerUtils.isDeviceOwner()) && (!DeviceOwnerUtils.isOrgOwnedWithManagedProfile())) {
            return "Not Supported";
        }
        PolicyContext policyContext = ControlApplication.getInstance().getFeatureFlags()
                .getPolicyContext();
        // A missing policy context or work profile policy reads as Disabled.
        if (policyContext != null) {
            WorkProfilePolicy workProfilePolicy = policyContext.getWorkProfilePolicy();
            if (workProfilePolicy != null && workProfilePolicy.isEnableFactoryResetProtection()) {
                return "Enabled";
            }
        }
        return "Disabled";
    }

    /**
     * Method to make sure whether allow unknown sources is enabled/disabled
     */
    @Override
    public String getUnknownSourcesStatus() {
        boolean isUnknownSourcesEnabled = false;
        try {
            // The result stays No when the service is unavailable or the check throws; it is Yes
            // only when the user restriction is absent.
            UserManager um = (UserManager) app.getSystemService(Context.USER_SERVICE);
            if (null != um) {
                isUnknownSourcesEnabled = !um.hasUserRestriction(UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
            }
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        }
        if (isUnknownSourcesEnabled) {
            return "Yes";
        } else {
            return "No";
        }
    }


    /**
     * Returns the label of the required password complexity, or NOT_SUPPORTED.
     */
    @Override
    public String getSupportStatus() {
        // Without enterprise support this reports NOT_SUPPORTED and never fetches
        // DevicePolicyManager.
        if (StringUtils2.isEnterpriseEnabled()) {
            final DevicePolicyManager dpm =
                    (DevicePolicyManager) app
                            .getSystemService(Context.DEVICE_POLICY_SERVICE);
            final ComponentName componentName = AEPolicyEnforcementHelper.getInstance().getComponentName();
            DevicePolicyManagerWrapper _dpm = new DevicePolicyManagerWrapper(dpm);
            return getComplexityLabel(_dpm, componentName);
        }
        return "NOT_SUPPORTED";
    }

    /**
     * Returns whether a profile owner is provisioned, or "Not Supported".
     */
    @Override
    public String getUnsupportedStatus() {
        // API levels below 28 report Not Supported; otherwise only a profile owner gets Yes or No,
        // depending on whether the login manager reports it as provisioned.
        if (Build.VERSION.SDK_INT < 28) {
            return "Not Supported";
        }

        if (DeviceOwnerUtils.isProfileOwner()) {
            if (this.policyManager.isProvisioned()) {
                return "Yes";
            }
            return "No";
        }

        return "Not Supported";
    }

    /**
     * Treats a Yes from getUnsupportedStatus as the single-lock flag, which makes
     * computeComplexity read both the work and the parent requirement. The four listed values map
     * to labels, for example 65536 to LOW; any other value, or an exception, gives an empty
     * string.
     */
    public String getComplexityLabel(DevicePolicyManagerWrapper dpm, ComponentName comp) {
        try {
            boolean singleLockEnabled = "Yes".equals(getUnsupportedStatus());
            int complexity = computeComplexity(dpm, comp, singleLockEnabled);
            switch (complexity) {
                case 0:
                    return "NOT_SPECIFIED";
                case 65536:
                    return "LOW";
                case 196608:
                    return "MEDIUM";
                case 327680:
                    return "HIGH";
                default:
                    return "";
            }
        } catch (Exception e1) {
            Logger2.logError(TAG, e1);
        }
        return "";
    }

    private int computeComplexity(DevicePolicyManagerWrapper dpm, ComponentName comp, boolean singleLockEnabled) {
        int complexityWorkProfile;
        // With the flag set, the larger of the two requirements wins: a work value of 65536 and a
        // parent value of 196608 give 196608, which is labelled MEDIUM.
        if (singleLockEnabled) {
            complexityWorkProfile = dpm.getRequiredPasswordComplexity();
            DevicePolicyManagerWrapper pdpm = dpm.getParentProfileInstance(comp);
            int complexityPersonalProfile = pdpm.getRequiredPasswordComplexity();
            Logger2.logDebugMessages(TAG, "One lock enabled. WP Complexity " + complexityWorkProfile);
            Logger2.logDebugMessages(TAG, "One lock enabled. PP Complexity " + complexityPersonalProfile);
            return maxOf(complexityWorkProfile, complexityPersonalProfile);
        }
        return dpm.getRequiredPasswordComplexity();
    }

    public int maxOf(int a, int b) {
        return Math.max(a, b);
    }
}
