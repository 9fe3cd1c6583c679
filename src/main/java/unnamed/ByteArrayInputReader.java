/*
 * Reading state over a byte array. The constructor keeps the array, starts at position zero and
 * sets the pending limit to Integer.MAX_VALUE. setLimit swaps that limit out and folds the
 * buffered tail into the position.
 */
package unnamed;

/**
 * Input Reader to read an array of bytes.
 */
final class ByteArrayInputReader extends ZigZag {

    private final byte buffer[];
    private int bufferSizeAfterLimit;
    private int position;
    private int pendingLimit;

    ByteArrayInputReader(byte[] buffer, int offset, int length, boolean isDirectBufferTypeHidden,ExtensionRegistry extensionRegistry) {
        super(null);
        // Integer.MAX_VALUE stands for no limit until setLimit replaces it.
        pendingLimit = Integer.MAX_VALUE;
        this.buffer = buffer;
        this.position = 0;
    }

    /**
     * Returns the previous pending limit and sets it to zero. If position plus
     * bufferSizeAfterLimit is positive, that sum is kept and position resets: position 3 with tail
     * 5 stores 8 and sets position to 0. Otherwise both end at zero or below.
     */
    public final int setLimit(int byteLimit) {
        int oldLimit = pendingLimit;
        pendingLimit = 0;
        int newLimit = position + bufferSizeAfterLimit;
        position = newLimit;
        if (newLimit > 0) {
            bufferSizeAfterLimit = newLimit;
            position = 0;
            return oldLimit;
        } else
            bufferSizeAfterLimit = 0;
        return oldLimit;
    }
}
