/*
 * A continuation base that carries its own coroutine context. It lazily builds, caches and
 * releases a wrapped form of itself, taken from the context element keyed by yx0.J4.
 * releaseIntercepted() hands something to M only if intercepted() first cached an object other
 * than this continuation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.Continuation;

public abstract class CoroutineContinuation extends BaseContinuationImpl {
    private transient Continuation<Object> intercepted;

    private final CoroutineContext _context;

    public CoroutineContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        _context = context;
    }

    public CoroutineContinuation(Continuation<Object> completion) {
        // Takes the context of the completion; with a null completion the context stays null and
        // is rejected by the check in getContext().
        this(completion, completion != null ? completion.getContext() : null);
    }


    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        Preconditions.checkNotNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Computed only once. If no element is stored under yx0.J4, or R returns null, the
        // continuation itself is cached.
        if (intercepted == null) {
            yx0 contextInterceptor = getContext().get(yx0.J4);
            if (contextInterceptor == null) {
                intercepted = this;
            } else {
                intercepted = contextInterceptor.R(this);
                if (intercepted == null) {
                    intercepted = this;
                }
            }

            this.intercepted = intercepted;
        }

        return intercepted;
    }


    @Override
    protected void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Nothing is handed to M when no wrapper was built or the cached value is the continuation
        // itself.
        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element contextInterceptor = getContext().get(yx0.J4);
            Preconditions.checkNotNull(contextInterceptor);
            ((yx0)contextInterceptor).M(intercepted);
        }

        this.intercepted = Placeholder.VALUE;
    }
}
