/*
 * Handles the outcome of a notification permission request. A grant is logged and notification
 * channels are created for Android 13. A denial is logged and, only when the user initiated it,
 * starts a blocking permission activity with the serialized state.
 */
package unnamed;

import android.content.Context;

public class NotificationPermissionListener implements ActionHandler {

    private static final String TAG = "bp4";

    @Override
    public void handleEvent(Context context, SerializableState state) {
        FileLogger.logInfoMessages(TAG, "Notification permission granted");

        NotificationChannelHelper.createChannelsForAndroid13();
    }

    @Override
    public void handleEventWithFlag(Context applicationContext, SerializableState state, boolean userInitiated) {
        FileLogger.logWarningMessages(TAG, "Notification permission denied for Android 13");
        if (userInitiated) {
            // Any failure while serializing the state or starting the activity is logged and
            // swallowed, so this handler does not throw.
            try {
                PermissionHelper.startBlockingActivity(applicationContext, SerializableState.serialize(state), true);
            } catch (Exception e) {
                FileLogger.logErrorMessages(TAG, "unable to create permission model");
            }
        }
    }
}
