package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps count of the HTTP connections the agent closes, and logs each one at debug level.
 */
final class ConnectionTracker {

    private static final String TAG = ConnectionTracker.class.getSimpleName();
    private static final AtomicInteger closedConnections = new AtomicInteger();

    private ConnectionTracker() {
    }

    /** Records that a connection was closed. */
    static void onDisconnect() {
        int count = closedConnections.incrementAndGet();
        FileLogger.logDebugMessages(TAG, "Connection closed, ", String.valueOf(count), " so far");
    }
}
