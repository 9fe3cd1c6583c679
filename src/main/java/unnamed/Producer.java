/*
 * Declares a producer that runs a suspending two-argument block and exposes its data as a
 * Collectable2.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Producer<T> {

     Object  invoke(TwoArgFunction<? super T, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation);

    Collectable2<T> getData();

}
