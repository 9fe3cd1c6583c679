/*
 * Executor that runs each command by posting it to a handler bound to the main looper, so commands
 * run on the main thread instead of the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor3 implements Executor {
    private final Handler handler = new MainThreadHandler(Looper.getMainLooper());

    public MainThreadExecutor3() {
    }

    @Override
    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
