/*
 * Produces raw key bytes of a fixed bit length by passing the standard PBKDF2WithHmacSHA1
 * algorithm name and the requested length to CryptoHelper2.deriveKeyFromTime.
 */
package unnamed;

/**
 * Utilities to generate keys.
 */
public class KeyDerivation {

    public static String TAG = KeyDerivation.class.toString();

    /**
     * @return 128 bit key
     */
    public static byte[] generateKey128() {
        String algorithm = "PBKDF2WithHmacSHA1";
        // The second argument is the key length in bits, so 128 here against 256 in
        // generateKey256.
        return CryptoHelper2.deriveKeyFromTime(algorithm, 128);
    }

    /**
     * @return 256 bit key
     */
    public static byte[] generateKey256() {
        String algorithm = "PBKDF2WithHmacSHA1";
        return CryptoHelper2.deriveKeyFromTime(algorithm, 256);
    }

}
