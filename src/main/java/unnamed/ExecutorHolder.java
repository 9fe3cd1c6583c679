/*
 * Holds two shared executor instances; ContinuationRunner registers its task listeners on
 * BACKGROUND_EXECUTOR.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor DIRECT_EXECUTOR = new MainThreadExecutor3();
    static final Executor BACKGROUND_EXECUTOR = new DirectExecutor();
}
