/*
 * Defines one hour-aligned time span for analytics and the reports that gather data within it. The
 * constructor rounds both ends down to the hour and counts the hour buckets between them. It then
 * builds six reports keyed by upload-type name and runs generate on each. Callers can then fetch a
 * report by that name, ask whether any report holds events, or dump the window and every report as
 * text.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DataCollectionWindow {
    private long startTime;
    private long endTime;
    private Map<String, AnalyticsEventReport> collectors = new HashMap<String, AnalyticsEventReport>();
    private Context context;
    private int hourBucketCount;
    private AppAnalyticsSdkDetail config;

    public DataCollectionWindow(Context c, long timestamp, long endDate, AppAnalyticsSdkDetail config) {
        this.context = c;
        // Both ends are floored to the hour so every report shares the same bucket boundaries, and
        // the bucket count is taken from these floored values.
        startTime = DateUtils3.truncateToHour(timestamp);
        endTime = DateUtils3.truncateToHour(endDate);
        this.config = config;
        hourBucketCount = DateUtils3.hoursBetween(startTime, endTime);
        // Registration must come before startCollectors, which only walks the map; every field the
        // reports are built from is already set above.
        registerCollectors();
        startCollectors();
    }

    private void register(String type, AnalyticsEventReport collector) {
        collectors.put(type, collector);
    }

    private void startCollectors() {
        for (AnalyticsEventReport collector : collectors.values()) {
            collector.generate();
        }
    }

    /**
     * Keys are UploadType constant names, so registering another report under an existing name
     * would replace the earlier one.
     */
    private void registerCollectors() {
        register(UploadType.CRASH_UNCAUGHT_EXCEPTION.name(), new CrashCollector(context, startTime, endTime, hourBucketCount, config));
        register(UploadType.SESSION_LENGTH.name(), new SessionLengthMetric(context, startTime, endTime, hourBucketCount, config));
        register(UploadType.SESSION_START_COUNT.name(), new SessionStartCountMetric(context, startTime, endTime, hourBucketCount, config));
        register(UploadType.NETWORK_DATA_DOWNLOAD.name(), new NetworkDataDownloadTracker(context, startTime, endTime, hourBucketCount, config));
        register(UploadType.NETWORK_DATA_UPLOAD.name(), new NetworkUploadStats(context, startTime, endTime, hourBucketCount, config));
        register(UploadType.NETWORK_HTTP_REQUEST.name(), new NetworkHttpRequestTracker(context, startTime, endTime, hourBucketCount, config));

    }

    /**
     * Returns null for a name with no registered report.
     */
    public AnalyticsEventReport getCollector(String type) {
        return collectors.get(type);
    }

    public long getEndTime() {
        return endTime;
    }


    public long getStartTime() {
        return startTime;
    }


    /**
     * Stops at the first report that has events; with none it returns false.
     */
    public boolean hasPendingData() {
        for (AnalyticsEventReport collector : collectors.values()) {
            if (collector.hasEvents())
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("startDataCollectFloorHrEpochTime: " + startTime + " " + DateUtils3.formatInGmt(startTime) + " " + DateUtils3.formatInDefaultZone(startTime) + "\n");
        sb.append("endDataCollectFloorHrEpochTime: " + endTime + " " + DateUtils3.formatInGmt(endTime) + " " + DateUtils3.formatInDefaultZone(endTime) + "\n");
        sb.append("noOfHourBuckets: " + hourBucketCount + "\n");

        for (AnalyticsEventReport collector : collectors.values()) {
            // Reports whose text is null are skipped, so the word null is never appended.
            if (collector.toString() != null) {
                sb.append(collector.toString());
            }
        }

        return sb.toString();
    }


}
