/*
 * Shared helpers for message classes: fixed charsets, empty byte constants, a null check, and hash
 * functions for booleans, longs, byte arrays and lists of self-hashing items. The list interfaces
 * describe random-access lists that can be made immutable and copied with a chosen capacity, with
 * primitive getters and adders for long and int elements.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoInternal {
    static final Charset UTF_8;
    static final Charset ISO_8859_1;
    public static final byte[] EMPTY_BYTES;
    public static final ByteBuffer EMPTY_BYTE_BUFFER;
    public static final em0 EMPTY_READER;

    static <T> T checkNotNull(T obj) {
        if(obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    /**
     * Uses the same constants as Boolean.hashCode.
     */
    public static int hashBoolean(boolean b) {
        return b?1231:1237;
    }

    public static int hashBytes(byte[] input) {
        return hashBytesRange(input, 0, input.length);
    }

    /**
     * Seeds the hash with the length and maps a result of 0 to 1. For example, {1, 2} gives 2,
     * then 63, then 1955, and an empty array gives 1.
     */
    static int hashBytesRange(byte[] input, int offset, int length) {
        int h = updateHash(length, input, offset, length);
        return h == 0?1:h;
    }

    static int updateHash(int h, byte[] input, int offset, int length) {
        for(int i = offset; i < offset + length; ++i) {
            h = h * 31 + input[i];
        }

        return h;
    }

    public static int hashItem(ProtoInternal.Hashable item) {
        return item.computeHash();
    }

    /**
     * Starts at 1 and folds in each item's computeHash with factor 31, as List.hashCode does, so
     * an empty list hashes to 1.
     */
    public static int hashList(List<? extends ProtoInternal.Hashable> input) {
        int h = 1;

        for(ProtoInternal.Hashable item : input) {
            h = h * 31 + hashItem(item);
        }

        return h;
    }

    public static int hashLong(long l) {
        // XORs the high and low 32 bits, matching Long.hashCode.
        return (int)(l ^ l >>> 32);
    }

    public static boolean isUtf8(byte[] byteString) {
        return Utf8Checker.isValid(byteString);
    }

    public static String toStringUtf8(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    static {
        UTF_8 = Charset.forName("UTF-8");
        ISO_8859_1 = Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        EMPTY_BYTE_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);
        EMPTY_READER = em0.g(EMPTY_BYTES);
    }

    public interface Hashable {
        int computeHash();
    }

    public interface HashableType<T extends ProtoInternal.Hashable> {
    }

    public interface LongList extends ProtoList<Long> {
        long getLong(int index);

        void addLong(long value);

        @Override
        ProtoInternal.LongList mutableCopyWithCapacity(int capacity);
    }

    public interface IntList extends ProtoList<Integer> {
        int getInt(int index);

        void addInt(int value);

        @Override
        ProtoInternal.IntList mutableCopyWithCapacity(int capacity);
    }

    public interface ProtoList<E> extends List<E>, RandomAccess {
        void makeImmutable();

        boolean isModifiable();

        ProtoInternal.ProtoList<E> mutableCopyWithCapacity(int capacity);
    }
}
