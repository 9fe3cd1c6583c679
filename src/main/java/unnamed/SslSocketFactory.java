/*
 * Socket factory built on BaseSslSocketFactory with an SSLContext and hostname verifier. It passes
 * each socket from the parent's createSocket through wrapSocket.
 */
package unnamed;

import java.net.Socket;

import org.apache.http.conn.ssl.X509HostnameVerifier;

import javax.net.ssl.SSLContext;

public class SslSocketFactory extends BaseSslSocketFactory {

    public SslSocketFactory(SSLContext sslContext, X509HostnameVerifier hostnameVerifier) {
        super(sslContext, hostnameVerifier);
    }

    /**
     * Returns the socket unchanged.
     */
    private Socket wrapSocket(Socket socket) {
        return socket;
    }

    @Override
    public Socket createSocket(ConfigurableParams params) {
        Socket socket = super.createSocket(params);
        return wrapSocket(socket);
    }

}
