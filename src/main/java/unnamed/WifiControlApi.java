/*
 * Wraps the WifiPolicy taken from the injected EnterpriseDeviceManager to manage SSID block and
 * allow lists, saved network profiles, minimum security, user permissions and proxy settings. Each
 * call fetches the policy fresh from deviceManager, so the class keeps no Wi-Fi state of its own.
 * Most methods catch any exception, log it through FileLogger and return a fallback such as false,
 * 0 or null, so callers learn of failure only from the return value. applyProxySettings only sets
 * fields on a WifiAdminProfile object and saves nothing; that object then reaches setWifiProfile
 * through applyWifiProfile.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.net.wifi.WifiAdminProfile;
import com.samsung.android.knox.net.wifi.WifiControlInfo;
import com.samsung.android.knox.net.wifi.WifiPolicy;

import java.util.List;

public class WifiControlApi {

    private static final String TAG = WifiControlApi.class.getSimpleName();
    private EnterpriseDeviceManager deviceManager;
    private ProxyConfigurator proxyConfigurator;

    /**
     * proxyConfigurator stays null unless KnoxSdkInfo.isSafeVersion accepts safeVersion, and
     * setProxyIfNeeded uses it with no null check, so that method relies on it having been created
     * here.
     */
    public WifiControlApi(Application application, EnterpriseDeviceManager deviceManager, int safeVersion) {
        this.deviceManager = deviceManager;
        if (KnoxSdkInfo.isSafeVersion(safeVersion))
            proxyConfigurator = new ProxyConfigurator(application);
    }

    /**
     * The returned flag reflects only the blacklist addition; the activation result is logged but
     * not returned, and activation is still attempted when the addition failed.
     */
    public boolean addBlockedSsids(List<String> blockedSsids) {
        boolean banSuccess = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            banSuccess = wifiPolicy.addWifiSsidsToBlackList(blockedSsids);
            FileLogger.logInfoMessages(TAG, "Addition of Blocked SSIDs status " + banSuccess);

            // Activation is skipped when restriction is already on, so repeated calls don't
            // activate it again; both add methods share this same switch.
            if (!wifiPolicy.isWifiSsidRestrictionActive()) {
                boolean status = wifiPolicy.activateWifiSsidRestriction(true);
                FileLogger.logInfoMessages(TAG, "Activation of SSIDs restriction (BL) " + status);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails("DeviceFeaturePolicyDAEnforcer", e, "Exception: ");
        }
        return banSuccess;
    }

    //Allowed SSIDs
    public boolean addAllowedSsids(List<String> allowedSsids) {
        boolean status = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            // As with the blacklist, only this addition's result is returned, and the restriction
            // is switched on afterwards if it is off.
            status = wifiPolicy.addWifiSsidsToWhiteList(allowedSsids);
            FileLogger.logInfoMessages(TAG, "Addition of Allowed SSIDs status " + status);
            if (!wifiPolicy.isWifiSsidRestrictionActive()) {
                boolean result = wifiPolicy.activateWifiSsidRestriction(true);
                FileLogger.logInfoMessages(TAG, "Activation of SSIDs restriction status (AL) " + result);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
        }
        return status;
    }

    /**
     * Clears only the blacklist entries; the restriction switch that the add methods turned on is
     * left as it is.
     */
    public boolean clearBlockedSsids() {
        boolean banRemove = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            banRemove = wifiPolicy.clearWifiSsidsFromBlackList();
            FileLogger.logInfoMessages(TAG, "Clearing of Blocked SSIDs status " + banRemove);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
        }
        return banRemove;
    }

    public boolean clearAllowedSsids() {
        boolean clearAllowedSsids = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            clearAllowedSsids = wifiPolicy.clearWifiSsidsFromWhiteList();
            FileLogger.logInfoMessages(TAG, "Clearing of Allowed SSIDs status " + clearAllowedSsids);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception: ");
        }
        return clearAllowedSsids;
    }

    /**
     * There is no try block, so unlike the other methods any exception from getWifiPolicy or
     * getNetworkSSIDList reaches the caller.
     */
    public List<String> getNetworkSsidList() {
        WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
        return wifiPolicy.getNetworkSSIDList();
    }

    /**
     * Matches the label ignoring case against the fixed names in order and returns 0 to 7; for
     * example "wpa" gives 2 and "802.1X EAP (TLS)" gives 7, while "WPA2" or added spaces match
     * nothing.
     */
    public int getSecurityCode(String security) {
        if (!TextUtils.isEmpty(security)) {
            if (security.equalsIgnoreCase("Open"))
                return 0;
            if (security.equalsIgnoreCase("WEP"))
                return 1;
            if (security.equalsIgnoreCase("WPA"))
                return 2;
            if (security.equalsIgnoreCase("802.1x EAP (LEAP)"))
                return 3;
            if (security.equalsIgnoreCase("802.1x EAP (FAST)"))
                return 4;
            if (security.equalsIgnoreCase("802.1x EAP (PEAP)"))
                return 5;
            if (security.equalsIgnoreCase("802.1x EAP (TTLS)"))
                return 6;
            if (security.equalsIgnoreCase("802.1x EAP (TLS)"))
                return 7;
        }
        // Null, empty or unmatched labels all fall through to this fixed value, which lies outside
        // the 0 to 7 range above.
        return -1111111111;
    }

    public boolean removeNetwork(String incomingProfile) {
        boolean removePwdFlag = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            // The name is passed to removeNetworkConfiguration as given; a false result is logged
            // as an error and returned, and an exception also leaves the result false.
            removePwdFlag = wifiPolicy.removeNetworkConfiguration(incomingProfile);
            if (removePwdFlag) {
                FileLogger.logInfoMessages(TAG, "Removed configeration for Wi-Fi network ", incomingProfile, " successfull");
            } else {
                FileLogger.logErrorMessages(TAG, "Removed configeration for Wi-Fi network ", incomingProfile, " unsuccessfull");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception ");
        }
        return removePwdFlag;
    }


    /**
     * This and the getters and setters after it each wrap one WifiPolicy call; on an exception
     * they log a warning and return their initial value, so false here can mean either a real
     * false or a failure.
     */
    public boolean getAllowUserProfiles2() {
        boolean result = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            result = wifiPolicy.getAllowUserProfiles(false);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when the call throws.
     */
    public List<WifiControlInfo> getBlockedSsids() {
        List<WifiControlInfo> result = null;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            result = wifiPolicy.getWifiSsidsFromBlackLists();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
        }
        return result;
    }

    public List<WifiControlInfo> getAllowedSsids() {
        List<WifiControlInfo> result = null;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            result = wifiPolicy.getWifiSsidsFromWhiteLists();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
        }
        return result;
    }

    /**
     * Falls back to 0 when the call throws.
     */
    public int getMinimumRequiredSecurity2() {
        int result = 0;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            result = wifiPolicy.getMinimumRequiredSecurity();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
        }
        return result;
    }

    public boolean getAllowUserPolicyChanges2() {
        boolean result = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            result = wifiPolicy.getAllowUserPolicyChanges();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
        }
        return result;
    }

    public boolean setAllowUserPolicyChanges2(boolean isAllowed) {
        boolean result = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            result = wifiPolicy.setAllowUserPolicyChanges(isAllowed);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
        }
        return result;
    }

    public boolean setAllowUserProfiles2(boolean isAllowed) {
        boolean result = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            result = wifiPolicy.setAllowUserProfiles(isAllowed);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
        }
        return result;
    }

    public boolean setMinimumRequiredSecurity2(int securityCode) {
        boolean result = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            result = wifiPolicy.setMinimumRequiredSecurity(securityCode);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
        }
        return result;
    }


    /**
     * This api is used for adding new Wi-Fi profiles and modifying existing Wi-Fi profiles.
     */
    public int applyWifiProfile(WifiAdminProfile wifiAdminProfile) {
        // wifiAdminProfile.ssid is read outside the try, so a null profile throws to the caller
        // before anything is caught.
        FileLogger.logInfoMessages(TAG, "Making an attempt to set wifi for WifiAdminProfile with ssid ", wifiAdminProfile.ssid);
        boolean status = false;
        boolean profileAdded = false;
        try {
            WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
            // The existing profile is looked up before setWifiProfile runs, which lets the code
            // tell a new SSID from a modified one.
            WifiAdminProfile existingProfile = wifiPolicy.getWifiProfile(wifiAdminProfile.ssid);
            status = wifiPolicy.setWifiProfile(wifiAdminProfile);
            if (null == existingProfile && status) {
                FileLogger.logInfoMessages(TAG, "New wifi profile ", wifiAdminProfile.ssid + "added successfully");
                profileAdded = true;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception ");
        }
        int ret = 0;
        if (status) {
            FileLogger.logInfoMessages(TAG, "Wifi profile with ssid ", wifiAdminProfile.ssid, "successfully added/modified");
            ret = 1;
        } else {
            FileLogger.logInfoMessages(TAG, "Failed in setting wifi profile with ssid:", wifiAdminProfile.ssid);
        }
        // Results are 0 when setting failed or threw, 1 when an existing profile was modified, and
        // 11 for a new profile; profileAdded is true only when status is, so ret is 1 there and 10
        // * 1 + 1 = 11.
        return profileAdded ? 10 * ret + 1 : ret;
    }

    /**
     * Copies the manual or PAC proxy settings onto the given Wi-Fi profile.
     */
    public void applyProxySettings(WifiAdminProfile wifiAdminProfile, ProfileConfig proxySettingsProfile) {
        FileLogger.logInfoMessages(TAG, "Setting proxy setting for Safe version above 5.5");
        try {
            // isEnabled is checked first, so a config that reports both enabled and required gets
            // state 1 with host, port and bypass list, and no PAC URL.
            if (proxySettingsProfile.isEnabled()) {
                wifiAdminProfile.proxyState = 1;
                wifiAdminProfile.proxyHostname = proxySettingsProfile.getLabel();// Host
                wifiAdminProfile.proxyPort = proxySettingsProfile.getPriority();// Port
                wifiAdminProfile.proxyBypassList = proxySettingsProfile.getTags();
                FileLogger.logInfoMessages(TAG, "Proxy fields added to WifiAdminProfile with ssid:" + wifiAdminProfile.ssid);
            } else if (proxySettingsProfile.isRequired()) {
                // State 2 sets only the PAC URL; hostname, port and bypass list keep whatever
                // values the profile already held.
                wifiAdminProfile.proxyState = 2;
                wifiAdminProfile.proxyPacUrl = proxySettingsProfile.getUrl();
                FileLogger.logInfoMessages(TAG, "Proxy fields added to WifiAdminProfile with ssid:" + wifiAdminProfile.ssid);
            } else {
                // With neither flag set the profile is left unchanged and only an error is logged.
                FileLogger.logErrorMessages(TAG, "Unknown Proxy Type in Samsung for wifi profile " + wifiAdminProfile.ssid);
            }
        } catch (Exception e) {
            // Exceptions, including one from a null proxySettingsProfile, are logged and
            // swallowed, so the caller can't tell whether the fields were set.
            FileLogger.logErrorWithDetails(TAG, e, "Exception while setting proxy settings ");
        }
    }

    public void setProxyIfNeeded(String ssid, ProfileConfig proxy) {
        // Pushes the proxy for ssid through ProxyConfigurator only when the version from
        // KnoxSdkInfo.getSafeVersion compares below 24; otherwise nothing happens.
        if (IntUtils.compare(KnoxSdkInfo.getSafeVersion(), 24) < 0)
            proxyConfigurator.applyProxy(ssid, proxy);
    }
}
