/*
 * A socket address that also keeps the HttpHost it was resolved for; the host is required and is
 * used to print the address by name.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class HttpHostAddress2 extends InetSocketAddress {
    private static final long serialVersionUID = -6650701828361907957L;
    
    private final HttpHost host;
    
    public HttpHostAddress2(final HttpHost httpHost, final InetAddress address, final int port) {
        super(address, port);
        if (httpHost == null) {
            throw new IllegalArgumentException("HTTP host may not be null");
        }
        this.host = httpHost;
    }
    
    public HttpHost getHost() {
        return this.host;
    }
    
    @Override
    public String toString() {
        // Prints the host name and port, not the numeric address, e.g. "name:443".
        return this.host.getHostName() + ":" + super.getPort();
    }
}
