/*
 * Marks a pending task as failed with a TIMEOUT IOException when run.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

/**
 * Fails the pending task with a timeout error when run.
 */
public final class TimeoutRunnable implements Runnable {
    public final TaskCompletion callback;

    public TimeoutRunnable(TaskCompletion callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        IOException exception =
                new IOException("TIMEOUT");
        // Succeeds only if the task is still pending, so the warning appears only when this
        // timeout ended the call.
        if (this.callback.trySetException(exception)) {
            Log.w("Rpc", "No response");
        }
    }
}
