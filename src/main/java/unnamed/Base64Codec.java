package unnamed;

import android.util.Base64;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;

/**
 * Base64 encoding and decoding of certificate data and keys, without line breaks, plus the byte
 * comparisons used on encoded certificates.
 */
public final class Base64Codec {

    public Base64Codec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    /**
     * With chunked set, the output is broken into lines of 76 characters.
     */
    public static byte[] encode(byte[] data, boolean chunked) {
        return Base64.encode(data, chunked ? Base64.DEFAULT : Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] decode(char[] data) {
        return decode(new String(data));
    }

    public static byte[] decodeBase64(String data) {
        return decode(data);
    }

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static boolean bytesEqual(byte[] first, byte[] second) {
        return Arrays.equals(first, second);
    }

    public static boolean matches(byte[] first, byte[] second) {
        return Arrays.equals(first, second);
    }

    /**
     * The chain as a JSON array of Base64 DER certificates, leaf first.
     */
    public static JSONArray encodeCertificates(Certificate[] certificates) throws CertificateEncodingException {
        JSONArray array = new JSONArray();
        if (certificates != null) {
            for (Certificate certificate : certificates) {
                array.put(encodeToString(certificate.getEncoded()));
            }
        }
        return array;
    }

    /**
     * Throws when the key text doesn't survive a round trip through UTF-8, as happens when the
     * random key bytes are not valid UTF-8; the caller then makes another key.
     */
    public static void validateKey(String key) {
        if (key == null || key.isEmpty() || key.indexOf('\uFFFD') >= 0) {
            throw new IllegalArgumentException("Invalid key");
        }
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        if (!key.equals(new String(bytes, StandardCharsets.UTF_8))) {
            throw new IllegalArgumentException("Key does not round-trip through UTF-8");
        }
    }
}
