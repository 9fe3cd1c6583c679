package unnamed;

/**
 * An action that schedules its own next attempt, and the listener told how each attempt ended.
 */
public interface RetryAction {

    /**
     * Schedules the next attempt, or reports that no attempt is left.
     */
    void retry();

    /**
     * Told exactly once per retry() call.
     */
    interface RetryListener {

        /** The next attempt is scheduled. */
        void onFinish();

        /** The attempts allowed are used up; the counter starts over. */
        void onMaxRetriesReached();

        /** The attempt could not be scheduled. */
        void onRetryFailed();
    }
}
