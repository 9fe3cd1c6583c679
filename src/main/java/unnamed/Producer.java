package unnamed;

/**
 * Pairs a suspendable invoke with the Collectable2 exposed through getData.
 */
public interface Producer<T> {

     Object  invoke(TwoArgFunction<? super T, ? super Continuation3<? super T>, ? extends Object> block, Continuation3<? super T> continuation);

    Collectable2<T> getData();

}
