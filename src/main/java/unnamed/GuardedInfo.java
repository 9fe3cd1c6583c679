/*
 * Each of the three gateway getters returns an empty string while the AppComponent feature state
 * is disabled, and the inherited value otherwise. The state is read again on every call, so a
 * change applies to the next lookup.
 */
package unnamed;

public class GuardedInfo extends GatewaySettingsPolicy implements AccountConfig.GatewaySettings {

    @Override
    public String getProxyBlockedList() {
        if (!AppComponent.getInstance().getServices().getFeatureState().isEnabled()) {
            return "";
        }
        return super.getProxyBlockedList();
    }

    @Override
    public String getProxyAllowedList() {
        if (!AppComponent.getInstance().getServices().getFeatureState().isEnabled()) {
            return "";
        }
        return super.getProxyAllowedList();
    }

    @Override
    public String getDefaultGateway() {
        if (!AppComponent.getInstance().getServices().getFeatureState().isEnabled()) {
            return "";
        }
        return super.getDefaultGateway();
    }
}
