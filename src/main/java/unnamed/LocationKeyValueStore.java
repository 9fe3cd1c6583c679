/*
 * String key-value store kept in the "locationKeyValue" table, with boolean and long accessors
 * built on putString and getValue as text. Each method catches its own exceptions, logs them and
 * falls back, so callers never see a database failure directly.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

public class LocationKeyValueStore implements PreferenceStore3 {
    private static final String TAG = "ut3";
    private DatabaseAccess storage;

    LocationKeyValueStore(DatabaseAccess storage) {
        this.storage = storage;
    }

    /**
     * Empties the whole table and returns true only when that delete completes without an
     * exception.
     */
    @Override
    public boolean isEnabled() {
        boolean result = true;

        try {
            this.storage.delete4("locationKeyValue", null, null);
            String tag = TAG;
            FileLogger.logWarningMessages(tag, "LOC: Deleted all keys for Location");
        } catch (Exception e) {
            String tag = TAG;
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception deleting all locations for geofencing");
            result = false;
        }

        return result;
    }

    @Override
    public void putString(String key, String value) {
        try {
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            // Failures are only logged, so a caller cannot tell whether the write happened.
            this.storage.insertWithOnConflict2("locationKeyValue", null, values, 5);
        } catch (Exception e) {
            String tag = TAG;
            FileLogger.logErrorWithDetails(tag, e, "LOC: Error in inserting key ", key);
        }

    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean result;
        try {
            String value = this.getValue(key);
            // A missing key comes back as "" from getValue, so an empty value means the default is
            // used.
            if (TextUtils.isEmpty(value)) {
                result = defaultValue;
                return result;
            }

            // parseBoolean never throws. Only "true" in any letter case gives true, so "yes" or
            // "1" read as false.
            result = Boolean.parseBoolean(value);
        } catch (Exception e) {
            String tag = TAG;
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception reading boolean value");
            result = defaultValue;
            return result;
        }

        return result;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        try {
            this.putString(key, Boolean.toString(value));
        } catch (Exception e) {
            String tag = TAG;
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception inserting boolean value");
        }

    }

    @Override
    public String getValue(String key) {
        // Returns the first matching row's value. It returns "" when no row matches and also on
        // any query error.
        String result = "";
        Cursor cursor = null;

        try {
            cursor = this.storage.query2("locationKeyValue"
                    , new String[]{"value"}
                    , "key = ?"
                    , new String[]{key}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            String tag = TAG;
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception in getting value ", key);
            String empty = "";
            return empty;
        } finally {
            // The cursor is closed on every path, including the early return from the catch.
            if (cursor != null) {
                cursor.close();
            }

        }

        return result;
    }

    @Override
    public void putLong(String key, long value) {
        try {
            // Stored as decimal text: 1500 becomes "1500", which getLong parses back.
            this.putString(key, Long.toString(value));
        } catch (Exception e) {
            String tag = TAG;
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception inserting long value");
        }

    }

    @Override
    public long getLong(String key, long defaultValue) {
        long result;
        try {
            String value = this.getValue(key);
            if (TextUtils.isEmpty(value)) {
                result = defaultValue;
                return result;
            }

            // Non-numeric or out-of-range text throws NumberFormatException, which is caught below
            // so the default is returned: "abc" gives defaultValue.
            result = Long.parseLong(value);
        } catch (Exception e) {
            String tag = TAG;
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception reading long value");
            result = defaultValue;
            return result;
        }

        return result;
    }
}
