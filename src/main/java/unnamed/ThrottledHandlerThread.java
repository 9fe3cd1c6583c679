package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Throttler to throttle the processing of messages received
 * This will allow to ensure only one unique action is processed in the consumer thread.
 *
 */
public abstract class ThrottledHandlerThread extends HandlerThread {

    private static final String TAG = "e40";
    /**
     * Holds messages sent before the looper is ready. enqueueMessage fills it and onLooperPrepared
     * drains it once.
     */
    private List<DelayedMessage> mEnqueuedMessages = new LinkedList<DelayedMessage>();
    private String mThreadName = null;
    private static final String ENQUEUED_ACTION_CURRENT_TIME = "enqueuedActionCurrentTime";

    protected Handler mHandler;
    // Flag indicating the thread is to be used for transient request and hence must be shut down after the message is delivered
    protected boolean isTransient;

    // Map which contains the map of action and the time of execution of the action .
    // This contains the actions which are enqueued and waiting for the timeout to expire.
    private Map<String, Long> trackedActions = new HashMap<String, Long>();
    // Map containing the  last executed time per action
    // This holds the actions which are completely executed
    private Map<String, Long> lastExecutedTime = new HashMap<String, Long>();

    /**
     *
     * @param threadName this represents a name to identify the thread
     */
    public ThrottledHandlerThread(String threadName){
        super(threadName);
        mThreadName = threadName;
    }

