/*
 * Decides for each incoming message whether the subclass may handle it, based on the app state
 * that subclass requires. deliverMessage tests the cases in a fixed order and passes accepted
 * messages to onMessageReceived. It logs and drops the rest, and calls onMessageCompleted after
 * whichever outcome occurs.
 */
package unnamed;

import android.os.Message;

import java.util.HashSet;
import java.util.Set;

public abstract class MessageHandler extends ThrottledHandlerThread{
    private static final String LOG_TAG = "y20";

    private final ThreadState requiredState;
    public MessageHandler(String threadName, ThreadState requiredState) {
        super(threadName);
        this.requiredState = requiredState;
    }

    /**
     * For SECURE_DB_READY handlers, a message is handled at once if the secure database is ready.
     * Otherwise it is deferred and, when released, re-posted under this handler's class simple
     * name with the original message data.
     */
    private void onSecureDbMessageReceived(Message message, final String action) {
        if(isSecureDbReadyForMessage()) {
            onMessageReceived(message, action);
        } else {
            ControlShutdown.getInstance().defer(message, new MessageHandler2() {
                @Override
                public void handleMessage(final Message message) {
                    // Re-post the deferred action instead of handling it here
                    ThreadMessenger.postWithData(action, MessageHandler.this.getClass().getSimpleName(),
                            message.getData());
                }
            });
        }
    }

    @Override
    protected void deliverMessage(Message message,String action) {
        AppContext appContext = AppContext.getInstance();
        if(requiredState == ThreadState.NONE) {
            onMessageReceived(message,action);
        } else if (getActionExcludedFromStateCheck().contains(action)){
            onMessageReceived(message,action);
        }
        else if(requiredState == ThreadState.ACTIVE && appContext.isActive()) {
            onMessageReceived(message,action);
        } else if(requiredState == ThreadState.SECURE_DB_READY && appContext.isActive()) {
            onSecureDbMessageReceived(message, action);
        } else if(requiredState == ThreadState.ACTIVATION_COMPLETE && appContext.isActivationComplete()) {
            onMessageReceived(message,action);
        } else {
           FileLogger.logInfoMessages(LOG_TAG, "Ignoring message " + action+ " Since agent state " +requiredState + " doesn't match with current match ");
        }
        onMessageCompleted();
    }

    /**
     * The default exempts no action, and a new set is built on every call.
     */
    protected Set<String> getActionExcludedFromStateCheck() {
        return new HashSet<String>();
    }
    boolean isSecureDbReadyForMessage() {
        return AppContext.getInstance().isSecureDbReady();
    }


    public enum ThreadState {
        ACTIVE,NONE,SECURE_DB_READY,ACTIVATION_COMPLETE
    }
}
