/*
 * Turns a firmware-update status broadcast into a completion or error mark on whichever device
 * action is executing. handleReceive reads and logs the status code, then calls
 * updateFirmwareState with true for codes 0, 5 and 6, or with false for 1, 2 and 8. Code 7, logged
 * as still processing, leaves the action untouched so a later broadcast can settle it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class FotaResultReceiver extends BaseAlarmReceiver {
    public static final String TAG = "gr1";

    @Override
    public void handleReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Received Action ", intent.getAction());
        // A missing extra yields -1, which matches no case, so nothing is reported.
        int result = intent.getIntExtra("com.samsung.android.knox.intent.extra.UPDATE_FOTA_VERSION_STATUS", -1);
        FileLogger.logInfoMessages(TAG, "Received result " + result);
        FileLogger.logXEntry(TAG, "E-FOTA Action : " + intent.getAction() + " Result : " + result);
        // Other status values are ignored
        switch (result) {
            case 0:
                updateFirmwareState(true);
                FileLogger.logInfoMessages(TAG, "E-FOTA : API executed successfully");
                break;
            case 5:
                updateFirmwareState(true);
                FileLogger.logInfoMessages(TAG, "E-FOTA : Update successful");
                break;
            case 6:
                FileLogger.logInfoMessages(TAG, "E-FOTA : Already latest version");
                updateFirmwareState(true);
                break;
            case 7:
                FileLogger.logInfoMessages(TAG, "E-FOTA : Update processing");
                break;
            // Codes 8, 1 and 2 share one path and all mark the action as an error.
            case 8:
            case 1:
            case 2:
                FileLogger.logInfoMessages(TAG, "E-FOTA : Update failed");
                updateFirmwareState(false);
                break;
        }
    }

    /**
     * Looks up the executing action id through getExecutingActionId44, then 42, then 43, and takes
     * the first non-null one. If all three are null, the status is dropped.
     */
    private void updateFirmwareState(boolean updateSuccess) {
        String actionId = ActionStatusHelper.getExecutingActionId44();
        if (actionId == null) {
            actionId = ActionStatusHelper.getExecutingActionId42();
        }
        if (actionId == null) {
            actionId = ActionStatusHelper.getExecutingActionId43();
        }
        if (actionId != null) {
            if (updateSuccess) {
                ActionStatusReporter.markComplete(actionId);
            } else {
                ActionStatusReporter.markError(actionId);
            }
        }
    }
}
