package unnamed;

/**
 * Each operation takes a continuation typed to its result; the returned Object is left to the
 * implementation.
 */
public interface MutableQueue<T> {
    Object clear(Continuation3<? super UnitValue> continuation);

    Object offer(T element, Continuation3<? super Boolean> continuation);

    Object exchange(T element, Continuation3<? super T> continuation);
}
