/*
 * Counter contract in Kotlin's continuation-passing form. Each method that returns Object takes a
 * Continuation and either returns its result or resumes that continuation later. getFlow exposes a
 * stream of unit events.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ReactiveCounter {
    Object getCount(Continuation<? super Integer> continuation);

    Collectable2<UnitValue> getFlow();

    <T> Object collectOnce(TwoArgFunction<? super Boolean, ? super Continuation<? super T>, ? extends Object> action, Continuation<? super T> continuation);

    <T> Object withRetry(ContextFunction<? super Continuation<? super T>, ? extends Object> action, Continuation<? super T> continuation);

    Object getTotal(Continuation<? super Integer> continuation);
}
