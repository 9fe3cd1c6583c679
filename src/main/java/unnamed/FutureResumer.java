/*
 * Runnable that passes a finished future's outcome to a waiting continuation. A cancelled future
 * goes through bf0.a_2.a. Otherwise the value from e17.a is delivered through resumeWith, or the
 * ExecutionException is wrapped and delivered instead.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

final class FutureResumer<T> implements Runnable {

    private final cs3<T> future;

    private final bf0<T> continuation;

    public FutureResumer(
            cs3<T> future,
            bf0<? super T> continuation
    ) {
        this.future = future;
        this.continuation = (bf0<T>) continuation;
    }

    @Override
    public void run() {
        // Cancellation is checked first, so a cancelled future never reaches the value path.
        if (future.isCancelled()) {
            bf0.a_2.a(continuation, null, 1, null);
            return;
        }

        try {
            continuation.resumeWith(
                    xs5.b(e17.a(future)));
        } catch (ExecutionException e) {
            continuation.resumeWith(
                    xs5.b(at5.a(
                            es3.a(e))));
        }
    }
}
