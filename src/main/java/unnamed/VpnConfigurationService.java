package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Vpn service which adapt the vpn configurations to either the AMAPI Vpn agent
 * interface or AE Vpn agent interface
 * 
 */
public class VpnConfigurationService extends AppComponentsImpl {

    /**
     * TAG for debugging
     */
    private static final String TAG = "j97";
    /**
     * Volatile instance for this class
     */
    private static volatile VpnConfigurationService instance = null;
    /**
     * Reference to the application
     */
    private final ControlApplication application;


    /**
     * Private; instances come only from getInstance.
     */
    private VpnConfigurationService(ControlApplication application, AppComponent appComponent) {
        super(appComponent);
        this.application = application;
    }

    /**
     * Gets the instance of the {@link VpnConfigurationService}.
     * 
     * @return The {@link VpnConfigurationService} instance.
     */
    public static VpnConfigurationService getInstance(ControlApplication application, AppComponent appComponent) {

        // Double-checked locking on the volatile field. After the first call, the arguments of
        // later calls are ignored.
        if (instance == null) {
            synchronized (ComplianceManager.class) {
                if (instance == null) {
                    instance = new VpnConfigurationService(application, appComponent);
                }

            }
        }

        return instance;
    }

    @Override
    public void initialize() {
        FileLogger.logInfoMessages(TAG, "initialize VpnConfigurationService AE=" 
                + DeviceOwnerUtils.isManagedDevice() + " amapi=" + ControlUtils.hasManagedDeviceType());
        // A managed device takes precedence over the AMAPI type. When neither applies, empty
        // callbacks are used.
        if (DeviceOwnerUtils.isManagedDevice()) {
            configuration = new AeVpnConfiguration(application, appComponent);
        } else if (ControlUtils.hasManagedDeviceType()) {
            configuration = new AmapiVpnConfiguration(application, appComponent) {
            };
        } else {
            FileLogger.logErrorMessages(TAG, "Can't get VPN agent interface");
            configuration = new SettingsCallbacks() {
            };
        }
    }

    @Override
    public void reset() {
        FileLogger.logInfoMessages(TAG, "reset VpnConfigurationService");
        // Reset leaves the same empty callbacks as the case with no VPN agent interface.
        configuration = new SettingsCallbacks() {
        };
    }

}
