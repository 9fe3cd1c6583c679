/*
 * Holds a nonce of bytes. create fills 16 bytes from one SecureRandom shared by the class. The
 * constructor and getBytes both pass the array through ArrayUtils3.copy, and equals and hashCode
 * compare the array contents, not the array identity.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

public final class Nonce {
    private static final Random RANDOM = new SecureRandom();
    private final byte[] bytes;

    public Nonce(byte[] bytes) {
        this.bytes = ArrayUtils3.copy(bytes);
    }

    public static Nonce create() {
        byte[] value = new byte[16];
        RANDOM.nextBytes(value);
        return new Nonce(value);
    }

    public byte[] getBytes() {
        return ArrayUtils3.copy(this.bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Nonce.class != o.getClass()) {
            return false;
        }
        Nonce nonce = (Nonce) o;
        return Arrays.equals(this.bytes, nonce.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        // The text form shows the bytes encoded through Base64Codec inside "Nonce [...]".
        String encoded = new String(Base64Codec.encode(this.bytes));
        return "Nonce [" + encoded + "]";
    }
}
