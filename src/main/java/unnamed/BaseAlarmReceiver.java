package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the agent's broadcast receivers, for alarms and events alike: onReceive hands each
 * intent to {@link #handleReceive}, which the receivers override with their work.
 */
public abstract class BaseAlarmReceiver extends BroadcastReceiver {
    private static final String TAG = BaseAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            FileLogger.logWarningMessages(TAG, "Null intent received by " + getClass().getSimpleName());
            return;
        }
        handleReceive(context, intent);
    }

    /**
     * The receiver's work for one intent. Receivers that override onReceive themselves leave this
     * as it is; it then only notes the intent.
     */
    public void handleReceive(Context context, Intent intent) {
        FileLogger.logDebugMessages(TAG, getClass().getSimpleName() + " has no handler for " + intent.getAction());
    }
}
