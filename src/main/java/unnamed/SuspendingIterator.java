package unnamed;

public interface SuspendingIterator<E> {
    /**
     * The result is a plain Object; the Boolean is typed only through the continuation.
     */
    Object hasNext(Continuation3<? super Boolean> continuation);

    E next();
}
