/*
 * Endpoint contract reporting security, connection info and SSL session.
 */
package unnamed;

import javax.net.ssl.SSLSession;

public interface SecureConnection extends ServerEndpoint {
    boolean isSecure();

    Response2 getConnectionInfo();

    SSLSession getSslSession();
}
