/*
 * Adapts a certificate request into an ASN.1 value by wrapping the request's content in a new
 * AsnSequence on every call.
 */
package unnamed;

import java.io.IOException;

public class CertRequestHandler implements o6, ResponseSource {
    private CertRequest certRequest;

    CertRequestHandler(CertRequest certRequest) {
        this.certRequest = certRequest;
    }

    static AsnSequence fromRequest(CertRequest request) throws IOException {
        return new AsnSequence(request.getContent());
    }

    @Override
    public ASN1Primitive fetch() throws IOException {
        return fromRequest(this.certRequest);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return fetch();
        } catch (IOException e) {
            // Lets toASN1Primitive, which declares no checked exception, report read failures.
            // Only the IOException's message is carried over.
            throw new IllegalStateException(e.getMessage());
        }
    }
}
