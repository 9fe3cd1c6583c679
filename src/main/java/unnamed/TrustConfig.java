package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Extra rules a secure connection applies to the server's certificate chain once the platform
 * trust check has passed, such as the agent's pinned certificates.
 */
public interface TrustConfig {

    /** Throws when {@code chain} breaks the rules of this configuration. */
    void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException;
}
