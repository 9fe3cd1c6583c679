package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrenex.maas360.android.control.Dao.model.Action;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's actions in the agent database's action table, one row for each action id and
 * publish time. The action's meta object, detail and group name are kept in action_data,
 * action_data2 and action_data3; its result data as JSON in result_data_json.
 */
public class ActionTableDao implements ActionDao {

    private static final String TAG = "ActionTableDao";

    private static final String TABLE = "action";

    private static final String TYPE = "action_type";

    private static final String ID = "action_id";

    private static final String NAME = "action_name";

    private static final String PUBLISH_TIME = "publish_time";

    private static final String META = "action_data";

    private static final String DETAIL = "action_data2";

    private static final String GROUP = "action_data3";

    private static final String EXECUTION_TIME = "action_execution_time";

    private static final String DOWNLOAD_TIME = "action_download_time";

    private static final String PRIORITY = "action_priority";

    private static final String STATUS = "action_status";

    private static final String RESULT = "action_result";

    private static final String GRANULAR_STATUS = "granular_status";

    private static final String PENDING_UPLOAD = "pending_upload";

    private static final String RESULT_DATA = "result_data_json";

    private static final String BY_ID = ID + " = ?";

    private static final String BY_ID_AND_TIME = ID + " = ? AND " + PUBLISH_TIME + " = ?";

    /**
     * The statuses an action ends in; such actions wait to be reported to the server.
     */
    private static final String FINISHED = STATUS + " IN ('COMPLETE', 'ERROR')";

    private final ControlAgentDbHelper dbHelper;

