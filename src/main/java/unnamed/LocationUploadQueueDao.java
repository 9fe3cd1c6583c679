/*
 * Reads and clears the locationuploadqueue table through DatabaseProvider. getItems turns each row
 * not yet uploaded into a SyncRecord for the location list upload type, newest first. run deletes
 * every row in one transaction. Both methods log and swallow exceptions thrown inside their try
 * blocks.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Dao for the location upload queue table: fetches pending messages and clears the table.
 *
 */
public class LocationUploadQueueDao implements ItemSource {


    private static final String TAG = "rp3";

    private DatabaseProvider database;

    public LocationUploadQueueDao(DatabaseProvider database) {
        this.database = database;
    }


    @Override
    public void run() {
        // The DELETE has no WHERE clause, so rows still pending upload are removed too.
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            if (db != null) {
                db.beginTransaction();

                db.execSQL("DELETE FROM locationuploadqueue");
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            // endTransaction runs only when a transaction was begun, which needs a non-null
            // database.
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<SyncRecord> getItems() {
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = null;
        List<SyncRecord> items = new ArrayList<>();

        try {
            if (db != null) {
                FileLogger.logDebugMessages(TAG, "getting location upload messages");
                cursor = db.rawQuery("SELECT message_data, message_creation_time, last_message_upload_time," +
                        "error_code, error_description from locationuploadqueue where message_upload_status = 'false' ORDER BY message_creation_time DESC", null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Columns are read by position, so the index must follow the SELECT list:
                        // data, creation time, last upload time, error code, then description.
                        int index = 0;
                        String messageData = cursor.getString(index++);
                        String creationTime = cursor.getString(index++);
                        String lastUploadTime = cursor.getString(index++);
                        int errorCode = cursor.getInt(index++);
                        String errorDescription = cursor.getString(index++);

                        // Each record gets the fixed type 2, the location list upload value and
                        // the status "false", matching the rows the query selected.
                        items.add(new SyncRecord(2,
                                UploadDataType.LOCATION_LIST_INFORMATION.getValue(), messageData,
                                creationTime,
                                lastUploadTime,
                                "false",
                                errorCode, errorDescription));
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return items;
    }
}
