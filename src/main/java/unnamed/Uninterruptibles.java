/*
 * Blocks on a Future until it completes, ignoring interrupts while waiting but restoring the
 * thread's interrupt flag afterwards.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Uninterruptibles {
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return (V) obj;
            } catch (InterruptedException e) {
                // The interrupt is remembered and get is retried, so the wait continues until the
                // future finishes.
                interrupted = true;
            } catch (Throwable th) {
                // The flag is also restored before rethrowing, so ExecutionException or
                // cancellation still leaves the interrupt visible.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }
}
