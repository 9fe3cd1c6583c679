/*
 * Declares the operations of a coroutine job that is itself a CoroutineContext element: starting,
 * cancelling, joining, querying whether it is active or completed, attaching children and
 * registering completion handlers. Key2.INSTANCE, also exposed as Companion, is the key under
 * which a job is stored in a context. JobDefaults offers static helpers that take the job as their
 * first argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import java.util.concurrent.CancellationException;

public interface Job extends CoroutineContext.Element {

    Key2 Companion = Key2.INSTANCE;

    public boolean isActive();

    public boolean isCompleted();

    public java.util.concurrent.CancellationException getCancellationException();

    /**
     * join takes the caller's Continuation, the shape a Kotlin suspend function has when seen from
     * Java.
     */
    public Object join(Continuation<? super UnitValue> continuation);

    public ChildJob attachChild(ParentJob child);

    public Refreshable invokeOnCompletion(ContextFunction<? super Throwable, UnitValue> handler);

    public Refreshable invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, ContextFunction<? super Throwable, UnitValue> handler);

    public boolean start();

    public void cancel(CancellationException cause);

    public final class Key2 implements CoroutineContext.Key<Job> {
        static final Job.Key2 INSTANCE = new Job.Key2();

        /**
         * Private, so INSTANCE, which Companion also refers to, is the only Key2 value.
         */
        private Key2() {

        }
    }

    static final class JobDefaults {
        // Applies the default cause (null) when bit 0 of the mask is set
        public static void cancelDefault(Job job, CancellationException cause, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            // For example, mask 1 or 3 calls cancel(null), while mask 0 or 2 passes the given
            // cause on, since only bit 0 is tested.
            job.cancel((mask & 1) != 0 ? null : cause);
        }

        /**
         * These defaults forward to CoroutineContext.Element.DefaultImpls, so Job folds, looks up, removes and combines
         * like any other context element.
         */
        public static <R> R accumulate(Job job, R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(job, initial, operation);
        }

        public static <E extends CoroutineContext.Element> E findElement(Job job, CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(job, key);
        }

        public static CoroutineContext withoutKey(Job job, CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(job, key);
        }

        public static CoroutineContext combine(Job job, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(job, context);
        }
    }
}
