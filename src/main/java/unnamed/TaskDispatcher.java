package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs blocks of work on threads of its choosing, such as a scheduler's worker pool.
 */
public abstract class TaskDispatcher {
    /** Runs the block, later and on another thread when the dispatcher decides so. */
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
