/*
 * Derives keys with PBKDF2 and runs AES/CBC/PKCS5Padding over byte arrays, and builds cached,
 * Base64-encoded identifiers from device values. encrypt and decrypt fix the algorithm to
 * PBKDF2WithHmacSHA1 with 256-bit keys, and salt both the AES key and the IV with the app's uid,
 * so decrypting needs the same base secret, IV secret and uid that were used to encrypt. The
 * identifier methods feed an identity code from AppIdentity2 and a device value into deriveKey and
 * cache the result on first use; the serial and uid caches are static and shared by all instances.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import identity.AppIdentity2;

public class DeviceCipherHelper {

    private static DeviceCipherHelper instance;
    public static String TAG = DeviceCipherHelper.class.toString();
    private String cachedAndroidIdKey;
    private String cachedAndroidIdAltKey;
    private static String cachedUidKey;
    private static String cachedUid;
    private static String cachedSerial;
    private static String cachedSerialKey;

    /**
     * Rebuilds what encryptWithDeviceKey used: the same uid salt gives the same key and IV, and
     * mode 2 is Cipher.DECRYPT_MODE. Wrong secrets or altered data usually end in a
     * BadPaddingException from doFinal.
     */
    private byte[] decryptWithDeviceKey(Context context, byte[] source, String baseSecret, String ivSecret, String aesAlgorithm, int keySize)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String uidString = Integer.toString(context.getApplicationInfo().uid);
        SecretKey key = buildAesKey(baseSecret, uidString, aesAlgorithm, keySize);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Half the key size in bits gives the IV length: 256 / 2 = 128 bits, 16 bytes, which is
        // the AES block size that CBC requires.
        int ivKeySize = keySize / 2;
        byte[] iv = deriveKey(ivSecret, uidString, aesAlgorithm, ivKeySize);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(2, key, ivSpec);
        return cipher.doFinal(source);
    }

    private byte[] encryptWithDeviceKey(Context context, byte[] source, String baseSecret, String ivSecret, String aesAlgorithm, int keySize)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String uidString = Integer.toString(context.getApplicationInfo().uid);
        SecretKey key = buildAesKey(baseSecret, uidString, aesAlgorithm, keySize);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        int ivKeySize = keySize / 2;
        byte[] iv = deriveKey(ivSecret, uidString, aesAlgorithm, ivKeySize);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(1, key, ivSpec);
        return cipher.doFinal(source);
    }

    /**
     * Passes a null salt, so the result depends on a random salt as well as on the current time.
     */
    static byte[] deriveKeyFromTime(String aesAlgorithm, int keySize) {
        String time = Long.toString(System.currentTimeMillis());
        return deriveKey(time, null, aesAlgorithm, keySize);
    }

    /**
     * Uses 1024 PBKDF2 iterations; keySize is in bits, so 256 yields a 32-byte key.
     */
    public static byte[] deriveKey(String baseSecret, String salt, String keyAlgorithm, int keySize) {
        return deriveKeyWithIterations(baseSecret, salt, keyAlgorithm, keySize, 1024);
    }

    /**
     * A non-null salt makes the output repeatable for the same inputs, while a null salt is
     * replaced by generateRandomSalt, so the result differs between calls. Salt strings become
     * bytes in the platform default charset. Any failure, such as an unknown algorithm name, is
     * logged and null is returned instead of throwing.
     */
    public static byte[] deriveKeyWithIterations(String baseSecret, String salt, String keyAlgorithm, int keySize, int iterations) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(keyAlgorithm);
            byte[] saltBytes;
            if (salt == null) {
                String randomSalt = generateRandomSalt();
                saltBytes = randomSalt.getBytes();
            } else {
                saltBytes = salt.getBytes();
            }
            PBEKeySpec key = new PBEKeySpec(baseSecret.toCharArray(), saltBytes, iterations, keySize);
            return factory.generateSecret(key).getEncoded();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,"Unexpected error in generating key");
        }
        return null;
    }

    /**
     * If deriveKey returns null, the SecretKeySpec constructor throws IllegalArgumentException.
     */
    public static SecretKey buildAesKey(String baseSecret, String salt, String aesAlgorithm, int keySize) {
        byte[] aesKey = deriveKey(baseSecret, salt, aesAlgorithm, keySize);
        return new SecretKeySpec(aesKey, "AES");
    }

    public static DeviceCipherHelper getInstance() {
        if (instance == null) {
            instance = new DeviceCipherHelper();
        }
        return instance;
    }

    /**
     * Returns the current time in milliseconds plus a random int, written as a decimal string;
     * e.g. 1000 ms plus 25 gives "1025".
     */
    public static String generateRandomSalt() {
        Random secureRandom = new SecureRandom();
        int reducedRounds = secureRandom.nextInt() % 9 + 1;

        int i;
        for (i = 0; i < reducedRounds * 1000; ++i) {
            ;
        }

        return Long.toString(System.currentTimeMillis() + secureRandom.nextInt());
    }

    private boolean isUnknownSerial(String serial) {
        // Below API 26 no serial counts as unknown here; from API 26 on, "unknown" in any letter
        // case does.
        return Build.VERSION.SDK_INT < 26 ? false : "unknown".equalsIgnoreCase(serial);
    }

    /**
     * Uses the same algorithm and 256-bit key size as encrypt, so the two methods form a matching
     * pair.
     */
    public byte[] decrypt(Context context, byte[] source, String baseSecret, String ivSecret)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

            String key = "PBKDF2WithHmacSHA1";
            int keySize = 256;
            return decryptWithDeviceKey(context, source, baseSecret, ivSecret, key, keySize);
    }
    public byte[] encrypt(Context context, byte[] source, String baseSecret, String ivSecret)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

            String key = "PBKDF2WithHmacSHA1";
            int keySize = 256;
            return encryptWithDeviceKey(context, source, baseSecret, ivSecret, key, keySize);
    }

    /**
     * Resolves the serial once and caches it in a static field. It tries Build.SERIAL first; if
     * that is empty or counts as unknown, it reads the value saved under build_serial in the
     * temp_info_O preferences (mode 0 is private); if that value is "unknown", it uses
     * Build.MANUFACTURER.
     */
    public synchronized String getBuildSerial(Context context) {
        if (cachedSerial == null) {
            cachedSerial = Build.SERIAL;
            if (TextUtils.isEmpty(cachedSerial) || this.isUnknownSerial(cachedSerial)) {
                cachedSerial = context.getSharedPreferences("temp_info_O", 0).getString("build_serial", cachedSerial);
                FileLogger.logDebugMessages(TAG,"BuildSerialCheck-DBE from SP ", cachedSerial);
                if ("unknown".equalsIgnoreCase(cachedSerial)) {
                    cachedSerial = Build.MANUFACTURER;
                }
            }
        }

        FileLogger.logDebugMessages(TAG,"BuildSerialCheck-DBE ", cachedSerial);
        return cachedSerial;
    }

    /**
     * The first call fixes the cached value, and later calls return it even when secret differs;
     * the derivation is salted with the build serial.
     */
    String getSerialKey(Context context, int secret) {
        if (cachedSerialKey == null) {
            String serial = this.getBuildSerial(context);
            byte[] serialBytes = deriveKey(Integer.toString(AppIdentity2.deriveIdentityCode(context, secret)), serial, "PBKDF2WithHmacSHA1", 256);
            // Flag 0 is Base64.DEFAULT, whose output ends with a line break.
            cachedSerialKey = Base64.encodeToString(serialBytes, 0);
        }

        return cachedSerialKey;
    }

    public String getAndroidIdKey(Context context, int secret) {
        if (cachedAndroidIdKey == null) {
            ContentResolver resolver = context.getContentResolver();
            String androidId = Settings.Secure.getString(resolver, "android_id");
            // When android_id has no value, Settings.Secure.getString returns null and deriveKey
            // then falls back to a random salt.
            byte[] androidIdBytes = deriveKey(Integer.toString(AppIdentity2.deriveIdentityCode(context, secret)), androidId, "PBKDF2WithHmacSHA1", 256);
            cachedAndroidIdKey = Base64.encodeToString(androidIdBytes, 0);
        }

        return cachedAndroidIdKey;
    }

    /**
     * Runs the same derivation as getAndroidIdKey but keeps its own cache, so each method returns
     * the result of its own first call.
     */
    public String getAndroidIdAltKey(Context context, int secret) {
        if (cachedAndroidIdAltKey == null) {
            ContentResolver resolver = context.getContentResolver();
            String androidId = Settings.Secure.getString(resolver, "android_id");
            byte[] androidIdBytes = deriveKey(Integer.toString(AppIdentity2.deriveIdentityCode(context, secret)), androidId, "PBKDF2WithHmacSHA1", 256);
            cachedAndroidIdAltKey = Base64.encodeToString(androidIdBytes, 0);
        }

        return cachedAndroidIdAltKey;
    }

    public String getUidKey(Context context) {
        return this.computeUidKey(context);
    }

    /**
     * Unlike the secret-based keys, this one uses AppIdentity2.getIdentityCode as the base secret,
     * and it is cached in a static field on the first call.
     */
    String computeUidKey(Context context) {
        if (cachedUidKey == null) {
            String serial = this.getBuildSerial(context);
            byte[] deviceKey = deriveKey(Integer.toString(AppIdentity2.getIdentityCode(context)), serial, "PBKDF2WithHmacSHA1", 256);
            cachedUidKey = Base64.encodeToString(deviceKey, 0);
        }

        return cachedUidKey;
    }

    public String getUidString(Context context) {
        if (cachedUid == null) {
            cachedUid = Integer.toString(AppIdentity2.getIdentityCode(context));
        }

        return cachedUid;
    }
}
