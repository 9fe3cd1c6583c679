/*
 * Static helpers for coroutine dispatchers: one validates a parallelism level, and the other wraps
 * a dispatcher with a name when one is given.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implementation details
 */
public final class FlowSupport {
    public static final void checkParallelism(int $this$checkParallelism) {
        // Zero and negative values are rejected; 1 is the smallest valid level.
        if (!(1 <= $this$checkParallelism)) {
            String message = "Expected positive parallelism level, but got " + $this$checkParallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final CoroutineDispatcher withOptionalName(CoroutineDispatcher $this$withOptionalName, String coroutineName) {
        return coroutineName != null ? (CoroutineDispatcher) (new DelegatingDispatcher($this$withOptionalName, coroutineName)) : $this$withOptionalName;
    }

}
