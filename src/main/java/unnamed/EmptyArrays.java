package unnamed;

/**
 * Utility class to hold empty array.
 */
public final class EmptyArrays {

    /**
     * Empty Array of Continuation type Class
     */
    @SuppressWarnings("unchecked")
    public static final Continuation3<UnitValue>[] emptyArray = new Continuation3[0];
}
