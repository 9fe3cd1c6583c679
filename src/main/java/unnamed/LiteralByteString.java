/*
 * Presents the superclass's byte array as a byte sequence of a fixed length that starts at array
 * position zero. byteAt checks the index and throws with a message naming which bound failed,
 * while byteAtInternal reads the array with no check.
 */
package unnamed;

final class LiteralByteString extends LiteralByteString2 {

    private final int length;

    LiteralByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        ByteSource.checkOffsetAndCount(0, length, bytes.length);

        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int len = this.length;
        // negative when index < 0 or index >= len
        if(((len - (index + 1)) | index) >= 0) {
            return this.bytes[index];
        }

        // With len 4, index 4 gives 4 - 5 = -1 and index -1 makes the OR negative, so both arrive
        // here; this test tells them apart.
        if(index < 0) {
            StringBuilder message = (new StringBuilder("Index < 0: ")).append(index);
            throw new ArrayIndexOutOfBoundsException(message.toString());
        }

        StringBuilder message = (new StringBuilder("Index > length: ")).append(index).append(", ").append(len);
        throw new ArrayIndexOutOfBoundsException(message.toString());
    }

    @Override
    final byte byteAtInternal(int index) {
        // Callers must already hold an index in range, since only the array's own bound applies
        // here.
        return this.bytes[index];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    protected final int getOffset() {
        return 0;
    }
}
