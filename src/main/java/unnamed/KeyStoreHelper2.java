package unnamed;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Generates asymmetric key pairs and encrypts and decrypts data with them.
 */
public interface KeyStoreHelper2 {
    /**
     * @param context - context used for the key generation
     * @param alias - Alias that should be used to find the key from the keystore.
     * @param noOfBits - key bit count
     * @return
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     */
    KeyPair generateKeyPair(Context context, String alias, int noOfBits) throws
            InvalidAlgorithmParameterException,
            NoSuchAlgorithmException,
            NoSuchProviderException;

    /**
     * Encrypts the source using the public key.
     * @param source - byte array that needs to be encrypted
     * @param key - Publickey that needs to used for encryption
     * @return
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    byte[] encrypt(final byte[] source, PublicKey key) throws
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Decrypts the source using the private key.
     * @param source - byte array that needs to be decrypted
     * @param key - Private key required for decryption
     * @return
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    byte[] decrypt(final byte[] source, PrivateKey key) throws
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * @param alias - alias that was used to name this key
     *                returns the public key for the keystore.
     * @return
     */
    PublicKey getPublicKey(String alias);

    /**
     * @param alias - alias that was used to name this key
     *                Returns the private key for the keystore.
     * @return
     */
    PrivateKey getPrivateKey(String alias);

    /**
     * isAvailable
     * @return true if the keys can be generated
     *         OR false - if the Asymmetric key cannot be generated
     */
    boolean isAvailable();

    /**
     * Returns if a key with this key name is registered
     * @param key
     * @return
     */
    boolean hasKey(String key);
}
