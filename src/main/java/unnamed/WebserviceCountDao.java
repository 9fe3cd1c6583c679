/*
 * Keeps a per-webservice call count and limit in the WebserviceCounts table, one row per
 * webservice_name. Writers check for an existing row inside a transaction and then update or
 * insert, while readers return 0 when the row is missing or the query fails. Every exception is
 * logged and swallowed. A transaction that throws is rolled back, because endTransaction runs in
 * finally without setTransactionSuccessful having been called.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class WebserviceCountDao implements IntPreferenceStore {
    private static final String TAG = "db7";
    private final ControlAgentDbHelper dbHelper;

    public WebserviceCountDao(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Deletes every row, so both counts and limits are lost; flush, by contrast, keeps the rows
     * and zeroes only the counts.
     */
    @Override
    public void clear() {

        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete("WebserviceCounts", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns the stored count for the webservice, or 0 when it has no row or the read throws.
     */
    @Override
    public int getInt(String webservice) {
        // get the count here
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] selectionArgs = {webservice};
            cursor = db.rawQuery("SELECT webservice_count FROM WebserviceCounts WHERE webservice_name = ?", selectionArgs);
            // moveToFirst is false for an empty result, so a missing webservice keeps the initial
            // 0.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Sets the count, creating the row when it is absent. The existence check and the write share
     * one transaction, so both steps commit or roll back together.
     */
    @Override
    public void putInt(String webservice, int count) {
        // set the count here
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            Object[] obj = {webservice};
            // The argument order fits both statements: the count fills the first placeholder and
            // the name the second, in the UPDATE's SET and WHERE and in the INSERT's column list.
            Object[] objects = {count, webservice};
            db.beginTransaction();

            final String WEBSERVICE_COUNT_EXIST_CHECK_QUERY =
                "SELECT * FROM WebserviceCounts WHERE webservice_name = ?";
            cursor = db.rawQuery(WEBSERVICE_COUNT_EXIST_CHECK_QUERY, obj);
            if (cursor.moveToFirst()) {
                db.execSQL("UPDATE WebserviceCounts SET webservice_count = ? WHERE webservice_name = ?", objects);
            } else {
                // A new row gets only the count and the name; the limit column is not set here.
                db.execSQL("INSERT OR IGNORE INTO WebserviceCounts (webservice_count,webservice_name) values (?,?)", objects);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Performs the same check-then-write as putInt, but for webservice_limit, and leaves the count
     * of an existing row unchanged.
     */
    @Override
    public void setInt(String webServiceName, int webServiceLimit) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            Object[] obj = {webServiceName};
            Object[] objects = {webServiceLimit, webServiceName};
            db.beginTransaction();

            final String WEBSERVICE_COUNT_EXIST_CHECK_QUERY =
                "SELECT * FROM WebserviceCounts WHERE webservice_name = ?";
            cursor = db.rawQuery(WEBSERVICE_COUNT_EXIST_CHECK_QUERY, obj);
            if (cursor.moveToFirst()) {
                db.execSQL("UPDATE WebserviceCounts SET webservice_limit = ? WHERE webservice_name = ?", objects);
            } else {
                db.execSQL("INSERT OR IGNORE INTO WebserviceCounts (webservice_limit,webservice_name) values (?,?)", objects);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /** The stored limit of the webservice; 0 when none is set. */
    @Override
    public int getLimit(String webservice) {
        int limit = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT webservice_limit FROM WebserviceCounts WHERE webservice_name = ?",
                    new String[]{webservice});
            if (cursor.moveToFirst()) {
                limit = cursor.getInt(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return limit;
    }

    /**
     * Zeroes webservice_count on every row in one update, keeping the names and limits.
     */
    @Override
    public void flush() {
        // set count to 0
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("webservice_count", 0);
            db.update("WebserviceCounts", cv, null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Only reads: returns the stored webservice_limit, the same value getLimit gives, or 0 when
     * there is no row or the read fails. No row is changed.
     */
    @Override
    public int remove(String webServiceName) {
        Cursor cursor = null;
        int limit = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] selectionArgs = {webServiceName};
            cursor = db.rawQuery("SELECT webservice_limit FROM WebserviceCounts WHERE webservice_name = ?", selectionArgs);

            if (cursor.moveToFirst()) {
                // Result on success
                limit = cursor.getInt(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return limit;
    }

}
