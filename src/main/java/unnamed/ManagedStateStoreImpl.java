package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps managed state values in the application's private preferences, each with the type of
 * credential it holds. The store is registered once initialize has opened its preferences, and
 * takes values while it is active.
 */
public class ManagedStateStoreImpl implements ManagedStateStore {

    private static final String TAG = "ManagedStateStoreImpl";

    private static final String PREFERENCES_NAME = "managed_state_store";

    /**
     * Prefix of the entry that records a value's credential type next to the value itself.
     */
    private static final String TYPE_PREFIX = "credentialType.";

    private volatile SharedPreferences preferences;

    private volatile boolean active;

    @Override
    public boolean isRegistered() {
        return preferences != null;
    }

    @Override
    public boolean isRunning() {
        return isRegistered() && active;
    }

    @Override
    public boolean isSupported() {
        return preferences != null;
    }

    @Override
    public void initialize(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        active = true;
    }

    @Override
    public boolean isReady() {
        return isRunning();
    }

    @Override
    public void setActive(boolean isActive) {
        active = isActive;
    }

    @Override
    public boolean isEnabled() {
        return active;
    }

    /**
     * A value offered while the store is not ready is dropped and logged.
     */
    @Override
    public void storeValue(String key, String value, String credentialType) {
        if (!isReady()) {
            FileLogger.logWarningMessages(TAG, "Store not ready, value not stored: ", key);
            return;
        }
        preferences.edit().putString(key, value).putString(TYPE_PREFIX + key, credentialType).apply();
    }

    @Override
    public void clear() {
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    @Override
    public void removeKey(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).remove(TYPE_PREFIX + key).apply();
        }
    }

    @Override
    public Set<String> getKeys() {
        Set<String> keys = new HashSet<>();
        if (preferences != null) {
            for (String key : preferences.getAll().keySet()) {
                if (!key.startsWith(TYPE_PREFIX)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    /**
     * Empties the store and leaves it inactive, as before initialize.
     */
    @Override
    public void reset() {
        clear();
        active = false;
    }
}
