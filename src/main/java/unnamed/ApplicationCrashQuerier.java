/*
 * Finds and logs this app's crashes within a time window, using Android's process exit history.
 * getExitInfos asks the ActivityManager for at most maxCount recent exit records. It keeps those
 * whose timestamp falls inside the range and whose reason is a Java crash, a native crash or an
 * ANR, logs each one, and returns them. A missing ActivityManager or any exception yields an empty
 * list.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ApplicationCrashQuerier implements ExitInfoProvider {
    private static final String TAG = "r11";
    private final ActivityManager activityManager;

    public ApplicationCrashQuerier(Context context) {
        this.activityManager = (ActivityManager) context.getSystemService("activity");
    }

    /**
     * Maps ApplicationExitInfo reason codes 4 (REASON_CRASH), 5 (REASON_CRASH_NATIVE) and 6
     * (REASON_ANR) to labels; any other code, for example 10, becomes "UNKNOWN (10)".
     */
    private String describeReason(int reason) {
        if (reason != 4) {
            if (reason != 5) {
                return reason != 6 ? "UNKNOWN (" + reason + ")" : "ANR (Application Not Responding)";
            }
            return "CRASH_NATIVE (Native code crash)";
        }
        return "CRASH (Java exception)";
    }

    private boolean isCrashReason(ApplicationExitInfo applicationExitInfo) {
        int reason = applicationExitInfo.getReason();
        return reason == 4 || reason == 5 || reason == 6;
    }

    /**
     * Logs one summary line naming str, or the process name when str is null, and adds a second
     * line only when the exit record has a non-empty description.
     */
    private void logCrash(ApplicationExitInfo applicationExitInfo, String str) {
        String describeReason = describeReason(applicationExitInfo.getReason());
        String processName = applicationExitInfo.getProcessName();
        long timestamp = applicationExitInfo.getTimestamp();
        int pid = applicationExitInfo.getPid();
        int importance = applicationExitInfo.getImportance();
        if (str == null) {
            str = processName;
        }
        FileLogger.logDebugMessages(TAG, String.format("Crash detected - Process: %s, Reason: %s, Timestamp: %d, PID: %d, Importance: %d", str, describeReason, Long.valueOf(timestamp), Integer.valueOf(pid), Integer.valueOf(importance)));
        String description = applicationExitInfo.getDescription();
        if (description == null || description.isEmpty()) {
            return;
        }
        FileLogger.logDebugMessages(TAG, "Crash description: " + description);
    }

    public boolean isAvailable() {
        return this.activityManager != null;
    }

    @Override
    public List<ApplicationExitInfo> getExitInfos(final long startTime, final long endTime, int maxCount) {
        if (!isAvailable()) {
            FileLogger.logInfoMessages(TAG, "ActivityManager is null");
            return new ArrayList<>();
        }
        try {
            // A null package name and pid 0 ask for the records of all of this app's own
            // processes. maxCount caps the records before filtering, so with maxCount 5 and only 2
            // of them in range, 2 come back. Both ends of the range are inclusive.
            List<ApplicationExitInfo> list = this.activityManager.getHistoricalProcessExitReasons(null, 0, maxCount).stream()
                    .filter(info -> info.getTimestamp() >= startTime && info.getTimestamp() <= endTime)
                    .filter(this::isCrashReason)
                    .collect(Collectors.toList());
            if (!list.isEmpty()) {
                FileLogger.logInfoMessages(TAG, "Found " + list.size() + " crashes in time range");
                for (ApplicationExitInfo applicationExitInfo : list) {
                    logCrash(applicationExitInfo, null);
                }
            }
            return list;
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException during queryCrashInfo: " + e.getMessage());
            return new ArrayList<>();
        } catch (Exception e2) {
            FileLogger.logErrorWithDetails(TAG, e2, "Exception during queryCrashInfo: " + e2.getMessage());
            return new ArrayList<>();
        }
    }
}
