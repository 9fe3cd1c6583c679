/*
 * Socket-backed connection that can be bound to a socket and target host, with or without config
 * parameters, checked for openness, and shut down.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;

public interface SocketConnection extends Closeable2, ServerEndpoint {
	
	boolean isOpen2();
	
    Socket getSocket();
    
    void bind(Socket socket, TargetHost host)
        throws InterruptedIOException;

    void bindWithTimeout(Socket socket, TargetHost host,
                 boolean readEntities, ConfigurableParams config)
        throws SocketException;

    void shutdown2(boolean sendFinalAck, ConfigurableParams config)
        throws SocketException;

}
