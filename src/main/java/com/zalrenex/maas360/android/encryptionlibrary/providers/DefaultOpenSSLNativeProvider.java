/*
 * Implements CryptoProvider by forwarding each operation (SHA-256 digest, HMAC-SHA256, AES-GCM
 * encryption and decryption, random bytes, and PBKDF2 with HMAC-SHA256) to a matching native
 * method in the maascrypto library. The public methods throw NullPointerException for null
 * required arguments before crossing into native code. Checks such as key size, offset and length
 * are left to the native side. The static block loads the library only when the
 * maas360CryptoLoadPath system property is empty; otherwise native calls throw
 * UnsatisfiedLinkError unless the library has been loaded by some other means.
 */
package com.zalrenex.maas360.android.encryptionlibrary.providers;

import android.text.TextUtils;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.util.Objects;

import unnamed.CryptoProvider;

/**
 * A default native OpenSSL provider that implements the cryptography operations.
 * It calls the native maascrypto library for its functionality.
 */
public class DefaultOpenSSLNativeProvider implements CryptoProvider {

    static {
        // Both an unset property (null) and an empty one trigger the default load by library name.
        if (TextUtils.isEmpty(System.getProperty("maas360CryptoLoadPath"))) {
            System.loadLibrary("maascrypto");
        }
    }

    @Override
    public byte[] computeDigestSha256(Source source) {
        Objects.requireNonNull(source, "data cannot be null");
        // The Source object itself, not a byte array drawn from it, is handed to native code.
        return openSSL_compute_digest_sha256(source);
    }

    private native byte[] openSSL_compute_digest_sha256(Source source);


    /**
     * Both the data source and the key must be non-null; the Source is passed to native code as an
     * object, as in the digest.
     */
    public byte[] computeHmacSha256(Source source, byte[] key) {
        Objects.requireNonNull(source, "source cannot be null");
        Objects.requireNonNull(key, "key cannot be null");
        return openSSL_compute_hmac_sha256(source, key);
    }

    private native byte[] openSSL_compute_hmac_sha256(Source source, byte[] key);

    @Override
    public byte[] decryptAesGcm(byte[] encryptedData,
                                byte[] key,
                                byte[] iv,
                                byte[][] tag) {
        Objects.requireNonNull(encryptedData, "encryptedData cannot be null");
        Objects.requireNonNull(key, "key cannot be null");
        Objects.requireNonNull(iv, "iv cannot be null");
        // Decryption always covers the whole array, so a 48-byte input is passed as offset 0 and
        // length 48.
        return openSSL_decrypt_aes_gcm(encryptedData, 0, encryptedData.length, key, iv, tag);
    }

    private native byte[] openSSL_decrypt_aes_gcm(byte[] encryptedData,
                                                  int offset,
                                                  int length,
                                                  byte[] key,
                                                  byte[] iv,
                                                  byte[][] tag);

    @Override
    public byte[] encryptAesGcm(byte[] sourceData,
                                int offset,
                                int length,
                                byte[] key,
                                byte[] iv,
                                byte[][] tag) {
        Objects.requireNonNull(sourceData, "sourceData cannot be null");
        Objects.requireNonNull(key, "key cannot be null");
        Objects.requireNonNull(iv, "iv cannot be null");
        // Unlike decryption, the caller chooses the range, and offset and length go to native code
        // as given.
        return openSSL_encrypt_aes_gcm(sourceData, offset, length, key, iv, tag);
    }

    private native byte[] openSSL_encrypt_aes_gcm(byte[] sourceData,
                                                  int offset,
                                                  int length,
                                                  byte[] key,
                                                  byte[] iv,
                                                  byte[][] tag);

    @Override
    public byte[] generateRandomBytes(int num) {
        // num is passed to native code as given, with no Java-side range check.
        return openSSL_randomBytes(num);
    }

    private native byte[] openSSL_randomBytes(int num);

    @Override
    public byte[] pbkdfWithHmacSha256(byte[] password, byte[] salt, int iterations, int keyLen) {
        Objects.requireNonNull(password, "password cannot be null");
        Objects.requireNonNull(salt, "salt cannot be null");
        // Only password and salt are null-checked; iterations and keyLen reach native code as
        // given.
        return openSSL_pbkdf2_with_hmac_sha256(password, salt, iterations, keyLen);
    }

    private native byte[] openSSL_pbkdf2_with_hmac_sha256(byte[] password, byte[] salt, int iterations, int keyLen);

}
