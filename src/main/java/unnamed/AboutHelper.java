/*
 * Shows a dialog with the application name and the version name read from the package manager; a
 * failed lookup is logged and the dialog still appears, with an empty version.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the application's about information: its name and agent version.
 */
public final class AboutHelper {
    private static final String TAG = "AboutHelper";

    private AboutHelper() {
    }

    public static void show(Activity activity) {
        // Starts empty so that the message reads "version: " rather than failing when the lookup
        // throws.
        String version = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        // The OK button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.agent_version) + ": " + version)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
