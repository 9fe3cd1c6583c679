/*
 * Stores cert request records in the certRequests table, keyed by a template ids string. Each
 * record links the key to a cert request id and to two retry counters. Every write runs in a
 * transaction on the writable database, and endTransaction is always reached through finally.
 * Every read uses the readable database and closes its cursor. An empty key or a database
 * exception is logged and swallowed, so writers simply return and readers return null or 0.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class CertRequestDao implements KeyValueStore2 {

    private final static String TAG = "tg0";
    /**
     * Supplies both the readable and the writable handle; this class never closes either one.
     */
    private final ControlAgentDbHelper dbHelper;

    public CertRequestDao(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Writes all four columns in one statement. With INSERT OR REPLACE, a row that conflicts on a
     * unique or primary key is deleted before the new row goes in, so the old counters are not
     * merged.
     */
    @Override
    public void putEntry(String templateIds, String certRequestId, int certRequestRetryAttempt, int certDataRetryAttempt) {
        if (TextUtils.isEmpty(templateIds)) {
            FileLogger.logError(TAG, new Exception("insertCertRequestId not allowed for empty templateIds"));
            return;
        }
        // -1111111111 marks an unset retry attempt
        if (certRequestRetryAttempt == -1111111111) {
            // Example: putEntry(ids, id, -1111111111, 2) stores retry attempts 0 and 2.
            certRequestRetryAttempt = 0;
        }
        if (certDataRetryAttempt == -1111111111) {
            certDataRetryAttempt = 0;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            String query = "INSERT OR REPLACE INTO certRequests (template_ids,cert_request_id,cert_request_retry_attempt,cert_data_retry_attempt) VALUES (?,?,?,?)";
            db.execSQL(query, new Object[]{templateIds, certRequestId, certRequestRetryAttempt, certDataRetryAttempt});
            // endTransaction in the finally block commits only after this mark. An exception
            // thrown by execSQL skips the mark, so the insert is rolled back.
            db.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "Inserted cert request id: ", certRequestId, " certRequestRetryAttempt: " + certRequestRetryAttempt, " for template ids: ", templateIds);
        } catch (Exception e) {
            if (db != null) {
                // Logs the thread id and whether this thread holds the database lock, to help
                // trace lock contention.
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " "
                        + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Changes only cert_data_retry_attempt. An UPDATE that matches no row changes nothing, so this
     * never creates a record; putEntry must run first.
     */
    @Override
    public void putInt(String templateIds, int certDataRetryAttempt) {
        if (TextUtils.isEmpty(templateIds)) {
            FileLogger.logError(TAG, new Exception("updateCertDataRequestRetryAttempt not allowed for empty templateIds"));
            return;
        }
        if (certDataRetryAttempt == -1111111111) {
            certDataRetryAttempt = 0;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            String query = "UPDATE certRequests SET cert_data_retry_attempt=? WHERE template_ids=?";
            db.execSQL(query, new Object[]{certDataRetryAttempt, templateIds});
            db.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "Updated cert data retry attempt: " + certDataRetryAttempt, " for template ids: ", templateIds);
        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " "
                        + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Looks up the cert request id for a template ids key. It reads only the first matching row
     * and returns null when there is no row, when the key is empty, or on error.
     */
    @Override
    public String getString(String templateIds) {
        if (TextUtils.isEmpty(templateIds)) {
            FileLogger.logError(TAG, new Exception("getCertRequestId not allowed for empty templateIds"));
            return null;
        }
        String retVal = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String certRequestIdSelectTemplatesQuery = "SELECT cert_request_id FROM certRequests WHERE template_ids=?";
            cursor = db.rawQuery(certRequestIdSelectTemplatesQuery, new String[]{templateIds});
            if (cursor != null && cursor.moveToFirst()) {
                retVal = cursor.getString(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        FileLogger.logInfoMessages(TAG, "Retrieved cert request Id: ", retVal, " for template Ids: ", templateIds);
        return retVal;
    }

    /**
     * Reverse lookup from a cert request id to its template ids key. It takes the first match and
     * returns null when nothing is found.
     */
    @Override
    public String getDisplayValue(String certRequestId) {
        if (TextUtils.isEmpty(certRequestId)) {
            FileLogger.logError(TAG, new Exception("getTemplateIds not allowed for empty certRequestId"));
            return null;
        }
        String retVal = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String certRequestIdSelectTemplatesQuery = "SELECT template_ids FROM certRequests WHERE cert_request_id=?";
            cursor = db.rawQuery(certRequestIdSelectTemplatesQuery, new String[]{certRequestId});
            if (cursor != null && cursor.moveToFirst()) {
                retVal = cursor.getString(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        FileLogger.logInfoMessages(TAG, "Retrieved templateIds: ", retVal, " for certRequestId: ", certRequestId);
        return retVal;
    }

    /**
     * Deletes the key's row. This is a no-op when no row matches, and it runs in the same
     * commit-or-rollback transaction as the other writes.
     */
    @Override
    public void remove(String templateIds) {
        if (TextUtils.isEmpty(templateIds)) {
            FileLogger.logError(TAG, new Exception("deleteCertRequest not allowed for empty templateIds"));
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            String query = "DELETE FROM certRequests WHERE template_ids=?";
            db.execSQL(query, new String[]{templateIds});
            db.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "Deleted cert request for template ids: ", templateIds);
        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " "
                        + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Returns cert_request_retry_attempt. A missing row, an empty key or an error all give 0,
     * which cannot be told apart from a stored 0.
     */
    @Override
    public int getInt(String templateIds) {
        if (TextUtils.isEmpty(templateIds)) {
            FileLogger.logError(TAG, new Exception("getCertRequestId not allowed for empty templateIds"));
            return 0;
        }
        int retryAttempt = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String certRequestIdSelectTemplatesQuery = "SELECT cert_request_retry_attempt FROM certRequests WHERE template_ids=?";
            cursor = db.rawQuery(certRequestIdSelectTemplatesQuery, new String[]{templateIds});
            if (cursor != null && cursor.moveToFirst()) {
                retryAttempt = cursor.getInt(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        FileLogger.logInfoMessages(TAG, "Retrieved cert request retry attempt: " + retryAttempt, " for template Ids: ", templateIds);
        return retryAttempt;
    }

    /**
     * Same lookup as getInt, but for cert_data_retry_attempt, with the same 0 fallback.
     */
    @Override
    public int getCount(String templateIds) {
        if (TextUtils.isEmpty(templateIds)) {
            FileLogger.logError(TAG, new Exception("getCertDataRetryAttempt not allowed for empty templateIds"));
            return 0;
        }
        int retryAttempt = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String certRequestIdSelectTemplatesQuery = "SELECT cert_data_retry_attempt FROM certRequests WHERE template_ids=?";
            cursor = db.rawQuery(certRequestIdSelectTemplatesQuery, new String[]{templateIds});
            if (cursor != null && cursor.moveToFirst()) {
                retryAttempt = cursor.getInt(0);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        FileLogger.logInfoMessages(TAG, "Retrieved cert data retry attempt: " + retryAttempt, " for template Ids: ", templateIds);
        return retryAttempt;
    }

    @Override
    public void clearAll() {

        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            String whereClause = null;
            String whereArgs[] = null;
            // A null where clause deletes every row in certRequests.
            db.delete("certRequests", whereClause, whereArgs);
            db.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "Deleted all cert requests");
        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " "
                        + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null)
                db.endTransaction();
        }
    }
}
