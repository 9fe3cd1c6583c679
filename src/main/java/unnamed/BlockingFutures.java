/*
 * Static helpers for waiting on a BlockingFuture, with or without a timeout, and for handling
 * throwables caught while waiting.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class BlockingFutures {

    static <V> V getBlocking(BlockingFuture<V> blocking) throws InterruptedException, ExecutionException {
        return blocking.blockingGet();
    }

    static <V> V getBlockingWithTimeout(BlockingFuture<V> blocking, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return blocking.blockingGet( j, timeUnit);
    }

    static void restoreInterrupt() {
        Thread.currentThread()
                .interrupt();
    }

    /**
     * Sets the current thread's interrupt flag again only for an InterruptedException, since
     * catching that exception clears the flag.
     */
    static void handleInterrupt(Throwable th) {
        ArgChecks.checkNotNull(th);
        if((th instanceof InterruptedException)) {
            Thread.currentThread()
                    .interrupt();
        }
    }

    /**
     * Rethrows any Error except StackOverflowError. Other throwables, and stack overflows, return
     * normally for the caller to handle.
     */
    static void rethrowIfFatal(Throwable th) {
        ArgChecks.checkNotNull(th);
        if((th instanceof Error)) {
            if(!(th instanceof StackOverflowError)) {
                throw ((Error) th);
            }
        }
    }
}
