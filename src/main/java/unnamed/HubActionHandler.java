/*
 * Handles messages for a StateCheckedHandler created with AgentState.ACTIVE, routing each action
 * string to a fresh ResultCallback from EventDispatcher2.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

public class HubActionHandler extends StateCheckedHandler {
    private static final String TAG = "wx3";

    public HubActionHandler(String name) {
        super(name, AgentState.ACTIVE);
    }

    private void handleMessage2(String action, Bundle extras) {
        FileLogger.logInfoMessages(TAG, "Received msg ", action);
        ResultCallback callback = EventDispatcher2.create();
        // A null action makes the string switch throw NullPointerException, which
        // onMessageReceived catches and logs; unknown actions are only logged.
        switch (action) {
            case "ACTION_SECURED_DB_READY":
                callback.onBegin();
                break;
            case "ACTION_APP_STARTED":
                callback.onBegin();
                callback.onEnd();
                break;
            case "ACTION_ENFORCE_SETTINGS":
                // getStringArrayList returns null when the extra is absent, and that null is
                // passed on as it is.
                callback.onItems(extras.getStringArrayList("EXTRA_ENFORCE_SETTING_LIST"));
                break;
            default:
                FileLogger.logErrorMessages(TAG, "Incompatible message type : ", action);
        }

    }

    protected void onMessageReceived(Message message, String action) {
        try {
            this.handleMessage2(action, message.getData());
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while executing MDM Hub thread action");
        }

    }
}
