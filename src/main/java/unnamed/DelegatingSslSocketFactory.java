/*
 * An SSL socket factory that forwards the cipher-suite queries and all five overridden
 * createSocket variants to the factory given at construction. Each created socket passes through
 * wrapSocket before it is returned. wrapSocket returns its argument as is, so callers receive
 * exactly the delegate's sockets.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public class DelegatingSslSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    public DelegatingSslSocketFactory(SSLSocketFactory sSLSocketFactory) {
        this.delegate = sSLSocketFactory;
    }

    private Socket wrapSocket(Socket socket) {
        return socket;
    }

    /**
     * Layers SSL over an already connected socket. The boolean tells the delegate whether closing
     * the returned socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        return wrapSocket(this.delegate.createSocket(socket, str, i, z));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String str, int i) throws IOException {
        return wrapSocket(this.delegate.createSocket(str, i));
    }

    @Override
    public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        return wrapSocket(this.delegate.createSocket(str, i, inetAddress, i2));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return wrapSocket(this.delegate.createSocket(inetAddress, i));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return wrapSocket(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }
}
