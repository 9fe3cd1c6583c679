/*
 * Builds the base holder from an X.509 certificate's issuer, its serial number and the key
 * identifier from CertificateFingerprint. The issuer principal is converted through its DER
 * encoding.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class X509CertHolder extends X509CertificateHolderBase {
    
    public X509CertHolder(X509Certificate certificate) {
        super(toX500Name(certificate.getIssuerX500Principal()),
              certificate.getSerialNumber(),
              CertificateFingerprint.getKeyIdentifier(certificate));
    }
    
    private static X500Name toX500Name(X500Principal principal) {
        // A null principal gives a null name.
        if (principal == null) {
            return null;
        }
        return X500Name.getInstance(principal.getEncoded());
    }
}
