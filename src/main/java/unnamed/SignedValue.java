package unnamed;

/**
 * A map key of an encoded (CBOR) value. Keys sort by their major type first (unsigned integers,
 * then negative integers, then byte strings), and within one type by the subclass's own order.
 */
public abstract class SignedValue implements Comparable<Object> {

    /**
     * The sort position of a major type given as its initial byte (the type in the top three
     * bits, e.g. 0, 32 or 64).
     */
    static int typeOrderOf(byte initialByte) {
        return (initialByte & 0xFF) >> 5;
    }

    /**
     * This key's major type position, from {@link #typeOrderOf(byte)}.
     */
    protected abstract int getTypeOrder();
}
