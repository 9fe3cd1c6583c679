/*
 * A lazily created, process-wide holder for a storage object and a preference store built on top
 * of it. The constructor builds storage from the application context through an overridable
 * factory, and the preference store is created on first request over that same storage. Calling
 * initialize resets the preference store, then clears reputation requests and all other data held
 * by MtdContentDao.
 */
package unnamed;

import android.content.Context;

public class AppComponents2 implements PolicyComponents {
    private static PolicyComponents instance;
    protected DatabaseAccess storage;
    private PreferenceStore5 repository;

    protected AppComponents2() {
        this.storage = createStorage(AppContext.getContext());
    }

    public static PolicyComponents getInstance() {
        if (instance == null) {
            synchronized (AppComponents2.class) {
                if (instance == null) {
                    instance = new AppComponents2();
                }
            }
        }
        return instance;
    }

    @Override
    public PreferenceStore5 getPolicyService() {
        if (repository == null) {
            repository = new DatabasePreferenceStore(storage);
        }
        return repository;
    }

    @Override
    public DatabaseAccess getDeviceService() {
        return storage;
    }

    @Override
    public synchronized void initialize(Context context) {
        getPolicyService().initialize();
        MtdContentDao.getInstance(context).deleteAllReputationRequests();
        MtdContentDao.getInstance(context).deleteAllData();
    }

    /**
     * Subclasses may override this, but it runs from the constructor, so an override executes
     * before the subclass's own field initializers.
     */
    protected DatabaseAccess createStorage(Context context) {
        return new SecurityEventDatabase(context);
    }
}
