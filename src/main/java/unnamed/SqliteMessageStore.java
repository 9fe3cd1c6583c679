/*
 * Stores messages in the SQLCipher "messages" table through ControlAgentDbHelper and maps each row
 * to an ApiResult. Every method gets a readable or writable database from the helper and skips all
 * work if it is null. Exceptions are logged and swallowed, so on failure reads return an empty
 * list or 0 and writes return -1 or do nothing. Writes run inside a transaction that is ended in
 * finally. Status updates and single deletes then refresh ContainerManager. Lists sort newest
 * receivedtime first, and the filtered queries bind ApiResult.STATUS_OK as the status.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Implementation of a Message Store using Sqlite
 */
public class SqliteMessageStore implements ItemList3 {
    private static final String logTag = "kd4";
    /**
     * The helper supplies the database on each call; no database handle is kept between calls.
     */
    private ControlAgentDbHelper databaseHelper;

    public SqliteMessageStore(ControlAgentDbHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    @Override
    public List<ApiResult> getAllItems() {
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        final List<ApiResult> messages = new ArrayList<>();
        final String rawQuery = "SELECT _id, subject, message, sender, receivedtime, status FROM "
                + "messages" + " ORDER BY  receivedtime DESC";
        Cursor cursor = null;
        try {
            if (db != null) {
                FileLogger.logDebugMessages(logTag, "Retrieving all the messages saved on the device");
                cursor = db.rawQuery(rawQuery, null);
                // An empty result skips the loop. Otherwise moveToFirst and moveToNext walk each
                // row until isAfterLast.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        ApiResult message = new ApiResult();
                        // Columns are read by position in the SELECT: _id goes to errorCode,
                        // subject to message, message to detail, sender to token, receivedtime to
                        // timestamp and status to status.
                        message.setErrorCode(cursor.getInt(0));
                        message.setMessage(cursor.getString(1));
                        message.setDetail(cursor.getString(2));
                        message.setToken(cursor.getString(3));
                        message.setTimestamp(cursor.getLong(4));
                        message.setStatus(cursor.getInt(5));
                        messages.add(message);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error in retrieving messages");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    @Override
    public List<ApiResult> getItems() {
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        final List<ApiResult> messages = new ArrayList<>();
        final String rawQuery = "SELECT _id, subject, message, sender, receivedtime, status FROM "
                + "messages" + " WHERE status = ? ORDER BY  receivedtime DESC";
        Cursor cursor = null;
        try {
            if (db != null) {
                FileLogger.logDebugMessages(logTag, "Retrieving all the messages saved on the device");
                cursor = db.rawQuery(rawQuery,
                        new String[]{ApiResult.STATUS_OK.toString()});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        ApiResult message = new ApiResult();
                        message.setErrorCode(cursor.getInt(0));
                        message.setMessage(cursor.getString(1));
                        message.setDetail(cursor.getString(2));
                        message.setToken(cursor.getString(3));
                        message.setTimestamp(cursor.getLong(4));
                        message.setStatus(cursor.getInt(5));
                        messages.add(message);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error in retrieving messages");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }


    @Override
    public void put(String value, String message) {
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        try {
            if (db != null) {
                FileLogger.logDebugMessages(logTag, "Update message status in the database");
                final String[] whereArgs = new String[] {value};
                final ContentValues messageValues = new ContentValues();
                messageValues.put("status", message);
                db.beginTransaction();
                db.update("messages", messageValues, "_id = ?", whereArgs);
                db.setTransactionSuccessful();
                // The transaction is already marked successful here, so the update still commits
                // in finally even if this refresh throws.
                ContainerManager.updateMessagesBadge();
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public int size() {
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        final String rawQuery = "SELECT COUNT(1) FROM "
                + "messages";
        Cursor cursor = null;
        int numberOfMessages = 0;
        try {
            if (db != null) {
                FileLogger.logDebugMessages(logTag, "Getting the number of messages in the database");
                cursor = db.rawQuery(rawQuery, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    numberOfMessages = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error in retrieving messages");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return numberOfMessages;
    }

    @Override
    public int getNewItemCount() {
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        final String rawQuery = "SELECT COUNT(1) FROM "
                + "messages" + " where status = ?";
        Cursor cursor = null;
        int numberOfMessages = 0;
        try {
            if (db != null) {
                FileLogger.logDebugMessages(logTag, "Getting the number of new messages in the database");
                cursor = db.rawQuery(rawQuery,
                        new String[]{ApiResult.STATUS_OK.toString()});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    numberOfMessages = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error in retrieving messages");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return numberOfMessages;
    }


    @Override
    public int addEntry(ApiResult clientData) {
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Stays -1 when the database or clientData is null, or when the insert throws.
        int id = -1;
        try {
            if (db != null && clientData != null) {
                FileLogger.logDebugMessages(logTag, "Inserting message");
                db.beginTransaction();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("subject", clientData.getMessage());
                contentValues.put("message", clientData.getDetail());
                contentValues.put("sender", clientData.getToken());
                contentValues.put("receivedtime", clientData.getTimestamp());
                contentValues.put("status", clientData.getStatus());
                // insert returns the new row id, or -1 when the row could not be inserted.
                id = (int) db.insert("messages", null,
                        contentValues);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error in inserting message");
        } finally {
            // a transaction was only started when there was something to insert
            if (db != null && clientData != null) {
                db.endTransaction();
            }
        }
        return id;
    }

    @Override
    public void clear() {
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        try {
            if (db != null) {
                FileLogger.logDebugMessages(logTag, "Deleting all messages");
                db.beginTransaction();
                db.execSQL("DELETE FROM messages");
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error in deleting all messages");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void setIndex(Integer index) {
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        try {
            if (db != null) {
                FileLogger.logDebugMessages(logTag, "Deleting message with id:" + index);
                db.beginTransaction();
                db.execSQL("DELETE FROM " + "messages" + " where _id = ?", new Object[]{index});
                db.setTransactionSuccessful();
                // Refreshes the messages view after the delete is marked successful but before the
                // transaction ends in finally.
                ContainerManager.updateMessages();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error in deleting message with id:" + index);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

}
