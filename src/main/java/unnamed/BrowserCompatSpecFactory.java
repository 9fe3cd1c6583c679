/*
 * Builds a BrowserCompatSpec from optional configuration. With no params it uses the default
 * constructor; otherwise it reads a date-pattern collection and a single-header flag and passes
 * both to the two-argument constructor.
 */
package unnamed;

import java.util.Collection;

/**
 * {@link Resolver} implementation that creates and initializes {@link BrowserCompatSpec}
 * instances.
 */
public class BrowserCompatSpecFactory implements Resolver {

    @Override
    public CookieSpec resolve(final ConfigurableParams params) {
        if (params == null) {
            return new BrowserCompatSpec();
        } else {
            final Collection<?> patterns = (Collection<?>) params.getParameter("http.protocol.cookie-datepatterns");
            // A missing pattern collection becomes null, not an empty array, and toArray throws
            // ArrayStoreException if any element is not a String.
            final String[] aplatterns = patterns != null ? patterns.toArray(new String[patterns.size()]) : null;
            final boolean singleHeader = params.getBoolean("http.protocol.single-cookie-header", false);
            return new BrowserCompatSpec(aplatterns, singleHeader);
        }
    }

}
