/*
 * Keeps assistant insights in assistantInsightsTable behind the ItemListView methods, each of
 * which runs one SQL statement: insert one row, read all rows newest first, delete by unique key,
 * by age or everything, set is_active on every row or on one _id, or set is_read on one _id. Every
 * write gets its handle from openReadable, wraps its statement in a transaction that commits only
 * if setTransactionSuccessful is reached, and ends that transaction in finally. Reads use
 * openEncrypted. Exceptions inside each try are logged with the thread id and lock state and are
 * not rethrown, so callers get no signal that a write failed.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AssistantInsightsDao implements ItemListView {
    private static final String TAG = AssistantInsightsDao.class.getSimpleName();
    /**
     * Supplies every database handle this class uses; it is assigned only in the constructor.
     */
    private ControlDatabaseHelper databaseProvider;

    public AssistantInsightsDao(ControlDatabaseHelper databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void setTitle(String title) {
        SQLiteDatabase database = null;
        try {
            database = databaseProvider.openReadable();
            database.beginTransaction();
            // Removes each row whose insightuniquekey equals title, bound as an argument rather
            // than spliced into the SQL; a key that matches nothing deletes nothing and only skips
            // the log line.
            int rowAffected = database.delete("assistantInsightsTable", "insightuniquekey = ? ", new String[]{title});
            if (rowAffected > 0) {
                FileLogger.logInfoMessages(TAG, "Number of deleted insights " + rowAffected);
            }
            // Reached only when nothing above threw; endTransaction in finally then commits, and
            // without this call it rolls the delete back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting ignored email id insights for email " + title);
            // database is still null when openReadable itself throws, so the lock state is logged
            // only once a handle exists and the finally block never calls endTransaction on null.
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByCurrentThread());
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public void clearItems() {
        SQLiteDatabase database = null;

        try {
            database = databaseProvider.openReadable();
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("is_active", 1);

            // With a null where-clause, is_active becomes 1 on every row, whatever its current
            // value; rowAffected is then the table's row count.
            int rowAffected = database.update("assistantInsightsTable", values, null, null);
            if (rowAffected > 0) {
                FileLogger.logInfoMessages(TAG, "Insight read status updated for " + rowAffected);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating insight read status");
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByCurrentThread());
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public void setDuration(long duration) {
        SQLiteDatabase database = null;
        try {
            database = databaseProvider.openReadable();
            database.beginTransaction();
            // The cutoff is inclusive: with duration 1000, rows stamped 999 and 1000 are deleted
            // and a row stamped 1001 stays.
            int rowAffected = database.delete("assistantInsightsTable", "timestamp <= ? ", new String[]{Long.toString(duration)});
            if (rowAffected > 0) {
                FileLogger.logInfoMessages(TAG, "Number of deleted insights " + rowAffected);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting data older than " + duration);
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByCurrentThread());
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public List<Insight> getItems() {
        List<Insight> items = new ArrayList<>();
        net.zetetic.database.sqlcipher.SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            // Reads go through openEncrypted instead of openReadable and run without a
            // transaction.
            database = databaseProvider.openEncrypted();
            cursor = database.rawQuery("SELECT * FROM assistantInsightsTable ORDER BY timestamp desc", null);
            // moveToFirst returns false on an empty table, so the loop is skipped and an empty
            // list is returned.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));

                    int type = cursor.getInt(cursor.getColumnIndex("insightType"));
                    byte[] data = cursor.getBlob(cursor.getColumnIndex("insight_response_data"));
                    int assistantVersion = cursor.getInt(cursor.getColumnIndex("assistant_version"));
                    String insightUniqueKey = cursor.getString(cursor.getColumnIndex("insightuniquekey"));

                    // Flags are stored as integers; only 1 reads as true, and any other value,
                    // such as 0 or 2, reads as false.
                    boolean isRead = cursor.getInt(cursor.getColumnIndex("is_read")) == 1;
                    boolean isActive = cursor.getInt(cursor.getColumnIndex("is_active")) == 1;
                    long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                    // Each row becomes one Insight in query order, so the list goes from the
                    // newest timestamp to the oldest.
                    items.add(new Insight(id, type, data, assistantVersion, insightUniqueKey, isRead, isActive, timestamp));

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // If reading fails partway, the rows already added stay in the list and are returned
            // as if the read had finished.
            FileLogger.logErrorWithDetails(TAG, e, "Exception while fetching insights Data");
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByCurrentThread());
            }
        } finally {
            // Only the cursor is closed here; the database handle is not closed by this method.
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        SQLiteDatabase database = null;

        try {
            database = databaseProvider.openReadable();
            database.beginTransaction();
            // Removes every row in one statement; the table itself remains.
            database.execSQL("DELETE FROM assistantInsightsTable");
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while wiping insights data");
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception while deleting in Thread" + Thread.currentThread().getId() + " " + database.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);

        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }


    @Override
    public void addItem(Insight insight) {
        SQLiteDatabase database = null;

        try {
            database = databaseProvider.openReadable();
            database.beginTransaction();

            // Booleans are bound as 1 or 0, the encoding getItems reads back; _id is not in the
            // column list, so no value is bound for it here.
            Object[] bindArgs = new Object[]{insight.getInsightType(), insight.getResponseData(),
                    insight.getAssistantVersion(), insight.getUniqueKey(), insight.isRead() ? 1 : 0,
                    insight.isActive() ? 1 : 0, insight.getTimestamp()
            };
            // Values are passed as bind arguments, so a unique key containing quotes or a binary
            // blob cannot alter the statement text.
            database.execSQL("INSERT INTO assistantInsightsTable (insightType, insight_response_data, "
                    + "assistant_version, insightuniquekey, is_read, is_active, timestamp) "
                    + "VALUES (?,?,?,?,?,?,?)", bindArgs);
            database.setTransactionSuccessful();

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while inserting insights into DB");
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByCurrentThread());
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public void setPosition(int position) {
        SQLiteDatabase database = null;

        try {
            database = databaseProvider.openReadable();
            database.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("is_active", 1);

            // position is matched against _id, not a list index: position 7 sets is_active to 1 on
            // the row whose _id is 7, and when no row has that _id the table is unchanged.
            int rowAffected = database.update("assistantInsightsTable", values, "_id = ? ", new String[]{Integer.toString(position)});

            if (rowAffected > 0) {
                FileLogger.logInfoMessages(TAG, "Insight Active status updated");
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating Active Status for insights " + position);
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByCurrentThread());
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }

    }

    @Override
    public void setLimit(int limit) {
        SQLiteDatabase database = null;

        try {
            database = databaseProvider.openReadable();
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("is_read", 1);
            // limit is likewise an _id: limit 7 sets is_read to 1 on the row with _id 7 only,
            // leaving is_active untouched.
            int rowAffected = database.update("assistantInsightsTable", values, "_id = ? ", new String[]{Integer.toString(limit)});

            if (rowAffected > 0) {
                FileLogger.logInfoMessages(TAG, "Insight read status updated");
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating read Status for insights " + limit);
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByCurrentThread());
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }

    }
}
