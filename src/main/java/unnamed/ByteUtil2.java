/*
 * Shared constants and small helpers for a protobuf-style message runtime: common charsets, empty
 * byte values, hash helpers for longs, booleans and byte ranges, a message merge helper, and null
 * checks. The nested interfaces describe random-access lists that can be frozen and enum values
 * looked up by number.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ByteUtil2 {
    static final Charset US_ASCII = Charset.forName("US-ASCII");
    static final Charset UTF_8 = Charset.forName("UTF-8");
    static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);

    public static final CodedInputStack EMPTY_BYTE_STRING = CodedInputStack.copyFrom(EMPTY_BYTES);

    /**
     * Folds the high 32 bits into the low 32 with XOR, matching Long.hashCode.
     */
    public static int hashLong(long n) {
        return (int)(n ^ n >>> 32);
    }

    /**
     * Uses the same constants as Boolean.hashCode.
     */
    public static int hashBoolean(boolean b) {
        return b ? 1231 : 1237;
    }

    public static int hashBytes(byte[] bytes) {
        return partialHashBytes(bytes, 0, bytes.length);
    }

    /**
     * Seeds the hash with the length and maps a result of 0 to 1. An empty range gives 0 and so
     * returns 1; the single byte 1 gives 1 * 31 + 1 = 32.
     */
    static int partialHashBytes(byte[] bytes, int offset, int length) {
        int i = updateHash(length, bytes, offset, length);
        if (i == 0) {
            i = 1;
        }
        return i;
    }

    /**
     * Bytes are added as signed values and int overflow wraps silently.
     */
    static int updateHash(int hash, byte[] bytes, int offset, int size) {
        for (int i = offset; i < offset + size; ++i) {
            hash = hash * 31 + bytes[i];
        }
        return hash;
    }

    /**
     * Both arguments must be Message2 or a ClassCastException is thrown. The second is merged onto
     * a builder of the first, and a new message is built.
     */
    static Object mergeFrom(Object msg, Object extensionsLite) {
        return ((Message2) msg).toBuilder().mergeFrom((Message2)extensionsLite).build();
    }

    public static interface IntegerList extends ProtobufList<Integer> {

    }

    public static interface LongList extends ProtobufList<Long> {

    }

    public interface ProtobufList<E> extends List<E>, RandomAccess {
        void makeImmutable();

        boolean isMutable();

        ProtobufList<E> mutableCopyWithCapacity(int p0);
    }

    public interface EnumLite {
        int getNumber();
    }

    public interface EnumLiteMap<T extends EnumLite> {
        T findValueByNumber(int number);
    }

    public interface IntPredicate {
        boolean isInRange(int p0);
    }

    /**
     * Calling getClass() throws NullPointerException for a null argument, with no message.
     */
    static <T> T checkNotNull(T obj) {
        obj.getClass();
        return obj;
    }

    static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
