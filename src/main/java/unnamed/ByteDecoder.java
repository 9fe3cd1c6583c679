/*
 * Converts a byte array to a string in a given charset and returns null for null input; decodeUtf8
 * fixes the charset to UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ByteDecoder {

    private static String decodeBytes(byte[] data, Charset charset) {
        if (data == null) {
            return null;
        }
        return new String(data, charset);
    }

    public static String decodeUtf8(byte[] data) {
        return decodeBytes(data, StandardCharsets.UTF_8);
    }
}
