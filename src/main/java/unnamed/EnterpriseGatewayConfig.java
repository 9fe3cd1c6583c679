/*
 * Holds enterprise gateway settings: a default gateway, a region-to-gateway map, and proxy allowed
 * and blocked lists. initialize sets every field to an empty value and must run before
 * loadFromConfig or toString, because both use the map. loadFromConfig overwrites a field only
 * when its key is present, so absent keys keep the values already held.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class EnterpriseGatewayConfig implements AccountConfig.GatewaySettings {
    private String defaultGateway;
    private Map<String, String> regionalGateways;
    private String proxyAllowedList;
    private String proxyBlockedList;

    @Override
    public String getProxyBlockedList() {
        return this.proxyBlockedList;
    }

    @Override
    public void initialize() {
        this.defaultGateway = "";
        this.regionalGateways = new HashMap();
        this.proxyAllowedList = "";
        this.proxyBlockedList = "";
    }

    @Override
    public String getProxyAllowedList() {
        return this.proxyAllowedList;
    }

    @Override
    public String getDefaultGateway() {
        return this.defaultGateway;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("defaultGateway: ");
        sb.append(this.defaultGateway);
        // Each region is appended as "key-value". The order follows HashMap iteration, not the
        // order the regions were loaded.
        for (Map.Entry<String, String> entry : this.regionalGateways.entrySet()) {
            sb.append(", regionalGateway: ");
            sb.append(entry.getKey());
            sb.append("-");
            sb.append(entry.getValue());
        }
        sb.append(", proxyAllowedList: ");
        sb.append(this.proxyAllowedList);
        sb.append(", proxyBlockedList: ");
        sb.append(this.proxyBlockedList);
        return sb.toString();
    }

    @Override
    public Map<String, String> getRegionalGateways() {
        return this.regionalGateways;
    }

    protected void loadFromConfig(ConfigDictionary config) {
        ConfigValue defaultGatewayValue;
        // The second lookup repeats the first. A value that is not a ConfigValue fails the cast
        // with ClassCastException.
        if (config.get("DefaultEnterpriseGateway") != null && (defaultGatewayValue = (ConfigValue) config.get("DefaultEnterpriseGateway")) != null) {
            this.defaultGateway = defaultGatewayValue.toString();
        }
        if (config.get("RegionalGateways") != null) {
            ConfigDictionary regionalGatewaysConfig = (ConfigDictionary) config.get("RegionalGateways");
            if (regionalGatewaysConfig != null) {
                String[] regionKeys = regionalGatewaysConfig.getKeyArray();
                // The map is cleared only when a RegionalGateways dictionary exists, so the loaded
                // regions replace the earlier ones rather than merging with them. Keys whose value
                // is null add nothing.
                this.regionalGateways.clear();
                for (String regionKey : regionKeys) {
                    ConfigValue gatewayValue = (ConfigValue) regionalGatewaysConfig.getMember(regionKey);
                    if (gatewayValue != null) {
                        // one entry may list several comma-separated regions sharing a gateway
                        for (String region : regionKey.split(",")) {
                            if (!TextUtils.isEmpty(region.trim())) {
                                this.regionalGateways.put(region.trim(), gatewayValue.toString());
                            }
                        }
                    }
                }
            }
        }
        if (config.get("ProxyAllowedList") != null) {
            ConfigValue allowedListValue = (ConfigValue) config.get("ProxyAllowedList");
            if (allowedListValue != null) {
                this.proxyAllowedList = allowedListValue.toString();
            }
        }
        // Both proxy lists are stored as single strings, exactly as the config's toString gives
        // them.
        if (config.get("ProxyBlockedList") != null) {
            ConfigValue blockedListValue = (ConfigValue) config.get("ProxyBlockedList");
            if (blockedListValue != null) {
                this.proxyBlockedList = blockedListValue.toString();
            }
        }
    }
}
