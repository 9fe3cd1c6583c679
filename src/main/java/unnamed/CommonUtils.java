package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtils {
    private static final String TAG = "ay0";

    /**
     * Gets the timestamp
     *
     * @return the format of timestamp yyyy-MM-dd'T'HH:mm:ss.SSSZ
     */
    public static String getTimestamp() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII, and Z renders the offset as, e.g., +0000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        return sdf.format(new Date());
    }

    /**
     * Genearates the MD5 hex string from a string
     *
     * @param input the input string
     * @return hex string
     */
    public static String md5Hex(String input) {
        if (input == null) {
            return null;
        }
        try {
            MessageDigest mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(input.getBytes(), 0, input.length());
            // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so a digest
            // starting with byte 0x0f yields 31 characters, not 32.
            BigInteger md5 =
                    new BigInteger(1, mdEnc.digest());
            return md5.toString(16);
        } catch (NoSuchAlgorithmException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in calculating MD5 CRC");
        }

        // Null is returned when MD5 is unavailable, as well as for null input.
        return null;
    }

    /**
     * Generates the MD5 hex string from bytes
     *
     * @param input bytes
     * @return hex string
     */
    public static String md5Bytes(byte[] input) {
        if (input == null) {
            FileLogger.logInfoMessages(TAG, "Null data received to calculate MD5");
            return null;
        }
        try {
            // Unlike md5Hex, the digest comes back Base64-encoded, not hex. Null input or any
            // failure gives null.
            return new String(Base64Codec.encode(HashUtils.md5(input)));
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in calculating MD5 CRC for data");
        }
        return null;
    }

    /**
     * Gets the user agent string
     *
     * @param context the app context
     * @return the user agent string
     */
    public static String getUserAgent(Context context) {
        String name = context.getString(context.getApplicationInfo().labelRes);
        String packageName = context.getPackageName();
        String productSignature = "MaaS360";
        String product = "-" + name + "-Android/";
        // The ELCOS package variant gets a different suffix; every other package ends in
        // "-Android/".
        if (AppPackageHelper.ControlAppVariant.ELCOS.getPackageName().equals(packageName)) {
            product = "-" + name + "-Android-Telpay/";
        }
        return productSignature + product;
    }

    /**
     * This method is use to return if the device is running android R or above .
     *
     * @return true if the device is Android R or above else returns false.
     */
    public static boolean isAndroidROrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * This methods returns if we are running debug version or not
     *
     * @param context the application context
     * @return true if debuggable, false otherwise
     */
    public static boolean isDebuggable(Context context) {
        try {
            // Nonzero only when the FLAG_DEBUGGABLE bit is set. Any failure reads as not
            // debuggable.
            return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception exception) {
            FileLogger.logError(TAG, exception);
        }
        return false;
    }


    /**
     * Builds the query string from the given list of parameters by urlencoding them
     *
     * @param queryParams list of query name value pairs
     * @return the encoded query string
     */
    public static String buildQueryString(List<Pair<String, String>> queryParams) {
        // Pairs with an empty or null name or value are skipped, not emitted as "name=". Example:
        // (a,1),(b,""),(c d,2) gives "a=1&c+d=2".
        StringBuilder sb = new StringBuilder();
        try {
            for (Pair<String, String> param : queryParams) {
                String name = param.first;
                String value = param.second;

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                    continue;
                }

                name = URLEncoder.encode(name, "utf-8");
                value = URLEncoder.encode(value, "utf-8");
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(name);
                if (value != null) {
                    sb.append("=");
                    sb.append(value);
                }
            }
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorMessages(TAG, "Exception while encoding data");
        }
        return sb.toString();
    }

    /**
     * Builds the query string from the given list of parameters by not urlencoding them
     *
     * @param queryParams list of query name value pairs
     * @return the query string
     */
    public static String buildRawQueryString(List<Pair<String, String>> queryParams) {
        // Same skipping rules as buildQueryString, but names and values go in unescaped, so an '&'
        // or '=' inside them passes through as is.
        StringBuilder sb = new StringBuilder();
        for (Pair<String, String> param : queryParams) {
            String name = param.first;
            String value = param.second;

            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(name);
            sb.append("=");
            sb.append(value);
        }

        return sb.toString();
    }

}
