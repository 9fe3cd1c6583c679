/*
 * Keeps settings as key and value string rows in the keyValue table, through DatabaseAccess. Ints
 * are stored as decimal strings by putString and read back through getString, so both kinds share
 * one value column. Reads return the caller's default when no row matches, when the stored value
 * is null, or when the query throws.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The threat-defence settings, kept as rows of the keyValue table of its database.
 */
public class DatabasePreferenceStore implements PreferenceStore5 {

    private static final String TAG = DatabasePreferenceStore.class.getSimpleName();
    private static final String TABLE = "keyValue";

    private final DatabaseAccess storage;

    public DatabasePreferenceStore(DatabaseAccess storage) {
        this.storage = storage;
    }

    /**
     * Starts the store afresh: every stored setting is removed.
     */
    @Override
    public void initialize() {
        storage.delete4(TABLE, null, null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        Cursor cursor = null;
        try {
            cursor = storage.query2(TABLE, new String[] {"value"}, "key = ?", new String[] {key},
                    null, null, null);
            // moveToFirst is false when no row has the key; the isNull check makes a stored null
            // give the default rather than null.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            // Runs on every path, including after the query throws, so the cursor is always
            // released.
            if (cursor != null) {
                cursor.close();
            }
        }
        return defaultValue;
    }

    @Override
    public void putString(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // With CONFLICT_REPLACE, an insert that clashes with an existing row replaces it instead
        // of failing.
        storage.insertWithOnConflict2(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // For example, a stored "12" gives 12, while "abc" logs a warning and returns
        // defaultValue.
        String value = getString(key, null);
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                FileLogger.logWarningMessages(TAG, "Not a number under ", key);
            }
        }
        return defaultValue;
    }

    @Override
    public void putInt(String key, int value) {
        putString(key, Integer.toString(value));
    }

    @Override
    public void remove(String key) {
        // Deletes only rows with this key; a key that is not stored deletes nothing.
        storage.delete4(TABLE, "key = ?", new String[] {key});
    }
}
