/*
 * Resumes a coroutine continuation with a result. A DispatchedContinuation is either handed to its
 * dispatcher or run inline on the thread's event loop, and is queued instead when an unconfined
 * loop is already running. Any other continuation is resumed directly. The two AngleWrapper
 * constants are shared marker objects.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public final class ResumeUtilKt {

    private static final AngleWrapper UNDEFINED = new AngleWrapper("UNDEFINED");
    public static final AngleWrapper REUSABLE_CLAIMED = new AngleWrapper("REUSABLE_CLAIMED");

    public static final AngleWrapper getUndefined() {
        return UNDEFINED;
    }

    /**
     * Resumes the given continuation with the result, either dispatching it or running it
     * on the current thread's event loop.
     */
    public static final <T> void dispatchResume(Continuation<? super T> target, Object result) {
        if(target instanceof DispatchedContinuation){
            DispatchedContinuation dispatched = (DispatchedContinuation)target;
            Object param = ResultKt2.wrapResult(result);
            // When a dispatch is needed, the wrapped result and resume mode 1 are stored on the
            // continuation itself, which is the object passed to dispatch.
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched.result = param;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {

                EventLoop eventLoop = EventLoopHolder.INSTANCE.getOrCreateEventLoop();
                // If an unconfined loop is already active on this thread, the continuation is
                // queued on it instead of being run inside the current call.
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatched.result = param;
                    dispatched.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatched);
                } else {
                    // The use count is raised before running inline and lowered on both the normal
                    // and the exception path.
                    eventLoop.incrementUseCount(true);

                    try {
                        Job job = dispatched.getContext().get(Job.Companion);
                        // A cancelled job resumes with its cancellation exception rather than the
                        // given result.
                        if (job != null && !job.isActive()) {
                            CancellationException cause = job.getCancellationException();
                            dispatched.resumeWithStackTrace(param, cause);
                            Result2.ResultCompanion companion = Result2.Companion;
                            dispatched.resumeWith(Result2.box(ResultKt.failure(cause)));
                        } else {
                            Continuation continuation = dispatched.delegate;
                            Object countOrElement = dispatched.countOrElement;
                            CoroutineContext context = continuation.getContext();
                            // The delegate's thread context is installed before resuming and
                            // restored in finally, unless a ThreadContextContinuation exists whose
                            // thread-local is not stale.
                            Object value = ThreadContextHelper.saveThreadContext(context, countOrElement);
                            ThreadContextContinuation threadContextContinuation;
                            if (value != ThreadContextHelper.NO_VALUE) {
                                threadContextContinuation = CoroutineContextsKt.updateThreadContext(continuation, context, value);
                            } else {
                                threadContextContinuation = null;
                            }

                            try {
                                dispatched.delegate.resumeWith(result);
                                UnitValue unit = UnitValue.INSTANCE;
                            } finally {
                                if (threadContextContinuation == null || threadContextContinuation.isThreadLocalStale()) {
                                    ThreadContextHelper.restoreThreadContext(context, value);
                                }

                            }
                        }

                        // Drains unconfined events queued during the resume, including nested
                        // resumes sent to the queue above.
                        while(eventLoop.processUnconfinedEvent()) {
                            ;
                        }
                    } catch (Throwable exception) {
                        try {
                            dispatched.resumeWithException(exception);
                        } finally {
                            eventLoop.decrementUseCount(true);
                        }

                        return;
                    }

                    eventLoop.decrementUseCount(true);

                }

            }
        }else {
            target.resumeWith(result);
        }

    }

}
