/*
 * Represents a cancelled coroutine continuation: it passes a cause and the handled flag to
 * CompletedExceptionally and lets only one caller claim the right to resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class NormalCancelContinuation extends CompletedExceptionally {
    /**
     * The updater needs a volatile int field declared in this class with exactly this name.
     * Renaming the field makes class initialization throw.
     */
    private static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(NormalCancelContinuation.class, "_resumed$volatile");
    private volatile int _resumed$volatile = 0;

    public NormalCancelContinuation(Continuation<?> continuation, Throwable cause, boolean handled) {
        // A null cause is replaced by a CancellationException whose message includes the
        // continuation's toString text.
        super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
    }

    private static final AtomicIntegerFieldUpdater resumedUpdater() {
        return RESUMED_UPDATER;
    }

    /**
     * Atomically changes the flag from 0 to 1. The first call returns true, and every later or
     * concurrent call returns false, because nothing sets the flag back to 0.
     */
    public final boolean tryResume() {
        return resumedUpdater().compareAndSet(this, 0, 1);
    }
}
