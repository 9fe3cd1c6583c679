/*
 * Stores exact alarm schedules in the exactAlarms table of the SQLCipher container database, using
 * the action name as the lookup key. Callers reach it through a lazily created singleton. Every
 * write runs in a transaction that commits only if it reaches setTransactionSuccessful. Every
 * failure is logged and swallowed, so callers get no error signal. Reads map rows back to
 * ExactAlarmSchedule through readSchedule and return an empty list or null when nothing matches or
 * a query fails.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ExactAlarmDao {

    /**
     * Tag passed to every FileLogger call from this class.
     */
    private static final String TAG = "s12";

    private static ExactAlarmDao instance;

    private static final Object lock = new Object();

    /**
     * The column names differ from the field names: handlerClassName holds the alarm key, data the
     * payload, alarmType the request code and isAbsolute the enabled flag. The extras column is
     * parsed back from the text that save and update write through extrasToJson. Each
     * getColumnIndex call expects its column to be present in the cursor.
     */
    private ExactAlarmSchedule readSchedule(Cursor cursor) {
        ExactAlarmSchedule schedule = new ExactAlarmSchedule();
        schedule.setAction(cursor.getString(cursor.getColumnIndex("actionName")));
        schedule.setTriggerTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        schedule.setExtras(schedule.parseExtras(cursor.getString(cursor.getColumnIndex("extras"))));
        schedule.setAlarmKey(cursor.getString(cursor.getColumnIndex("handlerClassName")));
        schedule.setPayload(cursor.getString(cursor.getColumnIndex("data")));
        schedule.setRequestCode(cursor.getInt(cursor.getColumnIndex("alarmType")));
        schedule.setEnabledFlag(cursor.getInt(cursor.getColumnIndex("isAbsolute")));
        return schedule;
    }

    /**
     * Casts the shared holder instance to ContainerDatabase, so the cast fails if that instance is
     * of another type.
     */
    private ContainerDatabase getDatabaseHelper() {
        return (ContainerDatabase) ServiceHolder3.getInstance(AppComponent.getInstance().getContext());
    }

    /**
     * Checks for an instance, then checks again under the lock so only one thread creates it.
     */
    public static ExactAlarmDao getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ExactAlarmDao();
                }
            }
        }
        return instance;
    }

    /**
     * Removes every row. If delete throws, endTransaction runs without the success mark and the
     * transaction rolls back.
     */
    public void deleteAll() {
        SQLiteDatabase database = null;
        try {
            database = getDatabaseHelper().getWritableDatabase();
            database.beginTransaction();
            FileLogger.logDebugMessages(TAG, "Deleting all alarm schedules");
            database.delete("exactAlarms", null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while deleting job");
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Removes all rows whose actionName matches. A name with no rows changes nothing.
     */
    public void deleteByAction(String actionName) {
        SQLiteDatabase database = null;
        try {
            database = getDatabaseHelper().getWritableDatabase();
            database.beginTransaction();
            FileLogger.logDebugMessages(TAG, "Deleting schedule with action name: " + actionName);
            database.delete("exactAlarms", "actionName = ?", new String[]{actionName});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while deleting job");
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Reads every row the query returns. If a failure happens part of the way through, the
     * schedules read before it are still returned.
     */
    public List<ExactAlarmSchedule> getAll() {
        List<ExactAlarmSchedule> schedules = new ArrayList<ExactAlarmSchedule>();
        Cursor cursor = null;
        try {
            cursor = getDatabaseHelper().getReadableDatabase().query("exactAlarms", null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    schedules.add(readSchedule(cursor));
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while getting all alarms");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return schedules;
    }

    /**
     * Returns the first row for the action, or null. If duplicate rows exist, the others are
     * ignored.
     */
    public ExactAlarmSchedule getByAction(String action) {
        Cursor cursor = null;
        ExactAlarmSchedule schedule = null;
        try {
            cursor = getDatabaseHelper().getReadableDatabase().query("exactAlarms", null, "actionName = ?", new String[]{action}, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                schedule = readSchedule(cursor);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while querying for action name: ", action);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return schedule;
    }

    /**
     * Inserts a new row without checking for an existing one. Calling save twice for the same
     * action leaves two rows, and update then matches both, so use update for an action that is
     * already stored.
     */
    public void save(ExactAlarmSchedule schedule) {
        SQLiteDatabase database = null;
        try {
            database = getDatabaseHelper().getWritableDatabase();
            database.beginTransaction();
            FileLogger.logDebugMessages(TAG, "Saving Alarm schedule for " + schedule.getAction());
            ContentValues values = new ContentValues();
            values.put("actionName", schedule.getAction());
            values.put("startTime", schedule.getTriggerTime());
            values.put("handlerClassName", schedule.getAlarmKey());
            values.put("extras", schedule.extrasToJson());
            values.put("data", schedule.getPayload());
            values.put("alarmType", schedule.getRequestCode());
            // The isEnabled value goes into the isAbsolute column, which readSchedule reads back
            // into the enabled flag.
            values.put("isAbsolute", schedule.isEnabled());
            database.insert("exactAlarms", null, values);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // Only a message is logged here, not the exception.
            FileLogger.logErrorMessages(TAG, "Error is saving exact alarm schedule");
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Overwrites every column except actionName on all rows with the schedule's action. If no such
     * row exists, nothing is written and no row is created.
     */
    public void update(ExactAlarmSchedule schedule) {
        SQLiteDatabase database = null;
        try {
            database = getDatabaseHelper().getWritableDatabase();
            database.beginTransaction();
            FileLogger.logDebugMessages(TAG, "Updating Alarm schedule for " + schedule.getAction());
            ContentValues values = new ContentValues();
            values.put("startTime", schedule.getTriggerTime());
            values.put("handlerClassName", schedule.getAlarmKey());
            values.put("extras", schedule.extrasToJson());
            values.put("data", schedule.getPayload());
            values.put("alarmType", schedule.getRequestCode());
            values.put("isAbsolute", schedule.isEnabled());
            database.update("exactAlarms", values, "actionName = ?", new String[]{ schedule.getAction()});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Error is updating exact alarm schedule");
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }
}
