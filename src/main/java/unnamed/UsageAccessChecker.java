/*
 * Checks whether this app can read usage statistics. It reads the app-op mode for usage stats, and
 * when the mode is the default one it falls back to querying the stats to see whether any data
 * comes back.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Process;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class UsageAccessChecker
{
    public static boolean hasUsageAccess(Context context)
    {
        AppOpsManager appOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        // MODE_DEFAULT means no explicit choice is recorded, so the mode alone cannot decide and a
        // real query is tried.
        if(mode == AppOpsManager.MODE_DEFAULT) {
            return hasUsageStatsData();
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Returns the raw app-op mode, for callers that must tell default, allowed and other modes
     * apart.
     */
    public static int getUsageStatsOpMode(Context context)
    {
        AppOpsManager appOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode;
    }

    /**
     * Uses the application context instead of the caller's. It queries daily stats from time 0 to
     * now, and access counts as granted only when a non-empty list comes back, so a missing
     * service or a null result counts as no access.
     */
    private static boolean hasUsageStatsData() {
        final UsageStatsManager statsManager =
                (UsageStatsManager) ControlApplication.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);

        List<UsageStats> queryUsageStats = null;
        final long endTime = System.currentTimeMillis();
        if (statsManager != null) {
            queryUsageStats = statsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, endTime);
        }

        return queryUsageStats != null && !queryUsageStats.isEmpty();
    }
}
