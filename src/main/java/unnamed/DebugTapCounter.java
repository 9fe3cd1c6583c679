/*
 * Counts consecutive "debug" or "screenshot" events, ignoring case; the tenth in a row sends a
 * bundle naming the matching enable event to EnrollmentUtils.sendEnrollmentData and restarts the
 * count, while any other event type resets it to zero.
 */
package unnamed;

import android.os.Bundle;

public class DebugTapCounter {
    int tapCount = 0;

    public void recordEvent(String eventType) {
        // Both types share one counter: five "debug" events followed by five "screenshot" events
        // trigger on the tenth, and the bundle follows that last event's type.
        if ("debug".equalsIgnoreCase(eventType) || "screenshot".equalsIgnoreCase(eventType)) {
            tapCount++;
            if (tapCount >= 10) {
                tapCount = 0;
                int[] permissions = new int[]{10};
                Bundle bundle = null;
                if ("debug".equalsIgnoreCase(eventType)) {
                    bundle = buildDebugBundle();
                } else if ("screenshot".equalsIgnoreCase(eventType)) {
                    bundle = buildScreenshotBundle();
                }
                EnrollmentUtils.sendEnrollmentData(bundle, permissions);
            }
        } else {
            tapCount = 0;
        }
    }

    Bundle buildDebugBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("event_type", "enable_debug");
        return bundle;
    }

    Bundle buildScreenshotBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("event_type", "enable_screenshot");
        return bundle;
    }
}
