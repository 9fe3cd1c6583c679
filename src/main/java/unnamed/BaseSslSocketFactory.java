package unnamed;

import org.apache.http.conn.ssl.X509HostnameVerifier;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Creates TLS sockets from an SSL context, connects them with the timeouts of the given
 * parameters, and checks the server's host name with the given verifier.
 */
public class BaseSslSocketFactory implements SocketProvider {

    private final SSLSocketFactory socketFactory;
    private final X509HostnameVerifier hostnameVerifier;

    public BaseSslSocketFactory(SSLContext sslContext, X509HostnameVerifier hostnameVerifier) {
        this.socketFactory = sslContext.getSocketFactory();
        this.hostnameVerifier = hostnameVerifier;
    }

    @Override
    public Socket createSocket(ConfigurableParams params) {
        try {
            return socketFactory.createSocket();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Connects the socket (a new one when null) within "http.connection.timeout" ms, sets the
     * read timeout from "http.socket.timeout", layers TLS over a plain socket and verifies the
     * host name.
     */
    @Override
    public Socket connectSocket(Socket socket, InetSocketAddress remoteAddress,
            InetSocketAddress localAddress, ConfigurableParams params)
            throws SocketException, OperationTimeoutException {
        Socket sock = socket != null ? socket : createSocket(params);
        String host = remoteAddress.getHostName();
        try {
            if (localAddress != null) {
                sock.bind(localAddress);
            }
            sock.setSoTimeout(params.getInt("http.socket.timeout", 0));
            sock.connect(remoteAddress, params.getInt("http.connection.timeout", 0));
        } catch (SocketTimeoutException e) {
            throw new OperationTimeoutException("Connect to " + remoteAddress + " timed out");
        } catch (IOException e) {
            throw asSocketException(e);
        }
        try {
            SSLSocket sslSocket = sock instanceof SSLSocket ? (SSLSocket) sock
                    : (SSLSocket) socketFactory.createSocket(sock, host, remoteAddress.getPort(), true);
            if (hostnameVerifier != null) {
                hostnameVerifier.verify(host, sslSocket);
            }
            return sslSocket;
        } catch (IOException e) {
            try {
                sock.close();
            } catch (IOException ignored) {
                // the verification failure is what the caller needs to see
            }
            throw asSocketException(e);
        }
    }

    @Override
    public boolean isUsable(Socket socket) {
        return socket instanceof SSLSocket && !socket.isClosed();
    }

    private static SocketException asSocketException(IOException e) {
        if (e instanceof SocketException) {
            return (SocketException) e;
        }
        SocketException socketException = new SocketException(e.getMessage());
        socketException.initCause(e);
        return socketException;
    }
}
