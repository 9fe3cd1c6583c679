/*
 * Holds a continuation's completed result in final fields, together with an optional cancel
 * handler, an onCancellation callback, an idempotent-resume token and a cancellation cause. A
 * non-null cancelCause marks the record as cancelled. invokeHandlers then runs whichever callbacks
 * are present. copy builds a changed instance. The static copyWithDefaults and the mask
 * constructor resolve defaulted arguments from bit masks. equals, hashCode and toString cover all
 * five fields.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

final class CompletedContinuation<R> {
    public final R result;
    public final CancelHandler cancelHandler;
    public final TriFunction<Throwable, R, CoroutineContext, UnitValue> onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    /**
     * Bits 1, 2, 4, 8 and 16 keep, in order, the original's result, cancelHandler, onCancellation,
     * idempotentResume and cancelCause in place of the passed value. Example: mask 17 keeps result
     * and cancelCause and takes the other three from the arguments.
     */
    public static CompletedContinuation copyWithDefaults(CompletedContinuation original, Object result, CancelHandler cancelHandler, TriFunction onCancellation, Object idempotentResume, Throwable cancelCause, int mask, Object marker) {
        Object newResult = (mask & 1) != 0 ? original.result : result;
        CancelHandler newCancelHandler = (mask & 2) != 0 ? original.cancelHandler : cancelHandler;
        TriFunction newOnCancellation = (mask & 4) != 0 ? original.onCancellation : onCancellation;
        Object newIdempotentResume = (mask & 8) != 0 ? original.idempotentResume : idempotentResume;
        return original.copy(newResult, newCancelHandler, newOnCancellation, newIdempotentResume, (mask & 16) != 0 ? original.cancelCause : cancelCause);
    }

    public CompletedContinuation(R result, CancelHandler cancelHandler, TriFunction<? super Throwable, ? super R, ? super CoroutineContext, UnitValue> onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = (TriFunction<Throwable, R, CoroutineContext, UnitValue>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Bits 2, 4, 8 and 16 replace the matching argument with null. Bit 1 is not checked, so result
     * is always taken as passed. Example: mask 24 nulls idempotentResume and cancelCause.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, TriFunction onCancellation, Object idempotentResume, Throwable cancelCause, int mask, DefaultConstructorMarker marker) {
        this((R) result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation,
                (mask & 8) != 0 ? null : idempotentResume, (mask & 16) != 0 ? null : cancelCause);
    }

    public final CompletedContinuation<R> copy(R result, CancelHandler cancelHandler, TriFunction<? super Throwable, ? super R, ? super CoroutineContext, UnitValue> onCancellation, Object idempotentResume, Throwable cancelCause) {
        return new CompletedContinuation<R>(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    public final boolean isCancelled() {
        return cancelCause != null;
    }

    /**
     * The cancel handler runs before onCancellation, and onCancellation also receives the stored
     * result. A null callback is skipped.
     */
    public final void invokeHandlers(CancellationNotifier<?> continuation, Throwable cause) {
        CancelHandler cancelHandler = this.cancelHandler;
        if (cancelHandler != null) {
            continuation.callCancelHandler(cancelHandler, cause);
        }
        TriFunction onCancellation = this.onCancellation;
        if (onCancellation != null) {
            continuation.callOnCancellation(onCancellation, cause, result);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise fields are compared in declaration order,
        // and the first mismatch returns false.
        if (this != obj) {
            if (!(obj instanceof CompletedContinuation)) {
                return false;
            }
            CompletedContinuation completedContinuation = (CompletedContinuation) obj;
            if (!Preconditions.areEqual(this.result, completedContinuation.result)) {
                return false;
            }
            if (!Preconditions.areEqual(this.cancelHandler, completedContinuation.cancelHandler)) {
                return false;
            }
            if (!Preconditions.areEqual(this.onCancellation, completedContinuation.onCancellation)) {
                return false;
            }
            if (!Preconditions.areEqual(this.idempotentResume, completedContinuation.idempotentResume)) {
                return false;
            }
            if (!Preconditions.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        R r = this.result;
        int i = 0;
        int hashCode2 = (r == null ? 0 : r.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        if (cancelHandler == null) {
            hashCode = 0;
        } else {
            hashCode = cancelHandler.hashCode();
        }
        int i2 = (hashCode2 + hashCode) * 31;
        TriFunction<Throwable, R, CoroutineContext, UnitValue> onCancellation = this.onCancellation;
        int hashCode3 = (i2 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hashCode4 = (hashCode3 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        if (cause != null) {
            i = cause.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
