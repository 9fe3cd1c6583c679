/*
 * Callbacks for policy sync progress, policy changes with per-app feedback, and reset, clear and
 * disconnect events.
 */
package unnamed;

import java.util.Collection;

public interface PolicyObserver {
    void onPoliciesChanged(Collection<AppStateFeedback> feedbackList, boolean policiesApplied);
    void onSyncStarted();
    void onSyncCompleted();
    void onSyncFailed();
    void onReset();
    void onCleared();
    void onDisconnected();
}
