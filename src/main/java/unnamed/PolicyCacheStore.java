package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The last sync time of each uploaded data type, keyed by the data type, kept in the
 * application's private preferences. A missing key reads as 0.
 */
public class PolicyCacheStore implements SettingsStore3 {

    private static final String PREFERENCES_NAME = "data_sync_times";

    private final Context context;

    private volatile SharedPreferences preferences;

    public PolicyCacheStore(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Opens the preferences; the other methods open them on first use as well.
     */
    @Override
    public void initialize() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    private SharedPreferences preferences() {
        initialize();
        return preferences;
    }

    @Override
    public void clear() {
        preferences().edit().clear().apply();
    }

    @Override
    public boolean containsKey(String key) {
        return preferences().contains(key);
    }

    @Override
    public Set<String> keySet() {
        return new HashSet<>(preferences().getAll().keySet());
    }

    @Override
    public void putLong(String key, Long value) {
        preferences().edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(String key) {
        return preferences().getLong(key, 0L);
    }

    /**
     * Writes what apply has queued to disk before returning.
     */
    @Override
    public void flush() {
        preferences().edit().commit();
    }
}
