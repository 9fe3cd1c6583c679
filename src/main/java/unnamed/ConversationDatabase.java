/*
 * Stores and reads conversation rows in assistantConversationTable through database handles from
 * ControlDatabaseHelper. Writes and deletes run inside a transaction that is marked successful
 * only after the statement runs and is always ended in finally. Reads walk a cursor and fall back
 * to a default on error. Each method catches Exception, logs it together with whether the current
 * thread holds the database lock, and turns it into false, 0, an empty or partial list, or
 * nothing.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ConversationDatabase implements ConversationDao {

    private static final String TAG = ConversationDatabase.class.getSimpleName();

    private ControlDatabaseHelper databaseProvider;

    public ConversationDatabase(ControlDatabaseHelper databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Deletes all stored conversations up to a specific timestamp.
     *
     * @param olderThanDate timestamp bound, inclusive
     * @return true if operation performed successfully
     */
    @Override
    public boolean deleteOlderThan(long olderThanDate) {
        // Stays true unless the delete throws; deleting zero rows still counts as success.
        boolean retVal = true;
        SQLiteDatabase db = null;
        try {
            db = databaseProvider.openReadable();
            db.beginTransaction();
            // olderThanDate is a long formatted with %d, so only an integer reaches the SQL; rows
            // whose timestamp equals the bound are removed too.
            String deleteQuery = String.format("DELETE FROM assistantConversationTable WHERE timestamp <= %d", olderThanDate);
            db.execSQL(deleteQuery);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            retVal = false;
            if (db != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                        db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                // Ending a transaction without setTransactionSuccessful rolls it back, so a failed
                // statement leaves the table unchanged.
                db.endTransaction();
            }
        }
        return retVal;
    }

    /**
     * Returns the timestamp of the most recent summary entry.
     *
     * @return the timestamp of the latest summary, else 0
     */
    @Override
    public long getLatestSummaryTimestamp() {
        SQLiteDatabase db = null;
        // Stays 0 when no summary row exists, which is the value callers get for no summary.
        long summaryTimeStamp = 0;
        Cursor c = null;

        try {
            db = databaseProvider.openEncrypted();

            // Only rows with is_summary = 1 count, sorted newest timestamp first, so the single
            // row read is the latest summary.
            c = db.rawQuery("SELECT * FROM assistantConversationTable WHERE is_summary =1 ORDER BY timestamp DESC LIMIT 1", null);

            if (c.moveToFirst()) {
                summaryTimeStamp = c.getLong(c.getColumnIndex("timestamp"));
            }
            c.close();
        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                        db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
            if (c != null) {
                c.close();
            }
            // The cursor is closed on both paths: at the end of the try, or here when the query or
            // the read fails.
            return 0;
        }
        return summaryTimeStamp;
    }

    @Override
    public boolean insertConversation(ChunkInfo chunkInfo) {
        boolean res = true;
        SQLiteDatabase db = null;
        try {
            db = databaseProvider.openReadable();
            db.beginTransaction();

            String insertQuery = "INSERT INTO assistantConversationTable (conversation_id, message, is_from_user, is_summary, app_response_data, assistant_version, timestamp) VALUES (?,?,?,?,?,?,?)";
            // The seven values bind in order to the seven placeholders, with booleans stored as 1
            // or 0; getAllConversations reads the columns back in the same order to rebuild a
            // ChunkInfo.
            db.execSQL(insertQuery, new Object[]{chunkInfo.getTimestamp(), chunkInfo.getName(), chunkInfo.isEncrypted() ? 1 : 0, chunkInfo.isCompressed() ? 1 : 0, chunkInfo.getData(), chunkInfo.getVersion(), chunkInfo.getExpiry()});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            res = false;
            if (db != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                        db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return res;
    }

    @Override
    public void deleteAll() {
        SQLiteDatabase db = null;
        try {
            db = databaseProvider.openReadable();
            db.beginTransaction();
            // A failure is only logged: the caller gets no signal, and the rollback leaves every
            // row in place.
            db.execSQL("DELETE FROM assistantConversationTable");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                        db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Does nothing for this store.
     */
    @Override
    public void reset() {
    }

    @Override
    public List<ChunkInfo> getAllConversations() {
        List<ChunkInfo> list = new ArrayList();
        SQLiteDatabase db = null;
        Cursor c = null;

        try {
            try {
                db = databaseProvider.openEncrypted();

                c = db.rawQuery("SELECT * FROM assistantConversationTable", null);

                // moveToFirst returns false on an empty table, so the list stays empty.
                if (c.moveToFirst()) {
                    while (!c.isAfterLast()) {
                        ChunkInfo chunkInfo = new ChunkInfo(c.getLong(c.getColumnIndex("conversation_id")), c.getString(c.getColumnIndex("message")), c.getInt(c.getColumnIndex("is_from_user")) == 1, c.getInt(c.getColumnIndex("is_summary")) == 1, c.getBlob(c.getColumnIndex("app_response_data")), c.getInt(c.getColumnIndex("assistant_version")), c.getLong(c.getColumnIndex("timestamp")));
                        list.add(chunkInfo);
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                if (db != null) {
                    FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                            db.isDbLockedByCurrentThread());
                }
                FileLogger.logError(TAG, e);
            }
            // An exception partway through still returns the rows added before it, so callers can
            // get a partial list instead of an error.
            return list;
        } finally {
            // Runs after the list is returned, closing the cursor on every path where it was
            // opened.
            if (c != null) {
                c.close();
            }
        }
    }
}
