/*
 * Stores and reads battery level samples in the hourly_battery_level_data table of the database
 * supplied by DatabaseProvider. Each sample carries a timestamp, a level and a day_epoch that
 * groups samples by day, and reads return one day's samples oldest first. Every method catches and
 * logs its own exceptions, so on failure callers get an empty or partial list, or a silent no-op,
 * instead of an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Data Access Object handling locally stored battery samples
 * in the "hourly_battery_level_data" table.
 *
 */
public class BatteryLevelDao implements EventStore {
    private static final String TAG = "rr2";
    private final DatabaseProvider dbProvider;

    public BatteryLevelDao(DatabaseProvider dbProvider) {
        this.dbProvider = dbProvider;
    }

    private EventRecord readSample(Cursor cursor) {
        // Columns are looked up by name, so this works with the SELECT * query below whatever the
        // column order.
        long id = cursor.getLong(cursor.getColumnIndex("id"));
        long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        int level = cursor.getInt(cursor.getColumnIndex("battery_level"));
        long dayEpoch = cursor.getLong(cursor.getColumnIndex("day_epoch"));
        return new EventRecord(id, timestamp, level, dayEpoch);
    }

    @Override
    public List<EventRecord> getSamplesForDay(long dayEpoch) {
        List<EventRecord> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbProvider.getReadableDatabase();
            // The day is bound as a string argument rather than concatenated into the SQL.
            cursor = db.rawQuery(
                    "SELECT * FROM hourly_battery_level_data WHERE day_epoch = ? " +
                            "ORDER BY timestamp ASC",
                    new String[] { String.valueOf(dayEpoch) }
            );
            // moveToFirst returns false on an empty result, so a day with no rows leaves the list
            // empty instead of reading a missing row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(readSample(cursor));
                } while (cursor.moveToNext());
            }
            FileLogger.logDebugMessages(TAG,
                    "Retrieved " + result.size() + " battery samples for day " + dayEpoch);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error getting battery samples for day");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When the query fails partway, the rows read so far are still returned.
        return result;
    }

    @Override
    public void insertSample(long timestamp, int level, long dayEpoch) {
        SQLiteDatabase db = null;
        try {
            db = dbProvider.getWritableDatabase();
            // The insert runs inside a transaction. setTransactionSuccessful is reached only if
            // nothing before it throws, and endTransaction in finally then commits, or rolls back
            // when that call was skipped.
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("timestamp", timestamp);
            values.put("battery_level", level);
            values.put("day_epoch", dayEpoch);
            db.insert("hourly_battery_level_data", null, values);
            db.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG,
                    "Inserted hourly battery record: level=" + level +
                            ", timestamp=" + timestamp + ", dayEpoch=" + dayEpoch);
        } catch (Exception e) {
            if (db != null) {
                // Logs the thread id and whether this thread holds the database lock, alongside
                // the error.
                FileLogger.logErrorMessages(TAG,
                        "Exception in thread " + Thread.currentThread().getId() +
                                " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logErrorWithDetails(TAG, e, "Error inserting hourly battery record");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Deletes all records from the hourly_battery_level_data table.
     */
    @Override
    public void deleteAll() {
        SQLiteDatabase db = null;
        try {
            db = dbProvider.getWritableDatabase();
            db.beginTransaction();
            // A null where clause deletes every row; the table itself stays.
            db.delete("hourly_battery_level_data", null, null);
            db.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "Deleted all hourly battery records");
        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG,
                        "Exception in thread " + Thread.currentThread().getId() +
                                " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logErrorWithDetails(TAG, e, "Error deleting all hourly battery records");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }
}
