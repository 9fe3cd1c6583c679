/*
 * Represents an ASN.1 SEQUENCE that is written in indefinite-length form. The conversions to bit
 * string, octet string and set wrap the same elements in chunked or tagged containers.
 * toBuilderBase delegates to the definite form of the sequence.
 */
package unnamed;

import java.io.IOException;

public class AsnSequence extends Asn1SequenceBase {
    public AsnSequence() {
    }

    public AsnSequence(Encodable encodable) {
        super(encodable);
    }

    public AsnSequence(ElementVector vector) {
        super(vector);
    }

    @Override
    Asn1BitString toBitString() {
        return new ChunkedBitString(getBitStrings());
    }

    @Override
    BuilderBase toBuilderBase() {
        return ((Asn1SequenceBase) getDefiniteObject()).toBuilderBase();
    }

    @Override
    Asn1OctetString toOctetString() {
        return new ChunkedOctetString(getOctetStrings());
    }

    @Override
    Asn1Set toSet() {
        return new DerTaggedSequence(false, getElementArray());
    }

    // Writes the elements with the SEQUENCE tag (48) in indefinite-length form.
    @Override
    void encode(Asn1OutputStream out, boolean z) throws IOException {
        out.writeIndefinite(z, 48, elements);
    }

    @Override
    int encodedLength(boolean z) {
        // Fixed overhead is one length byte plus two end-of-contents bytes, with one more byte for
        // the tag when z is true. For example, with the tag and two elements of 5 bytes each, the
        // result is 4 + 10 = 14.
        int i = z ? 4 : 3;
        for (int i2 = 0; i2 < elements.length; i2++) {
            i += elements[i2].toASN1Primitive().encodedLength(true);
        }
        return i;
    }
}
