package unnamed;

import java.util.Iterator;

/**
 * Emits values one by one or from an iterator, suspending through the given continuation.
 */
public abstract class ValueEmitter<T> {

    /**
     * Emits all values of the given sequence by delegating to {@link #emitAll}.
     */
    public final Object emitSequence(ValueSequence<? extends T> sequence, Continuation3<? super UnitValue> continuation) {
        // The suspended marker from emitAll is passed up unchanged, by identity, so the caller
        // suspends. Any other result becomes UnitValue.INSTANCE.
        final Object result = emitAll(sequence.iterator(), continuation);
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Emits a single value.
     */
    public abstract Object emit(T value, Continuation3<? super UnitValue> continuation);

    /**
     * Emits all the elements from the specified iterator.
     */
    public abstract Object emitAll(Iterator<? extends T> iterator, Continuation3<? super UnitValue> continuation);
}
