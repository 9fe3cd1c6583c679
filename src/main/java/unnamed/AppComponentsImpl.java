package unnamed;

/**
 * Base of the VPN configuration service: holds the container, the VPN agent callbacks chosen by
 * initialize(), and the manager that configures VPN profiles from policy and from the UI.
 */
public abstract class AppComponentsImpl {

    private static final String TAG = "AppComponentsImpl";

    protected final AppComponent appComponent;

    /**
     * Empty callbacks until initialize() picks the VPN agent interface.
     */
    protected volatile SettingsCallbacks configuration = new SettingsCallbacks() {
    };

    private VpnConfigManager vpnConfigManager;

    protected AppComponentsImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Chooses the VPN agent interface for the device's management mode.
     */
    public abstract void initialize();

    /**
     * Drops the VPN agent interface.
     */
    public abstract void reset();

    public SettingsCallbacks getSettingsCallbacks() {
        return configuration;
    }

    public synchronized VpnConfigManager getVpnConfigManager() {
        if (vpnConfigManager == null) {
            vpnConfigManager = new VpnConfigManager(appComponent);
        }
        return vpnConfigManager;
    }

    /**
     * Configures the VPN of the vendor with the given ordinal, as asked for from the UI.
     */
    public void launchVpnConfiguration(int vendorOrdinal) {
        VpnProfile.VpnVendor[] vendors = VpnProfile.VpnVendor.values();
        if (vendorOrdinal < 0 || vendorOrdinal >= vendors.length) {
            FileLogger.logErrorMessages(TAG, "Unknown VPN vendor " + vendorOrdinal);
            return;
        }
        getVpnConfigManager().evaluateVpnFromUi(vendors[vendorOrdinal]);
    }
}
