/*
 * HTTP request whose method is HEAD, aimed at the constructor's URI.
 */
package unnamed;

import java.net.URI;

public class HeadRequest extends AbstractHttpRequest {
    public HeadRequest(URI uri) {
        setUri(uri);
    }

    @Override
    public String getMethod() {
        return "HEAD";
    }
}
