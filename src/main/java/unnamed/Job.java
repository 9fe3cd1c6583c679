package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public interface Job extends ExecutionContext.Trigger {

    /**
     * The single Key2 instance; the private constructor allows no other.
     */
    Key2 Companion = Key2.INSTANCE;

    public boolean isActive();

    public boolean isCompleted();

    public java.util.concurrent.CancellationException getCancellationException();

    public Object join(Continuation<? super UnitValue> continuation);

    public ChildJob attachChild(ParentJob child);

    public Refreshable invokeOnCompletion(ContextFunction<? super Throwable, UnitValue> handler);

    public Refreshable invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, ContextFunction<? super Throwable, UnitValue> handler);

    public boolean start();

    public void cancel(CancellationException cause);

    public final class Key2 implements ExecutionContext.ContextKey<Job> {
        static final Job.Key2 INSTANCE = new Job.Key2();

        private Key2() {

        }
    }

    static final class JobDefaults {
        // Applies the default cause (null) when bit 0 of the mask is set
        public static void cancelDefault(Job job, CancellationException cause, int mask, Object marker) {
            // Any non-null marker is rejected before cancelling.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            // A mask of 1 cancels with null even when a cause is given; a mask of 0 passes the
            // cause through.
            job.cancel((mask & 1) != 0 ? null : cause);
        }

        /**
         * These defaults forward to Trigger.Defaults, so Job folds, looks up, removes and combines
         * like any other context element.
         */
        public static <R> R accumulate(Job job, R initial, ContextOperation<? super R, ? super ExecutionContext.Trigger, ? extends R> operation) {
            return ExecutionContext.Trigger.Defaults.accumulate(job, initial, operation);
        }

        public static <E extends ExecutionContext.Trigger> E findElement(Job job, ExecutionContext.ContextKey<E> key) {
            return ExecutionContext.Trigger.Defaults.findElement(job, key);
        }

        public static ExecutionContext withoutKey(Job job, ExecutionContext.ContextKey<?> key) {
            return ExecutionContext.Trigger.Defaults.withoutKey(job, key);
        }

        public static ExecutionContext combine(Job job, ExecutionContext context) {
            return ExecutionContext.Trigger.Defaults.combine(job, context);
        }
    }
}
