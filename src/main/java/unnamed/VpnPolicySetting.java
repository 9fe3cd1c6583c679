/*
 * Offers the VPN policy as a configuration item. getConfig returns an entry only when a VPN policy
 * exists, readiness is whatever the VPN settings manager reports, and createRequest hands off to
 * that manager with this setting's key and command name.
 */
package unnamed;

public class VpnPolicySetting implements ConfigurationProvider {
    private final AppComponent appComponent;
    private final VpnSettingsManager vpnSettingsManager;

    public VpnPolicySetting(AppComponent component) {
        this.appComponent = component;
        this.vpnSettingsManager = component.getVpnSettingsManager();
    }

    @Override
    public DeviceInfo3 getConfig() {
        if (this.vpnSettingsManager.hasVpnPolicy()) {
            // Uses the same key string that createRequest passes below, so the entry and its
            // launch request refer to the same setting.
            return new DeviceInfo3("AEVpnPolicySetting_aeConfigureVpn", this.appComponent.getContext().getString(StringResourceIds3.vpnconfig_dpc_vpn));
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return this.vpnSettingsManager.isConfigured();
    }

    @Override
    public LaunchRequest createRequest(boolean z) {
        return this.vpnSettingsManager.createRequest(z, "AEVpnPolicySetting_aeConfigureVpn", "ENFORCE_AE_VPN_SETTINGS_FROM_UI");
    }
}
