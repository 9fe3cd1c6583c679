/*
 * Stores assistant usage events under one component id and later aggregates them into an analytics
 * packet. Every public method first checks isAssistantAnalyticsEnabled and does nothing, or
 * returns null, when it is false. The record methods save count, sum or plain events through the
 * inherited EventAggregator helpers. buildAnalyticsComponent prunes events older than the last
 * response time, builds an hour-aligned window, and aggregates each metric into one
 * AdditionalComponentData wrapped in an AppAnalyticsDataPacket. sendPendingData passes this
 * component's id to deleteComponentEvents.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class AssistantAnalyticsReporter extends EventAggregator {
    private static final String TAG = "kw";

    /**
     * Key used for every event this class saves, prunes or reports, and the component id written
     * into the packet.
     */
    private String componentId = "Assistant";


    /**
     * Sends nothing itself. When enabled, it only hands componentId to deleteComponentEvents.
     */
    public void sendPendingData() {
        if (!isAssistantAnalyticsEnabled()) {
            return;
        }
        deleteComponentEvents(componentId);
    }

    /**
     * Returns null either when disabled or when no stored events fall in the window. Otherwise it
     * returns a packet with exactly one component entry.
     */
    public AppAnalyticsData.AppAnalyticsDataPacket buildAnalyticsComponent(long currentTime) {
        if (!isAssistantAnalyticsEnabled()) {
            return null;
        }
        long endTime;
        long startTime;
        int numPeriods;

        // Clean up events older than the last response time
        long lastSyncTime = ControlApplication.getInstance().getSettingsManager().getSettings()
                .getLong("APP_ANALYTICS_LAST_RESPONSE_TIME");

        // -1111111111 marks a time that was never set
        if (lastSyncTime == -1111111111L) {
            // The never-set sentinel is replaced with 0, so neither deleteEventsBefore nor
            // getStartTime receives the large negative value.
            lastSyncTime = 0;
        }
        deleteEventsBefore(lastSyncTime, componentId);

        // The window runs from getStartTime to currentTime rounded by roundToHour. numPeriods is
        // the hour count between the two, and it is passed to every append call below.
        startTime = getStartTime(lastSyncTime, currentTime);
        endTime = roundToHour(currentTime);
        numPeriods = DateUtils3.hoursBetween(startTime, endTime);

        FileLogger.logDebugMessages(TAG, "AA: start: "
                        + startTime,
                        " end: " + endTime);

        // Runs after pruning, so only events kept by deleteEventsBefore can make the report
        // non-empty.
        if (!hasEventsToReport(startTime, endTime, componentId)) {
            FileLogger.logInfoMessages(TAG, "AA: No data available to report");
            return null;
        }

        // The StringBuilder only collects a readable copy of the report for the debug log.
        // compBuilder holds the data that is actually sent.
        StringBuilder builder = new StringBuilder("AdditionalComponentData: ");
        AppAnalyticsData.AdditionalComponentData.Builder compBuilder = AppAnalyticsData.AdditionalComponentData.newBuilder();

        compBuilder.setComponentId(componentId);
        builder.append("ComponentId=").append(componentId).append("\n");

        // Generate report from stored events.
        appendCountReport(compBuilder, "SessionCount", startTime, endTime, numPeriods,
                builder);
        // SessionLength is aggregated with appendDurationReport. Every other metric key uses
        // appendCountReport, over the same window and period count.
        appendDurationReport(compBuilder, "SessionLength", startTime, endTime, numPeriods,
                builder);
        appendCountReport(compBuilder, "HelpClickedCount", startTime, endTime, numPeriods,
                builder);
        appendCountReport(compBuilder, "InsightsClickedCount", startTime, endTime, numPeriods,
                builder);
        appendCountReport(compBuilder, "InsightsGeneratedCount", startTime, endTime, numPeriods,
                builder);
        appendCountReport(compBuilder, "InsightsPerformedCount", startTime, endTime, numPeriods,
                builder);
        appendCountReport(compBuilder, "VoiceModeCount", startTime, endTime, numPeriods,
                builder);
        appendCountReport(compBuilder, "TextModeCount", startTime, endTime, numPeriods,
                builder);
        FileLogger.logDebugMessages(TAG, "AA: ", builder.toString());

        AppAnalyticsData.AdditionalDataArray.Builder reportBuilder = AppAnalyticsData.AdditionalDataArray.newBuilder();
        reportBuilder.addAdditionalComponentData(compBuilder.build());

        AppAnalyticsData.AppAnalyticsDataPacket.Builder reportPACKETBuilder = AppAnalyticsData.AppAnalyticsDataPacket
                .newBuilder();

        // The app id is this application's package name, and the version comes from DeviceUtils2.
        reportPACKETBuilder.setAppId(ControlApplication.getInstance().getPackageName());

        reportPACKETBuilder.setAppVersion(DeviceUtils2.getAppVersionName());
        // The packet's collection window is the same start and end used to select the events
        // above.
        reportPACKETBuilder.setDataCollectStartEpoch(startTime);
        reportPACKETBuilder.setDataCollectEndEpoch(endTime);
        // Always true here, because the array built above holds this component's entry.
        reportPACKETBuilder.setHasAdditionalData(true);
        reportPACKETBuilder.setAdditionalDataArray(reportBuilder.build());

        return reportPACKETBuilder.build();
    }

    /**
     * Analytics are enabled and the assistant is enabled.
     */
    public boolean isAssistantAnalyticsEnabled() {
        // Requires both the inherited analytics switch and the assistant being enabled in
        // ContainerManager. Every other method gates on this result.
        return super.isAnalyticsEnabled() && ContainerManager.isAssistantEnabled();
    }

    /**
     * Saves a count event for this component.
     */
    public void recordIntValue(String key, int count) {
        if (!isAssistantAnalyticsEnabled()) {
            return;
        }

        // Each record method tags its event with componentId, so buildAnalyticsComponent and the
        // delete calls can find it.
        saveCountEvent(key, count, componentId);
    }

    /**
     * Saves an event for this component.
     */
    public void recordStringValue(String key) {
        if (!isAssistantAnalyticsEnabled()) {
            return;
        }

        saveEvent(key, componentId);
    }

    /**
     * Saves a summed value event for this component.
     */
    public void recordLongValue(String key, long value) {
        if (!isAssistantAnalyticsEnabled()) {
            return;
        }

        saveSumEvent(key, value, componentId);
    }

}
