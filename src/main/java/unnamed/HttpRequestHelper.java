/*
 * Static helpers for HTTP requests. They form-encode parameter pairs as UTF-8 bytes, build
 * customer URL paths, and copy headers onto an HttpURLConnection. When web-service debugging is
 * on, header values are logged with sensitive ones masked.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HttpRequestHelper {
    private static final String TAG = "u40";

    public static byte[] encodeFormParams(List<Pair<String, String>> list) {
        try {
            // Returns null for a null or empty list. An encoding failure is logged and also
            // returns null.
            if (list == null || list.size() <= 0) {
                FileLogger.logInfoMessages(TAG, "Cannot set form encoded params since request params are null");
                return null;
            }
            return CommonUtils.buildQueryString(list).getBytes("utf-8");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    private static String buildCustomerPath(String tenantGuid, String customerGuid) {
        StringBuilder sb = new StringBuilder();
        sb.append(tenantGuid);
        sb.append("/customer/");
        sb.append(customerGuid);
        // For example, tenant "t" and customer "c" give "t/customer/c/p/5".
        return sb.toString() + "/p/5";
    }

    public static String resolveBaseUrl(String tenantGuid, String customerGuid, String baseUrl) {
        // A null or empty tenant returns baseUrl unchanged, and customerGuid is then ignored.
        return !TextUtils.isEmpty(tenantGuid) ? buildCustomerPath(tenantGuid, customerGuid) : baseUrl;
    }

    /**
     * For example, customer "42" gives "/2.0/android-mdm/customer/42/p/5".
     */
    public static String getCustomerPath(String customerId) {
        return "/2.0/android-mdm/customer/" + customerId + "/p/5";
    }

    public static void applyHeaders(HttpURLConnection connection, Map<String, String> headers, ProgressCallback requestInfo) {
        if (headers != null) {
            for (String str : headers.keySet()) {
                if (DebugSettings.isWSDebugEnabled()) {
                    String str2 = headers.get(str);
                    // Masking matches by substring of the header name, so "Accept-Language" is
                    // masked too. Only the logged value is masked; the real value is still set
                    // below.
                    if (str.contains("Authorization") || str.contains("Www-Authenticate") || str.contains("X-FBL-Content") || str.contains("X-FBL-Date") || str.contains("X-FBL-IV") || str.contains("X-FBL-Nonce") || str.contains("X-FBL-PlatformId") || str.contains("Accept") || str.contains("X-FBL-Authorization")) {
                        str2 = "********";
                    }
                    FileLogger.logDebugMessages(TAG, "Header ", str, ": ", str2);
                }
                connection.setRequestProperty(str, headers.get(str));
            }
        }
        if (requestInfo != null) {
            // Each of the three fallback headers is set from requestInfo only when the caller's
            // map lacks that exact key, so values the caller supplies win.
            if (headers == null || !headers.containsKey("Hardware-id")) {
                connection.setRequestProperty("Hardware-id", requestInfo.getHardwareId());
            }
            if (headers == null || !headers.containsKey("X-FL-REQ-ID")) {
                connection.setRequestProperty("X-FL-REQ-ID", requestInfo.getRequestId());
            }
            if (headers == null || !headers.containsKey("BILLID")) {
                connection.setRequestProperty("BILLID", requestInfo.getAccountId());
            }
        }
    }
}
