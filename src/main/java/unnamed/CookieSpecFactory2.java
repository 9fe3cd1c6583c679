package unnamed;

import java.util.Collection;

/**
 * Default factory for {@link CookieSpecBase CookieSpecBase}.
 * This class is immutable and therefore thread-safe.
 *  
 */
public class CookieSpecFactory2 implements Resolver {

    /**
     * Create an instance of {@link CookieSpecBase usual cookie specification},
     * configured from the given params when they are present.
     * 
     * @see CookieSpecBase#CookieSpecBase()
     */
    @Override
    public CookieSpec resolve(final ConfigurableParams params) {

        // Null params give a default-constructed spec. Otherwise date patterns stay null unless
        // the parameter is set, and the single-header flag defaults to false.
        if (params != null) {
            String[] patterns = null;
            // Unchecked cast: a collection holding non-Strings is not caught here.
            @SuppressWarnings("unchecked")
            final
            Collection<String> param = (Collection<String>) 
                params.getParameter("http.protocol.cookie-datepatterns");
            if (param != null) {
                patterns = new String[param.size()];
                // The presized array is filled in place and returned.
                patterns = param.toArray(patterns);
            }
            final boolean singleHeader = params.getBoolean(
                    "http.protocol.single-cookie-header", false);
            return new CookieSpecBase(patterns, singleHeader);
        } else {
            return new CookieSpecBase();
        }
    }
    
}
