/*
 * Wraps AES work for strings and byte arrays. createCipherParams builds a CipherConfig from a
 * passphrase; the encrypt helpers run plaintext through EncryptingFileOutputStream and can return
 * Base64. The decrypt helpers Base64-decode their input, store the result of decryptLastByte in
 * the config as its version, then read the data back through DecryptingInputStream2. aesDecrypt
 * and aesDecryptWithTransform call javax.crypto Cipher directly with raw key bytes.
 */
package unnamed;

import android.util.Base64;

import com.zalrenex.openssl.MaaSCbcEncryption;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    private static final String LOG_TAG = CryptoHelper.class.toString();

    public static String encodeIvBase64(String ivString) {
        // Takes the first 16 bytes of the string in the platform default charset; copyOfRange pads
        // shorter input with zeros, so a 10-byte string becomes 10 bytes plus 6 zero bytes before
        // encoding.
        return Base64.encodeToString(Arrays.copyOfRange(ivString.getBytes(), 0, 16), Base64.DEFAULT);
    }

    /**
     * Works on the final 16-byte block only. It passes that block, the key decoded from the
     * config's key alias, and the chaining block to MaaSCbcEncryption.a, which fills outputByte,
     * and returns the last byte of outputByte as a signed int. It returns -1 for empty input, a
     * length that is not a multiple of 16, or any exception.
     */
    public static int decryptLastByte(byte[] input, CipherConfig cipherConfig) {
        byte[] outputByte = new byte[16];
        byte[] previousBlock = new byte[16];
        byte[] temp;
        long cipherLength = input.length;
        // The key and IV are Base64-decoded before the length check, so bad Base64 in the config
        // fails here even for input that would be rejected below.
        byte[] keyVal = Base64.decode(cipherConfig.getKeyAlias().getBytes(), Base64.DEFAULT);
        byte[] iv = Base64.decode(cipherConfig.getIv().getBytes(), Base64.DEFAULT);
        if (cipherLength == 0 || (cipherLength % 16) != 0) {
            FileLogger.logErrorMessages(LOG_TAG, "Size is not multiple of block size. Data corrupt.");
            return -1;
        } else {
            try {
                temp = new byte[16];
                System.arraycopy(input, (int) cipherLength - 16, temp, 0, 16);
                // For a 48-byte input the last block is bytes 32 to 47 and the chaining block is
                // bytes 16 to 31; a single 16-byte block chains from the IV.
                if (cipherLength > 16) {
                    System.arraycopy(input, (int) cipherLength - 32, previousBlock, 0, 16);
                } else {
                    previousBlock = iv;
                }
                MaaSCbcEncryption.a(temp, keyVal, previousBlock, outputByte);
            } catch (Exception ex) {
                FileLogger.logError(LOG_TAG, ex);
                return -1;
            }
        }
        return (int) outputByte[15];
    }

    public static CipherConfig createCipherParams(String passphrase) {
        // The key is simply the passphrase's default-charset bytes in Base64, and the IV comes
        // from those same bytes, so one passphrase always yields the same key and IV.
        String base64EncryKey = Base64.encodeToString(passphrase.getBytes(), Base64.DEFAULT);
        String iv = encodeIvBase64(passphrase);
        CipherConfig cipherConfig = new CipherConfig(base64EncryKey, 0, CipherConfig.CipherMode.AES_256_CBC_PCKS7, iv);
        return cipherConfig;
    }

    public static byte[] decryptString(String cipherText, CipherConfig cipherConfig) throws IOException {
        return decryptStream(cipherText.getBytes(), cipherConfig);
    }

    public static byte[] decryptBytes(byte[] cipherText, CipherConfig cipherConfig) throws IOException {
        return decryptStream(cipherText, cipherConfig);
    }

    private static byte[] decryptStream(byte[] cipherBytes, CipherConfig cipherConfig) throws IOException {
        // The input is expected to be Base64 text; the decoded bytes feed both the version probe
        // and the stream.
        byte[] base64Bytes = Base64.decode(cipherBytes, Base64.DEFAULT);
        // The version must be set on the config before DecryptingInputStream2 is built from it,
        // because the stream receives the same config object.
        cipherConfig.setVersion(decryptLastByte(base64Bytes, cipherConfig));
        int BUFFER_SIZE = 1024;

        ByteArrayInputStream mInputStream = new ByteArrayInputStream(base64Bytes);
        InputStream decryptStream = new DecryptingInputStream2(mInputStream, true, cipherConfig);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        // Reads in 1024-byte chunks until the stream reports end of data; the output buffer grows
        // as needed.
        while ((read = decryptStream.read(buffer)) != -1) {
            baos.write(buffer, 0, read);
        }
        decryptStream.close();
        mInputStream.close();
        decryptStream.close();
        return baos.toByteArray();
    }

    public static byte[] aesDecrypt(final byte[] raw, byte[] clear, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The bare "AES" transformation leaves mode and padding to the provider's defaults; raw is
        // the data passed to doFinal and clear supplies the key bytes.
        return aesDecryptWithTransform(raw, clear, iv, "AES");

    }

    public static byte[] aesDecryptWithTransform(final byte[] raw, byte[] clear, byte[] iv, String padding)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final SecretKeySpec skeySpec = new SecretKeySpec(clear, "AES");
        final Cipher cipher = Cipher.getInstance(padding);
        // A null IV initialises the cipher with the key alone, for transformations that take no
        // IV.
        if (null == iv) {
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        } else {
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        }
        return cipher.doFinal(raw);
    }

    public static String encryptToBase64(byte[] plainText, CipherConfig cipherConfig) throws IOException {
        byte[] encryptedBytes = encryptStream(plainText, cipherConfig);
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    public static byte[] encryptBytes(byte[] plainText, CipherConfig cipherConfig) throws IOException {
        byte[] encryptedBytes = encryptStream(plainText, cipherConfig);
        return encryptedBytes;
    }

    private static byte[] encryptStream(byte[] plainText, CipherConfig cipherConfig) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The null arguments and the true flag go to the stream's constructor unchanged; the
        // stream writes into the in-memory buffer.
        EncryptingFileOutputStream encryptStream = new EncryptingFileOutputStream(baos, null, null, true, cipherConfig);
        encryptStream.setSaveOnClose(false);
        encryptStream.write(plainText);
        // The buffer is read only after the encrypting stream is closed, so any bytes the stream
        // writes when it closes are included in the result.
        encryptStream.close();
        baos.close();
        return baos.toByteArray();
    }

    public static String intToString(int number) {
        // The number is not formatted; it is passed to RandomUtils.generateRandomString and the
        // random string is returned.
        return RandomUtils.generateRandomString(number);
    }
}
