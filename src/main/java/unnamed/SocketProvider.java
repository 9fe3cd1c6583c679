/*
 * Lets callers create sockets, connect them and check whether they are usable, all with
 * configurable parameters. Connecting may fail with a socket error or a timeout.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public interface SocketProvider {
    boolean isUsable(Socket socket);

    Socket connectSocket(Socket socket, InetSocketAddress remoteAddress, InetSocketAddress localAddress, ConfigurableParams params) throws SocketException, OperationTimeoutException;

    Socket createSocket(ConfigurableParams params);
}
