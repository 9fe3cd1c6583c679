package unnamed;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds messages that arrived before the secure database was ready, each with the callback that
 * handles it, until they are replayed; removing control shuts it down and drops what is left.
 */
public final class ControlShutdown {
    private static final String TAG = "ControlShutdown";

    private static final ControlShutdown INSTANCE = new ControlShutdown();

    private final List<Message> pendingMessages = new ArrayList<>();
    private final List<MessageHandler2> pendingCallbacks = new ArrayList<>();
    private boolean shutDown;

    private ControlShutdown() {
    }

    public static ControlShutdown getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a copy of {@code message} (the original is recycled by its looper) until
     * {@link #replay()}; after shutdown the message is dropped.
     */
    public synchronized void defer(Message message, MessageHandler2 callback) {
        if (shutDown) {
            FileLogger.logInfoMessages(TAG, "Control removed, dropping deferred message");
            return;
        }
        pendingMessages.add(Message.obtain(message));
        pendingCallbacks.add(callback);
    }

    /** Hands every deferred message to its callback, in arrival order. */
    public void replay() {
        List<Message> messages;
        List<MessageHandler2> callbacks;
        synchronized (this) {
            messages = new ArrayList<>(pendingMessages);
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingMessages.clear();
            pendingCallbacks.clear();
        }
        FileLogger.logInfoMessages(TAG, "Replaying deferred messages: " + messages.size());
        for (int i = 0; i < messages.size(); i++) {
            callbacks.get(i).handleMessage(messages.get(i));
            messages.get(i).recycle();
        }
    }

    /** Drops every deferred message; later ones are dropped too. */
    public synchronized void shutdown() {
        shutDown = true;
        for (Message message : pendingMessages) {
            message.recycle();
        }
        pendingMessages.clear();
        pendingCallbacks.clear();
    }
}