    public ActionTableDao(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public List<Action> getAllActions() {
        return query(null, null);
    }

    /**
     * The most recently published action with the id, or null.
     */
    @Override
    public Action getAction(String actionId) {
        List<Action> actions = query(BY_ID, new String[] {actionId});
        return actions.isEmpty() ? null : actions.get(actions.size() - 1);
    }

    /**
     * Finished actions not yet reported. The list may be added to.
     */
    @Override
    public List<Action> getPendingActions() {
        return query(FINISHED, null);
    }

    /**
     * Sets the status, result message, result data and execution time of every row of the
     * action; returns the number of rows changed.
     */
    @Override
    public int upsertAction(String actionId, String status, String message, Map<String, Object> data,
            String gmtTime) {
        ContentValues values = statusValues(status, message, gmtTime);
        values.put(RESULT_DATA, data == null ? null : new Gson().toJson(data));
        return update(values, BY_ID, new String[] {actionId});
    }

    @Override
    public void clear() {
        try {
            dbHelper.getWritableDb().delete(TABLE, null, null);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to clear actions");
        }
    }

    /**
     * As upsertAction, leaving the stored result data as it is.
     */
    @Override
    public int countActions(String actionId, String status, String message, String gmtTime) {
        return update(statusValues(status, message, gmtTime), BY_ID, new String[] {actionId});
    }

    /**
     * The type of the action with the id, or -1 when there is none.
     */
    @Override
    public int countByKey(String actionId) {
        Action action = getAction(actionId);
        return action == null ? -1 : action.getType();
    }

    @Override
    public String getStatus(String actionId) {
        Action action = getAction(actionId);
        return action == null ? null : action.getStatus();
    }

    @Override
    public void updateActionData(String actionId, String publishTime, String status, String granularStatus,
            String executionTime, Map<String, Object> extras) {
        ContentValues values = new ContentValues();
        values.put(STATUS, status);
        values.put(GRANULAR_STATUS, granularStatus);
        values.put(EXECUTION_TIME, executionTime);
        values.put(RESULT_DATA, extras == null ? null : new Gson().toJson(extras));
        update(values, BY_ID_AND_TIME, new String[] {actionId, publishTime});
    }

    @Override
    public void deleteAction(String actionId, String publishTime) {
        try {
            dbHelper.getWritableDb().delete(TABLE, BY_ID_AND_TIME, new String[] {actionId, publishTime});
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to delete action ", actionId);
        }
    }

    /**
     * Stores the actions again after they were reported, so they no longer wait for upload.
     * Returns the number stored.
     */
    @Override
    public int insertActions(List<Action> actions) {
        int stored = 0;
        for (Action action : actions) {
            ContentValues values = rowOf(action, action.getResult());
            values.put(PENDING_UPLOAD, 0);
            if (write(values, SQLiteDatabase.CONFLICT_REPLACE)) {
                stored++;
            }
        }
        return stored;
    }

    /**
     * Stores the action as given, with the message as its result.
     */
    @Override
    public void updateAction(Action action, String message) {
        write(rowOf(action, message), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Records the status reached by one published action and the time it was reached.
     */
    @Override
    public void insertAction(String actionId, String publishTime, String status, String granularStatus,
            String timestamp) {
        ContentValues values = new ContentValues();
        values.put(STATUS, status);
        values.put(GRANULAR_STATUS, granularStatus);
        values.put(EXECUTION_TIME, timestamp);
        update(values, BY_ID_AND_TIME, new String[] {actionId, publishTime});
    }

    /**
     * Saves the actions received from the server with the time they arrived. An action already
     * stored keeps its row, and so the status it has reached.
     */
    @Override
    public void deleteActions(List<Action> actions, String downloadTime) {
        for (Action action : actions) {
            ContentValues values = rowOf(action, action.getResult());
            values.put(DOWNLOAD_TIME, downloadTime);
            write(values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * The actions in the status.
     */
    @Override
    public List<Action> getActions(String status) {
        return query(STATUS + " = ?", new String[] {status});
    }

    @Override
    public List<Action> getActionsByState(int type, String status) {
        return query(TYPE + " = ? AND " + STATUS + " = ?", new String[] {String.valueOf(type), status});
    }

    private static ContentValues statusValues(String status, String message, String time) {
        ContentValues values = new ContentValues();
        values.put(STATUS, status);
        values.put(RESULT, message);
        values.put(EXECUTION_TIME, time);
        return values;
    }

    private static ContentValues rowOf(Action action, String result) {
        ContentValues values = new ContentValues();
        values.put(TYPE, action.getType());
        values.put(ID, action.getActionId());
        values.put(NAME, action.getName());
        values.put(PUBLISH_TIME, action.getPublishTime());
        values.put(META, action.getReference());
        values.put(DETAIL, action.getDetail());
        values.put(GROUP, action.getGroupName());
        values.put(EXECUTION_TIME, action.getExecutionTime());
        values.put(PRIORITY, action.getPriority());
        values.put(STATUS, action.getStatus());
        values.put(RESULT, result);
        values.put(GRANULAR_STATUS, action.getGranularStatus());
        values.put(PENDING_UPLOAD, action.isPendingUpload() ? 1 : 0);
        values.put(RESULT_DATA, action.getResultDataJson());
        return values;
    }

    private boolean write(ContentValues values, int conflict) {
        try {
            return dbHelper.getWritableDb().insertWithOnConflict(TABLE, null, values, conflict) != -1;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to store action ", values.getAsString(ID));
            return false;
        }
    }

    private int update(ContentValues values, String where, String[] args) {
        try {
            return dbHelper.getWritableDb().update(TABLE, values, where, args);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to update action ", args[0]);
            return 0;
        }
    }

    /**
     * Rows in publish order.
     */
    private List<Action> query(String where, String[] args) {
        List<Action> actions = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDb().query(TABLE, null, where, args, null, null, PUBLISH_TIME);
            while (cursor != null && cursor.moveToNext()) {
                actions.add(actionOf(cursor));
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to read actions");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return actions;
    }

    private static Action actionOf(Cursor cursor) {
        Action action = new Action(string(cursor, NAME), string(cursor, ID), cursor.getInt(cursor.getColumnIndex(TYPE)),
                string(cursor, GROUP), string(cursor, PUBLISH_TIME), string(cursor, EXECUTION_TIME),
                cursor.getInt(cursor.getColumnIndex(PRIORITY)), string(cursor, STATUS), string(cursor, RESULT),
                string(cursor, META), string(cursor, DETAIL));
        action.setGranularStatus(cursor.getString(cursor.getColumnIndex(GRANULAR_STATUS)));
        action.setPendingUpload(cursor.getInt(cursor.getColumnIndex(PENDING_UPLOAD)) == 1);
        action.setResultDataJson(cursor.getString(cursor.getColumnIndex(RESULT_DATA)));
        return action;
    }

    /**
     * Empty for a missing value, as in a new Action.
     */
    private static String string(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndex(column));
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
