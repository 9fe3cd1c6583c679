package unnamed;

/**
 * Hands changes of the threat-defence reputation and security-event tables to the security
 * event message handler, which refreshes the security state and uploads new events.
 */
public class SecurityEventObserver implements SecurityEventListener {
    private static final String TAG = "SecurityEventObserver";

    private static void post(String action) {
        ThreadMessenger.post(action, SecurityEventMessageHandler.class.getSimpleName());
    }

    @Override
    public void onEventStarted() {
        FileLogger.logDebugMessages(TAG, "MTD: security event monitoring started");
    }

    @Override
    public void onEventStopped() {
        FileLogger.logDebugMessages(TAG, "MTD: security event monitoring stopped");
    }

    @Override
    public void onReputationChanged() {
        post("ACTION_REPUTATION_DB_CHANGED");
    }

    @Override
    public void onSecurityEventsChanged() {
        post("ACTION_SECURITY_EVENTS_DB_CHANGED");
    }
}
