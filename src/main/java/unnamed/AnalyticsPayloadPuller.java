package unnamed;

import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app analytics payload for a pull request.
 */
public class AnalyticsPayloadPuller {
    /**
     * Entries are only appended and never cleared, so a second buildPayload call on the same
     * instance adds to the names already listed.
     */
    private static final String TAG = AnalyticsPayloadPuller.class.getSimpleName() + " Pull :";

    /**
     * List containing names of the apps that successfully pulled data for reporting analytics
     *
     */
    private List<String> pulledApps = new ArrayList<String>();;

    /**
     * Validate choices of pull request by checking that the collection start time is not
     * after the current time and that at least an hour has elapsed since it.
     *
     * @return true if preconditions allow for a request, false otherwise
     */
    private boolean isPullAllowed(long collectionStartTime, long defaultCollStartTime,
                               long currtime, String appPkgName) {
        FileLogger.logInfoMessages(TAG, "Checking preconditions: ", appPkgName);

        // If no collection start time is recorded, fall back to the default one
        if (collectionStartTime == 0) {
            // Only the local copy changes; the caller still holds and later passes on its own
            // value, which may be 0.
            collectionStartTime = defaultCollStartTime;
        }

        // A clock set back before the start time fails here instead of yielding a negative hour
        // count.
        if (currtime < collectionStartTime) {
            FileLogger.logWarningMessages(TAG,
                   "Precondition failure : Current system time is lesser than that of " +
                            "collection start time for App: ", appPkgName);
            return false;
        }

        // At least an hour since collection start time
        final int hrsEllapsed = DateUtils3.hoursBetweenTruncated(collectionStartTime, currtime);
        // Rejected unless at least one whole hour is counted between start and now.
        if (hrsEllapsed < 1) {
            FileLogger.logWarningMessages(TAG, 
                    "Precondition failure : An hour hasn't elapsed for App: ", appPkgName);
            return false;
        }

        return true;
    }

    /**
     * Returns the internal list itself, so callers see later additions and can change it.
     */
    public List<String> getPulledApps() {
        return pulledApps;
    }

    /**
     * Builds the pull payload from the data of the given apps and the agent's own analytics data.
     * @param apps list of analytics-allowed apps
     * @return the packet array, or null if building it failed
     */
    public AppAnalyticsData.AppAnalyticsDataPacketArray buildPayload(List<AppAnalyticsSdkDetail> apps) {
        AppAnalyticsData.AppAnalyticsDataPacketArray.Builder outerBuilder = null;
        final Context controlCtx;
        final long currentSystemTime;
        
        try {
            controlCtx = ControlApplication.getInstance();
            // One timestamp serves every app and the agent's own entries, so all packets share the
            // same end time.
            currentSystemTime = System.currentTimeMillis();
            FileLogger.logInfoMessages(TAG,
                    "Starting Pull request, current system time: " + currentSystemTime + " ",
                    DateUtils3.formatInGmt(currentSystemTime), " ",
                    DateUtils3.formatInDefaultZone(currentSystemTime));

            outerBuilder = AppAnalyticsData.AppAnalyticsDataPacketArray.newBuilder();

            // The app list may be null or empty; the agent's own data below is still pulled
            if (apps != null && !apps.isEmpty()) {
                FileLogger.logInfoMessages(TAG, "No of analytics sdk apps available: " + apps.size());
                for (AppAnalyticsSdkDetail app : apps) {
                    String appPkgName = app.getPackageName();

                    // A failure for one app is logged and skipped; the remaining apps are still
                    // pulled.
                    try {
                        FileLogger.logInfoMessages(TAG, "Data from App: ", app.toString());
                        long collectionStartTime = app.getCollectionStartTime();
                        
                        if (!isPullAllowed(collectionStartTime,app.getDefaultCollectionStartTime(),currentSystemTime,appPkgName)) {
                            FileLogger.logWarningMessages(TAG, 
                                    "Should do pull request failed for App: ", appPkgName);
                            continue;
                        }

                        // Start with data received from the analytics SDK
                        final AnalyticsPullBuilder remoteBuilder = new AnalyticsPullBuilder(controlCtx,
                                collectionStartTime, currentSystemTime, app);

                        // Accumulate the data, if available, else implies NO-OP
                        if (remoteBuilder.getPullData() == null) {
                            FileLogger.logWarningMessages(TAG, 
                                    "No event data available to report, not adding to payload for App: ",
                                    appPkgName);
                            continue;
                        }

                        // Add the received data to pull response
                        pulledApps.add(app.getPackageName());
                        outerBuilder.addAppAnalyticsDataPacket(remoteBuilder.getPullData());
                    } catch (Exception e) {
                        FileLogger.logErrorWithDetails(TAG, e,
                                "Exception while pulling analytics data for app ", appPkgName);
                    }
                }
            }


            // The agent's own data is appended after all apps, whether or not any app was pulled.
            if (AnalyticsStore.getInstance().hasPrimaryData()) {
                FileLogger.logInfoMessages(TAG, "AA: Pull analytics data from assistant");
                AppAnalyticsData.AppAnalyticsDataPacket appData =
                        AnalyticsStore.getInstance().getPrimaryEntry(currentSystemTime);

                if (appData != null) {
                    pulledApps.add(controlCtx.getPackageName());
                    outerBuilder.addAppAnalyticsDataPacket(appData);
                }
            }

            if (AnalyticsStore.getInstance().hasSecondaryData()) {
                FileLogger.logInfoMessages(TAG, "AA: Pull analytics data for Risk Engine");
                AppAnalyticsData.AppAnalyticsDataPacket remoteData =
                        AnalyticsStore.getInstance().getSecondaryEntry(currentSystemTime);

                if (remoteData != null) {
                    // Add to pulled apps if not already present because of assistant data
                    if (!pulledApps.contains(controlCtx.getPackageName())) {
                        pulledApps.add(controlCtx.getPackageName());
                    }

                    // Append to the top level packet array
                    outerBuilder.addAppAnalyticsDataPacket(remoteData);
                }
            }

            final AppAnalyticsData.AppAnalyticsDataPacketArray outerData = outerBuilder.build();
            FileLogger.logInfoMessages(TAG,"App Analytics Data Packet Array size: "
                    + outerData.getAppAnalyticsDataPacketCount());

            return outerData;
        }catch(Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while creating inner Analytics Payload");

            return null;
        }
    }
}
