/*
 * Wraps UsageStatsManager event queries. It returns null instead of events when the service is
 * missing, usage access is not granted, or the query throws. The cause of each null is logged, so
 * callers must handle null.
 */
package unnamed;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

public class UsageEventsProvider implements UsageEventSource {
    private static final String LOG_TAG = "u37";

    private final UsageStatsManager usageStatsManager;
    private final Application application;

    public UsageEventsProvider(Context context) {
        this.usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        this.application = (Application) context.getApplicationContext();
    }

    @Override
    public boolean isAvailable() {
        // Both the service and the usage-access grant are needed. Access is checked again on every
        // call, so a revoked grant is noticed.
        if (usageStatsManager == null || !UsageAccessChecker.hasUsageAccess(application)) {
            return false;
        }
        return true;
    }

    @Override
    public UsageEvents queryEvents(long start, long end) {
        if (!isAvailable()) {
            // Rechecks access only to choose the log message. When both causes apply, the missing
            // permission is the one logged.
            if (!UsageAccessChecker.hasUsageAccess(application)) {
                FileLogger.logInfoMessages(LOG_TAG, "Usage access permission not granted");
            } else {
                FileLogger.logInfoMessages(LOG_TAG, "UsageStatsManager is null");
            }
            return null;
        }

        // A SecurityException and any other exception are logged separately, but both lead to
        // null.
        try {
            return usageStatsManager.queryEvents(start, end);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "SecurityException during queryEvents: " + e.getMessage());
            return null;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception during queryEvents: " + e.getMessage());
            return null;
        }
    }
}
