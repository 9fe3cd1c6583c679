/*
 * Encodes bytes as URL-safe Base64 with no padding and no line breaks, returning null for null
 * input.
 */
package unnamed;

import android.util.Base64;

/**
 * Simple Helper method for Base64 Encoding
 */
public final class Base64Util {
    public static String encode(byte[] input) {
        if (input == null) {
            return null;
        }
        return Base64.encodeToString(input, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
