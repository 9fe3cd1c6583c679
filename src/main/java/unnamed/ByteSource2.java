package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The secret shared with an SDK app, as the key source of {@link CipherHelper}: the AES key is the
 * SHA-256 digest of the secret's UTF-8 bytes.
 */
public final class ByteSource2 {
    private final String secret;

    public ByteSource2(String secret) {
        if (secret == null) {
            throw new IllegalArgumentException("secret is null");
        }
        this.secret = secret;
    }

    /**
     * The 256-bit AES key derived from the secret.
     */
    byte[] getKeyBytes() throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
    }
}
