/*
 * Callbacks for event start and stop, reputation changes and security-event changes.
 */
package unnamed;

public interface SecurityEventListener {
    void onEventStarted();
    void onEventStopped();

    void onReputationChanged();

    void onSecurityEventsChanged();
}
