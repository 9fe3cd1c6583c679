/*
 * Base server request: it carries a url, request id, priority, headers, timeouts and a listener,
 * and processResponse turns an HttpURLConnection into a result stored in that listener under the
 * url. checkResponse maps HTTP 200 to -1, meaning success. Any other code is written to the
 * listener with putInt, while a successful body is read, optionally decrypted, and stored with
 * putBytes. Exceptions during handling store the code 1000. cancel sets a flag that
 * processResponse checks on entry and again before storing the body.
 */
package unnamed;

import android.util.Base64;

import com.zalrenex.maas360.android.control.NativeHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides a base class for server requests
 */
public class NetworkRequest {

    private static final String TAG = "r40";

    /**
     * Static, so header access in every request synchronizes on one shared monitor rather than per
     * instance.
     */
    private static final Object LOCK = new Object();

    protected String url;

    protected String requestId;

    protected int priority;

    protected PreferenceEditor responseListener;

    /**
     * Both timeouts keep these defaults unless useLongTimeouts raises them fivefold; the getters
     * log the value before returning it.
     */
    private int socketTimeout = 60000;

    private int connectionTimeout = 60000;

    private boolean retryable = true;

    protected Map<String, String> headers;

    protected boolean cancelled;

    /**
     * When true, processResponse decrypts the body in the AES_256_CBC_PCKS7 mode with keys from
     * CryptoKeys built on NativeHelper.getCachedId before storing it.
     */
    boolean shouldDecrypt;

    private ProgressCallback progressListener;

    protected NetworkRequest(final String url, final String requestId, final int priority,
            final PreferenceEditor responseListener, boolean shouldDecrypt) {
        this.url = url;
        this.requestId = requestId;
        this.priority = priority;
        this.responseListener = responseListener;
        this.cancelled = false;
        this.shouldDecrypt = shouldDecrypt;
    }

    /**
     * Returns null instead of a request when the url fails DeviceUtils2.isNotEmpty or the listener
     * is null; otherwise builds a priority 0 request that does not decrypt.
     */
    static public NetworkRequest create(final String url, final String requestId, final PreferenceEditor responseListener) {
        if (!DeviceUtils2.isNotEmpty(url) || responseListener == null) {
            FileLogger.logErrorMessages(TAG, "Insufficient params for creating get request for ", url);
            return null;
        }

        NetworkRequest request = new NetworkRequest(url, requestId, 0, responseListener, false);

        return request;
    }

    /**
     * Sets a custom header for the request
     * @param headerName name of the header
     * @param headerValue value of the header
     */
    public void addHeader(final String headerName, final String headerValue) {

        // The map is created even when the pair below is rejected, so after any addHeader call
        // getHeaders returns a map, possibly empty, instead of null.
        synchronized (LOCK) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }

