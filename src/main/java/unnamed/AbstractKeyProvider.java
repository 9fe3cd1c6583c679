/*
 * Supplies the raw key bytes for encryption or decryption, reusing a key that the subclass keeps
 * through getStoredKey and storeKey. process returns the stored key when one exists in
 * ENCRYPTION_LIBRARY mode. Otherwise it creates, stores and returns a fresh random key for
 * encryption requests, and refuses decryption requests.
 */
package unnamed;

import android.util.Base64;

public abstract class AbstractKeyProvider implements BytesProcessor {
    private final int defaultKeyLength = 32;
    private int keyLength = 32;

    protected abstract CipherConfig getStoredKey();

    protected abstract void storeKey(CipherConfig cipherConfig);

    @Override
    public byte[] process(EncryptionConfig encryptionConfig) throws Exception {
        boolean z = encryptionConfig instanceof EncryptionKeyParams;
        if (z || (encryptionConfig instanceof EncryptedSource)) {
            CipherConfig storedKey = getStoredKey();
            if (storedKey != null && storedKey.getMode() == CipherConfig.CipherMode.ENCRYPTION_LIBRARY) {
                // The key is kept as Base64 text; flag 0 is Base64.DEFAULT.
                return Base64.decode(storedKey.getKeyAlias(), 0);
            }
            // Only a decryption request (EncryptedSource) reaches the throw, because without a
            // stored key there is nothing to decrypt with.
            if (!z) {
                throw new Exception("No decryption key found");
            } else if (encryptionConfig.isEnabled()) {
                byte[] generateRandomBytes = encryptionConfig.getProvider().generateRandomBytes(this.keyLength);
                // The key is stored before it is returned, so later calls, decryptions included,
                // get the same bytes. Flag 2 is Base64.NO_WRAP, which gives text without line
                // breaks.
                storeKey(new CipherConfig(Base64.encodeToString(generateRandomBytes, 2), 0, CipherConfig.CipherMode.ENCRYPTION_LIBRARY, null));
                return generateRandomBytes;
            } else {
                byte[] generateRandomBytes2 = encryptionConfig.getFactory().generateRandomBytes(this.keyLength);
                storeKey(new CipherConfig(Base64.encodeToString(generateRandomBytes2, 2), 0, CipherConfig.CipherMode.ENCRYPTION_LIBRARY, null));
                return generateRandomBytes2;
            }
        } else {
            throw new Exception("DaoKey is only supported for encryption and decryption");
        }
    }
}
