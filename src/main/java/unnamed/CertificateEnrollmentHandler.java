package unnamed;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A SCEP server as the enrollment sees it: what it can do, a certificate request, and polling for
 * a pending request.
 */
public interface CertificateEnrollmentHandler {
    ScepCapabilities getCapabilities(ServerConfig serverConfig);

    /**
     * Sends the certificate request; the response holds the certificate, or tells that the
     * request is pending or failed.
     */
    CertStoreSource enroll(ServerConfig serverConfig, X509Certificate issuerCert, PrivateKey privateKey, EnrollmentOptions options);

    /**
     * Asks again about the pending request with the given transaction id.
     */
    CertStoreSource poll(ServerConfig serverConfig, X509Certificate issuerCert, PrivateKey privateKey, ByteKey txnID);
}