            // Pairs with an empty name or value are dropped without notice; a repeated name
            // replaces the earlier value.
            if (DeviceUtils2.isNotEmpty(headerName) && DeviceUtils2.isNotEmpty(headerValue)) {
                this.headers.put(headerName, headerValue);
            }
        }
    }

    public byte[] getBody() {
        return null;
    }

    /**
     * Sets the cancelled flag and removes the request from the response listener
     */
    public synchronized void cancel() {
        cancelled = true;
        if (responseListener != null) {
            responseListener.remove(url);
        }
    }

    /**
     * Method sets the timeout values to 5mins
     */
    public void useLongTimeouts() {
        socketTimeout = 300000;
        connectionTimeout = 300000;
    }

    /**
     * Provides the timeout for the connection manager
     */
    public int getConnectionTimeout() {
        FileLogger.logDebugMessages(TAG, "Configuring connection manager timeout to for request ", url,
                " " + connectionTimeout);
        return connectionTimeout;
    }

    /**
     * Returns the field itself, null until the first addHeader call; the lock covers only this
     * read.
     */
    public Map<String, String> getHeaders() {
        synchronized (LOCK) {
            return headers;
        }
    }

    public ProgressCallback getProgressListener() {
        return progressListener;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Base requests are GET, and getBody returns null, so no body is sent.
     */
    public HttpTypes.HttpMethod getMethod() {
        return HttpTypes.HttpMethod.GET;
    }

    /**
     * Returns -1 for success and otherwise the failing code. With a connection its status replaces
     * the passed code and 200 becomes -1, so 404 returns 404. Without a connection the passed code
     * comes back unchanged: 500 stays 500 and -1 stays -1.
     */
    protected int checkResponse(HttpURLConnection connection, int responseCode) {

        int errorCode = -1;
        try {
            if (connection != null) {
                responseCode = connection.getResponseCode();
                FileLogger.logDebugMessages(TAG, "Request ", url,
                        " Status code:" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    responseCode = -1;
                }
            } else if (responseCode == -1) {
                responseCode = -1;
            }
            errorCode = responseCode;

            if (errorCode != -1) {
                FileLogger.logWarningMessages(TAG, "Request ", url,
                        " failed with error " + errorCode);
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error determining request success status " + url);
        }

        return errorCode;
    }

    public int getSocketTimeout() {
        FileLogger.logDebugMessages(TAG, "Configuring socket timeout to for request ", url,
                " " + socketTimeout);
        return socketTimeout;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void processResponse(final HttpURLConnection response, final int errorCode) {
        InputStream responseStream = null;
        ByteArrayInputStream input = null;
        try {

            // This return still runs the finally block, so a cancelled request's connection is
            // disconnected.
            if (cancelled) {
                FileLogger.logInfoMessages(TAG, "Request cancelled ", url);
                return;
            }

            int returnCode = errorCode;
            // The caller's error code matters only when response is null; with a connection
            // checkResponse uses the real status.
            if ((returnCode = checkResponse(response, returnCode)) != -1) {
                FileLogger.logWarningMessages(TAG, "Request ", url,
                        " failed with error " + returnCode);
                FileLogger.logPortalWebservice(TAG, "Error for " + url);
                if (responseListener != null) {
                    responseListener.putInt(url, returnCode);
                }
            } else if (response != null) {
                FileLogger.logPortalWebservice(TAG, "Success for " + url);
                responseStream = response.getInputStream();

                FileLogger.logInfoMessages(TAG, "Should Decrypt " + shouldDecrypt, " Request Id ", url);

                if (shouldDecrypt) {
                    CryptoKeys cryptoKeys = CryptoKeys.create(NativeHelper.getCachedId());
                    // The whole encrypted body is read into memory first, since decryptLastByte is
                    // given the complete array and its result sets the config version before the
                    // bytes are wrapped in DecryptingInputStream2.
                    byte[] encryptedBytes = IoCompat.readBytes(responseStream);
                    // Key and IV are Base64-encoded here because CipherConfig is constructed from
                    // strings.
                    String cipherKey = Base64.encodeToString(cryptoKeys.getKey().getEncoded(), Base64.DEFAULT);
                    String iv = Base64.encodeToString(cryptoKeys.getIv().getBytes(), Base64.DEFAULT);
                    CipherConfig config = new CipherConfig(cipherKey, 0,
                            CipherConfig.CipherMode.AES_256_CBC_PCKS7, iv);

                    config.setVersion(CryptoHelper.decryptLastByte(encryptedBytes, config));
                    input = new ByteArrayInputStream(encryptedBytes);
                    responseStream = new DecryptingInputStream2(input, true, config);
                }

                try {
                    // Checked again because cancel may run while the body is read or decrypted.
                    if (!cancelled && responseListener != null) {
                        responseListener.putBytes(url, IoCompat.readBytes(responseStream));
                    }
                } catch (Exception e) {
                    if (responseListener != null) {
                        // A failure while reading or decrypting the body is stored as code 1000,
                        // the same code the outer handler uses.
                        responseListener.putInt(url, 1000);
                    }
                    FileLogger.logError(TAG, e);
                }
            }

        } catch (Exception e) {
            if (responseListener != null) {
                responseListener.putInt(url, 1000);
            }

            FileLogger.logError(TAG, e);
        } finally {
            // Closes the possibly decrypting stream, then the byte array stream it may wrap, then
            // disconnects; cancelled, failed and successful requests all take this path.
            try {
                if (responseStream != null) {
                    responseStream.close();
                }

                if (input != null) {
                    input.close();
                }

                if (response != null) {
                    response.disconnect();
                }

            } catch (Exception e) {
                FileLogger.logErrorMessages(TAG, "Exception while closing stream");
            }
        }
    }


    public void setRetryable(final boolean retryable) {
        this.retryable = retryable;
    }

    public void setProgressListener(ProgressCallback progressListener) {
        this.progressListener = progressListener;
    }
}