    /**
     * This method is used to initialise handler with looper of the executing thread
     */
    private void initHandler() {
        // The handler uses this thread's looper, so handleMessage and everything it calls run on
        // this thread.
        mHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // obj must be the action name as a String; any other type throws
                // ClassCastException, while null or empty is only logged.
                String actionName = (String)msg.obj;
                if (TextUtils.isEmpty(actionName)) {
                    FileLogger.logErrorMessages(TAG, "No action received");
                } else {
                    deliverMessage(msg, actionName);
                }
            }
        };
    }

    /**
     * Sends all the messages that were enqueued before the handler was ready
     */
    private void processEnqueuedMessages() {
        int size = mEnqueuedMessages.size();
        FileLogger.logDebugMessages(mThreadName, "Processing messages " + size);
        if (mEnqueuedMessages.size() == 0) {
            return;
        }
        DelayedMessage delayedMessage = null;
        for (int index = 0; index < size ; index++) {
            delayedMessage = mEnqueuedMessages.get(index);
            // mHandler is set by now, so each message goes to the handler with its stored delay
            // instead of back into this list.
            sendMessage(delayedMessage.getMessage(), delayedMessage.getDelayMillis());
        }
        mEnqueuedMessages.clear();
    }

    /**
     * Once the message is ready to be processed, then this method is used for the same
     *
     * @param msg
     * @param actionName
     */
    protected void deliverMessage(Message msg, String actionName) {
        // Completion runs only after onMessageReceived returns, so a transient thread quits after
        // its first delivered action.
        onMessageReceived(msg, actionName);
        onMessageCompleted();
    }

    /**
     * Once the message is delivered, releases resources allocated
     */
    protected void onMessageCompleted() {
        // quitSafely still delivers messages that are already due but drops delayed ones that are
        // not yet due.
        if (isTransient) {
            //Quit the looper after finishing the action
            quitSafely();
        }
    }

    /**
     * Posts the messages to client Handler
     * @param message - Message to be delivered in the thread
     * @param delayMillis - Delay in milliseconds
     */
    protected void sendMessage(Message message, long delayMillis){
        if (mHandler != null) {
            mHandler.sendMessageDelayed(message, delayMillis);
        }
        else{
             // Until onLooperPrepared runs there is no handler, so a copy is kept; its delay
             // counts from the replay, not from this call.
             enqueueMessage(message, delayMillis);
        }
    }

    /**
     * Called from  onMessageReceived to check whether the action should be delayed for further processing
     * @param actionName Name of the action
     * @param bundle Bundle object containing the intent object
     * @param threshold Delay to be enforced in case of throttle
     * @return boolean  returns true if the message needs to be throttled , else false
     */
    protected boolean isActionQueued(String actionName, Bundle bundle , long threshold) {
        FileLogger.logDebugMessages(TAG, "checking whether the action need to be throttled");
        long currentTime = System.currentTimeMillis();
        // Stays 0 when the action never ran. A run in the same millisecond also gives 0, and both
        // fall through to the later checks.
        long timeTaken = 0;
        if (lastExecutedTime.containsKey(actionName)) {
            timeTaken = currentTime - lastExecutedTime.get(actionName);
        }
        if (timeTaken != 0 && timeTaken <= threshold) {
            FileLogger.logDebugMessages(TAG, actionName,  ": enqueued");
            // Example: with a threshold of 5000, a last run at 10000 and now 12000, 2000 ms have
            // elapsed, so the action is sent again 3000 ms later.
            long newTime = threshold - timeTaken;
            if (bundle == null){
                bundle = new Bundle();
            }
            // Stamps the re-sent copy. putLong writes into the caller's bundle when one was
            // passed.
            bundle.putLong(ENQUEUED_ACTION_CURRENT_TIME,  currentTime);
            // Keep track that we have enqueued a action
            trackedActions.put(actionName, currentTime);
            //Enqueue an action with the new time stamp
            ThreadMessenger.dispatch(actionName, getClass().getSimpleName(), bundle, newTime);
            return true;
        } else if (trackedActions.containsKey(actionName)
                && (bundle == null || bundle.getLong(ENQUEUED_ACTION_CURRENT_TIME) != trackedActions.get(actionName))) {
            // An action already waiting passes only as the copy whose stamp equals the tracked
            // time. A missing bundle or stamp (read as 0) is dropped.
            FileLogger.logDebugMessages(TAG, actionName, " : already enqueued, so ignored");
            // If this is already enqueued, we simply ignore this request
            return true;
        }
        FileLogger.logDebugMessages(TAG, actionName, " : can be executed");
        // Add a new entry to lastExecutedTime
        lastExecutedTime.put(actionName, currentTime);
        trackedActions.remove(actionName);
        return false;
    }

    /**
     * Enqueues incoming messages to be delivered later
     * @param msg Message to be delivered later.
     * @param delayMillis Delay before message delivery
     */
    protected void enqueueMessage(Message msg, long delayMillis){
        // A copy is stored, so later changes to msg do not affect the queued message.
        Message message = new Message();
        message.copyFrom(msg);
        FileLogger.logInfoMessages(TAG, "Message enqueued for " + mThreadName);
        mEnqueuedMessages.add(new DelayedMessage(message, delayMillis));
    }

    @Override
    protected void onLooperPrepared() {
        FileLogger.logDebugMessages(TAG, "Thread " + mThreadName + " ready");
        // initHandler must come first. With mHandler still null, sendMessage would append to the
        // list being replayed, and clear() would then discard those messages.
        initHandler();
        processEnqueuedMessages();
    }

    /**
     * When a message is received, then this method is used to handle each message and to decide whether to throttle the respective action or not
     *
     * @param msg
     */
    protected abstract void onMessageReceived(Message msg, String actionName);

    @Override
    public boolean quitSafely() {
        FileLogger.logInfoMessages(TAG, "Quitting safely : " + mThreadName);
        return super.quitSafely();
    }

    /**
     * Represents a message to be processed after a specific delayMillis
     */
    private class DelayedMessage{
        /**
         * Pairs a queued message with the delay to apply when it is finally sent.
         */
        private Message message;
        private long delayMillis;

        public DelayedMessage(Message message, long delayMillis) {
            this.message =message;
            this.delayMillis = delayMillis;
        }

        public long getDelayMillis() {
            return delayMillis;
        }

        public Message getMessage() {
            return message;
        }
    }

}
