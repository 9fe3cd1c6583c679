/*
 * Wraps each submitted task so that an exception it throws is logged through TRuntimeLog instead
 * of propagating on the underlying executor's thread.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Executor that logs failures of the tasks it runs.
 */
class LoggingExecutor implements Executor {

    private final Executor delegate;

    LoggingExecutor(Executor pDelegate) {
        delegate = pDelegate;
    }

    @Override
    public void execute(Runnable pCommand) {
        delegate.execute(new LoggingRunnable(pCommand));
    }

    static class LoggingRunnable implements Runnable {
        private final Runnable task;

        LoggingRunnable(Runnable pTask) {
            task = pTask;
        }

        @Override
        public void run() {
            // Only Exception is caught, so an Error still escapes; after logging, the task ends
            // quietly with no rethrow.
            try {
                task.run();
            } catch (Exception pThrowable) {
                TRuntimeLog.error("Executor", "Background execution failure.", pThrowable);
            }
        }
    }
}
