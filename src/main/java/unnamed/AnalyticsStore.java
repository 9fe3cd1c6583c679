/*
 * Keeps one shared analytics front that routes calls to two reporters: status and progress
 * callbacks go to the risk reporter, while stored values, packet building and flushing go to the
 * assistant reporter. Callers reach it through getInstance, and both reporters are created with
 * the instance and kept for its lifetime.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class AnalyticsStore implements StatusCallback7 {
    public static String TAG = "bo";
    private static AnalyticsStore instance;
    private AssistantAnalyticsReporter primaryStore = new AssistantAnalyticsReporter();
    private RiskAnalyticsReporter secondaryStore = new RiskAnalyticsReporter();

    private AnalyticsStore() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building a store.
     */
    public static AnalyticsStore getInstance() {
        if (instance == null) {
            synchronized (AnalyticsStore.class) {
                if (instance == null) {
                    instance = new AnalyticsStore();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStatus(String message) {
        this.secondaryStore.reportEvent(message);
    }

    @Override
    public void onProgress(String key, long value) {
        this.secondaryStore.reportConnectAccess(key, value);
    }

    /**
     * Only asks the primary reporter to send its pending data; nothing is deleted here.
     */
    public void clearAll() {
        this.primaryStore.sendPendingData();
    }

    AppAnalyticsData.AppAnalyticsDataPacket getPrimaryEntry(long timestamp) {
        return this.primaryStore.buildAnalyticsComponent(timestamp);
    }

    public AppAnalyticsData.AppAnalyticsDataPacket getSecondaryEntry(long timestamp) {
        return this.secondaryStore.buildRiskReport(timestamp);
    }

    boolean hasPrimaryData() {
        return this.primaryStore.isAnalyticsEnabled();
    }

    boolean hasSecondaryData() {
        return this.secondaryStore.isAnalyticsEnabled();
    }

    public void storeInt(String name, int value) {
        this.primaryStore.recordIntValue(name, value);
    }

    /**
     * Passes just the name to the primary reporter's string recorder; no value goes with it.
     */
    public void remove(String name) {
        this.primaryStore.recordStringValue(name);
    }

    public void storeLong(String name, long value) {
        this.primaryStore.recordLongValue(name, value);
    }

    /**
     * Saves the time only when the map holds an entry for this app's own package name; a null map
     * or entries for other packages leave the stored value as it was.
     */
    void updateLastResponseTime(Map<String, Long> recentTimes) {
        ControlApplication app = ControlApplication.getInstance();
        if (recentTimes != null && recentTimes.containsKey(app.getPackageName())) {
            long latestTime = recentTimes.get(app.getPackageName()).longValue();
            app.getSettingsManager().getKeyValueStore().putLong("APP_ANALYTICS_LAST_RESPONSE_TIME", latestTime);
            FileLogger.logInfoMessages(TAG, "AA: Updated last response time: " + latestTime);
        }
    }
}
