/*
 * Static entry points that forward each call unchanged to the matching JobHelpers method and
 * return its result; no state is kept here. The Default variants pass their extra defaults and
 * marker arguments through untouched.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.CancellationException;

public final class CoroutineExtensionsKt {
    public static final ManagedJob createCoroutineJob(Job parent) {
        return JobHelpers.toDisposableHandle(parent);
    }

    public static ManagedJob createCoroutineJobDefault(Job parent, int defaults, Object marker) {
        return JobHelpers.toDisposableHandleDefault(parent, defaults, marker);
    }

    public static final void cancelCoroutine(CoroutineContext context, CancellationException cause) {
        JobHelpers.cancelContext(context, cause);
    }

    public static final void failCoroutine(Job job, String message, Throwable cause) {
        JobHelpers.cancelWithMessage(job, message, cause);
    }

    public static void cancelCoroutineDefault(CoroutineContext context, CancellationException cause, int defaults, Object marker) {
        JobHelpers.cancelContextDefault(context, cause, defaults, marker);
    }

    public static void failCoroutineDefault(Job job, String message, Throwable cause, int defaults, Object marker) {
        JobHelpers.cancelWithMessageDefault(job, message, cause, defaults, marker);
    }

    public static final Refreshable attachChild(Job job, Refreshable handle) {
        return JobHelpers.attachCompletion(job, handle);
    }

    /**
     * Whatever the names suggest, this method only forwards to JobHelpers.ensureActiveContext, and
     * cancelScope only forwards to ensureActive.
     */
    public static final void cancelChildrenNow(CoroutineContext context) {
        JobHelpers.ensureActiveContext(context);
    }

    public static final void cancelScope(Job job) {
        JobHelpers.ensureActive(job);
    }

    /**
     * Forwards the flag and task as given to invokeOnCompletion and returns the Refreshable handle
     * it produces.
     */
    public static final Refreshable launchWithScope(Job job, boolean flag, JobTask task) {
        return JobHelpers.invokeOnCompletion(job, flag, task);
    }

    public static Refreshable launchWithScopeDefault(Job job, boolean flag, JobTask task, int defaults, Object marker) {
        return JobHelpers.invokeOnCompletionDefault(job, flag, task, defaults, marker);
    }
}
