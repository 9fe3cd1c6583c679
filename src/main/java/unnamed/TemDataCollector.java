/*
 * Collects mobile data usage between two times as one record per calendar day, each built from a
 * device-wide summary query on NetworkStatsManager. queryRecords checks the range and either
 * builds a single record or calls splitIntoDailyRecords. That method clamps the range to 40 days
 * and cuts it into a first partial day, whole middle days and a last partial day.
 * buildBucketRecord serves every piece and insists that its start and end fall on the same day.
 * Records can be null where the manager is missing or a query throws.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TemDataCollector {

    private static final String TAG = "rn6";
    private NetworkStatsManager networkStatsManager;

    public TemDataCollector() {
        // A null manager is tolerated later: buildBucketRecord then returns null instead of
        // querying.
        networkStatsManager = (NetworkStatsManager) ControlApplication
                .getInstance()
                .getSystemService("netstats");
    }

    private DataUsageModel buildBucketRecord(long startTime, long endTime) {
        // A range spanning two days is a caller error and throws, while a query problem is only
        // logged and yields null, so the returned list can hold null entries.
        if (TelephonyUtils.isSameDay(startTime, endTime)) {
            AppLogger.logInfoMessages(TAG, "Bucket from "
                    + TelephonyUtils.formatGmtTime(startTime)
                    + " to "
                    + TelephonyUtils.formatGmtTime(endTime));
            if (networkStatsManager != null) {
                try {
                    // Subscriber id and carrier name are read inside the try, so any exception
                    // from them is caught like a query failure.
                    String subscriberId = TelephonyUtils.getSubscriberId();
                    String network = TelephonyUtils.getCarrierName();
                    NetworkStats.Bucket bucket = networkStatsManager.querySummaryForDevice(
                            0,
                            subscriberId,
                            startTime,
                            endTime);
                    return new DataUsageModel(
                            TelephonyUtils.formatGmtTime(startTime),
                            TelephonyUtils.formatGmtTime(endTime),
                            TelephonyUtils.getRoamingState(bucket),
                            bucket.getRxBytes(),
                            bucket.getTxBytes(),
                            TelephonyUtils.getStoredString(),
                            network,
                            "MOBILE",
                            null,
                            subscriberId);
                } catch (Exception ex) {
                    AppLogger.logErrorWithDetails(
                            TAG,
                            ex,
                            "Exception while querying TEM data");
                }
            }
        } else {
            AppLogger.logErrorMessages(TAG, "Start Time and End Time not of same day while querying data");
            AppLogger.logErrorMessages(TAG, "LastQueryTime: " + TelephonyUtils.formatGmtTime(startTime));
            AppLogger.logErrorMessages(TAG, "EndTimeMillis: " + TelephonyUtils.formatGmtTime(endTime));
            throw new IllegalArgumentException("Start Time and End Time across multiple days");
        }
        return null;
    }

    private List<DataUsageModel> splitIntoDailyRecords(long startDate, long endDate) {

        // Limit the queried range to the last 40 days.
        if (endDate - startDate > 3456000000L) {
            AppLogger.logWarningMessages(TAG, "Last Query time far from end time");
            AppLogger.logWarningMessages(TAG, "LastQueryTime: " + TelephonyUtils.formatGmtTime(startDate));
            AppLogger.logWarningMessages(TAG, "EndTimeMillis: " + TelephonyUtils.formatGmtTime(endDate));
            // For example, a start 50 days before the end is moved to exactly 40 days before it,
            // and the earlier days are dropped.
            startDate = endDate - 3456000000L;
        }

        List<DataUsageModel> modelList = new ArrayList<>();
        // The first piece runs from the real start to 23:59:59 of its day; the milliseconds keep
        // the start time's value since they are not set here.
        Calendar endOfStartDay = TelephonyUtils.toGmtCalendar(startDate);
        endOfStartDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfStartDay.set(Calendar.MINUTE, 59);
        endOfStartDay.set(Calendar.SECOND, 59);
        modelList.add(buildBucketRecord(startDate, endOfStartDay.getTimeInMillis()));
        //Add data for intermediate days
        Calendar startOfNextDay = TelephonyUtils.toGmtCalendar(startDate);
        startOfNextDay.add(Calendar.DAY_OF_MONTH, 1);
        startOfNextDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfNextDay.set(Calendar.MINUTE, 0);
        startOfNextDay.set(Calendar.SECOND, 0);
        // Middle days start at 00:00:00.001, so no piece begins at the instant an earlier one
        // ends.
        startOfNextDay.set(Calendar.MILLISECOND, 1);
        long nextStartDate = startOfNextDay.getTimeInMillis();
        Calendar startOfEndDay = TelephonyUtils.toGmtCalendar(endDate);
        startOfEndDay.add(Calendar.DAY_OF_MONTH, -1);
        startOfEndDay.set(Calendar.HOUR_OF_DAY, 23);
        startOfEndDay.set(Calendar.MINUTE, 59);
        startOfEndDay.set(Calendar.SECOND, 59);
        long nextEndDate = startOfEndDay.getTimeInMillis();

        // Worked example: start day 1 10:00 and end day 4 08:00 give nextStartDate day 2
        // 00:00:00.001 and nextEndDate day 3 23:59:59. The test day 3 00:00:00.001 < day 4 08:00
        // holds, so the loop adds day 2 and day 3, and with the first and last pieces four records
        // result. For start day 1 22:00 and end day 2 03:00 the test fails and only two records
        // are made.
        if (nextStartDate + 86400000L < endDate) {
            while (nextStartDate < nextEndDate) {
                Calendar endOfNextDay = TelephonyUtils.toGmtCalendar(nextStartDate);
                endOfNextDay.set(Calendar.HOUR_OF_DAY, 23);
                endOfNextDay.set(Calendar.MINUTE, 59);
                endOfNextDay.set(Calendar.SECOND, 59);
                modelList.add(buildBucketRecord(nextStartDate, endOfNextDay.getTimeInMillis()));
                nextStartDate += 86400000L;
            }
        }
        // Add data for day of end date
        Calendar midnightStart = TelephonyUtils.toGmtCalendar(endDate);
        midnightStart.set(Calendar.HOUR_OF_DAY, 0);
        midnightStart.set(Calendar.MINUTE, 0);
        midnightStart.set(Calendar.SECOND, 0);
        midnightStart.set(Calendar.MILLISECOND, 1);
        modelList.add(buildBucketRecord(midnightStart.getTimeInMillis(), endDate));
        return modelList;
    }

    public List<DataUsageModel> queryRecords(long startTime, long endTime) {
        // Equal or reversed times throw, so a zero-length range is never queried.
        if (startTime >= endTime) {
            AppLogger.logErrorMessages(TAG, "Last Query time more than endTime. ");
            AppLogger.logErrorMessages(TAG, "LastQueryTime: "
                    + TelephonyUtils.formatGmtTime(startTime)
                    + "EndTimeMillis: "
                    + TelephonyUtils.formatGmtTime(endTime));

            throw new IllegalArgumentException("Last Query time more than endTime ");
        }

        AppLogger.logInfoMessages(TAG, "Querying data from "
                + TelephonyUtils.formatGmtTime(startTime)
                + " to "
                + TelephonyUtils.formatGmtTime(endTime));
        // A range inside one day skips splitting and gives a one-element list.
        boolean shouldCombine = TelephonyUtils.isSameDay(endTime, startTime);
        AppLogger.logInfoMessages(TAG, "TEM: Is Same Day " + shouldCombine);
        if (shouldCombine) {
            List<DataUsageModel> records = new ArrayList<>();
            records.add(buildBucketRecord(startTime, endTime));
            return records;
        }
        return splitIntoDailyRecords(startTime, endTime);
    }
}
