package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Utility methods for files and application information.
 */
public final class AppUtils2 {

    /** The Constant LOG_TAG. **/
    private static final String LOG_TAG = AppUtils2.class.getSimpleName();

    /**
     * Delete file.
     *
     * @param fileToDelete
     *            the file to delete
     * @return true, if successful
     */
    public static boolean deleteFile(final File fileToDelete) {
        // Returns false both when the file is absent and when the delete fails. A null file throws
        // on exists().
        if (fileToDelete.exists()) {
            FileLogger.logDebugMessages(LOG_TAG, "delete file in this path : "
                    + fileToDelete.getAbsolutePath());
            return fileToDelete.delete();
        }
        return false;
    }

    /**
     * Gets the app name.
     *
     * @param context the context of the app
     * @return the app name, or an empty string if it cannot be found
     */
    public static String getAppName(Context context){
        // Falls back to the empty string when the package lookup fails. The failure is only
        // logged.
        PackageManager pm = context.getPackageManager();
        String name = "";
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            name = pm.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Unable to get app name for MSAL uri");
        }
        return name;
    }

}
