package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 signing of device auth requests and checking of the server's signed reply, both
 * keyed by the agent secret key. A request is signed over its method, content type, accept type,
 * date, API path, billing id, CSN and a SHA-256 digest of its body; the reply over the same
 * request fields and the reply body.
 */
public final class HmacAuthHelper {
    private static final String TAG = "HmacAuthHelper";
    private static final String ALGORITHM = "HmacSHA256";
    /** Request header holding "billingId:csn:signature". */
    public static final String AUTHORIZATION_HEADER = "x-fbl-authorization";
    /** Request header holding the signing time in milliseconds. */
    public static final String DATE_HEADER = "x-fbl-date";

    private static final HmacAuthHelper INSTANCE = new HmacAuthHelper();

    private HmacAuthHelper() {
    }

    public static HmacAuthHelper getInstance() {
        return INSTANCE;
    }

    /** The headers that sign a request; empty when the key is missing or signing fails. */
    public static Map<String, String> buildHmacHeaders(String billingId, String method,
            String contentType, String accept, String dateMs, String apiPath, String csn,
            String agentSecKey, byte[] body) {
        Map<String, String> headers = new HashMap<>();
        String digest = sha256Base64(body);
        String signature = sign(agentSecKey, method, contentType, accept, dateMs, apiPath,
                billingId, csn, digest);
        if (signature != null) {
            headers.put(AUTHORIZATION_HEADER, billingId + ":" + csn + ":" + signature);
            headers.put(DATE_HEADER, dateMs);
        }
        return headers;
    }

    /** True when the server's signature matches the reply body and the request fields. */
    public boolean verifyServerHmac(String responseBody, String billingId, String serverHmac,
            String method, String contentType, String accept, String dateMs, String apiPath,
            String agentSecKey) {
        String expected = sign(agentSecKey, method, contentType, accept, dateMs, apiPath,
                billingId, responseBody);
        return expected != null && serverHmac != null
                && MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                        serverHmac.trim().getBytes(StandardCharsets.UTF_8));
    }

    private static String sign(String key, String... fields) {
        if (key == null || key.isEmpty()) {
            FileLogger.logErrorMessages(TAG, "HMAC key missing");
            return null;
        }
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < fields.length; i++) {
                if (i > 0) {
                    text.append('\n');
                }
                text.append(fields[i] == null ? "" : fields[i]);
            }
            byte[] hmac = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hmac, Base64.NO_WRAP);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    private static String sha256Base64(byte[] body) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(body == null ? new byte[0] : body);
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return "";
        }
    }
}
