/*
 * Adapts a CertRequest as ASN.1 readable content. The stream view opens a new
 * LazyNestedInputStream on each call, while the primitive view reads the whole stream into memory
 * and wraps the bytes in a ChunkedOctetString.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamAsn1Object
        implements ReadableContent {
    private CertRequest source;

    StreamAsn1Object(CertRequest source) {
        this.source = source;
    }

    static ChunkedOctetString wrap(CertRequest source)
            throws IOException {
        byte[] data = StreamUtils2.readAllBytes(new LazyNestedInputStream(source));

        return new ChunkedOctetString(data);
    }

    @Override
    public InputStream openInputStream() {
        return new LazyNestedInputStream(source);
    }

    @Override
    public ASN1Primitive fetch()
            throws IOException {
        return wrap(source);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return fetch();
        } catch (IOException e) {
            // Rethrows as an unchecked exception because toASN1Primitive cannot declare
            // IOException, keeping the original as the cause.
            throw new StateExceptionWithCause("IOException converting stream to byte array: " + e.getMessage(), e);
        }
    }
}
