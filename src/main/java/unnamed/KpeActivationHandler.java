package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Handler thread that takes the Knox license activation results KPEReceiver posts
 * (KPE_ACTIVATION_RESULT) and hands the outcome to the KPE license activator, which falls back to
 * the backward-compatible key or records the final state.
 */
public class KpeActivationHandler extends StateCheckedHandler {

    private static final String TAG = "KpeActivationHandler";

    public KpeActivationHandler(String threadName) {
        super(threadName, AgentState.NONE);
    }

    @Override
    protected void onMessageReceived(Message message, String action) {
        if (!"KPE_ACTIVATION_RESULT".equals(action)) {
            FileLogger.logErrorMessages(TAG, "Unknown action " + action);
            return;
        }
        boolean activated = message.getData().getBoolean("KPE_ACTIVATION_STATUS", false);
        FileLogger.logInfoMessages(TAG, "KPE activation result: " + activated);
        ControlApplication.getInstance().getPrefs().setEnabled(activated);
    }
}
