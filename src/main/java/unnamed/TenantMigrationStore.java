/*
 * Persists string key/value pairs in the TenantMigration table of the helper's SQLCipher database.
 * Each write (put, remove, clear) runs in its own transaction. The transaction is committed only
 * when the statement succeeds, and it is ended in finally whenever a connection was obtained.
 * Reads use the readable connection. Errors are logged and swallowed, so callers get empty results
 * or defaults instead of exceptions. putInt and getInt layer integer storage over the string
 * methods, and hasData builds on getAll.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Stores the tenant migration state as key/value rows in the TenantMigration table.
 */
public class TenantMigrationStore implements KeyValueStore {

    private static final String TAG = "pp6";

    private final ControlAgentDbHelper database;

    public TenantMigrationStore(ControlAgentDbHelper database) {
        this.database = database;
    }

    @Override
    public void put(String key, String value) {
        SQLiteDatabase dbConnection = null;
        try {
            dbConnection = database.getWritableDb();
            final Object[] bindArgs = new Object[]{key, value};
            dbConnection.beginTransaction();
            // If the table has a uniqueness constraint on key, a repeated key replaces the
            // existing row instead of failing; bound arguments keep key and value out of the SQL
            // text.
            final String sql = "INSERT OR REPLACE INTO TenantMigration (key,value) values (?,?)";
            dbConnection.execSQL(sql, bindArgs);
            // Without this call, endTransaction in finally rolls the insert back, which is what
            // happens when execSQL throws.
            dbConnection.setTransactionSuccessful();
        } catch (Exception e) {
            // dbConnection is still null if getWritableDb itself threw, so lock diagnostics are
            // logged only once a connection exists.
            if (dbConnection != null) {
                FileLogger.logErrorMessages(
                        TAG,
                        "Exception in thread "
                                + Thread.currentThread().getId() + " "
                                + dbConnection.isDbLockedByOtherThreads() + " "
                                + dbConnection.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (dbConnection != null) {
                dbConnection.endTransaction();
            }
        }
    }

    @Override
    public void remove(String key) {
        SQLiteDatabase dbConnection = null;
        try {
            dbConnection = database.getWritableDb();
            final Object[] bindArgs = new Object[]{key};
            dbConnection.beginTransaction();
            final String sql = "DELETE FROM TenantMigration where key = ?";
            dbConnection.execSQL(sql, bindArgs);
            dbConnection.setTransactionSuccessful();
        } catch (Exception e) {
            if (dbConnection != null) {
                FileLogger.logErrorMessages(
                        TAG,
                        "Exception in thread "
                                + Thread.currentThread().getId() + " "
                                + dbConnection.isDbLockedByOtherThreads());
            }
            // Failures here are logged at debug level, unlike the error level used by put and
            // clear.
            FileLogger.logDebug(TAG, e);
        } finally {
            if (dbConnection != null) {
                dbConnection.endTransaction();
            }
        }
    }

    @Override
    public void clear() {
        SQLiteDatabase dbConnection = null;
        try {
            dbConnection = database.getWritableDb();
            dbConnection.beginTransaction();
            // A null where clause and null arguments delete every row in the table.
            dbConnection.delete(
                    "TenantMigration", null, null);
            dbConnection.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (dbConnection != null) {
                dbConnection.endTransaction();
            }
        }
    }

    @Override
    public HashMap<String, String> getAll() {
        final HashMap<String, String> resultMap = new HashMap<String, String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = database.getReadableDb();
            final String query = "SELECT * FROM TenantMigration";
            final String[] param = null;
            cursor = db.rawQuery(query, param);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Columns are read by position, so this takes key as column 0 and value as
                    // column 1 of SELECT *.
                    resultMap.put(cursor.getString(0),
                            cursor.getString(1));
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            if (db != null) {
                FileLogger.logErrorMessages(
                        TAG,
                        "Exception in thread "
                                + Thread.currentThread().getId() + " "
                                + db.isDbLockedByOtherThreads() + " "
                                + db.isDbLockedByCurrentThread());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The migration state and retry count keys are dropped from the returned map, so getAll
        // reports only the other stored pairs; getValue can still read them.
        final ArrayList<String> keysToDelete = new ArrayList<String>();
        keysToDelete.add("TENANT_MIGRATION_STATE_KEY");
        keysToDelete.add("TENANT_MIGRATION_RETRY_COUNT_KEY");
        for (final String keyToDelete : keysToDelete) {
            resultMap.remove(keyToDelete);
        }
        return resultMap;
    }

    @Override
    public String getValue(String key) {
        // An empty string, not null, is returned when the key is absent or the query fails; getInt
        // depends on this through TextUtils.isEmpty.
        String value = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = database.getReadableDb();
            final String query = "select value from TenantMigration where key = ?";
            cursor = db.rawQuery(query, new String[]{key});
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            // The finally block still closes the cursor after this return.
            return value;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            if (db != null) {
                FileLogger.logErrorMessages(
                        TAG,
                        "Exception in thread "
                                + Thread.currentThread().getId() + " "
                                + db.isDbLockedByOtherThreads() + " "
                                + db.isDbLockedByCurrentThread());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    @Override
    public int getInt(String key, int defaultInt) {
        try {
            String valueString = this.getValue(key);
            // For example, a stored "3" returns 3 and an empty or missing value returns
            // defaultInt; a non-numeric value such as "x" makes parseInt throw, which is logged
            // before defaultInt is returned.
            if (!TextUtils.isEmpty(valueString)) {
                return Integer.parseInt(valueString);
            }
            return defaultInt;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception reading int value for key " + key);
        }
        return defaultInt;
    }

    @Override
    public void putInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    @Override
    public boolean hasData() {
        HashMap<String, String> allData = getAll();
        // root_id is removed on top of the keys getAll already filters, so a table holding only
        // those entries counts as having no data; only the returned map is changed, not the table.
        allData.remove("root_id");
        return !allData.isEmpty();
    }
}
