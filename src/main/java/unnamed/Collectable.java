package unnamed;

/**
 * A source of values of type {@code T} that can be collected.
 */
public interface Collectable<T>  extends Collectable2<T> {

    @Override
    Object collect(ValueEmitter<? super T> collection, Continuation3<?> continueOrNot);
}
