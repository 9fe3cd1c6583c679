package unnamed;

import java.util.Collection;

/**
 * This will inject the default HTTP headers held in the parameters into the request.
 *
 */
public class DefaultHeadersInterceptor implements RequestInterceptor {


    @Override
    public void process(final SessionProvider request, final ArchiveOptions context) {
        if (request == null) {
            throw new IllegalArgumentException("HTTP request may not be null");
        }
        // CONNECT requests set up a tunnel through a proxy, so default headers meant for the
        // target server are not added.
        if (request.getSession().getMethod().equalsIgnoreCase("CONNECT")) {
            return;
        }
        // Add the default request headers
        @SuppressWarnings("unchecked")
        final Collection<ArchiveEntry> defHeaders = (Collection<ArchiveEntry>) request.getParams()
                .getParameter("http.default-headers");
        // When the parameter is absent nothing is added. Otherwise each header is added in
        // collection order.
        if (defHeaders != null) {
            for (final ArchiveEntry defHeader : defHeaders) {
                request.addHeader(defHeader);
            }
        }
    }

}
