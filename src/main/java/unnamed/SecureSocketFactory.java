/*
 * Creates a socket layered over an existing socket for the given host and port.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

@Deprecated
public interface SecureSocketFactory extends SocketProvider {

    Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException;

}
