package unnamed;

import android.os.Bundle;

/**
 * Records the agent's usage events (kiosk, policy and app events) in the agent log, with the data
 * that goes with them.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void trackEvent(String event) {
        FileLogger.logInfoMessages(TAG, "Event: ", event);
    }

    public static void sendEvent(String event) {
        trackEvent(event);
    }

    public static void logEvent(String event) {
        trackEvent(event);
    }

    /**
     * Records the event with each key and value of data.
     */
    public static void track(String event, Bundle data) {
        if (data == null || data.isEmpty()) {
            trackEvent(event);
            return;
        }
        StringBuilder details = new StringBuilder();
        for (String key : data.keySet()) {
            if (details.length() > 0) {
                details.append(", ");
            }
            details.append(key).append('=').append(data.get(key));
        }
        FileLogger.logInfoMessages(TAG, "Event: ", event, " {", details.toString(), "}");
    }

    public static void sendEventWithData(String event, Bundle data) {
        track(event, data);
    }

    public static void onAppInstalled() {
        trackEvent("APP_INSTALLED");
    }

    public static void onAppRemoved() {
        trackEvent("APP_REMOVED");
    }
}
