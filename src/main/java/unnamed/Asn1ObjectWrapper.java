/*
 * Adapts a CertRequest to an ASN.1 encodable: its read contents are wrapped in a new
 * DerTaggedSequence on each fetch. toASN1Primitive rethrows any IOException as an unchecked
 * StateExceptionWithCause that keeps the message and cause.
 */
package unnamed;

import java.io.IOException;

public class Asn1ObjectWrapper implements Encodable, ResponseSource {
    private CertRequest request;

    Asn1ObjectWrapper(CertRequest certRequest) {
        this.request = certRequest;
    }

    static DerTaggedSequence toSequence(CertRequest certRequest) throws IOException {
        return new DerTaggedSequence(certRequest.readContents());
    }

    @Override
    public ASN1Primitive fetch() throws IOException {
        return toSequence(this.request);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return fetch();
        } catch (IOException e) {
            throw new StateExceptionWithCause(e.getMessage(), e);
        }
    }
}
