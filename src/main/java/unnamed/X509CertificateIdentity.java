/*
 * Builds a certificate identifier from an X509 certificate's issuer, serial number and
 * fingerprint, passing all three to the CertificateIdentifier constructor.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class X509CertificateIdentity extends CertificateIdentifier {
    public X509CertificateIdentity(X509Certificate x509Certificate) {
        super(
                toX500Name(x509Certificate.getIssuerX500Principal()),
                x509Certificate.getSerialNumber(),
                CertificateFingerprint.of(x509Certificate));
    }

    private static sh7 toX500Name(X500Principal principal) {
        // A null issuer principal gives a null issuer; otherwise its encoded bytes go to sh7.q.
        if (principal == null) return null;
        return sh7.q(principal.getEncoded());
    }

}
