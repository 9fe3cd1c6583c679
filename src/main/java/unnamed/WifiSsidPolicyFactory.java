package unnamed;

import android.app.admin.WifiSsidPolicy;
import android.net.wifi.WifiSsid;

import java.util.Set;

/**
 * Helper class used to create Wifi SSID restriction policies.
 */
public final class WifiSsidPolicyFactory {

    /**
     * Passes the policy type and SSID set straight to the platform constructor.
     */
    public static WifiSsidPolicy create(int policyType, Set<WifiSsid> ssids) {
        return new WifiSsidPolicy(policyType, ssids);
    }
}
