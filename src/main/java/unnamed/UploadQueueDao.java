/*
 * Stores upload messages in the uploadqueue table of a SQLCipher database and reads them back as
 * SyncRecord objects. Each write runs in a transaction that is committed only if
 * setTransactionSuccessful is reached. Exceptions inside each operation are logged and swallowed,
 * so a failed save or clear simply changes nothing, and a failed read returns whatever rows were
 * collected before the failure. A null database from the helper turns saves and clears into no-ops
 * and makes reads return an empty list.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class UploadQueueDao implements UploadQueue {
  private final ControlAgentDbHelper dataSource;
  private static final String TAG = "j27";

  public UploadQueueDao(ControlAgentDbHelper dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public void saveMessage(SyncRecord uploadMessage) {
    String data = uploadMessage.getEmail();
    // A message with null data is logged and skipped before the database is opened, so no row is
    // written.
    if (data == null) {
      FileLogger.logErrorMessages(TAG, "upload message ", uploadMessage.getName(), " has null data");
      return;
    }
    SQLiteDatabase sqLiteDatabase = dataSource.getWritableDatabase();
    if (sqLiteDatabase != null) {
      try {
        // Values bind by position to the column list in the query. getState fills priority,
        // getName fills message_type, the data fills message_data, getTimestamp fills
        // message_creation_time, getToken fills last_message_upload_time, getFlag fills
        // message_upload_status, getPriority fills error_code and getMessage fills
        // error_description.
        Object[] params = {
            uploadMessage.getState(),
            uploadMessage.getName(),
            data,
            uploadMessage.getTimestamp(),
            uploadMessage.getToken(),
            uploadMessage.getFlag(),
            uploadMessage.getPriority(),
            uploadMessage.getMessage()
        };
        sqLiteDatabase.beginTransaction();
        // INSERT OR REPLACE makes a row that clashes with an existing one on a unique or primary
        // key replace that row instead of failing.
        String query = "INSERT OR REPLACE INTO uploadqueue (priority, message_type, message_data, message_creation_time, last_message_upload_time, message_upload_status, error_code, error_description)  values (?,?,?,?,?,?,?,?)";
        sqLiteDatabase.execSQL(query, params);
        // Without this mark, endTransaction in the finally block rolls the write back, so an
        // exception thrown before this line undoes the insert.
        sqLiteDatabase.setTransactionSuccessful();
        if (FileLogger.isDebugEnabled()) {
          FileLogger.logDebugMessages(TAG, "saved " + uploadMessage.getName() + " message of size " + data.length());
        }
      } catch (Exception e) {
        FileLogger.logError(TAG, e);
      } finally {
        // Runs after both success and failure, so the transaction never stays open.
        sqLiteDatabase.endTransaction();
      }
    }
  }

  @Override
  public void clearQueue() {
    SQLiteDatabase sqLiteDatabase = dataSource.getWritableDatabase();
    if (sqLiteDatabase != null) {
      try {
        sqLiteDatabase.beginTransaction();
        // Inside the transaction, the delete of every row is undone if it fails before the success
        // mark.
        sqLiteDatabase.execSQL("DELETE FROM uploadqueue");
        sqLiteDatabase.setTransactionSuccessful();
      } catch (Exception e) {
        FileLogger.logError(TAG, e);
      } finally {
        sqLiteDatabase.endTransaction();
      }
    }
  }

  @Override
  public List<SyncRecord> getAllMessages() {
    SQLiteDatabase sqLiteDatabase = dataSource.getReadableDatabase();
    Cursor cursor = null;
    List<SyncRecord> uploadMessages = new ArrayList<>();
    if (sqLiteDatabase != null) {
      try {
        FileLogger.logDebugMessages(TAG, "getting upload messages");
        // Keeps rows whose message_upload_status is not the text "true". A NULL status is also
        // left out, because a != comparison with NULL gives NULL in SQL.
        String selection = "message_upload_status != ? ";
        String[] selectionArgs = {"true"};
        cursor =
            sqLiteDatabase.query(
                "uploadqueue", null, selection, selectionArgs, null, null, null);
        if (cursor.getCount() > 0) {
          // The count check skips empty results, and moveToFirst followed by moveToNext until
          // isAfterLast visits each row exactly once.
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            // Priority is read from column index 0, so this relies on priority being the table's
            // first column; the other fields are looked up by name.
            int priority = cursor.getInt(0);
            String name = cursor.getString(cursor.getColumnIndex("message_type"));
            String email = cursor.getString(cursor.getColumnIndex("message_data"));
            String creationTime = cursor.getString(cursor.getColumnIndex("message_creation_time"));
            String lastUploadTime = cursor.getString(cursor.getColumnIndex("last_message_upload_time"));
            int errorCode = cursor.getInt(cursor.getColumnIndex("error_code"));
            String errorDescription = cursor.getString(cursor.getColumnIndex("error_description"));
            // The record's upload status is the constant "true", not the value stored in the row.
            String uploadStatus = "true";
            uploadMessages.add(
                new SyncRecord(
                    priority,
                    name,
                    email,
                    creationTime,
                    lastUploadTime,
                    uploadStatus,
                    errorCode,
                    errorDescription));
            cursor.moveToNext();
          }
        }
      } catch (Exception e) {
        // Rows added before a failure stay in the returned list.
        FileLogger.logError(TAG, e);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return uploadMessages;
  }

  @Override
  public List<SyncRecord> getMessagesByType(String type) {
    SQLiteDatabase sqLiteDatabase = dataSource.getReadableDatabase();
    Cursor cursor = null;
    List<SyncRecord> uploadMessages = new ArrayList<>();
    if (sqLiteDatabase != null) {
      try {
        FileLogger.logDebugMessages(TAG, "getting upload messages");
        // Exact, case-sensitive match on message_type, with the type bound as a parameter rather
        // than spliced into the SQL.
        String selection = "message_type = ? ";
        String[] selectionArgs = {type};
        cursor =
            sqLiteDatabase.query(
                "uploadqueue", null, selection, selectionArgs, null, null, null);
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            // Unlike getAllMessages, priority is looked up here by column name, so column order
            // does not matter.
            int priority = cursor.getInt(cursor.getColumnIndex("priority"));
            String name = cursor.getString(cursor.getColumnIndex("message_type"));
            String email = cursor.getString(cursor.getColumnIndex("message_data"));
            String creationTime = cursor.getString(cursor.getColumnIndex("message_creation_time"));
            String lastUploadTime = cursor.getString(cursor.getColumnIndex("last_message_upload_time"));
            int errorCode = cursor.getInt(cursor.getColumnIndex("error_code"));
            String errorDescription = cursor.getString(cursor.getColumnIndex("error_description"));
            // The record's upload status is the constant "false", whatever the row holds.
            String uploadStatus = "false";
            uploadMessages.add(
                new SyncRecord(
                    priority,
                    name,
                    email,
                    creationTime,
                    lastUploadTime,
                    uploadStatus,
                    errorCode,
                    errorDescription));
            cursor.moveToNext();
          }
        }
      } catch (Exception e) {
        FileLogger.logError(TAG, e);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return uploadMessages;
  }

  @Override
  public List<SyncRecord> getHighPriorityMessages() {
    SQLiteDatabase sqLiteDatabase = dataSource.getReadableDatabase();
    Cursor cursor = null;
    List<SyncRecord> uploadMessages = new ArrayList<>();
    if (sqLiteDatabase != null) {
      try {
        FileLogger.logDebugMessages(TAG, "getting upload messages");
        // Matches only priority 1; rows with priority 0 or 2, for example, are left out.
        String selection = "priority = ? ";
        String[] selectionArgs = {"1"};
        cursor =
            sqLiteDatabase.query(
                "uploadqueue", null, selection, selectionArgs, null, null, null);
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            int priority = cursor.getInt(cursor.getColumnIndex("priority"));
            String name = cursor.getString(cursor.getColumnIndex("message_type"));
            String email = cursor.getString(cursor.getColumnIndex("message_data"));
            String creationTime = cursor.getString(cursor.getColumnIndex("message_creation_time"));
            String lastUploadTime = cursor.getString(cursor.getColumnIndex("last_message_upload_time"));
            int errorCode = cursor.getInt(cursor.getColumnIndex("error_code"));
            String errorDescription = cursor.getString(cursor.getColumnIndex("error_description"));
            String uploadStatus = "false";
            uploadMessages.add(
                new SyncRecord(
                    priority,
                    name,
                    email,
                    creationTime,
                    lastUploadTime,
                    uploadStatus,
                    errorCode,
                    errorDescription));
            cursor.moveToNext();
          }
        }
      } catch (Exception e) {
        FileLogger.logError(TAG, e);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    // An empty list means either that no row matched or that the database was unavailable.
    return uploadMessages;
  }
}
