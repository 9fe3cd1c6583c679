/*
 * Byte and charset helpers plus shared empty constants. The static initializer looks up three
 * standard charsets and builds a zero-length array and a buffer that wraps it. It also builds an
 * ArrayByteDecoder over that array with its limit set to zero, which is published as
 * EMPTY_REGISTRY.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtil {

    public static final ByteDecoder EMPTY_REGISTRY;
    public static final byte[] EMPTY_BYTES;
    public static final ByteBuffer EMPTY_BUFFER;
    static final Charset US_ASCII;
    static final Charset ISO_8859_1;
    static final Charset UTF_8;

    /**
     * Returns 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
     */
    public static int hashBoolean(boolean b) {
        int r = 1237;
        if (b)
            r = 1231;
        return r;
    }

    public static String bytesToUtf8(byte[] b) {
        return new String(b, UTF_8);
    }

    /**
     * Each step multiplies the running h by 31 and adds the next signed byte. For example, h = 1
     * with bytes {2, 3} gives (1*31+2)*31+3 = 1026.
     */
    static int hashBytes(int h, byte[] bytes, int offset, int length) {
        for (int i = 0; i < length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    static Object checkNotNull(Object o, String s) {
        if (o == null)
            throw new NullPointerException("messageType");
        return o;
    }


    static {
        US_ASCII = Charset.forName("US-ASCII");
        ISO_8859_1 = Charset.forName("ISO-8859-1");
        UTF_8 = Charset.forName("UTF-8");
        EMPTY_BYTES = new byte[0];
        // EMPTY_BUFFER wraps EMPTY_BYTES, so the two share one zero-length backing array.
        EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);
        int limit = ByteDecoder.defaultLimit;
        ArrayByteDecoder decoder = new ArrayByteDecoder(EMPTY_BYTES, 0, 0, false, null);
        try {
            if (false) {
                throw (InvalidDataException) null;
            }
            decoder.setLimit(0);
        } catch (InvalidDataException e) {
            // A failure while setting the limit is rethrown unchecked, so class initialisation
            // fails instead of publishing a half-configured EMPTY_REGISTRY.
            throw new IllegalArgumentException(e);
        }
        EMPTY_REGISTRY = decoder;
    }
}
