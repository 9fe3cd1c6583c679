package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Defers work until the application is up: each callback is queued and run on the main thread
 * once the current work there is done, in the order sent. flush runs whatever is still queued at
 * once, on the caller's thread.
 */
public final class BroadcastSender {
    private static final String TAG = BroadcastSender.class.getSimpleName();

    private static final BroadcastSender INSTANCE = new BroadcastSender();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ContextCallback> pending = new ArrayList<>();

    private BroadcastSender() {
    }

    public static BroadcastSender getInstance() {
        return INSTANCE;
    }

    /**
     * Queues the callback; the intent only names what the callback answers and is logged.
     */
    public void send(Intent intent, ContextCallback callback) {
        FileLogger.logDebugMessages(TAG, "Deferring work for ", String.valueOf(intent));
        synchronized (pending) {
            pending.add(callback);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        });
    }

    /**
     * Runs every queued callback now. A failing callback is logged and the rest still run.
     */
    public void flush() {
        List<ContextCallback> callbacks;
        synchronized (pending) {
            callbacks = new ArrayList<>(pending);
            pending.clear();
        }
        Context context = AppContext.getContext();
        for (ContextCallback callback : callbacks) {
            try {
                callback.onContext(context);
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
        }
    }
}
