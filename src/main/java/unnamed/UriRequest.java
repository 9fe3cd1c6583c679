/*
 * A request described by its URI, HTTP method and whether it carries a body.
 */
package unnamed;

import java.net.URI;

public interface UriRequest extends SessionProvider {
    URI getUri();
    
    String getMethod();
    
    boolean hasBody();
}
