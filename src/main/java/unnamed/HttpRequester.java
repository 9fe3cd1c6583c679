package unnamed;

import java.net.URL;

/**
 * Opens a connection for one request. Only GET and POST exist.
 */
public interface HttpRequester {

    enum HttpMethod {
        GET,
        POST
    }

    /**
     * Creates a {@link HttpConnection2} to service the given arguments
     * @param method HTTP Method
     * @param url URL for the request
     * @return a {@link HttpConnection2} which will service the request
     */
    HttpConnection2 openConnection(HttpMethod method, URL url);
}
