package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThreadMessenger {

    private static final String TAG = "ro2";

    /**
     * Keyed by thread name, so a later registration under the same name replaces the earlier
     * entry.
     */
    private static Map<String, ThrottledHandlerThread> threads = new ConcurrentHashMap<>();

    /**
     * Get a thread from the map of threads. If not found, add it to the map and start the thread.
     * If found and alive, return the thread.
     * If found but not alive, replace it with the new thread and start it.
     */
    public static ThrottledHandlerThread getOrStartThread(
            String threadName,
            ThrottledHandlerThread newThread) {
        // A live thread under this name is returned and newThread is left unstarted. A missing or
        // dead entry is replaced by newThread, which is started.
        ThrottledHandlerThread thread = threads.get(threadName);
        if (thread != null && thread.isAlive()) {
            AppLogger.logDebugMessages(TAG, "Thread is alive : " + threadName);
        } else {
            AppLogger.logDebugMessages(TAG, "Adding to map : " + threadName);
            threads.put(threadName, newThread);
            newThread.start();
            return newThread;
        }
        return thread;
    }

    /**
     * Send a message to a thread, mark the thread as transient and start it.
     *
     * @param action the action to send
     * @param thread the thread to send the action to
     * @param data the data to send
     */
    public static void sendAndStart(String action, ThrottledHandlerThread thread, Bundle data) {
        // The message is queued before the thread starts. The thread must not have been started
        // already, since Thread.start throws IllegalThreadStateException on a second call. This
        // thread is not put in the map, so dispatch by name cannot reach it.
        Message message = new Message();
        message.obj = action;
        if (data != null) {
            message.setData(data);
        }
        thread.sendMessage(message, 0);
        thread.isTransient = true;

        thread.start();
    }

    public static void post(String action, String threadName) {
        dispatch(action, threadName, null, 0);
    }

    /**
     * Sends a message to a thread after delay
     * @param action the action to send
     * @param threadName the thread to send the action to
     * @param delayed the delay time in ms
     */
    public static void postDelayed(String action, String threadName, long delayed) {
        dispatch(action, threadName, null, delayed);
    }

    public static void postWithData(String action, String threadName, Bundle data) {
        dispatch(action, threadName, data, 0);
    }

     /**
     * Post message to thread
     * @param action the action to send
     * @param threadName the thread to send the action to
     * @param data the data to send
     * @param delay the delay time in ms
      * */
    public static void dispatch(String action, String threadName, Bundle data, long delay) {
        // Messages for an unregistered name or a dead thread are logged and dropped; nothing is
        // queued for later.
        ThrottledHandlerThread thread = null;
        try {
            thread = threads.get(threadName);
        } catch (Exception e) {
            AppLogger.logErrorWithDetails(TAG, e, "Error retrieving from map : " + threadName);
            return;
        }
        if (thread == null) {
            AppLogger.logErrorMessages(TAG, "Thread is null ", threadName, " action: ", action);
            AppLogger.logError(TAG, new Exception("Thread not added but action enqueued"));
            return;
        }
        Message message = Message.obtain();
        message.obj = action;
        if (data != null) {
            message.setData(data);
        }
        if (thread.isAlive()) {
            thread.sendMessage(message, delay);
        } else {
            AppLogger.logErrorMessages(TAG, "Thread is not alive " + threadName);
        }
    }

    public static void postWithParams(String action, String threadName, Map<String, String> params) {
        postWithParamsDelayed(action, threadName, params, 0);
    }

     /**
     * Post message to thread with params
     * @param action the action to send
     * @param threadName the thread to send the action to
     * @param params the params to send
     * @param delay the delay time in ms
      * */
    public static void postWithParamsDelayed(String action, String threadName, Map<String, String> params, long delay) {
        // Null params sends no data Bundle. Each entry is copied as a string extra under its own
        // key.
        Bundle data = null;
        if (params != null) {
            data = new Bundle();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                data.putString(entry.getKey(), entry.getValue());
            }
        }
        dispatch(action, threadName, data, delay);
    }
}
