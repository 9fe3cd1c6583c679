/*
 * Wraps EncodingUtils request transforms keyed by NativeHelper.getCachedId(), so that any
 * exception is logged under the class tag and turned into a null result. It also builds the
 * registration path from the stored BILLING_ID value.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;

public class RequestCrypto
{
    private static final String TAG;
    
    /**
     * Calls the same EncodingUtils.transform as encryptRequest, with the fourth argument fixed at
     * 1000; callers must handle a null result.
     */
    public static String decryptRequest(final String s, final String s2, final String s3) {
        try {
            return EncodingUtils.transform(s, NativeHelper.getCachedId(), s2, 1000, s3);
        }
        catch (Exception ex) {
            FileLogger.logErrorWithDetails(RequestCrypto.TAG, ex, "Exception while decrypting request data ");
            return null;
        }
    }
    
    /**
     * Passes the caller's n through as the fourth argument; any exception gives null.
     */
    public static String encryptRequest(final String s, final String s2, final String s3, final int n) {
        try {
            return EncodingUtils.transform(s, NativeHelper.getCachedId(), s2, n, s3);
        }
        catch (Exception ex) {
            FileLogger.logErrorWithDetails(RequestCrypto.TAG, ex, "Exception while encrypting request data ");
            return null;
        }
    }
    
    /**
     * Same arguments as encryptRequest, but through transformToBytes, so the result is a byte
     * array or null.
     */
    public static byte[] encryptRequestToBytes(final String s, final String s2, final String s3, final int n) {
        try {
            return EncodingUtils.transformToBytes(s, NativeHelper.getCachedId(), s2, n, s3);
        }
        catch (Exception ex) {
            FileLogger.logErrorWithDetails(RequestCrypto.TAG, ex, "Exception while encrypting request data ");
            return null;
        }
    }
    
    /**
     * Reads BILLING_ID from the settings key-value store on every call, so a changed value shows
     * up in the next path built.
     */
    public static String getRegistrationPath() {
        return "/2.0/Register/customer/" + ControlApplication.getInstance().getSettingsManager().getKeyValueStore().getValue("BILLING_ID") + "/p/5";
    }
    
    static {
        TAG = "un5";
    }
}
