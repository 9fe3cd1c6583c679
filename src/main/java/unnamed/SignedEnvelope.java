/*
 * Splits a byte blob into two consecutive ASN.1 objects, wrapping the first as a CertificateHolder
 * and the optional second as CertificateAltNameInfo; toBytes joins their encodings again in the
 * same order.
 */
package unnamed;

import java.io.IOException;

/**
 * Signed Data envelope.
 */
public class SignedEnvelope {
    private final CertificateHolder content;
    private final CertificateAltNameInfo certificate;

    /**
     * Parse a signed data blob.
     */
    public SignedEnvelope(final byte[] container) throws IOException {
        Asn1Reader blob = new Asn1Reader(container);
        content = new CertificateHolder(blob.readObject().getEncoded());
        ASN1Object cert = blob.readObject();
        // When the second read yields null, certificate is left null.
        if (cert != null) {
            certificate = new CertificateAltNameInfo(cert.getEncoded());
        } else {
            certificate = null;
        }
    }

    public byte[] toBytes() throws IOException {
        return ArrayUtils4.concatenate(content.getEncoded(), certificate.toAsn1Object().getEncoded());
    }
}
