/*
 * Keeps one process-wide holder of the application context and settings store, set by initialize
 * and read through getInstance, which returns null before initialize runs; a data provider is
 * created on first request and then shared.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {

    /*
     * Singleton instance
     */
    private static AppContextHolder instance;

    private final Context context;
    private final ProfileStore4 settings;
    private DataProvider delegate;

    private static final Object lock 	= new Object();

    private AppContextHolder(Context context, ProfileStore4 settings) {
        this.context = context;
        instance = this;
        this.settings = settings;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    /**
     * Initializes the application context instance
     *
     * @param app application context instance
     * @param settings settings store
     */
    public static void initialize(Context app, ProfileStore4 settings) {
        // The constructor itself publishes the object as the static instance, so the result need
        // not be kept and a later call replaces the earlier holder.
        new AppContextHolder(app, settings);
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    public DataProvider getDelegate() {
        if (null == delegate) {
            synchronized (lock) {
                // Rechecked under the lock so threads racing past the first null check create one
                // provider.
                if (null == delegate) {
                    this.delegate = new DataProviderImpl();
                }
            }
        }
        return delegate;
    }

    public ProfileStore4 getSettings() {
        return settings;
    }

}
