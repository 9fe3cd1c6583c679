/*
 * Stores string settings as rows of a keyValue table in a SQLCipher database taken from
 * AppsDatabaseHelper, with a static in-memory cache for a few known keys. Writes run in short
 * transactions that commit only when setTransactionSuccessful is reached before endTransaction.
 * Failures are logged through FileLogger and swallowed, except in remove, where opening the
 * database sits outside the try. Reads check the cache first and otherwise query the table, and
 * setBoolean reads a value rather than writing one. Four RECENT_SEARCH_PREF slots form a
 * newest-first search history that delete maintains and query reads, and isOpen wipes every row.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class KeyValueStore implements DevicePreferences {
    /**
     * Keys whose written values are cached; the set is static, so every instance's constructor
     * adds the same four names again, which the Set absorbs.
     */
    private static final Set<String> KNOWN_KEYS;
    private static final String TAG;
    /**
     * Shared by all instances: filled only by setString and setValue for known keys, emptied by
     * clearCache and isOpen, with single keys evicted by remove. getValue reads it but never
     * stores database results in it.
     */
    private static ConcurrentHashMap<String, String> cache;
    /**
     * Source of readable and writable database handles, fetched on each call; this class never
     * closes them.
     */
    private AppsDatabaseHelper dbProvider;

    static {
        TAG = "";
        KNOWN_KEYS = new HashSet<>();
        cache = new ConcurrentHashMap<>();
    }

    public KeyValueStore(AppsDatabaseHelper appsDatabaseHelper) {
        this.dbProvider = appsDatabaseHelper;
        KNOWN_KEYS.add("MIGRATION_STATE");
        KNOWN_KEYS.add("auto_upgrade_corp_apps");
        KNOWN_KEYS.add("show_notifications");
        KNOWN_KEYS.add("ADVANCE_MODE_ENABLED");
    }

    /**
     * After this, the next getValue for any key goes to the database.
     */
    public static void clearCache() {
        cache.clear();
    }

    @Override
    public void setString(String key, String value) {
        SQLiteDatabase database = null;
        try {
            database = this.dbProvider.getWritableDb();
            // endTransaction in finally commits only if setTransactionSuccessful ran; an exception
            // from execSQL skips that call, so the insert is rolled back.
            database.beginTransaction();
            // INSERT OR REPLACE creates the row or overwrites the value of an existing key, unlike
            // the UPDATE in setValue.
            database.execSQL("INSERT OR REPLACE INTO keyValue(key,value) VALUES (?,?)", new Object[]{key, value});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (database != null) {
                String tag = TAG;
                FileLogger.logErrorMessages(tag, "Error inserting key " + key + " with exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads() + " " + database.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
        // Only the known keys are kept in the in-memory cache
        if (value != null && KNOWN_KEYS.contains(key)) {
            // ConcurrentHashMap rejects null values, which is why a null value is never cached.
            cache.put(key, value);
        }
    }

    /**
     * Reads rather than writes: the string from getValue is parsed with Boolean.parseBoolean,
     * which gives true only for "true" in any letter case, so "TRUE" gives true and "yes" gives
     * false. A missing or empty value, or any exception, returns defaultValue.
     */
    @Override
    public boolean setBoolean(String key, boolean defaultValue) {
        try {
            String value = getValue(key);
            return !TextUtils.isEmpty(value) ? Boolean.parseBoolean(value) : defaultValue;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception reading boolean value, caller will be returned " + defaultValue);
            return defaultValue;
        }
    }

    @Override // unnamed.DevicePreferences
    public void remove(String key) {
        // Opening the database and beginning the transaction sit outside the try, so a failure
        // there reaches the caller, with no transaction left to end.
        SQLiteDatabase database = this.dbProvider.getWritableDb();
        database.beginTransaction();
        try {
            try {
                database.execSQL("DELETE FROM keyValue WHERE key = ?", new Object[]{key});
                database.setTransactionSuccessful();
                // The cache entry is dropped only when the delete did not throw.
                cache.remove(key);
            } catch (Exception e) {
                String tag = TAG;
                FileLogger.logErrorMessages(tag, "Error deleting value for key " + key + " with exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads());
                FileLogger.logDebug(tag, e);
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the four recent-search slots with rowid aliased to _id, the column CursorAdapter
     * requires, and the value as searchQuery. An empty result is closed and null is returned, and
     * any failure also returns null. A non-null cursor belongs to the caller, who must close it.
     */
    @Override // unnamed.DevicePreferences
    public Cursor query() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = this.dbProvider.getReadableDb();
            cursor = database.rawQuery("SELECT rowid AS _id , value AS searchQuery FROM keyValue WHERE key IN (?,?,?,?)", new String[]{"RECENT_SEARCH_PREF_1", "RECENT_SEARCH_PREF_2", "RECENT_SEARCH_PREF_3", "RECENT_SEARCH_PREF_4"});
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor == null) {
                    return null;
                }
                cursor.close();
                return null;
            }
            return cursor;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                String tag = TAG;
                FileLogger.logErrorMessages(tag, "Error getting recent app search string with exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads() + " " + database.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    /**
     * Clears the whole table rather than testing anything: deletes every row in one transaction
     * and returns true, or false if an exception was caught. The finally block empties the cache
     * in both cases.
     */
    @Override
    public boolean isOpen() {
        SQLiteDatabase database = null;
        try {
            database = this.dbProvider.getWritableDb();
            database.beginTransaction();
            database.delete("keyValue", null, null);
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            if (database != null) {
                FileLogger.logErrorWithDetails(TAG, e, "Error deleting key-value pair ");
            }
            FileLogger.logError(TAG, e);
            return false;
        } finally {
            cache.clear();
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Records searchQuery as the newest recent search. All four slots are read inside one write
     * transaction, and the values found are collected in slot order, so empty slots are closed up.
     * If the query is already listed, the method returns early and finally ends the transaction
     * without marking it successful, so nothing is committed.
     */
    @Override // unnamed.DevicePreferences
    public void delete(String searchQuery) {
        ArrayList recentValues = new ArrayList();
        ArrayList recentKeys = new ArrayList<>();
        recentKeys.add("RECENT_SEARCH_PREF_1");
        recentKeys.add("RECENT_SEARCH_PREF_2");
        recentKeys.add("RECENT_SEARCH_PREF_3");
        recentKeys.add("RECENT_SEARCH_PREF_4");
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = this.dbProvider.getWritableDb();
            database.beginTransaction();
            int size = recentKeys.size();
            for (int i = 0; i < size; i++) {
                cursor = database.query("keyValue", null, "key=?", new String[]{(String) recentKeys.get(i)}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    recentValues.add(cursor.getString(cursor.getColumnIndex("value")));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (recentValues.contains(searchQuery)) {
                return;
            }
            // The new search goes first, the older ones move down one slot
            database.execSQL("INSERT OR REPLACE INTO keyValue(key,value) VALUES (?,?)", new Object[]{"RECENT_SEARCH_PREF_1", searchQuery});
            // Slot i2+1 receives the old value at index i2-1 when that many values exist. Example:
            // stored a,b,c,d plus new e give e,a,b,c, and d is dropped; with only a stored, the
            // result is e,a and slots 3 and 4 are not written.
            for (int i2 = 1; i2 < recentKeys.size(); i2++) {
                if (recentValues.size() >= i2) {
                    database.execSQL("INSERT OR REPLACE INTO keyValue(key,value) VALUES (?,?)", new Object[]{recentKeys.get(i2), recentValues.get(i2 - 1)});
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (database != null) {
                String tag = TAG;
                FileLogger.logErrorMessages(tag, "Error updating recent search values with " + searchQuery + " with exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads() + " " + database.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A cache hit returns at once. Otherwise the value of the first matching row is read. No row,
     * or any exception, yields an empty string, and the database result is not put into the cache.
     */
    @Override // unnamed.DevicePreferences
    public String getValue(String key) {
        String value = cache.get(key);
        if (value != null) {
            return value;
        }
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = this.dbProvider.getReadableDb();
            cursor = database.rawQuery("SELECT value FROM keyValue WHERE key = ?", new String[]{key});
            String result = "";
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            return result;
        } catch (Exception e) {
            String tag = TAG;
            FileLogger.logError(tag, e);
            if (database != null) {
                FileLogger.logErrorMessages(tag, "Error getting value for key " + key + " with exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads() + " " + database.isDbLockedByCurrentThread());
            }
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses UPDATE, so a key without a row changes zero rows and stays absent, where setString
     * would create it.
     */
    @Override // unnamed.DevicePreferences
    public void setValue(String key, String value) {
        SQLiteDatabase database = null;
        try {
            database = this.dbProvider.getWritableDb();
            database.beginTransaction();
            String[] whereArgs = {key};
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", value);
            database.update("keyValue", contentValues, "key = ? ", whereArgs);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (database != null) {
                String tag = TAG;
                FileLogger.logErrorMessages(tag, "Error updating key-value pair " + key + "-" + value + " with exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads() + " " + database.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
        if (value != null && KNOWN_KEYS.contains(key)) {
            cache.put(key, value);
        }
    }
}
