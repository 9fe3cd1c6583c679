/*
 * Writes a proxy configuration into the device's Wi-Fi policy for one network, through
 * EnterpriseDeviceManager. When the settings are enabled, it turns the proxy on, sets the port
 * from getPriority and the host name from getLabel, and adds each entry of getTags as a bypass
 * URL. It then logs whether every call reported success. Disabled settings cause no policy call.
 */
package unnamed;

import android.app.Application;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.WifiPolicy;

/**
 * 
 * Proxy settings applier for Safe versions lower than v5.5
 *
 */
public class ProxySettingsApplier {
    private final EnterpriseDeviceManager deviceManager;
    private static final String TAG = "zp3";
    
    public ProxySettingsApplier(Application application) {
        deviceManager = new EnterpriseDeviceManager(application);
    }
    
    /**
     * 
     * Applies the given proxy setting to the given Id
     * 
     * @param policyId Policy Id
     * @param proxySettings Proxy settings
     */
   public void applyProxy(final String policyId, final ProxySettings proxySettings) {
        // Enable proxy for safe versions below 5.5. 
        FileLogger.logInfoMessages(TAG, "Setting proxy setting for Safe version below 5.5");
        // Stays false when the settings are disabled, since no policy call is made on that path.
        boolean isProxySet = false;
        WifiPolicy wifiPolicy = deviceManager.getWifiPolicy();
        // Any exception from the policy calls is logged and not rethrown. The method returns
        // nothing, so the caller gets no sign of success or failure.
        try {
            if(proxySettings.isEnabled()){
                isProxySet = wifiPolicy.setNetworkProxyEnabled(policyId, true);
                // The &= operator always evaluates its right side, so each later setting is still
                // attempted after an earlier one fails. The flag ends true only if every call
                // returned true.
                isProxySet &= wifiPolicy.setNetworkProxyPort(policyId, proxySettings.getPriority());
                isProxySet &= wifiPolicy.setNetworkProxyHostName(policyId, proxySettings.getLabel());
                
                // A null tag list is skipped. An empty one adds no bypass URLs and leaves the flag
                // unchanged.
                if(proxySettings.getTags() != null){
                    for (String tag : proxySettings.getTags()) {
                        isProxySet &=wifiPolicy.addUrlForNetworkProxyBypass(policyId, tag);
                    }
                }
                FileLogger.logInfoMessages(TAG, "Proxy set successfully T/F: " + isProxySet);
                
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while setting proxy settings ");
        }
    }

}
