/*
 * Encrypts and decrypts strings with a block cipher. The key is derived once, at class load, from
 * a SHA-256 hash of a seed string, and the IV is the fixed ivBytes array. Encrypt zero-pads the
 * UTF-8 bytes to a multiple of 16, encrypts them and Base64-encodes the result without line wraps.
 * Decrypt reverses those steps and strips trailing zero bytes. Both methods return their input
 * unchanged unless enabled and active are both true, and active starts false, so callers must set
 * it first.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesStringCipher {
    /**
     * Public switch that must be set true before encrypt or decrypt change anything; it defaults
     * to false.
     */
    public static boolean active;
    private static final String TAG = "dw3";
    private static boolean enabled = true;
    final static byte[] ivBytes = new byte[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0};
    // placeholder seed
    private static final String seedString = toCodePointString(new Integer[]{0, 0, 0, 0}) + Build.DEVICE;
    /**
     * Cipher transformation name, built from the integer array by toCodePointString.
     */
    final static String transformation = toCodePointString(new Integer[]{65, 69, 83, 47, 67, 66, 67, 47, 80, 75, 67, 83, 53, 80, 65, 68, 68, 73, 78, 71});
    private static final SecretKeySpec secretKey;
    private static final IvParameterSpec ivSpec;

    static {
        // Static initializers run in textual order, so seedString above is already set when the
        // key is derived here.
        secretKey = deriveKey();
        ivSpec = new IvParameterSpec(ivBytes);
    }

    public static synchronized String decrypt(String paramString)
    {
        // The off path returns the input as is, so the result does not show whether any decryption
        // happened.
        if ((!enabled) || (!active))
            return paramString;

        try
        {
            Cipher localCipher = Cipher.getInstance(transformation);
            localCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            // The input is Base64 text decoded with NO_WRAP, matching encrypt; zero bytes added as
            // padding by encrypt are removed after doFinal, along with any real trailing zero
            // bytes of the plaintext.
            byte[] arrayOfByte = stripTrailingZeros(localCipher.doFinal(Base64.decode(paramString.getBytes(), Base64.NO_WRAP)));
            String parmString = new String(arrayOfByte, "UTF-8");
            return parmString;
        } catch (Exception localException) {
        }

        // Any failure, such as bad Base64 or a wrong key, falls through to returning the input
        // unchanged rather than null.
        return paramString;
    }

    public static String encrypt(String paramString) {
        if ((!enabled) || (!active))
            return paramString;

        byte[] data;
        try {
            String str = "UTF-8";
            data = paramString.getBytes(str);
            int p = data.length % 16;
            // Zero-pad to a multiple of the AES block size
            if (p != 0) {
                byte[] tmp = paramString.getBytes();
                // Example: 20 bytes gives 16 - 4 = 12 extra zero bytes, 32 in total; input already
                // a multiple of 16 skips this block.
                int tmpLen = 16 - data.length % 16;
                data = new byte[tmp.length + tmpLen];
                System.arraycopy(tmp, 0, data, 0, tmp.length);
            }

            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            byte[] encValue = cipher.doFinal(data);
            String encodedValue = android.util.Base64.encodeToString(encValue, Base64.NO_WRAP);
            return encodedValue;
        }catch (Exception e)
        {
            FileLogger.logErrorWithDetails(TAG, e, "exception while encrypting data");
            // Unlike decrypt, a failure here returns null, so callers must handle null.
            return null;
        }
    }

    /**
     * Hashes the UTF-8 bytes of input with the named MessageDigest algorithm; an unknown algorithm
     * name is logged and gives null.
     */
    public static byte[] digest2(String input, String algorithm)
    {
        try {
            byte[] message = input.getBytes("UTF-8");
            MessageDigest sha1 = MessageDigest.getInstance(algorithm);
            byte[] output = sha1.digest(message);
            return output;
        }catch (Exception e)
        {
            FileLogger.logError(TAG, e);
            return null;
        }    }

    private static SecretKeySpec deriveKey()
    {
        byte[] arrayOfByte1 = digest2(seedString, "SHA-256");
        // Keeps the first 16 of the 32 SHA-256 bytes, giving a 128-bit AES key.
        byte[] arrayOfByte2 = Arrays.copyOf(arrayOfByte1, 16);
        SecretKeySpec localSecretKeySpec = new SecretKeySpec(arrayOfByte2, "AES");
        return localSecretKeySpec;
    }

    /**
     * Each integer becomes its UTF-16 chars through Character.toChars, so values above 0xFFFF add
     * a surrogate pair; a null element throws on unboxing.
     */
    public static String toCodePointString(Integer[] paramArrayOfInteger)
    {
        StringBuilder localStringBuilder = new StringBuilder();
        int i = paramArrayOfInteger.length;
        for (int j = 0; ; j++)
        {
            // The loop exits here rather than in the for header; an empty array yields an empty
            // string.
            if (j >= i)
                return localStringBuilder.toString();
            int k = paramArrayOfInteger[j].intValue();
            char[] arrayOfChar = Character.toChars(k);
            localStringBuilder.append(arrayOfChar);
        }
    }

    public static byte[] stripTrailingZeros(byte[] originalArr)
    {
        byte[] returnArr=null;

        try {
            if (originalArr == null || originalArr.length == 0)
                return originalArr;

            int originalLength = originalArr.length;

            // Find trailing zeros
            while (originalLength > 0 && originalArr[originalLength -1] == 0) {
                originalLength--;

            }
            // Copy the remaining bytes to a new array
            returnArr = new byte[originalLength];
            System.arraycopy(originalArr, 0, returnArr, 0, originalLength);
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Error while removing trailing space");
        }
        // Null only if the copy threw; null or empty input was already returned as given above.
        return returnArr;

    }

}
