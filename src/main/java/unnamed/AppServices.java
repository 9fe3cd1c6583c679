/*
 * Gives access to the app's storage, settings, notifier and policy stores, and clears its cache.
 */
package unnamed;

public interface AppServices {

    PreferenceStore3 getStorage();

    SettingsSource2 getSettingsStore();

    Notifier getNotifier();

    void clearCache();

    PolicyStore3 getConfigStore();
}
