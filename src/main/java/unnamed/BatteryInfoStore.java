/*
 * Persists string key/value pairs in battery_payload_table through a SQLCipher database obtained
 * from ControlAgentDbHelper. setValues upserts every entry of a map inside one transaction,
 * getValues reads the whole table back into a HashMap, and clear deletes every row. Each method
 * catches and logs exceptions instead of throwing. Callers therefore see a failed write only as
 * data that never appears, and a failed read as an empty or partial map.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class BatteryInfoStore implements PreferenceStore4 {

    private static final String TAG = "h70";

    private final ControlAgentDbHelper databaseProvider;

    public BatteryInfoStore(ControlAgentDbHelper provider) {
        this.databaseProvider = provider;
    }

    @Override
    public void setValues(Map<String, String> values) {
        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;
        try {
            db = databaseProvider.getWritableDatabase();
            if (db != null) {
                // All entries share one transaction. If any execute throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls back the
                // rows already written for this call.
                db.beginTransaction();
                stmt = db.compileStatement(
                        "INSERT OR REPLACE INTO battery_payload_table "
                                + "(battery_key, battery_value) VALUES (?, ?)");

                // The same compiled statement is rebound and executed once per entry. INSERT OR
                // REPLACE means a key already in the table has its value overwritten rather than
                // causing an error.
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    stmt.bindString(1, key);
                    if (value != null) {
                        stmt.bindString(2, value);
                    } else {
                        // A null value is stored as SQL NULL, not as an empty string, so getValues
                        // later returns null for that key.
                        stmt.bindNull(2);
                        FileLogger.logDebugMessages(TAG, "Binding null for key: " + key);
                    }
                    stmt.execute();
                }

                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in insertOrUpdateBatteryInfo ");
        } finally {
            if (db != null) {
                try {
                    // inTransaction guards against calling endTransaction when the database was
                    // obtained but beginTransaction itself threw.
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Exception in insertOrUpdateBatteryInfo finally");
                }
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    @Override
    public Map<String, String> getValues() {
        Cursor cursor = null;
        Map<String, String> map = new HashMap<>();
        try {
            SQLiteDatabase db = databaseProvider.getReadableDatabase();
            cursor = db.query("battery_payload_table",
                    null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    // Columns are read by position from a select-all query, so this relies on
                    // battery_key and battery_value being the table's first two columns.
                    String key = cursor.getString(0);
                    String value = cursor.getString(1);
                    map.put(key, value);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    @Override
    public void clear() {
        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getWritableDatabase();
            db.beginTransaction();
            db.execSQL("DELETE FROM battery_payload_table");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (db != null) {
                // On failure it also logs the current thread id and whether other threads hold the
                // database lock, to help trace lock contention.
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }
}
