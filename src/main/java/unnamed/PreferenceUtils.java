package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.provider.ContainerFileProvider;

import java.io.File;

/**
 * Helpers of the kiosk screens: flags and values in the agent's settings, whether an app is
 * installed, and a shareable URI of a downloaded apk.
 */
public final class PreferenceUtils {
    private static final String FILE_PROVIDER_AUTHORITY =
            "com.zalrenex.maas360.android.control.fileprovider";

    private PreferenceUtils() {
    }

    private static SettingsStore7 getStore() {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore();
    }

    /** Sets the flag to true. */
    public static void setFlag(String key) {
        getStore().putBoolean(key, true);
    }

    public static void putBoolean(String key, boolean value) {
        getStore().putBoolean(key, value);
    }

    public static boolean getBooleanPref(String key) {
        return getStore().getBoolean(key, false);
    }

    public static String getStringPref(String key) {
        return getStore().getValue(key);
    }

    public static int getInt(String key) {
        return getStore().getInt(key);
    }

    public static void remove(String key) {
        getStore().remove(key);
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            ControlApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A content URI of the file that the package installer may read. */
    public static Uri getFileUri(Context context, File file) {
        return ContainerFileProvider.grantFileUri(context, FILE_PROVIDER_AUTHORITY, file);
    }
}
