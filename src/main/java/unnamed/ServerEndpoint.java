/*
 * A Connection that also reports an InetAddress and a port.
 */
package unnamed;

import java.net.InetAddress;

public interface ServerEndpoint extends Connection {
    InetAddress getAddress();

    int getPort();
}
