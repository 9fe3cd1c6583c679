package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;

/**
 * Opens the connections a WebServiceClient sends its requests on. Regular calls are refused while
 * network calls are blocked (a terminated account); authentication calls still go out, so a
 * successful one can lift the block.
 */
public class WebServiceConnectionFactory {

    public HttpURLConnection openConnection(String url, String userAgent, Proxy proxy) throws IOException {
        return HttpConnectionFactory.openConnectionViaProxy(url, userAgent, proxy);
    }

    public HttpURLConnection openAuthConnection(String url, String userAgent, Proxy proxy) throws IOException {
        return HttpConnectionFactory.openConnectionWithProxy(url, userAgent, proxy);
    }

    public boolean isNetworkCallBlockedOrAccntTerminated() {
        return HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();
    }
}
