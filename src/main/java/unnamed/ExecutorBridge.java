/*
 * Wraps an Executor in a new ExecutorDispatcher and returns it typed as a CoroutineDispatcher,
 * creating a new wrapper on each call.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import java.util.concurrent.Executor;

public final class ExecutorBridge {
    public static final CoroutineDispatcher wrap(Executor executor) {
        return new ExecutorDispatcher(executor);
    }
}
