/*
 * Records risk-engine events under the RiskEngine component and later turns them into an analytics
 * packet. reportEvent and reportConnectAccess queue saveEvent calls on one background thread when
 * aggregation is enabled; connect-access events are also limited to non-compliant devices and to
 * one per key every five minutes. buildRiskReport deletes events older than the last stored
 * response time, counts the two event types between a computed start and the hour-rounded end, and
 * returns null when no events fall in that range.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RiskAnalyticsReporter extends EventAggregator {

    private static final String TAG = RiskAnalyticsReporter.class.getSimpleName() + " AA:";
    private String componentId = "RiskEngine";
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final Long THRESHOLD_MILLIS = 5 * 60 * 1000L;

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Last accepted time per event key; it is used only by shouldLogEvent, which runs on the
     * caller's thread before any task is queued.
     */
    private Map<String, Long> lastLoggedTimes = new HashMap<>();

    private boolean shouldLogEvent(String eventType, long currentTime){
        ComplianceState complianceState = ComplianceService.getInstance().getStatusTracker().getComplianceState();
        // Compliant devices never log here; every other compliance state, including null, counts
        // as valid.
        boolean isValidEvent = complianceState != ComplianceState.COMPLIANT;

        if (isValidEvent) {
            if (lastLoggedTimes.containsKey(eventType)) {
                long lastLoggedTime = lastLoggedTimes.get(eventType);
                long timeDifference = currentTime - lastLoggedTime;
                // For example, a last log at 1000 ms and a current time of 301000 ms give 300000,
                // equal to the threshold, so the event is logged and the stored time advances; at
                // 300999 ms the event is refused and the stored time is kept.
                if (timeDifference >= THRESHOLD_MILLIS) {
                    FileLogger.logInfoMessages(TAG, "Valid event. Last logging was more than the threshold time period " + eventType);
                    lastLoggedTimes.put(eventType, currentTime);
                    return true;
                }
            } else {
                // No previous log time, allow logging and store current time
                FileLogger.logInfoMessages(TAG, "Valid event. Logging " + eventType);
                lastLoggedTimes.put(eventType, currentTime);
                return true;
            }
        }
        return false;
    }

    public RiskAnalyticsReporter() {
        super();
    }

    public AppAnalyticsData.AppAnalyticsDataPacket buildRiskReport(long collectTillTime) {
        long lastCollectDataTime = ControlApplication.getInstance().getSettingsManager().getStore().getLong("APP_ANALYTICS_LAST_RESPONSE_TIME");
        // A stored value of -1111111111 is replaced with 0 before it is used for deletion and for
        // the start time.
        if (lastCollectDataTime == -1111111111L) {
            lastCollectDataTime = 0;
        }
        // Events before the last response time are removed before the range check runs.
        deleteEventsBefore(lastCollectDataTime, componentId);
        long startTimeMillis = getStartTime(lastCollectDataTime, collectTillTime);
        long endTimeMillis = roundToHour(collectTillTime);
        int timeInterval = AnalyticsTimeUtils.hoursBetween(startTimeMillis, endTimeMillis);
        FileLogger.logInfoMessages(TAG, "REDP : Start time : " + startTimeMillis + " End time : " + endTimeMillis);
        // Returns null rather than an empty packet, so callers must handle null.
        if(!hasEventsToReport(startTimeMillis, endTimeMillis, componentId)) {
            FileLogger.logInfoMessages(TAG, "No data available to report");
            return null;
        } else {
            StringBuilder sb = new StringBuilder("AdditionalComponentData: ");
            AppAnalyticsData.AdditionalComponentData.Builder additionalDataBuilder = AppAnalyticsData.AdditionalComponentData.newBuilder();
            additionalDataBuilder.setComponentId(componentId);
            sb.append("ComponentId=").append(componentId).append("\n");
            appendCountReport((additionalDataBuilder), "AuthFailed", startTimeMillis, endTimeMillis, timeInterval, sb);
            // ConAccessWhileOOC matches the name saved by reportConnectAccess; AuthFailed is
            // counted only if reportEvent was called with that exact name.
            appendCountReport((additionalDataBuilder), "ConAccessWhileOOC", startTimeMillis, endTimeMillis, timeInterval, sb);


            FileLogger.logDebugMessages(TAG, sb.toString());

            AppAnalyticsData.AdditionalDataArray.Builder additionalDataArrayBuilder = AppAnalyticsData.AdditionalDataArray.newBuilder();
            additionalDataArrayBuilder.addAdditionalComponentData(additionalDataBuilder.build());

            AppAnalyticsData.AppAnalyticsDataPacket.Builder builder = AppAnalyticsData.AppAnalyticsDataPacket.newBuilder();
            builder.setAppId(ControlApplication.getInstance().getPackageName());
            builder.setAppVersion(DeviceUtils2.getAppVersionName());
            builder.setDataCollectStartEpoch(startTimeMillis);
            builder.setDataCollectEndEpoch(endTimeMillis);
            builder.setHasAdditionalData(true);
            builder.setAdditionalDataArray(additionalDataArrayBuilder.build());

            return builder.build();
        }
    }

    public boolean isAnalyticsEnabled() {
        return isAggregationEnabled();
    }

    public void reportConnectAccess(final String serverURL, final long currentTime) {
        // Rate limiting is keyed by server URL, so each URL is throttled separately while all are
        // saved under the same event name.
        if(!isAnalyticsEnabled() || !shouldLogEvent(serverURL, currentTime))
            return;

        // Saving runs on the single-thread executor, so events are written off the caller's thread
        // in the order they were submitted.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveEvent("ConAccessWhileOOC", componentId);
            }
        });
    }

    public void reportEvent(final String eventName) {
        if(!isAnalyticsEnabled())
            return;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveEvent(eventName, componentId);
            }
        });
    }
}
