/*
 * Looks up a MessageDigest so that a missing algorithm surfaces as an unchecked
 * IllegalArgumentException, and offers a one-shot MD5 hash of a byte array.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    public static MessageDigest getDigest(String algorithm) {
        try {
            return createDigest(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }
    public static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }

    private static MessageDigest createDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static byte[] md5(byte[] input) {
        // A fresh digest is created on each call, so calls share no state.
        MessageDigest digest = getMd5Digest();
        return digest.digest(input);
    }
}
