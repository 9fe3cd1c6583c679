/*
 * Handles messages for a named StateCheckedHandler created with AgentState.NONE. It acts only on
 * the "resync" action, which asks the sync manager to resync; any other action is logged as
 * unknown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ResyncMessageHandler extends StateCheckedHandler {
    public static final String TAG = "tw4";

    ResyncMessageHandler(String name) {
        super(name, StateCheckedHandler.AgentState.NONE);
    }

    @Override
    @SuppressLint({"ObsoleteSdkInt"})
    protected void onMessageReceived(Message message, String action) {
        String tag = TAG;
        FileLogger.logInfoMessages(tag, "Received msg ", action);
        // SDK 26 is Android 8.0; lower versions return after logging an error, before the action
        // is checked.
        if (Build.VERSION.SDK_INT < 26) {
            FileLogger.logErrorMessages(tag, "Message incorrectly received on device below Android O ");
            return;
        }
        if (!action.equals("resync")) {
            FileLogger.logErrorMessages(tag, "Unknown msg ", action);
        } else {
            ControlApplication.getInstance().getSettingsManager().getSyncManager().resync();
        }
    }
}
