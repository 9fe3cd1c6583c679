/*
 * Fetches an image's bytes over HTTP for the image loading library, adding account, device and
 * user-agent headers to those carried by the URL model. loadData opens the connection through
 * HttpClientFactory, applies headers and timeouts, connects, and then reports either a stream or a
 * failure to the callback; cleanup later closes that stream and disconnects. cancel only sets a
 * flag that loadData checks once, after connecting and before reading the response code. The
 * connection and stream fields are shared by loadData, getStreamForResponse and cleanup.
 */
package com.zalrenex.maas360.android.control.ui.glide;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import unnamed.ContentLengthInputStream;
import unnamed.DataFetcher;
import unnamed.DataSource;
import unnamed.FileLogger;
import unnamed.GlideUrl;
import unnamed.HttpClientFactory;
import unnamed.Priority;
import unnamed.UploadCredentials;

class HttpStreamFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "a";

    private final GlideUrl model;
    private final UploadCredentials requestHeaders;
    private HttpURLConnection connection;
    private InputStream stream;
    /**
     * Volatile so a cancel made on another thread is seen by the thread running loadData.
     */
    private volatile boolean cancelled;

    HttpStreamFetcher(GlideUrl model, UploadCredentials requestHeaders) {
        this.model = model;
        this.requestHeaders = requestHeaders;
    }

    private void addHeaders() {
        // Model headers go in first, so a credential header with the same name below replaces the
        // model's value.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.putAll(model.getHeaders());
        if (requestHeaders != null) {
            if (!TextUtils.isEmpty(requestHeaders.getAccountId())) {
                headerMap.put("BILLID", requestHeaders.getAccountId());
            }
            if (!TextUtils.isEmpty(requestHeaders.getHardwareId())) {
                // The request id is sent only when a non-empty hardware id is present.
                headerMap.put("Hardware-id", requestHeaders.getHardwareId());
                headerMap.put("X-FL-REQ-ID", requestHeaders.getRequestId());
            }
            if (!TextUtils.isEmpty(requestHeaders.getUserAgent())) {
                headerMap.put("User-Agent", requestHeaders.getUserAgent());
            }
        }

        // Request properties can only be added before connect, which is why loadData calls this
        // before connecting.
        for (Map.Entry<String, String> headerEntry : headerMap.entrySet()) {
            connection.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
                // Left set if close throws, but the connection is still disconnected below.
                stream = null;
            } catch (IOException e) {
                // Ignored
            }
        }
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            connection = (HttpURLConnection) HttpClientFactory.openSecureConnection(model.toURL(), null);
            addHeaders();
            // Both limits are 2500 ms, so a slow server fails the load with a timeout exception
            // caught below.
            connection.setConnectTimeout(2500);
            connection.setReadTimeout(2500);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.connect();
            if (cancelled) {
                callback.onLoadFailed(new Exception("Cancelled"));
                return;
            }

            int statusCode = connection.getResponseCode();
            // Integer division accepts every 2xx code: 204 / 100 = 2 succeeds, while 304 / 100 = 3
            // goes to the failure branch.
            if ((statusCode / 100) == 2) {
                InputStream is = getStreamForResponse(connection);
                if (is != null) {
                    callback.onDataReady(is);
                } else {
                    callback.onLoadFailed(new Exception("InputStream was null"));
                }
            } else if (statusCode == -1) {
                callback.onLoadFailed(new IOException("Unable to retrieve response code from HttpUrlConnection."));
            } else {
                callback.onLoadFailed(
                        new IOException("Request failed " + statusCode + ": " + connection.getResponseMessage()));
            }
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    private InputStream getStreamForResponse(HttpURLConnection conn) throws IOException {
        // Only a body without a content encoding is wrapped with the declared length; an encoded
        // body is returned as the raw stream.
        if (TextUtils.isEmpty(conn.getContentEncoding())) {
            int contentLength = conn.getContentLength();
            stream = ContentLengthInputStream.obtain(conn.getInputStream(), contentLength);
        } else {
            FileLogger.logDebugMessages(TAG,
                    "Got non empty content encoding: " + conn.getContentEncoding());
            stream = conn.getInputStream();
        }
        return stream;
    }
}
