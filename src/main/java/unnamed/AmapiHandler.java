/*
 * Runs a handler thread that delivers messages only once activation is complete, except the
 * corp-control removal action, which skips that state check. Each delivered message is logged with
 * its data and passed to the shared message router.
 */
package unnamed;

import android.os.Message;

import java.util.HashSet;
import java.util.Set;

public class AmapiHandler extends MessageHandler {

    private static final String LOG_TAG = "y2";

    public AmapiHandler(String threadName) {
        super(threadName, MessageHandler.ThreadState.ACTIVATION_COMPLETE);
    }

    @Override
    protected Set<String> getActionExcludedFromStateCheck() {
        Set<String> actionList = new HashSet<>();
        actionList.add("ACTION_REMOVE_CORP_CONTROL");
        return actionList;
    }

    @Override
    protected void onMessageReceived(Message message, String action) {
        try {
            FileLogger.logInfoMessages(LOG_TAG, "AMAPI handler thread received action: " + action
                    + " data=" + message.getData());
            ComponentProvider.getComponent().getMessageRouter().route(message, action);
        } catch (Exception e){
            // Routing failures are logged here and not rethrown, so they do not escape
            // onMessageReceived.
            FileLogger.logErrorWithDetails(LOG_TAG,e, "Exception in AMAPIHandlerThread thread");
        }
    }
}
