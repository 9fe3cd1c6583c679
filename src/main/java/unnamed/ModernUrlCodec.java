/*
 * Encodes and decodes form-urlencoded text in UTF-8 through the java.net codecs, passing null
 * through as null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL form encoding of text in UTF-8.
 */
public final class ModernUrlCodec {

    private static final String UTF_8 = "UTF-8";

    private ModernUrlCodec() {
    }

    public static String encode(String text) {
        try {
            return text == null ? null : URLEncoder.encode(text, UTF_8);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            return text == null ? null : URLDecoder.decode(text, UTF_8);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
