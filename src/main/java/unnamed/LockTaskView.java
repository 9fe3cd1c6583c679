package unnamed;

/**
 * A screen pinned in lock task mode, which the lock task manager can unpin and close.
 */
public interface LockTaskView {

    /** Stops lock task mode. */
    void stopPinningTask();

    /** Closes the pinned screen; true when the user asked for the unpinning. */
    void finishPinning(boolean isUnpinningRequestFromUser);
}
