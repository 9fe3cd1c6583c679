/*
 * Settings-screen entry for one VPN vendor: zero priority, flags and icon resource, a fixed
 * package name and VpnVendor type, and a display name read from a string resource.
 */
package unnamed;

public class MtdVpnProvider extends SettingsScreen {

    public MtdVpnProvider(AppComponent appComponent) {
        super(appComponent);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public String getPackageName() {
        return "com.ibm.maas360.android.mtd";
    }

    @Override
    public ProfileHandler createProfileEditor(AppComponent appComponent) {
        // Supplies no editor, so callers must handle a null ProfileHandler.
        return null;
    }

    @Override
    public VpnProfile.VpnVendor getType() {
        return VpnProfile.VpnVendor.MAAS360_MTD_VPN;
    }

    @Override
    public String getName() {
        return AppContextProvider.getContext().getResources().getString(AppStringIds.vpnconfig_mtd_vpn);
    }

    @Override
    public int getNameResId() {
        return AppStringIds.vpnconfig_mtd_vpn;
    }
}
