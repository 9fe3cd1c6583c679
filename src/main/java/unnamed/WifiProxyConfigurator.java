/*
 * Adds proxy settings to Wi-Fi profiles and toggles device-owner Wi-Fi restrictions.
 * applyExtraSettings reads proxy fields from the network config's server certificate object and
 * sets a manual or PAC proxy on the WifiConfiguration. The two setters pass an Android
 * global-setting key and a user-restriction key to the device policy wrapper. The wrapper and the
 * admin component both come from the AEPolicyEnforcementHelper singleton when an instance is
 * created.
 */
package unnamed;

import android.content.ComponentName;
import android.net.ProxyInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;

import java.util.List;

import unnamed.EnterpriseConfigBase.NetworkConfig.ServerCertificate;

public class WifiProxyConfigurator extends WifiProfileConfigurator {
    private final DevicePolicyManagerWrapper policyWrapper = AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper();
    private final ComponentName adminComponent = AEPolicyEnforcementHelper.getInstance().getComponentName();
    private static final String TAG = "qa1";

    private WifiProxyConfigurator() {
    }

    @Override // unnamed.WifiProfileConfigurator
    public void applyExtraSettings(WifiConfiguration wifiConfiguration, NetworkConfig networkConfig) {
        // Called outside the try, so an exception from this getter reaches the caller; anything
        // thrown later, including from a null serverCertificate, is only logged.
        ServerCertificate serverCertificate = networkConfig.getServerCertificate();
        try {
            ProxyType proxyType = networkConfig.proxyType;
            if (proxyType == ProxyType.MANUAL_PROXY) {
                FileLogger.logDebugMessages(TAG, "Adding manual proxy for profile with ssid ", networkConfig.ssid);
                List<String> list = serverCertificate.hosts;
                if (list == null) {
                    // domain serves as proxy host and depth as port; hosts, when present, becomes
                    // the exclusion list.
                    wifiConfiguration.setHttpProxy(ProxyInfo.buildDirectProxy(serverCertificate.domain, serverCertificate.depth));
                } else {
                    wifiConfiguration.setHttpProxy(ProxyInfo.buildDirectProxy(serverCertificate.domain, serverCertificate.depth, list));
                }
            } else if (proxyType == ProxyType.PROXY_AUTO_CONFIGERATION) {
                FileLogger.logDebugMessages(TAG, "Adding automatic proxy for profile with ssid ", networkConfig.ssid);
                // name is parsed as the PAC script URI; proxy types other than these two leave the
                // configuration unchanged.
                wifiConfiguration.setHttpProxy(ProxyInfo.buildPacProxy(Uri.parse(serverCertificate.name)));
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while configuring global proxy");
        }
    }

    public void setLockdownEnabled(boolean z) {
        if (z) {
            // The key matches Settings.Global.WIFI_DEVICE_OWNER_CONFIGS_LOCKDOWN, written as "1"
            // or "0".
            this.policyWrapper.setGlobalSetting(this.adminComponent, "wifi_device_owner_configs_lockdown", "1");
        } else {
            this.policyWrapper.setGlobalSetting(this.adminComponent, "wifi_device_owner_configs_lockdown", "0");
        }
    }

    public void setSharingRestricted(boolean z) {
        if (z) {
            // The key matches UserManager.DISALLOW_SHARING_ADMIN_CONFIGURED_WIFI.
            this.policyWrapper.addUserRestriction(this.adminComponent, "no_sharing_admin_configured_wifi");
        } else {
            this.policyWrapper.clearUserRestriction(this.adminComponent, "no_sharing_admin_configured_wifi");
        }
    }

    public static WifiProxyConfigurator createInstance() {
        return new WifiProxyConfigurator();
    }
}
