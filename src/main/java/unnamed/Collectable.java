package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A source of values of type {@code T} that can be collected.
 */
public interface Collectable<T>  extends Collectable2<T> {

    @Override
    Object collect(ValueEmitter<? super T> collection, Continuation<?> continueOrNot);
}
