/*
 * Derives a 256-bit key from a password with PBKDF2-HMAC-SHA256 over 25,000 iterations. The salt
 * is either supplied or made on the first process call, and getSalt returns it afterwards. The
 * EncryptionConfig decides whether the salt comes from its provider or its factory, and whether
 * the platform SecretKeyFactory or the provider's own PBKDF2 is used.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PasswordKeyGenerator implements BytesProcessor {

    private int iterationCount = 25_000;
    private final String password;
    /**
     * Used both as the key size in bytes and as the size of a generated salt: 32 bytes, or 256
     * bits.
     */
    private int keyLengthBytes = 32;
    private byte[] salt;

    public PasswordKeyGenerator(String password, byte[] salt) {
        // The null check runs first, so a null salt throws NullPointerException before the
        // emptiness check can throw IllegalArgumentException.
        Objects.requireNonNull(salt, "Salt must not be null");
        this.salt = salt;
        if (TextUtils.isEmpty(password) || salt.length == 0) {
            throw new IllegalArgumentException("Password and salt must not be empty");
        }
        this.password = password;
    }

    public PasswordKeyGenerator(String password) {
        if (TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("Password must not be empty");
        }
        // The salt stays null here, so process must run before getSalt will return anything.
        this.password = password;
    }

    @Override
    public byte[] process(EncryptionConfig encryptionConfig) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Lazily generate the salt if it wasn't already provided
        if (salt == null) {
            if (encryptionConfig.isEnabled()) {
                // A generated salt is as long as the key, 32 bytes, and is kept, so later calls to
                // process reuse it and derive the same key.
                salt = encryptionConfig.getProvider().generateRandomBytes(keyLengthBytes);
            } else {
                salt = encryptionConfig.getFactory().generateRandomBytes(keyLengthBytes);
            }
        }

        // On API 26+ the platform PBKDF2 is used unless the config is enabled; otherwise the provider derives the key
        if (!encryptionConfig.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            // PBEKeySpec takes the key length in bits, so 32 bytes becomes 256.
            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLengthBytes * 8);
            return keyFactory.generateSecret(keySpec).getEncoded();
        } else {
            // This path receives the password as UTF-8 bytes rather than chars and the key length
            // in bytes rather than bits.
            return encryptionConfig.getProvider().pbkdfWithHmacSha256(password.getBytes(StandardCharsets.UTF_8), salt,
                    iterationCount, keyLengthBytes);
        }
    }

    /**
     * Get the salt that was provided/generated during key generation, if any.
     * @return The salt, if it was generated
     */
    public byte[] getSalt() {
        // Throws NullPointerException when the one-argument constructor was used and process has
        // not run yet.
        return Objects.requireNonNull(salt, "Salt was not provided, so it will only be generated once the key bytes are generated");
    }
}
