package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that posts a runnable to the main thread of the app.
 */
public enum MainThreadExecutor implements Executor {
    INSTANCE;

    // Handler bound to the main looper
    @SuppressLint("ThreadPoolCreation")
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Queues the command on the main looper and returns at once. It runs later even when called
     * from the main thread.
     */
    @Override
    public void execute(final Runnable command) {
        HANDLER.post(command);
    }
}
