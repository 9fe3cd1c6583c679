/*
 * Returns the coroutine scope stored for a lifecycle, creating it at most once. It reads the
 * reference returned by lifecycle.c(). When that reference is empty, it builds a scope from a
 * supervisor job and the immediate dispatcher and tries to install it with compareAndSet. The
 * thread whose compareAndSet succeeds calls b() on the new scope and returns it. A thread that
 * loses the race loops and returns the scope the winner stored.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

public final class LifecycleScopesKt {
    public static final AbstractEventHandler getLifecycleCoroutineScope(Lifecycle lifecycle) {
        Preconditions.checkNotNullParameter(lifecycle, "<this>");
        while (true) {
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.c().get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl2 = new LifecycleCoroutineScopeImpl(lifecycle, DelegateFactory.createSupervisorJob$default(null, 1, null).plus(CoroutineDispatchers.getScope().getImmediate()));
            if (lifecycle.c().compareAndSet(null, lifecycleCoroutineScopeImpl2)) {
                lifecycleCoroutineScopeImpl2.b();
                return lifecycleCoroutineScopeImpl2;
            }
        }
    }
}
