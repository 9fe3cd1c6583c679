package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Utility class to hold empty array.
 */
public final class EmptyArrays {

    /**
     * Empty Array of Continuation type Class
     */
    @SuppressWarnings("unchecked")
    public static final Continuation<UnitValue>[] emptyArray = new Continuation[0];
}
