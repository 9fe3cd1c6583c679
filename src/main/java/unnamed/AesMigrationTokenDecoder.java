/*
 * Decrypts a migration token of two colon-separated Base64 segments into a source user id and a
 * migration state. Each segment goes through decryptValue, which splits off a 12-byte nonce and
 * decrypts the rest with AES/GCM under a key that deriveKey builds from the environment id. Errors
 * are logged, not thrown.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesMigrationTokenDecoder {

    private final String tag = AesMigrationTokenDecoder.class.getSimpleName();

    private String decryptValue(String value, String key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // The decoded bytes must hold at least 12 nonce bytes; a shorter input makes buffer.get
        // throw BufferUnderflowException, which the caller's catch handles.
        ByteBuffer buffer = ByteBuffer.wrap(Base64.decode(value, Base64.NO_WRAP));
        int nonceSize = 12;
        byte[] nonce = new byte[nonceSize];
        buffer.get(nonce);
        byte[] ciphertext = new byte[buffer.remaining()];
        buffer.get(ciphertext);
        SecretKeySpec keySpec = deriveKey(key);
        int tagLength = 128;
        GCMParameterSpec parameterSpec = new GCMParameterSpec(tagLength, nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, parameterSpec);
        // doFinal checks the 128-bit tag at the end of the ciphertext and throws if key, nonce or
        // data do not match, so no partial text is returned.
        byte[] decrypted = cipher.doFinal(ciphertext);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private SecretKeySpec deriveKey(String raw) {
        byte[] keyBytes = new byte[16];
        byte[] rawBytes = raw.getBytes(StandardCharsets.UTF_8);
        // At most the first 16 UTF-8 bytes of the raw string form the AES-128 key; shorter input
        // fills only the start of the array.
        System.arraycopy(rawBytes, 0, keyBytes, 0, Math.min(rawBytes.length, keyBytes.length));
        return new SecretKeySpec(keyBytes, "AES");
    }

    public Pair5<String, String> decryptMigrationToken(
            String migrationToken,String envId) {
        String sourceUserId = "";
        String migrationState = "";
        try {
            String[] split = migrationToken.split(":");
            // If the first segment decrypts and the second fails, the user id is kept and the
            // state stays empty; segments after the second are ignored.
            sourceUserId = decryptValue(split[0], envId);
            migrationState = decryptValue(split[1], envId);

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e,
                    "Failed to decrypt migration token");
        }
        return Pair5.of(sourceUserId, migrationState);
    }

}
