/*
 * Declares a generic state source exposing a state flow and two suspend-style operations, each
 * taking a trailing Continuation and returning Object per Kotlin's suspend calling convention.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SharedStateSource<T> extends SharedStateBase
{
     <R> Object collectValues(final ThreeArgFunction<? super SuspendFetcher<T>, ? super Boolean, ? super Continuation<? super R>, ?> p0, final Continuation<? super R> p1);
    
    ReactiveCounter getStateFlow();
    
    Object runInScope(final TwoArgFunction<? super StateCollector<T>, ? super Continuation<? super UnitValue>, ?> p0, final Continuation<? super UnitValue> p1);
}
