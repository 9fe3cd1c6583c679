/*
 * Reads a certificate's to-be-signed DER bytes, parses them into a CertificateTemplate, and wraps
 * the PublicKeyInfo built from the template's subject in a CertificatePublicKey. Parsing errors
 * reach callers as CertificateEncodingException.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class CertificateUtils2 {

    /**
     * Method returns the public key from certificate.
     */
    public static CertificatePublicKey getPublicKeyFromCertificate(X509Certificate certificate)
            throws CertificateEncodingException {

        try {
            CertificateTemplate certificateTemplate = CertificateTemplate
                    .fromObject(Asn1Value
                            .parse(certificate.getTBSCertificate()));

            return new CertificatePublicKey(PublicKeyInfo.getInstance(certificateTemplate
                    .getSubject()));

        } catch (IOException e) {
            // Only the IOException's string form is carried over; the original exception is not
            // attached as a cause.
            throw new CertificateEncodingException(e.toString());
        }

    }

}
