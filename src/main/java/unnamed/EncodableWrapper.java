/*
 * Wraps a CertRequest so its contents can be produced as an ASN1Primitive when asked. fetch reads
 * the request and builds a new primitive through ParameterFactory on each call. toASN1Primitive
 * calls fetch and rethrows any IOException as an unchecked StateExceptionWithCause that keeps the
 * message and the cause.
 */
package unnamed;

import java.io.IOException;

public class EncodableWrapper implements Encodable, ResponseSource {
    private CertRequest x;

    EncodableWrapper(CertRequest request) {
        this.x = request;
    }

    @Override
    public ASN1Primitive fetch()throws IOException {
        return ParameterFactory.createPrimitive(x.readContents());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return fetch();
        }catch (IOException e) {
            throw new StateExceptionWithCause(e.getMessage(),e);
        }
    }
}
