package unnamed;

/**
 * Hands UI actions to the pinned lock task screen, on the main thread.
 */
public interface LockTaskController {

    /** Posts STOP_LOCK_TASK or FINISH_LOCK_TASK_ACTIVITY to the connected screen. */
    void postUiAction(String action);

    /** The connected pinned screen, or null. */
    LockTaskView getLockTaskView();
}
