/*
 * Lazily creates and caches a single ServiceLocator2 plus its PolicyConfig and ModeHandlerFactory,
 * each guarded by its own lock in a double-checked block. Both cached objects are built from
 * ControlApplication.getInstance(). The policy and sync helpers are built fresh on every call, and
 * the pinning certificate store is one static instance made when the class loads.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ServiceLocator2 {

    private static ServiceLocator2 instance = null;
    private PolicyConfig configManager = null;
    private ModeHandlerFactory storeManager = null;

    private static final Object lockInstance = new Object();
    private static final Object lockStore = new Object();
    private static final Object lockPolicy = new Object();

    /**
     * Built when the class loads; the lambda passed in creates the updater from singletons
     * whenever the store calls it.
     */
    private static final PinningCertStore pinningCertStore = new PinningCertStore(() -> new PinningCertificateUpdater(
            ControlApplication.getInstance(), DownloadConfig.getInstance(), CertStore2.getInstance(),
            ServiceManager.getInstance(), new PinningDownloaderFactory()));

    private ServiceLocator2() {

    }

    public static ServiceLocator2 getInstance() {
        if (instance == null) {
            synchronized (lockInstance) {
                if (instance == null) {
                    instance = new ServiceLocator2();
                }
            }
        }
        return instance;
    }

    public PolicyConfig getConfigManager() {
        if (configManager == null) {
            synchronized (lockPolicy) {
                if (configManager == null) {
                    configManager = new PolicyConfig(ControlApplication.getInstance());
                }
            }
        }
        return configManager;
    }

    public ModeHandlerFactory getStoreManager() {
        if (storeManager == null) {
            synchronized (lockStore) {
                if (storeManager == null) {
                    ControlApplication application = ControlApplication.getInstance();
                    // getConfigManager takes lockPolicy while lockStore is held, so these locks
                    // are always taken store first, then policy.
                    storeManager = new ModeHandlerFactory(application, getConfigManager());
                }
            }
        }
        return storeManager;
    }

    /**
     * Returns a new VersionChecker on each call, sharing the cached PolicyConfig.
     */
    public VersionChecker createPolicyHelper() {
        return new VersionChecker(
                getConfigManager());
    }

    public ConnectionCheck createSyncHelper() {
        ControlApplication application = ControlApplication.getInstance();
        VersionChecker versionChecker = ServiceLocator2.getInstance().createPolicyHelper();
        return new KioskEnableChecker(
                KioskUtils2.getInstance(), application.getBroadcastManager(), versionChecker, AppCatalogManager4.getInstance());
    }

    public static PinningCertStore getPinningCertStore() {
        return pinningCertStore;
    }
}
