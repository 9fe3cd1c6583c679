package unnamed;

/**
 * Base64 of byte arrays, as used for PKCS#12 data, signatures and digests; the work is done by
 * {@link Base64Codec}.
 */
public final class Base64Codec2 {

    private Base64Codec2() {
    }

    public static byte[] encode(byte[] data) {
        return Base64Codec.encode(data);
    }

    public static byte[] encode(byte[] data, boolean chunked) {
        return Base64Codec.encode(data, chunked);
    }

    public static byte[] decode(byte[] data) {
        return Base64Codec.decode(data);
    }

    public static byte[] decode(String data) {
        return Base64Codec.decode(data);
    }

    public static String encodeToString(byte[] data) {
        return Base64Codec.encodeToString(data);
    }
}
