/*
 * Creates 16 random bytes from one shared SecureRandom and Base64-encodes them with flags 11
 * (URL_SAFE, NO_WRAP, NO_PADDING), which gives a 22-character string.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

public final class SecureTokenGenerator {
    private static final SecureRandom random = new SecureRandom();

    public static String generateToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, 11);
    }
}
