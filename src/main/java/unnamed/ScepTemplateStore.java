/*
 * Stores certificate-enrolment templates as rows of the scepTemplate table in an SQLCipher
 * database, mapping each row to a ServerConfig and back through one fixed column-to-property
 * pairing shared by readTemplate and insert. Besides the template fields, each row carries
 * per-template retry state that the paired set and get methods keep by template_id: a retry
 * counter, a pending transaction id, a failure code and a next-retry time. Read methods open the
 * database with openEncrypted and return a default on error, while write methods call openReadable
 * and run inside a transaction. Every exception is logged and swallowed, so callers see defaults
 * such as null, 0 or -1 instead of errors.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ScepTemplateStore implements DownloadStore {
    private static final String TAG = "u06";
    /**
     * Supplies both database handles used below; this store keeps no other state, so all data
     * lives in the table.
     */
    private final ControlDatabaseHelper dbHelper;

    public ScepTemplateStore(ControlDatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Reads the cursor's current row, so the caller must have moved it onto a row first. Column
     * names must match those written by insert: for example template_id fills accountName and
     * template_name fills accountId, the same pairing insert reads back. A column absent from the
     * query would make getColumnIndex return -1 and the get call fail, which is why callers query
     * every column with a null projection.
     */
    private ServerConfig readTemplate(Cursor cursor) {
        ServerConfig item = new ServerConfig();

        item.setAccountName(cursor.getString(cursor.getColumnIndex("template_id")));
        item.setAccountId(cursor.getString(cursor.getColumnIndex("template_name")));
        item.setServerUrl(cursor.getString(cursor.getColumnIndex("scep_url")));
        item.setDeviceId(cursor.getString(cursor.getColumnIndex("scep_name")));
        item.setClientId(cursor.getString(cursor.getColumnIndex("cert_subject")));
        item.setAuthToken(cursor.getString(cursor.getColumnIndex("subject_alt_name")));
        item.setRefreshToken(cursor.getString(cursor.getColumnIndex("challenge_passcode")));
        item.setRetryCount(cursor.getInt(cursor.getColumnIndex("key_size")));
        item.setSessionKey(cursor.getString(cursor.getColumnIndex("key_type")));
        item.setRegion(cursor.getString(cursor.getColumnIndex("Key_Usage")));
        item.setTimeoutSeconds(cursor.getInt(cursor.getColumnIndex("max_failure_retries_cnt")));
        item.setRetryLimit(cursor.getInt(cursor.getColumnIndex("max_pending_retries_cnt")));
        // The two delay columns are read as long and the retry limits as int, matching the types
        // insert puts.
        item.setCreatedAt(cursor.getLong(cursor.getColumnIndex("failure_retries_delay")));
        item.setExpiresAt(cursor.getLong(cursor.getColumnIndex("pending_retries_delay")));
        item.setVersion(cursor.getInt(cursor.getColumnIndex("renewal_period_days")));

        return item;
    }

    @Override
    public void setPriority(String str, int i) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.openReadable();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("current_retries_cnt", i);
            db.update("scepTemplate", values, "template_id = ? ", new String[]{str});
            // Only reached when the update did not throw; endTransaction in finally then commits,
            // and without this call the same endTransaction rolls the change back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in updating failInfo");
        } finally {
            // db stays null when openReadable itself threw, so there is no transaction to end.
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public ServerConfig findById(String templateId) {
        SQLiteDatabase sQLiteDatabase;
        Cursor cursor = null;
        ServerConfig template = null;
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }
        try {
            sQLiteDatabase = dbHelper.openEncrypted();
            cursor = sQLiteDatabase.query("scepTemplate", null, "template_id = ? ", new String[]{templateId}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    template = readTemplate(cursor);
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return template;
    }

    @Override
    public List<ServerConfig> getAll() {
        List<ServerConfig> arrayList = new ArrayList<>();
        SQLiteDatabase sQLiteDatabase;
        Cursor cursor = null;
        try {
            sQLiteDatabase = dbHelper.openEncrypted();
            cursor = sQLiteDatabase.query("scepTemplate", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        arrayList.add(readTemplate(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Removes every row, including all retry state, in a single transaction, so either all rows go
     * or, on failure, none do.
     */
    public void deleteAll() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.openReadable();
            db.beginTransaction();
            db.delete("scepTemplate", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (db != null) {
                // Logs the thread id and whether this thread holds the database lock, to help
                // diagnose lock contention when the delete fails.
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void onError() {
        // Any reported error wipes the whole table rather than a single template.
        deleteAll();
    }

    @Override
    public void insert(ServerConfig entry) {
        SQLiteDatabase cc = null;
        try {
            cc = dbHelper.openReadable();
            cc.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("template_id", entry.getAccountName());
            values.put("template_name", entry.getAccountId());

            // The URL is stored as its string form and a null URL stays null; readTemplate passes
            // that string back to setServerUrl.
            values.put("scep_url", entry.getServerUrl() != null ? entry.getServerUrl().toString() : null);

            values.put("scep_name", entry.getDeviceId());
            values.put("cert_subject", entry.getClientId());
            values.put("subject_alt_name", entry.getAuthToken());
            values.put("challenge_passcode", entry.getRefreshToken());
            values.put("key_size", entry.getRetryCount());
            values.put("key_type", entry.getSessionKey());
            values.put("Key_Usage", entry.getRegion());
            values.put("max_failure_retries_cnt", entry.getTimeoutSeconds());
            values.put("max_pending_retries_cnt", entry.getRetryLimit());
            values.put("failure_retries_delay", entry.getCreatedAt());
            values.put("pending_retries_delay", entry.getExpiresAt());
            values.put("renewal_period_days", entry.getVersion());
            cc.insertWithOnConflict("scepTemplate", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            cc.setTransactionSuccessful();
        } catch (Exception e) {
            if (cc != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + cc.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (cc != null) {
                cc.endTransaction();
            }
        }
    }

    @Override
    public long getTimestamp(String str) {
        SQLiteDatabase sQLiteDatabase;
        Cursor cursor = null;
        long j = 0;
        try {
            sQLiteDatabase = dbHelper.openEncrypted();
            cursor = sQLiteDatabase.query("scepTemplate", new String[]{"next_retry_time"}, "template_id = ? ", new String[]{str}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    j = cursor.getLong(cursor.getColumnIndex("next_retry_time"));
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return j;
    }

    @Override
    public void setLocalPath(String str, String str1) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.openReadable();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("pending_transaction_id", str1);
            db.update("scepTemplate", values, "template_id = ? ", new String[]{str});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in updating transactionId");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void setRetryCount(String str, int i) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.openReadable();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("cert_download_fail_info", i);
            db.update("scepTemplate", values, "template_id = ? ", new String[]{str});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in updating failInfo");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public int getPriority(String str) {
        SQLiteDatabase sQLiteDatabase;
        Cursor cursor = null;
        int r = 0;
        try {
            sQLiteDatabase = dbHelper.openEncrypted();
            cursor = sQLiteDatabase.query("scepTemplate", new String[]{"current_retries_cnt"}, "template_id = ? ", new String[]{str}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    r = cursor.getInt(cursor.getColumnIndex("current_retries_cnt"));
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return r;
    }

    @Override
    public String getLocalPath(String str) {
        SQLiteDatabase sQLiteDatabase;
        Cursor cursor = null;
        String str2 = null;
        try {
            sQLiteDatabase = dbHelper.openEncrypted();
            cursor = sQLiteDatabase.query("scepTemplate", new String[]{"pending_transaction_id"},
                    "template_id = ? ", new String[]{str}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    str2 = cursor.getString(cursor.getColumnIndex("pending_transaction_id"));
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return str2;
    }

    @Override
    public int getRetryCount(String str) {
        SQLiteDatabase sQLiteDatabase;
        Cursor cursor = null;
        int i = -1;
        try {
            sQLiteDatabase = dbHelper.openEncrypted();
            cursor = sQLiteDatabase.query("scepTemplate", new String[]{"cert_download_fail_info"}, "template_id = ? ", new String[]{str}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    i = cursor.getInt(cursor.getColumnIndex("cert_download_fail_info"));
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return i;
    }

    @Override
    public void removeById(String str) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.openReadable();
            db.beginTransaction();
            db.delete("scepTemplate", "template_id = ? ", new String[]{str});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logDebug(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void setTimestamp(String str, long j) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.openReadable();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("next_retry_time", j);
            db.update("scepTemplate", values, "template_id = ? ", new String[]{str});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in updating transactionId");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }
}
