/*
 * Process-wide holder of one database access object and four stores built on it. getInstance
 * creates the single instance on its first call, and the constructor opens storage through
 * createStorage with the application context. Each store getter creates its store on first call
 * and returns that same store afterwards, under the instance lock, and every store shares the one
 * storage object. clearCache reaches each store through these getters.
 */
package unnamed;

import android.content.Context;

public class LocationDataManager implements AppServices {

    private static final String TAG= "zu3";

    DatabaseAccess storage;
    private PolicyStore3 database;
    private PreferenceStore3 locationTable;
    private SettingsSource2 cellTable;
    private Notifier wifiTable;

    private static AppServices instance;
    private static final Object lock = new Object();

    /**
     * Singleton object accessor
     *
     * @return
     */
    public static AppServices getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second check stops two threads that both passed the first check from
                // constructing two instances.
                if (instance == null) {
                    instance = new LocationDataManager();
                }
            }
        }

        return instance;
    }

    LocationDataManager() {
        super();
        // createStorage is overridable and runs from the constructor, before any subclass fields
        // are set.
        storage = createStorage(AppContext.getContext());
    }

    @Override
    public synchronized PreferenceStore3 getStorage() {
        if (locationTable == null) {
            locationTable = new LocationKeyValueStore(storage);
        }
        return locationTable;
    }

    @Override
    public synchronized SettingsSource2 getSettingsStore() {
        if (cellTable == null) {
            cellTable = new LocationHistoryStore(storage);
        }
        return cellTable;
    }

    @Override
    public synchronized Notifier getNotifier() {
        if (wifiTable == null) {
            wifiTable = new PolicyHistoryStore(storage);
        }
        return wifiTable;
    }

    /**
     * Clears all tables of the locations database.
     */
    @Override
    public synchronized void clearCache() {
        FileLogger.logWarningMessages(TAG, "LOC: Clearing all tables from Locations DB");
        // Each getter creates its store if needed before the call, so this reaches all four stores
        // even if none was requested before.
        getConfigStore().isCompliant();
        getStorage().isEnabled();
        getSettingsStore().isEnabled();
        getNotifier().deleteAll();
        Runtime.getRuntime().gc();
    }

    /**
     * @return The location DB object
     */
    @Override
    public synchronized PolicyStore3 getConfigStore() {
        if (database == null) {
            database = new ProximityLocationDao(storage);
        }
        return database;
    }

    protected DatabaseAccess createStorage(Context context) {
        return new LocationDatabase(context);
    }
}
