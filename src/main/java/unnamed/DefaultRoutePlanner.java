package unnamed;

import java.net.InetAddress;

public class DefaultRoutePlanner implements TaskFactory2 {


    /** The scheme registry. */
    protected final SchemeRegistry schemeRegistry;

    /**
     * Creates a new default route planner.
     *
     * @param schreg    the scheme registry
     */
    public DefaultRoutePlanner(final SchemeRegistry schreg) {
        if (schreg == null) {
            throw new IllegalArgumentException
                ("SchemeRegistry must not be null.");
        }
        schemeRegistry = schreg;
    }


    /**
     * A forced route from the params wins over target and proxy. Target may be null only in that
     * case.
     */
    @Override
    public Response2 createTask(HttpHost target, SessionProvider request, ArchiveOptions context) {

        // A null request fails with IllegalStateException, not IllegalArgumentException.
        if (request == null) {
            throw new IllegalStateException
                ("Request must not be null.");
        }

        // If we have a forced route, we can do without a target.
        Response2 route =
            ConnRouteParams.getForcedRoute(request.getParams());
        if (route != null)
            return route;

        // If we get here, there is no forced route.
        // So we need a target to compute a route.

        if (target == null) {
            throw new IllegalStateException
                ("Target host must not be null.");
        }

        // Either value may be null. A null local address is passed into the route as is.
        final InetAddress local =
            ConnRouteParams.getLocalAddress(request.getParams());
        final HttpHost proxy =
            ConnRouteParams.getProxy(request.getParams());

        final Scheme schm;
        try {
            // A lookup IllegalStateException is rethrown as WrappedException2 carrying only its
            // message.
            schm = schemeRegistry.getScheme
                (target.getSchemeName());
        } catch (IllegalStateException ex) {
            throw new WrappedException2(ex.getMessage());
        }
        final boolean secure = schm.isLayered();

        // Without a proxy the route goes direct, otherwise through the proxy.
        if (proxy == null) {
            route =  new Response2(target, local, secure);
        } else {
            route =  new Response2(target, local, proxy, secure);
        }

        return route;
    }
}
