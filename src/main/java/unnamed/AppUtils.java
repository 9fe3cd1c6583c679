package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the app catalog: reading the catalog's values, the catalog settings, and looking up,
 * launching and removing installed apps.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    /**
     * The catalog server's date format, read in the device's time zone.
     */
    private static final String CATALOG_DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";

    private static final String ADVANCE_MODE_ENABLED = "ADVANCE_MODE_ENABLED";

    private static final String SHOW_NOTIFICATIONS = "show_notifications";

    private static final String APP_REVIEWS_ENABLED = "APP_REVIEWS_ENABLED";

    protected AppUtils() {
    }

    /**
     * The catalog's flags are 1 for true; any other value is false.
     */
    public static boolean toBoolean(int flag) {
        return flag == 1;
    }

    /**
     * A catalog date in milliseconds: a number of milliseconds as it is, or a date in the catalog
     * format. 0 for an empty or unreadable value.
     */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        String value = time.trim();
        if (TextUtils.isDigitsOnly(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                FileLogger.logErrorMessages(TAG, "Time out of range: " + value);
                return 0L;
            }
        }
        try {
            return new SimpleDateFormat(CATALOG_DATE_FORMAT, Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            FileLogger.logErrorMessages(TAG, "Unreadable catalog time: " + value);
            return 0L;
        }
    }

    public static long toTimeMillis(String time) {
        return parseTime(time);
    }

    public static Long parseDate(String date) {
        return parseTime(date);
    }

    /**
     * The comma-separated categories as a list, blanks dropped.
     */
    public static List<String> splitCategories(String categories) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(categories)) {
            for (String category : categories.split(",")) {
                if (!TextUtils.isEmpty(category.trim())) {
                    result.add(category.trim());
                }
            }
        }
        return result;
    }

    /**
     * True when both lists hold the same ids, in any order; two nulls are equal.
     */
    public static boolean areListsEqual(List<String> first, List<String> second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.size() != second.size()) {
            return false;
        }
        List<String> sortedFirst = new ArrayList<>(first);
        List<String> sortedSecond = new ArrayList<>(second);
        Collections.sort(sortedFirst);
        Collections.sort(sortedSecond);
        return sortedFirst.equals(sortedSecond);
    }

    /**
     * True for a featured item of the bundle type.
     */
    public static boolean isBundleType(String type) {
        return "BUNDLE".equalsIgnoreCase(type);
    }

    /**
     * The intent that starts the package, or null when it has no launcher activity.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        return applicationInfo != null
                && (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM
                | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /**
     * True when the package is installed as a system app.
     */
    public static boolean isSystemPackage(String packageName) {
        try {
            return isSystemApp(ControlApplication.getInstance().getPackageManager()
                    .getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ControlApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return isPackageInstalled(packageName);
    }

    /**
     * Asks the user to uninstall the package.
     */
    public static void uninstallPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ControlApplication.getInstance().startActivity(intent);
    }

    /**
     * True unless the user turned the catalog's notifications off.
     */
    public static boolean areNotificationsEnabled() {
        String value = AppStoreManager.getInstance().getSessionStore().getValue(SHOW_NOTIFICATIONS);
        return TextUtils.isEmpty(value) || Boolean.parseBoolean(value);
    }

    /**
     * True when the catalog shows its advanced (tabbed, home page) layout.
     */
    public static boolean isAdvancedModeEnabled() {
        return Boolean.parseBoolean(
                AppStoreManager.getInstance().getSessionStore().getValue(ADVANCE_MODE_ENABLED));
    }

    public static boolean isAdvancedMode() {
        return isAdvancedModeEnabled();
    }

    public static void setAdvancedModeEnabled(boolean enabled) {
        AppStoreManager.getInstance().getSessionStore()
                .setString(ADVANCE_MODE_ENABLED, Boolean.toString(enabled));
    }

    /**
     * True unless the last catalog sync said app reviews are disabled.
     */
    public static boolean isAppReviewsEnabled() {
        String value = AppStoreManager.getInstance().getSessionStore().getValue(APP_REVIEWS_ENABLED);
        return TextUtils.isEmpty(value) || Boolean.parseBoolean(value);
    }

    public static void setAppReviewsEnabled(boolean enabled) {
        AppStoreManager.getInstance().getSessionStore()
                .setString(APP_REVIEWS_ENABLED, Boolean.toString(enabled));
    }
}
