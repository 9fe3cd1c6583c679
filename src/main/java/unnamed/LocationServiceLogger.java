/*
 * Action handler that only writes info log lines. The plain variant logs only for state ID 21,
 * while the flagged variant logs the same message on every call.
 */
package unnamed;

import android.content.Context;

public class LocationServiceLogger implements ActionHandler {

    private static final String tag = LocationServiceScreen.class.getSimpleName();

    @Override
    public void handleEvent(Context context, SerializableState state) {
        // 21 identifies the location service screen
        if (21 == state.getId()) {
            FileLogger.logInfoMessages(tag, "Navigated to location service screen");
        }
    }

    @Override
    public void handleEventWithFlag(Context context, SerializableState state, boolean flag) {
        // The state and the flag are both ignored here.
        FileLogger.logInfoMessages(tag, "Location service is not enabled");
    }
}
