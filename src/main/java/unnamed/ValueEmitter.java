package unnamed;

/**
 * Emitting takes a continuation completed with UnitValue; the returned Object is left to the
 * implementation.
 */
public interface ValueEmitter<T> {
    Object emit(T value, Continuation3<? super UnitValue> continuation);
}
