/*
 * Creates configured HttpURLConnection objects. Every open path sets 60-second timeouts, turns off
 * redirect following, enables input and applies request headers. A static flag, set through
 * setBlockNetworkCall, makes openConnection, openConnectionViaProxy, openUrlConnection and
 * openUnproxiedConnection throw IOException instead of connecting. Most paths obtain the
 * connection from HttpClientFactory.openSecureConnection, optionally through a proxy;
 * openUnproxiedConnection uses HttpClientFactory.openConnection with no proxy.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class HttpConnectionFactory {
    /**
     * Static state shared by every caller; while it is true, the guarded open methods refuse to
     * connect.
     */
    private static boolean networkCallBlocked;

    public enum HttpMethod {
        GET,
        HEAD,
        POST,
        PUT,
        PATCH,
        DELETE,
        OPTIONS,
        TRACE
    }

    private static void applyRequestHeaders(HttpURLConnection httpURLConnection, String str) {
        if (str != null) {
            httpURLConnection.setRequestProperty("User-Agent", str);
        }
        // Asks the server not to compress the response, so the stream read from the connection is
        // the raw body.
        httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
    }

    public static boolean isNetworkCallBlockedOrAccntTerminated() {
        return networkCallBlocked;
    }

    public static HttpURLConnection openConnection(String str, String str2) throws IOException {
        return openUrlConnection(new URL(str), str2, null);
    }

    private static HttpURLConnection openConnectionInternal(URL url, String str, Proxy proxy) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) HttpClientFactory.openSecureConnection(url, proxy);
        setUrlConnectionProperties(httpURLConnection);
        applyRequestHeaders(httpURLConnection, str);
        return httpURLConnection;
    }

    public static HttpURLConnection openConnectionViaProxy(String str, String str2, Proxy proxy) throws IOException {
        return openUrlConnection(new URL(str), str2, proxy);
    }

    /**
     * Unlike openConnectionViaProxy, this method calls openConnectionInternal directly and does
     * not consult the blocked flag.
     */
    public static HttpURLConnection openConnectionWithProxy(String str, String str2, Proxy proxy) throws IOException {
        return openConnectionInternal(new URL(str), str2, proxy);
    }

    public static HttpURLConnection openUnproxiedConnection(String str, String str2) throws IOException {
        if (networkCallBlocked) {
            throw new IOException("Account is terminated, do not make network calls");
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) HttpClientFactory.openConnection(new URL(str), null);
        setUrlConnectionProperties(httpURLConnection);
        applyRequestHeaders(httpURLConnection, str2);
        return httpURLConnection;
    }

    public static HttpURLConnection openUrlConnection(URL url, String str, Proxy proxy) throws IOException {
        if (networkCallBlocked) {
            throw new IOException("Account is terminated, do not make network calls");
        }
        return openConnectionInternal(url, str, proxy);
    }

    public static void setBlockNetworkCall(boolean z) {
        networkCallBlocked = z;
    }

    private static void setUrlConnectionProperties(HttpURLConnection httpURLConnection) {
        // 60000 ms, used for both the connect timeout and the read timeout, so each phase may take
        // up to one minute.
        int i = 60000;
        httpURLConnection.setConnectTimeout(i);
        httpURLConnection.setReadTimeout(i);
        // Redirects come back to the caller as 3xx responses instead of being followed
        // automatically.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setDoInput(true);
    }
}
