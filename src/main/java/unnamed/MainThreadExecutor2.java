package unnamed;

/**
 * Abstraction over thread dispatch, so callers can check for the main thread and pick main or
 * background execution.
 */
public abstract class MainThreadExecutor2 {
    /**
     * Checks if the current thread is the UI/Main thread.
     */
    public abstract boolean isOnMainThread();

    /**
     * Submit the runnable for execution in the UI/main thread.
     */
    public abstract void runOnMainThread(final Runnable runnable);

    /**
     * Submit the runnable for execution in background thread.
     */
    public abstract void runInBackground(final Runnable runnable);
}
