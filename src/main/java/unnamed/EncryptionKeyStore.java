package unnamed;

/**
 * Per-package encryption keys of the SDK apps: a generated key and IV and the key the app wraps
 * them with.
 */
public interface EncryptionKeyStore {

    String getWrappedKey(String packageName);

    void storeKeys(String packageName, String wrappedKey);

    void reset();

    void storeKeysForPackage(String packageName);

    void flush();

    boolean updateWrappedKey(String packageName, String wrapEncKey);

    KeyRecord getRecord(String packageName);

    boolean hasRecord(String packageName);
}
