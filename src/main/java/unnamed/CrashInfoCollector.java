/*
 * Builds per-app histograms of process exit records that an ExitInfoProvider supplies for a time
 * range. collectCrashInfo sizes every histogram from the range's day count. It merges processes of
 * one app by cutting the name at its first colon, then counts each record into a day-by-hour cell
 * through AppCrashStats.recordCrash. Any exception is logged and the map built so far is returned,
 * so callers may get a partial map rather than an error.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashInfoCollector extends AppUsageBase {
    private static final String TAG = "v11";

    public static class AppCrashStats {
        private final String processName;
        private final int days;
        private final int[][] histogram;

        public AppCrashStats(String processName, int days) {
            this.processName = processName;
            this.days = days;
            // The grid has days rows of 24 hour columns. A negative days value makes the array
            // creation throw.
            histogram = new int[days][24];
            // -1 marks an hour without any recorded crash
            for (int i = 0; i < days; i++) {
                Arrays.fill(histogram[i], -1);
            }
        }

        /**
         * Returns the internal array, so a caller's writes change these stats.
         */
        public int[][] getHistogram() {
            return histogram;
        }

        public int getDays() {
            return days;
        }

        /**
         * The first crash in a cell replaces the -1 marker with 1 instead of incrementing it to 0.
         * For example, two crashes at day 0, hour 3 take that cell from -1 to 1 to 2. Out-of-range
         * indexes are dropped without notice.
         */
        public void recordCrash(int dayIndex, int hourOfDay) {
            if (dayIndex >= 0 && dayIndex < days && hourOfDay >= 0 && hourOfDay < 24) {
                if (histogram[dayIndex][hourOfDay] == -1) {
                    histogram[dayIndex][hourOfDay] = 1;
                } else {
                    histogram[dayIndex][hourOfDay]++;
                }
            }
        }
    }

    private final ExitInfoProvider exitInfoSource;

    public CrashInfoCollector(Context context, ExitInfoProvider exitInfoSource) {
        super(context);
        this.exitInfoSource = exitInfoSource;
    }

    /**
     * For example, "com.example.app:remote" becomes "com.example.app". A name with no colon, or
     * one that starts with a colon, is returned unchanged.
     */
    private String baseProcessName(String processName) {
        int colonIndex = processName.indexOf(':');
        if (colonIndex > 0) {
            return processName.substring(0, colonIndex);
        }
        return processName;
    }

    /**
     * Collect crashes grouped by process/app category within a time range
     * @param startTime Start time in milliseconds
     * @param endTime End time in milliseconds
     * @param maxItems Limit passed on to the exit info provider
     * @return Map of process names to their crash statistics
     */
    public Map<String, AppCrashStats> collectCrashInfo(long startTime, long endTime, int maxItems) {
        Map<String, AppCrashStats> crashStats = new HashMap<>();
        try {
            long startDay = DateUtils2.toEpochDay(startTime);
            long endDay = DateUtils2.toEpochDay(endTime);
            // Every AppCrashStats is created with this same day count, so all histograms in the
            // result have the same shape.
            int days = daysBetween(startDay, endDay);

            List<ApplicationExitInfo> exitInfos = exitInfoSource.getExitInfos(startTime, endTime, maxItems);

            // An empty provider result is logged and the empty map is returned right away.
            if (exitInfos.isEmpty()) {
                FileLogger.logInfoMessages(TAG, "No crashes found in time range");
                return crashStats;
            }
            for (ApplicationExitInfo exitInfo : exitInfos) {
                String processName = exitInfo.getProcessName();
                // Records with an empty process name are skipped and counted toward no app.
                if (processName.isEmpty()) {
                    continue;
                }
                processName = baseProcessName(processName);
                AppCrashStats stats = crashStats.get(processName);
                if (stats == null) {
                    stats = new AppCrashStats(processName, days);
                    crashStats.put(processName, stats);
                }

                long crashTime = exitInfo.getTimestamp();
                long crashDay = DateUtils2.toEpochDay(crashTime);
                // milliseconds per day
                int dayIndex = (int) ((crashDay - startDay) / 86400000L);
                int hourOfDay = getHourOfDay(crashTime);
                // Cells outside the grid are dropped here as well as in recordCrash, but the
                // process's entry was already created above, so it can stay all -1.
                if (dayIndex >= 0 && dayIndex < days && hourOfDay >= 0 && hourOfDay < 24) {
                    stats.recordCrash(dayIndex, hourOfDay);
                }
            }
            // The total counts every record the provider returned, including ones that were
            // skipped or fell outside the grid.
            FileLogger.logInfoMessages(TAG, "Collected crash info for " + crashStats.size()
                    + " apps, " + exitInfos.size() + " total crashes across " + days + " days");

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error collecting crash info");
        }

        return crashStats;
    }
}
