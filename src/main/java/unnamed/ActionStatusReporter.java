/*
 * Records status changes for actions named by a string id. Each public method picks a status
 * string (COMPLETE, ERROR, EXECUTING, IN_PROGRESS) and passes it, with an optional message and
 * data map, to the ActionDao reached through ControlApplication, stamped with the current GMT time
 * string from DeviceUtils2. A null or empty data map goes to countActions and a non-empty one goes
 * to upsertAction. The conditional methods first read an int for the action with countByKey and
 * write only when it is 41 or 55. Every path except markExecuting checks the int the DAO returns
 * and logs a warning when it is zero or less.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class ActionStatusReporter {
    private static final String TAG = "lf";

    /**
     * Routes the same way as updateActionStatus, but the int returned by the DAO is dropped, so an
     * action missing from the database produces no warning on this path.
     */
    private static void dispatchActionUpdate(String actionId, String status, String message, Map<String, Object> data) {
        String gmtTime = DeviceUtils2.getCurrentGmtTimeString();
        ActionDao dao = ControlApplication.getInstance().getSettingsManager().getLoginManager();
        if (data == null || data.isEmpty()) {
            dao.countActions(actionId, status, message, gmtTime);
        } else {
            dao.upsertAction(actionId, status, message, data, gmtTime);
        }
    }

    /**
     * Writes the status with no message or data; it goes through the same updateStatus path as
     * markError.
     */
    public static void markComplete(String actionId) {
        updateStatus(actionId, "COMPLETE");
    }

    public static void markCompleteWithMessage(String actionId, String message, Map<String, Object> data) {
        updateActionStatus(actionId, "COMPLETE", message, data);
    }

    public static void markCompleteWithData(String actionId, Map<String, Object> data) {
        updateActionStatus(actionId, "COMPLETE", null, data);
    }

    public static void markError(String actionId) {
        updateStatus(actionId, "ERROR");
    }

    public static void markErrorWithMessage(String actionId, String message, Map<String, Object> data) {
        updateActionStatus(actionId, "ERROR", message, data);
    }

    public static void markErrorWithData(String actionId, Map<String, Object> data) {
        updateActionStatus(actionId, "ERROR", null, data);
    }

    /**
     * The only caller of dispatchActionUpdate, so EXECUTING writes are never followed by the found
     * or not-found logging.
     */
    public static void markExecuting(String actionId, Map<String, Object> data) {
        dispatchActionUpdate(actionId, "EXECUTING", null, data);
    }

    /**
     * Always calls countActions with a null message and never writes a data map. A positive return
     * logs ACTION_RESPONSE_THREAD at debug level, and zero or a negative value logs the not-found
     * warning with the action id.
     */
    private static void updateStatus(String actionId, String status) {
        String gmtTime = DeviceUtils2.getCurrentGmtTimeString();
        int count = ControlApplication.getInstance().getSettingsManager().getLoginManager().countActions(actionId, status, null, gmtTime);
        if (count > 0) {
            ActionUtils.logDebug("ACTION_RESPONSE_THREAD");
        } else {
            FileLogger.logWarningMessages(TAG, "Action not found in DB to update ", actionId);
        }
    }

    private static void updateActionStatus(String actionId, String status, String message, Map<String, Object> data) {
        String gmtTime = DeviceUtils2.getCurrentGmtTimeString();
        ActionDao dao = ControlApplication.getInstance().getSettingsManager().getLoginManager();
        // An empty map is treated like null. For example, data = {} goes to countActions, so an
        // empty map never reaches upsertAction and is not stored.
        int result = data == null || data.isEmpty() ? dao.countActions(actionId, status, message, gmtTime) : dao.upsertAction(actionId, status, message, data, gmtTime);
        if (result > 0) {
            ActionUtils.logDebug("ACTION_RESPONSE_THREAD");
        } else {
            FileLogger.logWarningMessages(TAG, "Action not found in DB to update ", actionId);
        }
    }

    /**
     * Reads the stored int for actionId. If it is 41, COMPLETE is written with no message, so the
     * message argument is ignored. If it is 55, COMPLETE is written with the message. Any other
     * value, such as 0, writes nothing.
     */
    public static void completeIfInProgress(String actionId, String message) {
        int status = ControlApplication.getInstance().getSettingsManager().getLoginManager().countByKey(actionId);
        if (status == 41) {
            markComplete(actionId);
        } else if (status == 55) {
            markCompleteWithMessage(actionId, message, null);
        }
    }

    /**
     * Both branches send ActionUtils.buildErrorMessage(description) as data, and only the 55
     * branch also sends message. Whether the write goes to upsertAction or countActions depends on
     * whether that map is empty.
     */
    public static void errorIfInProgress(String actionId, String message, String description) {
        int status = ControlApplication.getInstance().getSettingsManager().getLoginManager().countByKey(actionId);
        if (status == 41) {
            markErrorWithData(actionId, ActionUtils.buildErrorMessage(description));
        } else if (status == 55) {
            markErrorWithMessage(actionId, message, ActionUtils.buildErrorMessage(description));
        }
    }

    /**
     * Writes IN_PROGRESS only when countByKey returns 55. A value of 41 is skipped here, unlike in
     * the complete and error variants.
     */
    public static void markInProgressIfActive(String actionId, String message, Map<String, Object> data) {
        if (ControlApplication.getInstance().getSettingsManager().getLoginManager().countByKey(actionId) == 55) {
            markInProgress(actionId, message, data);
        }
    }

    /**
     * Writes IN_PROGRESS without reading the stored value first.
     */
    public static void markInProgress(String actionId, String message, Map<String, Object> data) {
        updateActionStatus(actionId, "IN_PROGRESS", message, data);
    }
}
