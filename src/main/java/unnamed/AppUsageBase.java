/*
 * Base class for app-usage code that holds a Context and offers shared helpers: UTC hour-of-day
 * extraction, day stepping in fixed 24-hour millisecond units, and mapping a UID to a package
 * name. getPackageNameForUid asks PackageManager first and, when no name comes back, falls to the
 * private fallback labelling.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class AppUsageBase {
    private static final String LOG_TAG = "u30";

    private final Context context;

    protected AppUsageBase(Context context) {
        this.context = context;
    }

    /**
     * Always uses UTC, not the device zone, so a timestamp of 0 returns hour 0 wherever the device
     * is.
     */
    protected static int getHourOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private String getFallbackPackageName(String packageName, int uid) {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        // Any UID from 1000 to 1999 without a package name is labelled "System".
        if (uid >= 1000 && uid < 2000) {
            return "System";
        }
        // negative UIDs are buckets without a package of their own
        switch (uid) {
            case -4:
                return "Removed Apps";
            default:
                return "Unknown";
            case -5:
                return "Tethering";
        }
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Counts days inclusively with truncating division: start 0 and end 86,400,000 give 1 + 1 = 2,
     * the same day gives 1, and a partial day adds nothing.
     */
    protected int daysBetween(long startDay, long endDay) {
        return (int)((endDay - startDay) / (24 * 60 * 60 * 1000)) + 1;
    }

    protected long nextDay(long currentDay) {
        return currentDay + (24 * 60 * 60 * 1000);
    }

    /**
     * Takes only the first of the packages sharing this UID. Any exception is logged and the
     * method falls through to the fallback label.
     */
    String getPackageNameForUid(int uid) {
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            String[] packages = pm.getPackagesForUid(uid);
            if (packages != null && packages.length > 0) {
                packageName = packages[0];
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(LOG_TAG, "Error getting package name for UID " + uid);
        }

        if (TextUtils.isEmpty(packageName)) {
            return getFallbackPackageName(packageName, uid);
        }

        return packageName;
    }
}
