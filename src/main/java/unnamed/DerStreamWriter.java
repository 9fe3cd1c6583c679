/*
 * Writes ASN.1 objects in DER form. Every write method converts its object or objects to DER
 * before encoding them into this same stream. Because the stream already writes DER, getDERStream
 * returns the stream itself.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

class DerStreamWriter extends AsnOutputStream {
    DerStreamWriter(OutputStream out) {
        super(out);
    }

    @Override
    DerStreamWriter getDERStream() {
        return this;
    }

    @Override
    void writeAllEncoded(Encodable[] encodables) throws IOException {
        for(Encodable encodable : encodables) {
            encodable.toASN1Primitive().toDERObject().encode(this, true);
        }
    }

    @Override
    void writeEncoded(ASN1Primitive obj, boolean b) throws IOException {
        obj.toDERObject().encode(this, b);
    }

    @Override
    void writeEncodedArray(ASN1Primitive[] objects) throws IOException {
        for(ASN1Primitive object : objects) {
            object.toDERObject().encode(this, true);
        }
    }
}
