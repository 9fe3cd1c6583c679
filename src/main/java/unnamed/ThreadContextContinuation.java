/*
 * Wraps a continuation so that thread-context state is saved and restored around resuming it. The
 * constructor adds SingletonContextElement to the context if absent; when the continuation has no
 * CoroutineDispatcher interceptor, it records the context and the value from entering it in a
 * per-thread slot. handleResult first restores and clears that saved pair, then enters the
 * delegate's context, resumes it, and restores the thread state afterwards unless the completion
 * returned by updateThreadContext reports otherwise.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class ThreadContextContinuation<T> extends ContinuationWrapper<T> {
    /**
     * Volatile so a set on one thread is seen by others, while the saved pair itself is per
     * thread: a thread that never called setThreadLocalContext finds null there and skips the
     * restore.
     */
    private volatile boolean threadLocalIsSet;
    private final ThreadLocal<Pair<CoroutineContext, Object>> threadLocals = new ThreadLocal<>();

    public ThreadContextContinuation(CoroutineContext coroutineContext, Continuation<? super T> continuation) {
        super(coroutineContext.get(SingletonContextElement.INSTANCE) == null ? coroutineContext.plus(SingletonContextElement.INSTANCE) : coroutineContext, continuation);
        Object oldValue;
        // With a dispatcher as interceptor, the constructor returns before saving anything, so
        // threadLocalIsSet stays false for that instance.
        if (continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher) {
            return;
        }
        // Entering and at once restoring yields the old thread value to save without leaving the
        // context applied on this thread.
        oldValue = ThreadContextHelper.enterThreadContext(coroutineContext, null);
        ThreadContextHelper.restoreThreadContext(coroutineContext, oldValue);
        setThreadLocalContext(coroutineContext, oldValue);
    }

    @Override
    protected void handleResult(Object result) {
        if (this.threadLocalIsSet) {
            Pair<CoroutineContext, Object> pair = this.threadLocals.get();
            if (pair != null) {
                ThreadContextHelper.restoreThreadContext(pair.component1(), pair.component2());
            }
            this.threadLocals.remove();
        }
        Object restoredResult = ResultKt.restoreResult(result, this.delegate);
        Continuation<T> continuation = this.delegate;
        CoroutineContext context = continuation.getContext();
        Object oldValue = ThreadContextHelper.enterThreadContext(context, null);
        // When entering reports NO_THREAD_LOCAL there is nothing to track, so completion stays
        // null and the finally block always restores.
        ThreadContextContinuation<?> completion = oldValue != ThreadContextHelper.NO_THREAD_LOCAL ? CoroutineContextsKt.updateThreadContext(continuation, context, oldValue) : null;
        try {
            this.delegate.resumeWith(restoredResult);
            UnitValue unitValue = UnitValue.INSTANCE;
        } finally {
            // Restoring is skipped only when a completion exists and its isThreadLocalStale
            // returns false.
            if (completion == null || completion.isThreadLocalStale()) {
                ThreadContextHelper.restoreThreadContext(context, oldValue);
            }
        }
    }

    /**
     * Returns false only when the flag is set and this thread's slot is already empty; otherwise
     * it returns true. It also clears this thread's slot as a side effect, so a second call on the
     * same thread sees an empty slot.
     */
    public final boolean isThreadLocalStale() {
        boolean z = this.threadLocalIsSet && this.threadLocals.get() == null;
        this.threadLocals.remove();
        return !z;
    }

    /**
     * Must run on the thread that later resumes, because the pair is stored only in that thread's
     * slot.
     */
    public final void setThreadLocalContext(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocals.set(PairFactory.createPair(coroutineContext, obj));
    }
}
