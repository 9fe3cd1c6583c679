/*
 * Holds one process-wide instance that owns a single database helper and hands out nine store
 * objects, each built on first request over that same helper. getInstance creates the instance on
 * its first call using the context from AppComponent, so that component must be ready before then.
 * Every store getter uses the same check, lock, check sequence on one shared lock, so concurrent
 * first callers all get the same store. reset goes through the getters, clearing or deleting five
 * stores and calling isReady or isOpen on three; init closes the helper before running reset and
 * clearing the static KeyValueStore cache.
 */
package unnamed;

import android.content.Context;

/**
 * Manages the local database used by the AppStore app.
 */
public class AppStoreManager implements AppComponents {

    /**
     * Set once by getInstance and typed as the interface, so callers only see AppComponents
     * methods.
     */
    private static AppComponents instance;

    /**
     * Guards lazy creation of every store below, while the class monitor guards only creation of
     * the instance itself.
     */
    private final Object lock = new Object();

    AppRepository installedAppDao;

    AppDetailStore historyDao;

    StringListStore categoryDao;

    ItemRepository blacklistDao;

    TaskStorage syncDao;

    DevicePreferences downloadDao;

    /**
     * Created in the constructor, so it is non-null before any getter passes it to a store.
     */
    AppsDatabaseHelper database;

    ConfigListSource updateDao;

    ItemListStore ratingDao;

    CursorSource settingsDao;

    /**
     * Private so instances come only from getInstance; the helper gets the name appstore.db, a
     * null argument and the number 9.
     */
    private AppStoreManager(Context context) {
        /**
         * Create Database
         */
        database = new AppsDatabaseHelper(context, "appstore.db", null, 9);
    }

    /**
     * First check skips locking once the instance exists; the second check inside the class lock
     * stops two threads that both saw null from building two managers.
     */
    public static AppComponents getInstance() {
        if (instance == null) {
            synchronized (AppStoreManager.class) {
                if (instance == null) {
                    // The context is read only on first creation; later calls never consult
                    // AppComponent again.
                    Context context = AppComponent.getInstance().getContext();
                    instance = new AppStoreManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void init(Context context) {
        // Closes the helper first, so reset then runs its store calls after closeDatabase.
        if (database != null) {
            database.closeDatabase();
        }

        reset();

        KeyValueStore.clearCache();
    }

    /**
     * Function to reset state of AppStoreManager
     */
    @Override
    public void reset() {
        // Each getter builds its store if needed, so after reset eight stores exist; getCacheStore
        // is the only one reset does not touch.
        getNetworkState().clearEntries();
        getLogStore().clearAll();
        getAccountStore().deleteAll();
        getAlertState().clearAll();
        // These three return values are not used here; the calls still force the stores to be
        // created.
        getSettingsStore().isReady();
        getPolicyStore().isReady();
        getSessionStore().isOpen();
        getDeviceState().deleteAll();
    }

    /**
     * Building the 'KeyValueStore' class using singleton pattern
     */
    @Override
    public DevicePreferences getSessionStore() {
        // Pattern shared by every getter: the unlocked null check avoids locking after creation,
        // and the second check inside lock keeps two racing threads from creating two stores.
        if (downloadDao == null) {
            synchronized (lock) {
                if (downloadDao == null) {
                    downloadDao = new KeyValueStore(database);
                }
            }
        }
        return downloadDao;
    }

    /**
     * Building the 'AppDetailRepository' class using singleton pattern
     */
    @Override
    public AppDetailStore getDeviceState() {
        if (historyDao == null) {
            synchronized (lock) {
                if (historyDao == null) {
                    historyDao = new AppDetailRepository(database);
                }
            }
        }
        return historyDao;
    }

    /**
     * Building the 'AppDao' class using singleton pattern
     */
    @Override
    public CursorSource getCacheStore() {
        // Also built on demand, but reset never calls this getter, so it is created only by
        // outside callers.
        if (settingsDao == null) {
            synchronized (lock) {
                if (settingsDao == null) {
                    settingsDao = new AppDao(database);
                }
            }
        }
        return settingsDao;
    }

    /**
     * Building the 'CategoryAppAssocStore' class using singleton pattern
     */
    @Override
    public ConfigListSource getPolicyStore() {
        if (updateDao == null) {
            synchronized (lock) {
                if (updateDao == null) {
                    updateDao = new CategoryAppAssocStore(database);
                }
            }
        }
        return updateDao;
    }

    /**
     * Building the 'AppDao2' class using singleton pattern
     */
    @Override
    public AppRepository getAccountStore() {
        if (installedAppDao == null) {
            synchronized (lock) {
                if (installedAppDao == null) {
                    installedAppDao = new AppDao2(database);
                }
            }
        }
        return installedAppDao;
    }

    /**
     * Building the 'SqlBundleStore' class using singleton pattern
     */
    @Override
    public ItemRepository getNetworkState() {
        if (blacklistDao == null) {
            synchronized (lock) {
                if (blacklistDao == null) {
                    blacklistDao = new SqlBundleStore(database);
                }
            }
        }
        return blacklistDao;
    }

    /**
     * Building the 'BundleAppDao' class using singleton pattern
     */
    @Override
    public StringListStore getAlertState() {
        if (categoryDao == null) {
            synchronized (lock) {
                if (categoryDao == null) {
                    categoryDao = new BundleAppDao(database);
                }
            }
        }
        return categoryDao;
    }

    /**
     * Building the 'AppReviewStore' class using singleton pattern
     */
    @Override
    public TaskStorage getLogStore() {
        if (syncDao == null) {
            synchronized (lock) {
                if (syncDao == null) {
                    syncDao = new AppReviewStore(database);
                }
            }
        }
        return syncDao;
    }

    /**
     * Building the 'CustomAttributeDao' class using singleton pattern
     */
    @Override
    public ItemListStore getSettingsStore() {
        if (ratingDao == null) {
            synchronized (lock) {
                if (ratingDao == null) {
                    ratingDao = new CustomAttributeDao(database);
                }
            }
        }
        return ratingDao;
    }
}
