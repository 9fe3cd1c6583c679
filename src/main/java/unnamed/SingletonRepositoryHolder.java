/*
 * Keeps one process-wide holder and, inside it, one lazily built repository. getInstance and
 * getRepository both use a null check, a lock and a second check, so construction happens at most
 * once. The repository is a GeoFenceManager wired from stores and services fetched from other
 * singletons.
 */
package unnamed;

/**
 * Holds a lazily built, shared repository instance.
 */
public class SingletonRepositoryHolder
{
    private ServiceController repository;
    private static SingletonRepositoryHolder instance;
    private static final Object lock;

    private SingletonRepositoryHolder() {
    }

    public static SingletonRepositoryHolder getInstance() {
        if (SingletonRepositoryHolder.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (SingletonRepositoryHolder.lock) {
                if (SingletonRepositoryHolder.instance == null) {
                    SingletonRepositoryHolder.instance = new SingletonRepositoryHolder();
                }
            }
        }
        return SingletonRepositoryHolder.instance;
    }

    public ServiceController getRepository() {
        if (this.repository == null) {
            // Locks on this holder, separately from the class-level lock used by getInstance.
            synchronized (this) {
                if (this.repository == null) {
                    // The same config store is shared by the policy source, the check-in and the
                    // manager, and the same storage by the policy source and the reporter.
                    final PolicyStore3 configStore = LocationDataManager.getInstance().getConfigStore();
                    final PreferenceStore3 storage = LocationDataManager.getInstance().getStorage();
                    final ContextFactory3 storage2 = ServiceProvider.getInstance().getStorage();
                    final GeofencePolicySource policySource = new GeofencePolicySource(configStore, storage);
                    final GeofenceCheckIn geofenceCheckIn = new GeofenceCheckIn(AppContext.getInstance(), configStore);
                    final RuntimeServices runtimeServices = AppContext.getInstance().getRuntimeServices();
                    final CheckInReporter checkInReporter = new CheckInReporter(storage, runtimeServices);
                    final GeofenceCheckInHandler checkInHandler = new GeofenceCheckInHandler(AppContext.getInstance(), storage2, geofenceCheckIn, runtimeServices, checkInReporter);
                    this.repository = new GeoFenceManager(policySource, checkInHandler, configStore);
                }
            }
        }
        return this.repository;
    }

    static {
        lock = new Object();
    }
}
