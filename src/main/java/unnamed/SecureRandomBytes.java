package unnamed;

import java.security.SecureRandom;

/**
 * A secure source of random bytes, using the system-provided PRNG.
 */
public class SecureRandomBytes implements RandomBytesSource {

    /**
     * One generator instance is reused for every call.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * Each call returns a new array of size random bytes; a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public byte[] generateRandomBytes(int size) {
      byte[] salt = new byte[size];
      random.nextBytes(salt);
      return salt;
    }
}
