package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encryption of request and response bodies exchanged with the management server. Bodies of
 * the registration-style requests use AES in CTR mode under a key derived from the device's
 * cached id, the request's nonce and the protocol version, so the same transform encrypts a
 * request and decrypts its response. Signed form bodies use AES/CBC with PKCS#5 padding. Binary
 * data travels Base64-encoded without line breaks.
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    /**
     * Base64 (no line breaks) of the bytes.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] sha256(String text) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] ctr(byte[] input, String deviceId, String nonce, int version, String iv)
            throws GeneralSecurityException {
        byte[] key = sha256(deviceId + ':' + nonce + ':' + version);
        byte[] ivBytes = Arrays.copyOf(sha256(iv), 16);
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
        return cipher.doFinal(input);
    }

    /**
     * Decrypts a Base64 body from the server into its text.
     */
    public static String transform(String encoded, String deviceId, String nonce, int version, String iv)
            throws GeneralSecurityException {
        byte[] plain = ctr(Base64.decode(encoded, Base64.NO_WRAP), deviceId, nonce, version, iv);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * Encrypts a request body's text for the server.
     */
    public static byte[] transformToBytes(String text, String deviceId, String nonce, int version, String iv)
            throws GeneralSecurityException {
        return ctr(text.getBytes(StandardCharsets.UTF_8), deviceId, nonce, version, iv);
    }

    /**
     * AES/CBC/PKCS#5 of the body's UTF-8 bytes; the key and IV strings are hashed (SHA-256) to
     * the AES-256 key and the 16-byte IV.
     */
    public static byte[] encrypt(String body, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sha256(key), "AES"),
                new IvParameterSpec(Arrays.copyOf(sha256(iv), 16)));
        return cipher.doFinal(body.getBytes(StandardCharsets.UTF_8));
    }
}
