/*
 * Suspend-style helper that waits for all the given awaitable values and resumes with their
 * results as a list.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.Collection;
import java.util.List;

public final class FutureAwaiter {
    public static final <T> Object awaitAll(Collection<? extends AwaitableValue<? extends T>> collection, Continuation<? super List<? extends T>> continuation) {
        // An empty collection returns the empty list at once, without suspending.
        if (collection.isEmpty()) {
            return EmptyEnSubclass.emptyList();
        }
        return new AwaitAll<>(collection.toArray(new AwaitableValue[0])).await(continuation);
    }
}
