package unnamed;

/**
 * Continuation-passing methods: each result is handed back through the given continuation, and the
 * declared return type is plain Object.
 */
public interface ReactiveCounter {
    Object getCount(Continuation3<? super Integer> continuation);

    Collectable2<UnitValue> getFlow();

    <T> Object collectOnce(TwoArgFunction<? super Boolean, ? super Continuation3<? super T>, ? extends Object> action, Continuation3<? super T> continuation);

    <T> Object withRetry(ContextFunction<? super Continuation3<? super T>, ? extends Object> action, Continuation3<? super T> continuation);

    Object getTotal(Continuation3<? super Integer> continuation);
}
