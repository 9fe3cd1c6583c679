/*
 * Holds a failure cause together with a handled flag that threads can read and claim atomically
 * through a field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally {
    private static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled$volatile");
    public final Throwable cause;
    private volatile int _handled$volatile;

    public CompletedExceptionally(Throwable th, boolean z) {
        this.cause = th;
        this._handled$volatile = z ? 1 : 0;
    }

    private static final AtomicIntegerFieldUpdater getHandledUpdater() {
        return handledUpdater;
    }

    /**
     * Bit value 2 in i means z was not supplied, so false is used; for example, i = 2 ignores z
     * and i = 0 keeps it.
     */
    public CompletedExceptionally(Throwable th, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(th, (i & 2) != 0 ? false : z);
    }

    public final boolean isHandled() {
        return getHandledUpdater().get(this) != 0;
    }

    /**
     * Only the caller that flips the flag from 0 to 1 gets true; later calls, and calls on an
     * instance created handled, get false.
     */
    public final boolean markHandled() {
        return getHandledUpdater().compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return ObjectStringsKt.getClassSimpleName(this) + '[' + this.cause + ']';
    }
}
