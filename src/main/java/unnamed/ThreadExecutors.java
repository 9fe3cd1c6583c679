/*
 * Holds three shared Executor instances created once in a static block. One hands work to
 * ThreadHelper.postToUi, one hands it to ThreadHelper.postToBackground, and one runs it at once on
 * the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
    private static final Executor uiExecutor;
    private static final Executor backgroundExecutor;
    private static final Executor directExecutor;

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getUiExecutor() {
        return uiExecutor;
    }

    static {
        uiExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                ThreadHelper.postToUi(command);
            }
        };
        backgroundExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                ThreadHelper.postToBackground(command);
            }
        };
        directExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // Runs synchronously, so execute returns only after the command finishes, and any
                // exception it throws reaches the caller.
                command.run();
            }
        };
    }
}
