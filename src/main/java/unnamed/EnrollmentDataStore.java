/*
 * Persists string values in the enrollmentData table of an SQLCipher database, keyed by category
 * and key, and implements the preference store on top of it. Integers and booleans are stored in
 * their string form through putString and read back by parsing getValue's result. Each delete and
 * insert runs in its own transaction, ended in finally. Every read and write logs and swallows
 * exceptions, so callers get defaults, empty strings or a possibly empty map instead of errors.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class EnrollmentDataStore implements IPreferenceStore {
    private static final String TAG = "zw1";
    private ControlAgentDbHelper databaseHelper;

    public EnrollmentDataStore(ControlAgentDbHelper controlAgentDbHelper) {
        this.databaseHelper = controlAgentDbHelper;
    }

    @Override
    public void removeAll(String category) {
        SQLiteDatabase database = null;
        try {
            database = this.databaseHelper.getWritableDb();
            if (database != null) {
                database.beginTransaction();
                // Removes every row of the given category; rows of other categories are untouched.
                database.delete("enrollmentData", "category = ?", new String[]{category});
                // Marking success before endTransaction is what commits; if delete throws, the
                // transaction ends unmarked and is rolled back.
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting values for category " + category);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public int getInt(String category, String key, int defaultValue) {
        try {
            String value = getValue(category, key);
            // A null or empty value gives the default, and a non-numeric one makes parseInt throw,
            // which is caught and also gives the default: stored "12" returns 12, stored "abc"
            // returns defaultValue.
            return !TextUtils.isEmpty(value) ? Integer.parseInt(value) : defaultValue;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception reading int value for key " + key);
        }
        return defaultValue;
    }

    @Override
    public Map<String, String> getMap(String category) {
        Cursor cursor = null;
        Map<String, String> map = new HashMap<>();
        try {
            cursor = this.databaseHelper.getReadableDb().query("enrollmentData", null, "category = ?", new String[]{category}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor.getColumnIndex("key"));
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    // A null column value is stored in the map as "", so the map never holds null
                    // values.
                    if (value == null) {
                        value = "";
                    }
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            // On a failure the map keeps whatever rows were read before it; an unknown category
            // yields an empty map.
            FileLogger.logErrorWithDetails(TAG, e, "Error retrieving all values for category ", category);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    @Override
    public boolean getBoolean(String category, String key, boolean defaultValue) {
        try {
            String value = getValue(category, key);
            // parseBoolean returns true only for "true" in any letter case, so other non-empty
            // text such as "1" or "yes" reads as false rather than as the default.
            return !TextUtils.isEmpty(value) ? Boolean.parseBoolean(value) : defaultValue;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception reading boolean value for key " + key);
        }
        return defaultValue;
    }

    @Override
    public void putBoolean(String category, String key, Boolean value) {
        // Stored as the text "true" or "false", which getBoolean parses back.
        putString(category, key, value.toString());
    }

    @Override
    public void removeKey(String category, String key) {
        SQLiteDatabase database = null;
        try {
            database = this.databaseHelper.getWritableDb();
            if (database != null) {
                database.beginTransaction();
                database.delete("enrollmentData", "category = ? AND key = ?", new String[]{category, key});
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting value");
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public void putString(String category, String key, String value) {
        SQLiteDatabase database = null;
        try {
            database = this.databaseHelper.getWritableDb();
            // Values are bound as arguments rather than concatenated into the SQL text.
            String sql = "INSERT OR REPLACE INTO enrollmentData (category,key,value) VALUES (?,?,?)";
            String[] args = new String[3];
            args[0] = category;
            args[1] = key;
            args[2] = value;
            database.beginTransaction();
            database.execSQL(sql, args);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error inserting data");
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public String getValue(String category, String key) {
        Cursor cursor = null;
        String result = "";
        try {
            cursor = this.databaseHelper.getReadableDb().query("enrollmentData", null, "category = ? AND key = ?", new String[]{category, key}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A matching row with a null value column returns null, while no match or an error
                // returns ""; getInt and getBoolean treat both as empty.
                result = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error getting value");
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public void putInt(String category, String key, int value) {
        // Stored as decimal text, so 42 becomes "42" and getInt parses it back.
        putString(category, key, String.valueOf(value));
    }
}
