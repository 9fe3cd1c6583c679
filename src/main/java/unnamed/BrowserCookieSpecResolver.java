/*
 * Builds a BrowserCookieSpec from any date patterns in the params, converting the collection to an
 * array; with no params the default constructor is used.
 */
package unnamed;

import java.util.Collection;

public class BrowserCookieSpecResolver implements Resolver {

    @Override
    public CookieSpec resolve(final ConfigurableParams params) {
        if (params != null) {
            @SuppressWarnings("unchecked")
            final Collection<String> patterns = (Collection<String>) params.getParameter(
                    "http.protocol.cookie-datepatterns");
            // A missing pattern collection is passed on as a null array.
            return new BrowserCookieSpec(
                    patterns != null ? patterns.toArray(new String[patterns.size()]) : null);
        } else {
            return new BrowserCookieSpec();
        }
    }
    
}
