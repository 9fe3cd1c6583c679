/*
 * Holds one CoroutineContext fixed at construction and returns it from getTimeZone, the
 * TimeZoneProvider method; toString prints that same context inside a CoroutineScope label.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Scope that hands out a fixed coroutine context.
 */
public final class ContextScope implements TimeZoneProvider {

    public ContextScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    private final CoroutineContext coroutineContext;
    @Override
    public CoroutineContext getTimeZone() {
        return coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + getTimeZone() + ")";
    }
}
