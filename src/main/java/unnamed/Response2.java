package unnamed;

import java.net.InetAddress;
import java.util.Objects;

/**
 * The route of an HTTP connection: the target host, the local address to connect from (null for
 * any), the proxy in between (null when going direct) and whether the connection is secure.
 * Routes are equal when all four are, so connections can be pooled by route.
 */
public final class Response2 {
    private final HttpHost targetHost;
    private final InetAddress localAddress;
    private final HttpHost proxyHost;
    private final boolean secure;

    public Response2(HttpHost targetHost, InetAddress localAddress, boolean secure) {
        this(targetHost, localAddress, null, secure);
    }

    public Response2(HttpHost targetHost, InetAddress localAddress, HttpHost proxyHost,
            boolean secure) {
        if (targetHost == null) {
            throw new IllegalArgumentException("Target host may not be null.");
        }
        this.targetHost = targetHost;
        this.localAddress = localAddress;
        this.proxyHost = proxyHost;
        this.secure = secure;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Response2)) {
            return false;
        }
        Response2 route = (Response2) other;
        return secure == route.secure && targetHost.equals(route.targetHost)
                && Objects.equals(localAddress, route.localAddress)
                && Objects.equals(proxyHost, route.proxyHost);
    }

    @Override
    public int hashCode() {
        return Objects.hash(targetHost, localAddress, proxyHost, secure);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (localAddress != null) {
            text.append(localAddress).append("->");
        }
        if (proxyHost != null) {
            text.append(proxyHost).append("->");
        }
        return text.append(secure ? "{s}" : "{}").append(targetHost).toString();
    }
}
