/*
 * Adapts a SecureSocketFactory to the ConnectionSocketFactory interface by forwarding each call to
 * the wrapped delegate. isReusable maps to isUsable, and both the connect and the layered creation
 * map onto the delegate's createSocket overloads.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * Delegating {@link ConnectionSocketFactory} for backwards compatibilty.
 */
@Deprecated
class DelegatingSocketFactory implements ConnectionSocketFactory {

    /**
     * The wrapped factory; every method reads it, so it must not be null.
     */
    private final SecureSocketFactory delegate;

    DelegatingSocketFactory(final SecureSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isReusable(final Socket sock) {
        return this.delegate.isUsable(sock);
    }

    @Override
    public Socket connectSocket(Socket socket, InetSocketAddress remoteAddress, InetSocketAddress localAddress, ConfigurableParams params) throws SocketException, OperationTimeoutException {

        return this.delegate.createSocket(socket, remoteAddress, localAddress, params);
    }

    @Override
    public Socket createSocket(final ConfigurableParams params) {
        return this.delegate.createSocket(params);
    }

    /**
     * The layered variant ignores params and always passes true as the delegate's fourth argument.
     */
    @Override
    public Socket createLayeredSocket(final Socket socket, final String target,
                                      final int port, final ConfigurableParams params) throws IOException {
        return this.delegate.createSocket(socket, target, port, true);
    }

}
