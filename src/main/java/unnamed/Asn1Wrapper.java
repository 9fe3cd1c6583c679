/*
 * Adapts a wrapped n7 to the ASN.1 primitive interface: fetch builds the primitive from
 * wrapped.h() through ParameterFactory, and toASN1Primitive rethrows any IOException unchecked,
 * keeping only its message.
 */
package unnamed;

import java.io.IOException;

public class Asn1Wrapper implements o6, ResponseSource {

    private n7 wrapped;

    Asn1Wrapper(n7 seq) {
        this.wrapped = seq;
    }

    @Override
    public ASN1Primitive fetch()
            throws IOException {
        return ParameterFactory.createFirstReader(wrapped.h());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return fetch();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
