/*
 * Sends an enrollment status string to another installed app and reports the outcome as an int.
 * sendStatus rejects an empty status, checks that the target package is installed, then picks a
 * route by OS level: below Android Q it launches a local activity carrying the target intent, and
 * on Q or later it updates the target's content provider only if the target's versionCode is at
 * least 5000000. Failures and empty input return 2, a missing app or too-old version returns 1,
 * and the activity and provider routes return 3 and 4 on success.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.BoxForEMMConfigUpdateActivity;

public class BoxEmmStatusSender {
    private static final String TAG = "r90";

    /**
     * The intent for the target app is nested as an extra inside an intent for a local activity;
     * the NEW_TASK flag is needed because the activity is started from the application context,
     * not from an Activity. Returns 3 once started and 2 if no matching activity is found.
     */
    private static int sendViaActivity(ControlApplication controlApplication, String status) {
        Intent intent = new Intent();
        intent.setPackage("com.box.emm.android");
        intent.setAction("com.emm.management_config_action");
        intent.putExtra("com.emm.intent.extra.ENROLLMENT_STATUS", status);

        Intent activityIntent = new Intent(ControlApplication.getInstance(), BoxForEMMConfigUpdateActivity.class);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.putExtra("com.emm.intent.extra.ENROLLMENT_STATUS", intent);

        try {
            controlApplication.startActivity(activityIntent);
            FileLogger.logInfoMessages(TAG, "Box for EMM status updated to ", status);
            return 3;
        } catch (ActivityNotFoundException e1) {
            FileLogger.logErrorWithDetails(TAG, e1, "Activity not found in BoxForEMM App");
        }

        return 2;
    }

    /**
     * Updates the provider's status row with no selection, so the provider decides which rows
     * change. Zero rows updated or any exception gives 2, and one or more rows gives 4.
     */
    private static int sendViaProvider(ControlApplication controlApplication, String status) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("status", status);
            Uri uri = Uri.parse("content://com.box.emm.android.management.config.provider/status");
            int count = controlApplication.getContentResolver().update(uri, contentValues, null, null);
            if (count == 0) {
                FileLogger.logInfoMessages(TAG, "Content Provider returned zero from update method");
                return 2;
            } else {
                FileLogger.logInfoMessages(TAG, "Box for EMM status updated to ", status);
                return 4;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        return 2;
    }

    /**
     * Example: on Android Q with the target at versionCode 4999999, a warning is logged and 1 is
     * returned without sending anything.
     */
    public static int sendStatus(ControlApplication controlApplication, String status) {
        if (TextUtils.isEmpty(status)) {
            FileLogger.logErrorMessages(TAG, "Empty Status received to send to Box");
            return 2;
        }
        try {
            // Any exception from the install or package lookup is logged and returns 2.
            if (controlApplication.getBroadcastManager().isInstalled("com.box.emm.android")) {
                int versionCode = controlApplication.getBroadcastManager().getPackageInfo("com.box.emm.android").versionCode;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return sendViaActivity(controlApplication, status);
                } else {
                    if (versionCode >= 5000000) {
                        return sendViaProvider(controlApplication, status);
                    }
                    else {
                        FileLogger.logWarningMessages(TAG, "Box for EMM App cannot support content provider");
                    }
                    return 1;
                }
            } else {
                FileLogger.logWarningMessages(TAG, "Box for EMM app not found");
            }

        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return 2;
        }
        // Reached only when the target package is not installed.
        return 1;
    }
}
