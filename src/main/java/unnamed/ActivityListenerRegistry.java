package unnamed;

/**
 * Hands app status changes to the catalog screen in the foreground. One listener is registered at
 * a time, with the id of the screen that registered it (11 for the app detail screen, 16 while its
 * review list is open); a later setListener replaces it.
 */
public final class ActivityListenerRegistry {
    private static final String TAG = "ActivityListenerRegistry";
    private static final ActivityListenerRegistry INSTANCE = new ActivityListenerRegistry();

    private int listenerId;
    private AppActionListener listener;

    private ActivityListenerRegistry() {
    }

    public static ActivityListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void setListener(int listenerId, AppActionListener listener) {
        this.listenerId = listenerId;
        this.listener = listener;
    }

    public synchronized void clearListener() {
        this.listener = null;
    }

    /** Tells the registered listener, if any, on the calling thread. */
    public void notifyChange(String appId, int changeType) {
        final AppActionListener current;
        final int id;
        synchronized (this) {
            current = listener;
            id = listenerId;
        }
        if (current != null) {
            FileLogger.logDebugMessages(TAG, "App " + appId + " changed (" + changeType + "), telling listener " + id);
            current.onAppStatusChanged(appId);
        }
    }
}
