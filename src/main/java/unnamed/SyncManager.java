package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Tells the corporate settings screen that the state of the settings it lists has changed: after
 * settings events were processed, after a mail or Wi-Fi configuration changed, or when a new sync
 * of the list is asked for. One listener at a time; it is told on the main looper.
 */
public final class SyncManager {
    private static final String TAG = "SyncManager";
    private static final SyncManager INSTANCE = new SyncManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RefreshListener listener;

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(RefreshListener listener) {
        this.listener = listener;
    }

    public synchronized void clearListener() {
        this.listener = null;
    }

    /** Settings events were handled; the listed settings may show another state now. */
    public void onEventsProcessed() {
        notifyListener("events processed");
    }

    /** A configuration's status was stored; the list should be shown again. */
    public void refresh() {
        notifyListener("refresh");
    }

    /** A configuration was removed from the device; the list should be read again. */
    public void requestSync() {
        notifyListener("sync requested");
    }

    private void notifyListener(final String reason) {
        final RefreshListener current;
        synchronized (this) {
            current = listener;
        }
        if (current == null) {
            return;
        }
        FileLogger.logDebugMessages(TAG, "Settings changed: " + reason);
        handler.post(current::onSettingsChanged);
    }
}
