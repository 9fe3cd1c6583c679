package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * Runtime permission calls on an activity: asking the system for permissions, and whether it
 * would show the user a rationale for one.
 */
public final class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    private PermissionUtils() {
    }

    /**
     * Asks the system for the permissions; the answer comes to the activity's
     * onRequestPermissionsResult under requestCode. Before API 23 permissions are granted at
     * install, so nothing is asked.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            FileLogger.logInfoMessages(TAG, "Runtime permissions not supported before API 23");
            return;
        }
        activity.requestPermissions(permissions, requestCode);
    }

    /** True when the system would explain the permission to the user before asking again. */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.shouldShowRequestPermissionRationale(permission);
    }
}
