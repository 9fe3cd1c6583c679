/*
 * Contract for creating socket connections and opening them to a target host, either through
 * connect or directly to a given InetAddress through connectToAddress, using the supplied options
 * and parameters.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public interface ConnectionOperator {
    SocketConnection getConnection();

    void connect(SocketConnection connection, TargetHost target, ArchiveOptions options,
                 ConnectionParams params) throws IOException;

    void connectToAddress(SocketConnection connection, TargetHost target, InetAddress address, ArchiveOptions options,
                          ConnectionParams params) throws InterruptedIOException, SocketException,
            UnknownHostException;
}
