package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the data exchanged with the SDK apps under a shared secret, and hashes policies and
 * passwords. Encrypted data is AES-GCM: a random 12-byte IV followed by the ciphertext and its
 * 16-byte tag; as text it is Base64 without line breaks. Hashes are Base64 SHA-256 digests of the
 * UTF-8 text.
 */
public final class CipherHelper {
    private static final String TAG = CipherHelper.class.getSimpleName();

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    private CipherHelper() {
    }

    /**
     * Encrypts the bytes for an app that speaks the given protocol version.
     */
    public static byte[] encryptBytes(ByteSource2 key, byte[] data, ProtocolVersion2 version)
            throws GeneralSecurityException {
        checkVersion(version);
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getKeyBytes(), "AES"), new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

    public static byte[] encrypt(ByteSource2 key, byte[] data, ProtocolVersion2 version)
            throws GeneralSecurityException {
        return encryptBytes(key, data, version);
    }

    public static byte[] encryptWithContext(ByteSource2 key, byte[] data, ProtocolVersion2 version)
            throws GeneralSecurityException {
        return encryptBytes(key, data, version);
    }

    /**
     * Encrypts the UTF-8 text and returns the result as Base64.
     */
    public static String encryptString(ByteSource2 key, String text, ProtocolVersion2 version)
            throws GeneralSecurityException {
        return Base64.encodeToString(encryptBytes(key, text.getBytes(StandardCharsets.UTF_8), version), Base64.NO_WRAP);
    }

    public static String encrypt(ByteSource2 key, String text, ProtocolVersion2 version)
            throws GeneralSecurityException {
        return encryptString(key, text, version);
    }

    /**
     * Decrypts what encryptBytes produced; fails when the data was changed or the key differs.
     */
    public static byte[] decryptBytes(ByteSource2 key, byte[] data) throws GeneralSecurityException {
        if (data == null || data.length < IV_LENGTH) {
            throw new GeneralSecurityException("Encrypted data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getKeyBytes(), "AES"),
                new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    /**
     * Decrypts Base64 text that encryptString or encryptBytes produced and returns the bytes.
     */
    public static byte[] decrypt(ByteSource2 key, String base64) throws GeneralSecurityException {
        return decryptBytes(key, Base64.decode(base64, Base64.NO_WRAP));
    }

    public static String decryptString(ByteSource2 key, String base64) throws GeneralSecurityException {
        return new String(decrypt(key, base64), StandardCharsets.UTF_8);
    }

    /**
     * Base64 SHA-256 of the UTF-8 text; null for null.
     */
    public static String computeHash(String data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    public static String sha256Base64(String data) {
        return computeHash(data);
    }

    public static String hash(String password) {
        return computeHash(password);
    }

    /**
     * True when the text hashes to the given hash; the comparison takes the same time wherever
     * the two differ.
     */
    public static boolean verifyHash(String data, String hash) {
        String computed = computeHash(data);
        if (computed == null || hash == null) {
            return false;
        }
        return MessageDigest.isEqual(computed.getBytes(StandardCharsets.UTF_8), hash.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean matchesHash(String data, String hash) {
        return verifyHash(data, hash);
    }

    /**
     * SHA-256 of everything the stream still holds. The stream is read to its end and left open.
     */
    public static byte[] computeSha256(InputStream stream) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        return digest.digest();
    }

    private static void checkVersion(ProtocolVersion2 version) throws GeneralSecurityException {
        if (version != ProtocolVersion2.VERSION_1) {
            throw new GeneralSecurityException("Unsupported protocol version: " + version);
        }
    }
}
