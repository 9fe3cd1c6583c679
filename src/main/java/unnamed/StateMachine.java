package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Adds event-driven transition creation and copying to a StateSource.
 */
public interface StateMachine<S> extends StateSource<S> {
    CoroutineContext createTransition(CoroutineContext.Element event);

    StateMachine<S> copy();
}
