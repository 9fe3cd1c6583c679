package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * An immutable sequence of bytes, as protocol buffer messages carry for bytes and string fields.
 * The hash code is computed once and cached; 0 stands for "not yet computed".
 */
public abstract class ByteSource {

    public static final ByteSource EMPTY = new LiteralByteString2(new byte[0]);

    private int hash = 0;

    ByteSource() {
    }

    public abstract byte byteAt(int index);

    abstract byte byteAtInternal(int index);

    public abstract int size();

    public abstract ByteSource substring(int beginIndex, int endIndex);

    public abstract boolean isValidUtf8();

    /**
     * Continues the hash h over length bytes starting at offset.
     */
    protected abstract int partialHash(int h, int offset, int length);

    protected abstract String toStringInternal(Charset charset);

    public final String toStringUtf8() {
        return size() == 0 ? "" : toStringInternal(StandardCharsets.UTF_8);
    }

    /**
     * A reader over these bytes for parsing a message from them.
     */
    public final CodedReader newCodedInput() {
        byte[] copy = new byte[size()];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = byteAtInternal(i);
        }
        return CodedReader.newInstance(copy, 0, copy.length);
    }

    public static ByteSource copyFrom(byte[] bytes, int offset, int size) {
        checkRange(offset, offset + size, bytes.length);
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return new LiteralByteString2(copy);
    }

    public static ByteSource copyFromUtf8(String text) {
        return new LiteralByteString2(text.getBytes(StandardCharsets.UTF_8));
    }

    public static ByteSource fromString(String text) {
        return copyFromUtf8(text);
    }

    /**
     * Checks that [start, end) lies within [0, size) and returns its length.
     */
    static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    /**
     * Checks that count bytes from offset fit within an array of the given length.
     */
    static void checkOffsetAndCount(int offset, int count, int length) {
        checkRange(offset, offset + count, length);
    }

    /**
     * The cached hash, or 0 while it has not been computed.
     */
    protected final int getCachedHash() {
        return hash;
    }

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, 0, size);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }
}
