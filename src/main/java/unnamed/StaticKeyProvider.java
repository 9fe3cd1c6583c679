/*
 * Returns the same fixed key bytes for every encryption config it is given.
 */
package unnamed;

import java.util.Objects;

public class StaticKeyProvider implements BytesProcessor {

    private final byte[] keyBytes;

    public StaticKeyProvider(final byte[] key) {
        Objects.requireNonNull(key, "key cannot be null");
        if (key.length == 0) {
            throw new IllegalArgumentException("key cannot be empty");
        }
        // Keeps the caller's array itself, so later changes to it show up in every returned key.
        this.keyBytes = key;
    }

    @Override
    public byte[] process(EncryptionConfig config) {
        return keyBytes;
    }

}
