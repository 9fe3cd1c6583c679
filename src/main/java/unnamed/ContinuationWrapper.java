/*
 * A coroutine that finishes by resuming a wrapped continuation with its own outcome, either in
 * place or through that continuation's interceptor.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public class ContinuationWrapper<T> extends AbstractCoroutine<T> implements CoroutineStackFrame {
    public final Continuation<T> delegate;

    public ContinuationWrapper(CoroutineContext coroutineContext, Continuation<? super T> continuation) {
        super(coroutineContext, true, true);
        this.delegate = (Continuation<T>) continuation;
    }

    @Override
    protected void handleResult(Object obj) {
        Continuation<T> continuation = this.delegate;
        // Resumes the delegate directly, with restoreResult converting the raw completion value
        // into what the delegate expects.
        continuation.resumeWith(CompletionResults.restoreResult(obj, continuation));
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.delegate;
        // Offers the delegate as the next stack frame only when it is one, and otherwise ends the
        // chain with null.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    protected final boolean isCatchingEnabled() {
        return true;
    }

    @Override
    protected void dispatchResume(Object obj) {
        // Unlike handleResult, this resumes through the intercepted delegate, so resumption goes
        // through dispatch.
        ResumeUtilKt.dispatchResume(CoroutineIntrinsics.intercepted(this.delegate), CompletionResults.restoreResult(obj, this.delegate));
    }
}
