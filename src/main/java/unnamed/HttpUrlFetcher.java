/*
 * Wraps an HttpURLConnection behind the HttpConnection interface. Callers give the target URL
 * through setHeaders, queue request headers with setHeader and choose redirect handling with
 * setFollowRedirects, then call connect. connect opens the connection, sends the request and keeps
 * the response code and message. Header and stream reads go to the live connection, so they need
 * connect to have run first; disconnect tells ConnectionTracker before closing it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class HttpUrlFetcher implements HttpConnection {
    private static final String TAG = "sc5";
    private HttpURLConnection connection = null;
    private boolean followRedirects;
    private String responseMessage;
    private int responseCode;
    private String url;
    private HashMap<String, String> requestProperties = new HashMap<String, String>();
    private int redirectCount = 0;

    @Override
    public void disconnect() {
        ConnectionTracker.onDisconnect();
        connection.disconnect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void setHeaders(String endpoint, String[] headers) {
        url = endpoint;
    }

    @Override
    public void connect() throws IOException {
        URL urlObj = new URL(url);
        connection = (HttpURLConnection) HttpClientFactory.openSecureConnection(urlObj, null);
        connection.setInstanceFollowRedirects(followRedirects);
        // Both timeouts are 300000 ms, which is five minutes.
        connection.setConnectTimeout(300000);
        connection.setReadTimeout(300000);
        for (String key: requestProperties.keySet()) {
            connection.addRequestProperty(key, requestProperties.get(key));
        }
        // getResponseCode sends the request, so the queued headers must be added before this call;
        // a header set after connect is only sent by a later connect.
        responseCode = connection.getResponseCode();
        responseMessage = connection.getResponseMessage();
        if (responseCode == 302 || responseCode == 301) {
            // The count is checked before it is raised, so counts 0 to 3 follow the redirect; at
            // count 4 the method logs and returns, and the 301/302 stays in responseCode.
            if (redirectCount > 3) {
                FileLogger.logErrorMessages(TAG, "Exceeded Max redirects; giving up");
                return;
            }
            // Get the new location:
            url = connection.getHeaderField("Location");
            redirectCount++;
            // Closing the old connection also calls ConnectionTracker.onDisconnect; the recursive
            // connect then opens a new connection to the Location URL with the same queued
            // headers.
            disconnect();
            //Recurse
            connect();
        }
    }


    @Override
    public void setHeader(String key, String value) {
        requestProperties.put(key, value);
    }

    @Override
    public String getHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public void setFollowRedirects(boolean value) {
        followRedirects = value;
    }

    @Override
    public String getRequestMethod() {
        return url;
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String[] getParams() {
        return new String[0];
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public String getUrl() {
        return responseMessage;
    }
}
