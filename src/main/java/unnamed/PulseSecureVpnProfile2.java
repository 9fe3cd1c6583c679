/*
 * A SettingsScreen for one VPN vendor. Each override returns a fixed value: a string resource id,
 * the vendor's package name, a display name or the vendor enum. createHandler builds a new
 * PulseSecureHandler from the given component on every call, so callers get no shared handler.
 */
package unnamed;

/**
 * Screen containing the information for PulseSecure VPN.
 */
public class PulseSecureVpnProfile2 extends SettingsScreen {

    public PulseSecureVpnProfile2(AppComponent appComponent) {
        super(appComponent);
    }

    @Override
    public int getInstallMessageId() {
        return AppStringIds.vpnconfig_install_pulse_secure;
    }

    @Override
    public int getCredentialsHeaderId() {
        return AppStringIds.vpnconfig_pulse_secure_credentials_header;
    }

    @Override
    public int getNotInstalledMessageId() {
        return AppStringIds.vpnconfig_pulse_secure_not_installed_or_hidden;
    }

    @Override
    public String getPackageName() {
        return "net.pulsesecure.pulsesecure";
    }

    @Override
    public ProfileHandler createHandler(AppComponent appComponent) {
        // Builds a fresh handler on each call from the component passed here, not the one given to
        // the constructor.
        return new PulseSecureHandler(appComponent);
    }

    @Override
    public VpnProfile.VpnVendor getVendorType() {
        return VpnProfile.VpnVendor.PULSE_SECURE;
    }

    @Override
    public String getDisplayName() {
        return "Pulse";
    }

    @Override
    public int getVpnLabelId() {
        return AppStringIds.vpnconfig_pulse_secure_vpn;
    }
}
