/*
 * Declares two ways to build an X.509 certificate chain from server config, an enrollment handler,
 * a certificate, its private key and a signed entry, the second one also taking a signer key.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public interface CertChainBuilder {
    X509Certificate[] buildChain(ServerConfig config, CertificateEnrollmentHandler handler, X509Certificate certificate, PrivateKey privateKey, SignedEntry entry);

    X509Certificate[] buildChainForSigner(ByteKey signerKey, ServerConfig config, CertificateEnrollmentHandler handler, X509Certificate certificate, PrivateKey privateKey, SignedEntry entry);
}
