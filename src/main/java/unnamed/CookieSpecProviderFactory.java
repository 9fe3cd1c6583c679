/*
 * Resolves a cookie spec for a request context, passing any configured date patterns into a new
 * DefaultCookieSpec.
 */
package unnamed;

import java.util.Collection;

public class CookieSpecProviderFactory implements Resolver
{
    public CookieSpecProviderFactory()
    {
    }

    @Override
    public CookieSpec resolve(ConfigurableParams context)
    {

        if(context != null) {
            // check the parameter if valid date patterns are available
            Object parameter = context.getParameter("http.protocol.cookie-datepatterns");
            String[] patterns = null;
            if (parameter != null) {
                // The parameter, when set, must be a Collection or the cast throws
                // ClassCastException; its elements are copied into a String array of the same
                // size.
                Collection<?> patternlist = (Collection<?>) parameter;
                patterns = new String[patternlist.size()];
                patternlist.toArray(patterns);
            }

            // When the parameter is absent a null patterns array is passed here, whereas a null
            // context uses the no-argument constructor.
            return new DefaultCookieSpec(patterns);
        } else {
            return new DefaultCookieSpec();
        }

    }
}
