/*
 * Describes a POST upload whose body is a prepared byte array and whose response becomes a
 * SettingValue. createFormRequest checks url and identifier, builds the request with priority 1,
 * attaches a progress callback made from the stored CSN, billing ID and app version, and sets the
 * form and X-FBL headers. After the HTTP call, parseResponse encodes the response bytes and passes
 * them through RequestCrypto with the request's nonce, iv and version, then wraps the text.
 * getBody returns the stored body through encryptParams.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * FormUploadRequest will contain information related to a particular upload request. This class
 * also encapsulates the response to the upload request which is sent as SettingValue object which
 * contains the status of the request.
 */
public class FormUploadRequest3 extends FormUploadRequest {

    private static final String LOG_TAG = "tn5";

    /**
     * nonce and iv are sent as headers and are also used again when the response is processed.
     */
    private final String nonce;
    private final String iv;
    /**
     * Picks which RequestCrypto call parseResponse makes. version is passed only on the non-legacy
     * path.
     */
    private final boolean legacyMode;
    private byte[] body;
    private final int version;

    /**
     * Creating a formUploadRequest3 with all parameters sent with the each request.
     */
    public FormUploadRequest3(String url, String identifier, int priority, byte[] body,
            String nonce, String iv, boolean legacyMode, int version) {
        // The superclass gets null and false for its last two arguments. The body is kept here and
        // returned through getBody instead.
        super(url, identifier, priority, null, false);
        this.body = body;
        this.nonce = nonce;
        this.iv = iv;
        this.legacyMode = legacyMode;
        this.version = version;
    }

    /**
     * Creates a form upload request.
     */
    public static FormUploadRequest createFormRequest(SettingsStore7 store, String url,
            String identifier, byte[] body, String contentType, String authorization, String date,
            String nonce, String accept, String iv, boolean legacyMode, int version) {

        // When url or identifier is empty, this logs the problem and returns null, so callers must
        // handle a null request.
        if (DeviceUtils2.isNotEmpty(url) && DeviceUtils2.isNotEmpty(identifier)) {

            // Both identifiers come from one getValues call, and either may be absent from the
            // map.
            Map<String, String> values = store.getValues("BILLING_ID", "CSN");
            String csn = values.get("CSN");
            String billingId = values.get("BILLING_ID");
            String appVersion = DeviceUtils2.getFullAppVersionInfo();
            ProgressCallback callback = new ProgressCallback(csn, billingId, appVersion);
            FormUploadRequest3 request = new FormUploadRequest3(url, identifier,
                    1, body, nonce, iv, legacyMode, version);

            request.setProgressListener(callback);
            // Header values are passed to addHeader as given, including null accept, date,
            // content, authorization, nonce or iv values.
            request.addHeader("Content-Encoding", "utf-8");
            request.addHeader("Content-Type", "application/x-www-form-urlencoded");
            request.addHeader("Accept", accept);
            request.addHeader("X-FBL-Date", date);
            request.addHeader("X-FBL-Content", contentType);
            request.addHeader("X-FBL-Authorization", authorization);
            request.addHeader("X-FBL-PlatformId", "5");
            request.addHeader("X-FBL-Nonce", nonce);
            request.addHeader("X-FBL-IV", iv);

            return request;
        }
        FileLogger
                .logErrorMessages(LOG_TAG, "Insufficient params for creating form upload request for ", url);
        return null;
    }

    /**
     * Called after the request http call is completed.
     */
    @Override
    public SettingValue parseResponse(HttpURLConnection connection, int errorCode) {

        SettingValue value = null;
        InputStream content = null;

        try {
            // A checkResponse result of -1 is the only case read as success. Any other code is
            // logged and becomes the SettingValue's code.
            int responseCode = checkResponse(connection, errorCode);
            if (responseCode == -1) {
                content = connection.getInputStream();
                String encodedData = EncodingUtils.encode(IoCompat.readBytes(content));
                String decodedData =
                        legacyMode ? RequestCrypto.decryptRequest(encodedData, nonce, iv)
                                : RequestCrypto.encryptRequest(encodedData, nonce, iv, version);
                // A null RequestCrypto result gives code 1000, the same code used when any
                // exception is thrown. Otherwise the text is stored as UTF-8 bytes with code -1.
                value = decodedData != null
                        ? new SettingValue(url, -1, decodedData.getBytes(StandardCharsets.UTF_8))
                        : new SettingValue(url, 1000);
            } else {
                FileLogger.logWarningMessages(LOG_TAG, "Request ", url, " failed with error " + responseCode);
                value = new SettingValue(url, responseCode);
            }
        } catch (Exception e) {
            value = new SettingValue(url, 1000);
            FileLogger.logError(LOG_TAG, e);
        } finally {
            // This cleanup runs on every path. The stream is closed before disconnecting, and a
            // failure here is only logged, so the computed value is still returned.
            try {
                if (content != null) {
                    content.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception ex) {
                FileLogger.logErrorMessages(LOG_TAG, new String[]{"Exception while closing stream"});
            }
        }
        return value;
    }

    /**
     * Return the params to be sent with http request.
     */
    @Override
    public byte[] getBody() {
        return encryptParams();
    }

    /**
     * Returns the http request method. Here HTTP_POST.
     */
    @Override
    public HttpConnectionFactory.HttpMethod getMethod() {
        return HttpConnectionFactory.HttpMethod.POST;
    }

    /**
     * Returns null because the body arrives prebuilt; getBody uses encryptParams instead.
     */
    @Override
    protected byte[] encodeParams() {
        //Nothing to do here
        return null;
    }

    /**
     * Returns the request body, or null if it is empty.
     */
    @Override
    protected byte[] encryptParams() {
        try {
            // A null or zero-length body is logged and returned as null.
            if (body == null || body.length <= 0) {
                FileLogger.logInfoMessages(LOG_TAG, "Registration request params are null");
                return null;
            }
            return body;
        } catch (Exception ex) {
            FileLogger.logError(LOG_TAG, ex);
            return null;
        }
    }
}
