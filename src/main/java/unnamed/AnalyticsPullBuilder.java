/*
 * Assembles one analytics pull packet for an app and prunes its stored events, all inside the
 * constructor. The constructor settles the start of the collection window and opens a
 * DataCollectionWindow from that start to the pull time. It then turns each event type's hourly
 * values into an attribute on the packet, deletes event rows older than the given last response
 * time, and logs the result. Callers read the outcome through getPullData.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppAnalyticsData.AttributeData;
import unnamed.AppAnalyticsData.AttributeData.HourAggregatedDataArray;

import java.util.List;

public class AnalyticsPullBuilder {

    private static final String TAG = "ga5";

    private Context context;

    /**
     * The raw value passed by the caller, where zero means none was supplied. Deletion uses this
     * value, not the resolved window start.
     */
    private long lastResponseTime;

    private long pullTime;

    private AppAnalyticsSdkDetail appInfo;

    /**
     * Null until buildPullData finds pending data, and it stays null otherwise.
     */
    private AppAnalyticsData.AppAnalyticsDataPacket pullData;

    private DataCollectionWindow eventData;

    /*
     * Builds the pull packet from the events between the last response time and the pull time,
     * then deletes the event data older than the last response time.
     */
    public AnalyticsPullBuilder(Context context, long lastResponseTime, long pullTime,
            AppAnalyticsSdkDetail appInfo) {
        this.context = context;
        this.lastResponseTime = lastResponseTime;
        this.pullTime = pullTime;
        this.appInfo = appInfo;

        long resolvedLastResponseTime = resolveLastResponseTime();
        eventData = new DataCollectionWindow(context, resolvedLastResponseTime, pullTime,
                appInfo);
        // The packet is built before deleteOldEventData runs, so building reads the window before
        // old rows are removed through the content resolver.
        buildPullData(eventData);
        deleteOldEventData();
        logPullData();
    }

    private void buildPullData(DataCollectionWindow data) {

        // With nothing pending, no builder is created and pullData keeps its null value.
        if (data.hasPendingData()) {

            AppAnalyticsData.AppAnalyticsDataPacket.Builder pull = AppAnalyticsData.AppAnalyticsDataPacket
                    .newBuilder();

            pull.setAppId(appInfo.getPackageId());
            pull.setAppVersion(getAppVersion());
            pull.setDataCollectStartEpoch(data.getStartTime());
            pull.setDataCollectEndEpoch(data.getEndTime());

            // Each setter adds its attribute only when that event type has events, so types
            // without events leave their packet fields unset.
            setCrashUncaughtEvent(data, pull);
            setSessionLengthEvent(data, pull);
            setSessionStartCountEvent(data, pull);
            setNetworkHttpRequestEvent(data, pull);
            setNetworkDownloadEvent(data, pull);
            setNetworkUploadEvent(data, pull);

            pullData = pull.build();
        }
    }

    /**
     * Picks the window start. A passed-in time of zero falls back to the time stored in appInfo.
     * Any result that DateUtils3 reports as older than two weeks before pullTime is moved up to
     * two weeks before pullTime. For example, a stored time 20 days before the pull becomes two
     * weeks before it, so at most two weeks of events are collected.
     */
    private long resolveLastResponseTime() {
        long lastResponseTime = this.lastResponseTime;
        if (lastResponseTime == 0) {
            lastResponseTime = appInfo.getLastResponseTime();
        }

        // Check if the Last Response Time is more than 2 week old
        if (DateUtils3.isOlderThanTwoWeeks(lastResponseTime, pullTime)) {
            lastResponseTime = DateUtils3.twoWeeksBefore(pullTime);
        }
        return lastResponseTime;
    }

    private void deleteOldEventData() {
        String packageId = appInfo.getPackageId();

        Logger2.logInfoMessages(TAG, "Pull, Delete all event data before last response time for app: " , packageId);
        // Zero means the caller supplied no last response time, so nothing is deleted, even when
        // the window start came from appInfo.
        if (lastResponseTime == 0) {
            Logger2.logInfoMessages(TAG,
                    "Pull, No need to delete all event data before last response time since last response time is 0 (zero)");
            return;
        }

        try {
            Uri deleteUri = AnalyticsUriBuilder.getAnalyticsUri(packageId,
                    "DELETE_ALL_EVENT_DATA_BEFORE_LAST_RESPONSE_TIME");

            String[] selectionArgs = {
                String.valueOf(lastResponseTime)
            };

            // Removes the rows under this app's URI whose epoch_time is strictly below the last
            // response time, so rows at exactly that time stay.
            int rowsDeleted = context.getContentResolver().delete(deleteUri,
                    "epoch_time< ?", selectionArgs);

            Logger2.logInfoMessages(TAG, "Pull No of rows deleted: " + rowsDeleted,  ", for App: " , packageId);
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the constructor still completes and the
            // built packet stays available.
            Logger2.logErrorWithDetails(TAG, e, "Exception while deleting all event data before last response time");
        }
    }

    /**
     * Asks the package manager for the app's version name. When the package cannot be found, the
     * failure is logged and null is returned.
     */
    private String getAppVersion() {
        AppChecker appChecker = ControlApplication.getInstance().getAppChecker();
        String packageId = appInfo.getPackageId();
        String versionName = null;
        try {
            versionName = appChecker.getPackageInfo(packageId).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logErrorMessages(TAG,
                    "Can't query Package Manager for App Analytics for package :" + packageId);
        }
        return versionName;
    }

    /**
     * Converts one event type's collector into an attribute carrying its message version and
     * hourly value list. It returns null when the collector has no events, and the set*Event
     * methods then skip that field.
     */
    private AttributeData buildEventData(DataCollectionWindow data, String eventName) {
        AnalyticsEventReport collector = data.getCollector(eventName);
        AttributeData eventData = null;
        if (collector.hasEvents()) {
            AttributeData.Builder attribute = AppAnalyticsData.AttributeData.newBuilder();
            String version = collector.getMessageVersion();
            List<Long> hourDataArray = collector.getHourlyValues();

            attribute.setVersion(version);
            HourAggregatedDataArray.Builder hourlyData = AppAnalyticsData.AttributeData.HourAggregatedDataArray
                    .newBuilder();
            hourlyData.addAllValues(hourDataArray);
            attribute.setHourAggregatedDataArrayFromBuilder(hourlyData);
            eventData = attribute.build();
        }
        return eventData;
    }

    private void setCrashUncaughtEvent(DataCollectionWindow data,
            AppAnalyticsData.AppAnalyticsDataPacket.Builder pull) {

        AttributeData eventData = buildEventData(data,
                UploadType.CRASH_UNCAUGHT_EXCEPTION.name());
        if (eventData != null) {
            pull.setCrashCountData(eventData);
        }
    }

    private void setNetworkDownloadEvent(DataCollectionWindow data,
            AppAnalyticsData.AppAnalyticsDataPacket.Builder pull) {

        AttributeData eventData = buildEventData(data,
                UploadType.NETWORK_DATA_DOWNLOAD.name());
        if (eventData != null) {
            pull.setDataDownloaded(eventData);
        }
    }

    private void setNetworkUploadEvent(DataCollectionWindow data,
            AppAnalyticsData.AppAnalyticsDataPacket.Builder pull) {

        AttributeData eventData = buildEventData(data, UploadType.NETWORK_DATA_UPLOAD.name());
        if (eventData != null) {
            pull.setDataUploaded(eventData);
        }
    }

    private void setNetworkHttpRequestEvent(DataCollectionWindow data,
            AppAnalyticsData.AppAnalyticsDataPacket.Builder pull) {

        AttributeData eventData = buildEventData(data,
                UploadType.NETWORK_HTTP_REQUEST.name());
        if (eventData != null) {
            pull.setHttpRequestCountData(eventData);
        }
    }

    private void setSessionLengthEvent(DataCollectionWindow data,
            AppAnalyticsData.AppAnalyticsDataPacket.Builder pull) {

        AttributeData eventData = buildEventData(data, UploadType.SESSION_LENGTH.name());
        if (eventData != null) {
            pull.setSessionLengthData(eventData);
        }
    }

    private void setSessionStartCountEvent(DataCollectionWindow data,
            AppAnalyticsData.AppAnalyticsDataPacket.Builder pull) {

        AttributeData eventData = buildEventData(data, UploadType.SESSION_START_COUNT.name());
        if (eventData != null) {
            pull.setSessionCountData(eventData);
        }
    }

    /**
     * Returns the built pull packet, or null if there was no data.
     */
    public AppAnalyticsData.AppAnalyticsDataPacket getPullData() {
        return pullData;
    }

    /**
     * Logs this pull object.
     */
    public void logPullData() {
        Logger2.logDebugMessages(TAG, "Pull Object Data ", toString());
    }

    @Override
    public String toString() {
        String str = "PackageId: " + appInfo.getPackageId() + "\n";
        // Queries the package manager again on every call instead of reusing the version placed in
        // the packet.
        str += "App Version: " + getAppVersion() + "\n";
        str += eventData.toString();
        return str;
    }

}
