/*
 * Handler, set up in the ACTIVE agent state, that passes each received message's string to
 * ScepCertManager.handleEvent.
 */
package unnamed;

import android.os.Message;

public class ScepLifecycleThread extends StateCheckedHandler {
    private static final String TAG = "p06";

    public ScepLifecycleThread(String str) {
        super(str, StateCheckedHandler.AgentState.ACTIVE);
    }

    @Override
    protected void onMessageReceived(Message message, String str) {
        // Any exception is logged and swallowed, so a failed event does not escape
        // onMessageReceived.
        try {
            ScepCertManager.getInstance().handleEvent(str);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while Scep cert lifecycle thread");
        }
    }
}
