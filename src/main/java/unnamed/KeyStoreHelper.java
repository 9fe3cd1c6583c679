package unnamed;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * This interface defines the methods to be implemented by
 * the key storage/retrieval helper
 *
 */
public interface KeyStoreHelper {
    /**
     * Get a private key entry by an alias from a KeyStore
     *
     * @param keyStore {@link KeyStore} instance
     * @param alias alias of the entry
     * @return {@link PrivateKey} instance for an alias
     */
    public PrivateKey getPrivateKey(KeyStore keyStore, String alias);

    /**
     * Generate a key pair
     *
     * @return Generated {@link KeyPair} object
     */
    public KeyPair generateKeyPair();

    /**
     * Get a X509 Certificate entry by an alias from a KeyStore
     *
     * @param keyStore {@link KeyStore} instance
     * @param alias alias of the entry
     * @return {@link X509Certificate} instance for an alias
     */
    public X509Certificate getCertificate(KeyStore keyStore, String alias);
        
    /**
     * Create a KeyStore instance
     *
     * @param chain certificate chain in the form array of {@link Certificate} objects
     * @param key {@link PrivateKey} instance for the key store
     * @param storeType type of the key store
     * @param password key store password
     * @return {@link KeyStore} instance
     */
    public KeyStore createKeyStore(Certificate[] chain, PrivateKey key, String storeType, String password)
        throws IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException;
        
    /**
     * Load an existing KeyStore using a password.
     *
     * @param keyStoreFile the KeyStore to be loaded
     * @param password password for the KeyStore
     * @return {@link KeyStore} instance
     */
    public KeyStore loadKeyStore(String keyStoreFile, String password);

    /**
     * Parse a string into a X509 Certificate
     *
     * @param certStr string that contains the X509 Certificate
     * @return {@link X509Certificate} instance
     */        
    public X509Certificate parseCertificate(String certStr)
        throws NoSuchProviderException, CertificateException;

    /**
     * Wrap an encryption key made from the given key data
     *
     * @param keyAlgo an encryption algorithm name
     * @param keyData key data
     * @param wrapKeyCert public key used for wrapping
     * @param wrapKeyPvt private key that belongs to wrapKeyCert
     * @return the wrapped encryption key
     */        
    public String wrapKey(String keyAlgo, String keyData,
            PublicKey wrapKeyCert, PrivateKey wrapKeyPvt);
            
    /**
     * Get an alias for the key in a keystore.
     *
     * @param keystore {@link KeyStore} instance
     * @param alias keystore alias
     * @return Available alias for the private key entry in the keystore
     */ 
    public String getKeyAlias(KeyStore keystore, String alias);
}
