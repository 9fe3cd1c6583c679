/*
 * A request whose method is always GET, built from a URI or from a string parsed with URI.create.
 */
package unnamed;

import java.net.URI;

public class HttpGetRequest extends AbstractHttpRequest {

    @Override
    public String getMethod() {
        return "GET";
    }

    public HttpGetRequest(URI uri) {
        super();
        setUri(uri);
    }

    /**
     * URI.create throws IllegalArgumentException for a malformed string.
     */
    public HttpGetRequest(String uri) {
        super();
        setUri(URI.create(uri));
    }
}
