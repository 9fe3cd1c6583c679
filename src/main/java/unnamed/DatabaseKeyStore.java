/*
 * Stores cipher configurations by file category and key in the settings manager's profile store,
 * which is fetched again on every call.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DatabaseKeyStore implements KeyValueStore3 {
    private static final String TAG = DatabaseKeyStore.class.toString();

    @Override
    public void put(FileCategory category, String key, CipherConfig config) {
        ControlApplication.getInstance().getSettingsManager().getProfileStore().insert(category, key, config);
    }

    /**
     * Any exception from the lookup is logged as a warning and returned as null. A null result can
     * mean no entry or a failed read.
     */
    @Override
    public CipherConfig get(FileCategory category, String key) {
        ProfileStore profileStore=ControlApplication.getInstance().getSettingsManager().getProfileStore();
        try{
            return profileStore.find(category,key);
        }catch (Exception e){
            FileLogger.logWarningMessages(TAG, "Error fetching key from database.");
            return null;
        }
    }

    @Override
    public void delete(FileCategory category, String key) {
        // The profile store's delete takes the key before the category, the reverse of the order
        // used by insert and find.
        ControlApplication.getInstance().getSettingsManager().getProfileStore().delete(key,category);
    }
}
