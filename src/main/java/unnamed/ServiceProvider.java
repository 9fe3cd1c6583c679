/*
 * Process-wide lazy holder for location services. getInstance creates the singleton under a static
 * lock, and each getter builds its object once under the instance monitor using double-checked
 * locking. getSyncManager wires a LocationHistoryHandler from LocationDataManager's stores, the
 * AppContext, a geofence check-in and an alarm, and calls getStorage for the shared factory.
 * getRemoteService builds a LocationSyncHandler from the same config store.
 */
package unnamed;

public class ServiceProvider {
    private static ServiceProvider instance;
    private static final Object lock = new Object();
    private ContextFactory3 storage;
    private SyncScheduler syncManager;
    private LocationUpdateListener remoteService;

    private ServiceProvider() {
    }

    public static ServiceProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceProvider();
                }
            }
        }
        return instance;
    }

    public SyncScheduler getSyncManager() {
        if (syncManager == null) {
            synchronized (this) {
                if (syncManager == null) {
                    PolicyStore3 configStore = LocationDataManager.getInstance().getConfigStore();
                    SettingsSource2 settingsStore = LocationDataManager.getInstance().getSettingsStore();
                    PreferenceStore3 storage = LocationDataManager.getInstance().getStorage();
                    AppContext context = AppContext.getInstance();
                    GeofenceCheckIn checkIn = new GeofenceCheckIn(context, configStore);
                    LocationHistoryAlarm alarm = new LocationHistoryAlarm();
                    // getStorage is called while this monitor is already held; Java monitors are
                    // reentrant, so its own synchronized(this) does not block.
                    syncManager = new LocationHistoryHandler(context, getStorage(), configStore, settingsStore, storage, checkIn, alarm);
                }
            }
        }
        return syncManager;
    }

    public ContextFactory3 getStorage() {
        if (storage == null) {
            synchronized (this) {
                if (storage == null) {
                    storage = new LocationProviderFactory();
                }
            }
        }
        return storage;
    }

    public LocationUpdateListener getRemoteService() {
        if (remoteService == null) {
            synchronized (this) {
                if (remoteService == null) {
                    PolicyStore3 configStore = LocationDataManager.getInstance().getConfigStore();
                    remoteService = new LocationSyncHandler(configStore);
                }
            }
        }
        return remoteService;
    }
}
