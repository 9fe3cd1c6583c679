/*
 * Records analytics events in the store from AnalyticsEventStore.getInstance() and later turns the
 * stored events for one id into hourly report entries. The save methods stamp each event with the
 * current time and keep either a count or a sum. The append methods read back events between a
 * start and end time, bucket them by hour from the start, and add one SubComponentInfo to the
 * caller's builder plus matching lines to a debug text. getStartTime gives the hour-aligned window
 * start, and the delete methods remove stored rows by component id.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppAnalyticsData.AdditionalComponentData;
import unnamed.AppAnalyticsData.AttributeData;
import unnamed.AppAnalyticsData.AttributeData.HourAggregatedDataArray;
import unnamed.AppAnalyticsData.SubComponentInfo;

class EventAggregator {
    private static final String TAG = "z20";
    private TimedEntryDao eventStore = AnalyticsEventStore.getInstance();

    EventAggregator() {
    }

    void saveEvent(String name, String componentId) {
        // A plain event carries a count of 1 and a sum of 0. The third constructor argument is the
        // count and the fourth the sum, as saveCountEvent and saveSumEvent show. The store's
        // isSupported call is what takes the event.
        Event2 saveEvent = new Event2(System.currentTimeMillis(), name, 1, 0, "", componentId);
        FileLogger.logInfoMessages(TAG, "AA: Saving event: ", saveEvent.toString());
        this.eventStore.isSupported(saveEvent);
    }

    void saveCountEvent(String name, int count, String componentId) {
        // Zero or negative counts are logged as a warning and not stored.
        if (count <= 0) {
            FileLogger.logWarningMessages(TAG, "AA: Ignore event: ", name, ", Count: " + count);
            return;
        }
        Event2 saveCountEvent = new Event2(System.currentTimeMillis(), name, count, 0, "", componentId);
        FileLogger.logDebugMessages(TAG, "AA: Saving event: ", saveCountEvent.toString());
        this.eventStore.isSupported(saveCountEvent);
    }

    void saveSumEvent(String name, long sum, String componentId) {
        // A sum of 0 or below, such as a zero-length duration, is logged and dropped.
        if (sum <= 0) {
            FileLogger.logWarningMessages(TAG, "AA: Ignore event: ", name, ", Sum: " + sum);
            return;
        }
        Event2 saveSumEvent = new Event2(System.currentTimeMillis(), name, 0, sum, "", componentId);
        FileLogger.logDebugMessages(TAG, "AA: Saving event: ", saveSumEvent.toString());
        this.eventStore.isSupported(saveSumEvent);
    }

    void appendCountReport(AdditionalComponentData.Builder builder, String eventId, long startTime, long endTime, int numHours, StringBuilder debugBuilder) {
        List<? extends Event3> events = this.eventStore.findEventsByName(eventId, startTime, endTime);
        // A null or empty result adds nothing to builder or debugBuilder, so this id gets no entry
        // for the period.
        if (events != null && events.size() != 0) {
            FileLogger.logInfoMessages(TAG, "AA: Events available to report: " + events.size(), " Name: ", eventId);
            // One bucket per hour since the start time, holding the summed counts.
            long[] dataArray = new long[numHours];
            for (Event3 event : events) {
                // Every stored event must be an Event2, or the cast throws.
                Event2 e = (Event2) event;
                // The index must lie in 0 to numHours-1, or the array write throws; with numHours
                // 24, an index of 24 fails.
                int hourIndex = hourIndex(startTime, e.getEpochTime());
                dataArray[hourIndex] = dataArray[hourIndex] + ((long) e.getCount());
            }
            List values = new ArrayList();
            // Every bucket is listed, empty ones as 0, so position j in the report always matches
            // bucket j.
            for (int j = 0; j < numHours; j++) {
                values.add(Long.valueOf(dataArray[j]));
            }
            AttributeData.Builder attributeBuilder = AttributeData.newBuilder();
            attributeBuilder.setVersion("1.0");
            HourAggregatedDataArray.Builder hourAggregatedBuilder = HourAggregatedDataArray.newBuilder();
            hourAggregatedBuilder.addAllValues(values);
            attributeBuilder.setHourAggregatedDataArray(hourAggregatedBuilder.build());
            SubComponentInfo.Builder subComponentInfoBuilder = SubComponentInfo.newBuilder();
            subComponentInfoBuilder.setComponentId(eventId);
            subComponentInfoBuilder.setAdditionalAttributedData(attributeBuilder.build());
            debugBuilder.append("SubComponentInfo: ").append("SubComponentId=").append(eventId).append("\n");
            debugBuilder.append("AttributeData: ").append("Version=").append("1.0").append("\n");
            debugBuilder.append("HourAggregatedDataArray=").append(values).append("\n");
            builder.addSubComponentInfo(subComponentInfoBuilder.build());
        }
    }

    void appendDurationReport(AdditionalComponentData.Builder builder, String eventId, long startTime, long endTime, int numHours, StringBuilder debugBuilder) {
        List<? extends Event3> events = this.eventStore.findEventsByName(eventId, startTime, endTime);
        if (events != null && events.size() != 0) {
            FileLogger.logInfoMessages(TAG, "AA: Events available to report: " + events.size(), " Name: ", eventId);
            // One bucket per hour since the start time, holding the summed values divided by 1000.
            long[] dataArray = new long[numHours];
            for (Event3 event : events) {
                Event2 e = (Event2) event;
                int hourIndex = hourIndex(startTime, e.getEpochTime());
                dataArray[hourIndex] = dataArray[hourIndex] + e.getSum();
            }
            List values = new ArrayList();
            for (int j = 0; j < numHours; j++) {
                // Each bucket's sum is divided by 1000 and rounded half up, so 2500 gives 3 and
                // 1499 gives 1.
                values.add(Long.valueOf(Math.round(((double) dataArray[j]) / 1000.0d)));
            }
            AttributeData.Builder attributeBuilder = AttributeData.newBuilder();
            attributeBuilder.setVersion("1.0");
            HourAggregatedDataArray.Builder hourAggregatedBuilder = HourAggregatedDataArray.newBuilder();
            hourAggregatedBuilder.addAllValues(values);
            attributeBuilder.setHourAggregatedDataArray(hourAggregatedBuilder.build());
            SubComponentInfo.Builder subComponentInfoBuilder = SubComponentInfo.newBuilder();
            subComponentInfoBuilder.setComponentId(eventId);
            subComponentInfoBuilder.setAdditionalAttributedData(attributeBuilder.build());
            debugBuilder.append("SubComponentInfo: ").append("SubComponentId=").append(eventId).append("\n");
            debugBuilder.append("AttributeData: ").append("Version=").append("1.0").append("\n");
            debugBuilder.append("HourAggregatedDataArray=").append(values).append("\n");
            builder.addSubComponentInfo(subComponentInfoBuilder.build());
        }
    }

    long roundToHour(long ts) {
        return TimeUtils.truncateToHour(ts);
    }

    // Falls back to one day before the end time when no start time is set or it is too old.
    long getStartTime(long startTime, long endTime) {
        // The staleness check runs even for a start of 0, but then the zero test alone picks the
        // replacement.
        boolean staleStartTime = TimeUtils.isOlderThanOneDay(startTime, endTime);
        if (startTime == 0 || staleStartTime) {
            startTime = TimeUtils.oneDayBefore(endTime);
        }
        // Whether it is replaced or not, the start goes through truncateToHour, the same call
        // roundToHour uses.
        return TimeUtils.truncateToHour(startTime);
    }

    void deleteEventsBefore(long ts, String eventId) {
        FileLogger.logInfoMessages(TAG, "AA: Deleting all event data before last response time: " + ts);
        // lookupIndex gets a where clause with ? placeholders, binding the id and the time as a
        // string. Its return value is logged as the number of deleted events.
        FileLogger.logInfoMessages(TAG, "AA: Deleted events: " + this.eventStore.lookupIndex("component_id = ? AND epoch_time< ?", new String[]{eventId, String.valueOf(ts)}));
    }

    void deleteComponentEvents(String eventId) {
        FileLogger.logInfoMessages(TAG, "AA: Deleting all event data");
        // Only the component id binds here, so all stored events for that id go, whatever their
        // time.
        FileLogger.logInfoMessages(TAG, "AA: Deleted events: " + this.eventStore.lookupIndex("component_id = ?", new String[]{eventId}));
    }

    boolean isAggregationEnabled() {
        // Read from the customer properties on each call, so a settings change shows on the next
        // check.
        return ControlApplication.getInstance().getSettings().getCustomerProperties().isAnalyticsSdkEnabled();
    }

    boolean isAnalyticsEnabled() {
        return isAggregationEnabled();
    }

    /**
     * Callers pass the report start time as the first argument, so the index counts hours from the
     * window start.
     */
    private int hourIndex(long endTime, long fileTime) {
        return TimeUtils.hoursBetween(endTime, fileTime);
    }

    boolean hasEventsToReport(long start, long end, String componentId) {
        // Unlike the append methods, this queries by time range and component id, not by event
        // name; null or empty means nothing to report.
        List<? extends Event3> events = this.eventStore.findEventsInRange(start, end, componentId);
        if (events == null || events.size() <= 0) {
            return false;
        }
        FileLogger.logInfoMessages(TAG, "AA: Events available to report: " + events.size());
        return true;
    }
}
