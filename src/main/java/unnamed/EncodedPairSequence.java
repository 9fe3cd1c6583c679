/*
 * Holds an ASN.1 sequence of two elements: an OptionalPairSequence followed by an octet string.
 * getInstance returns an existing instance unchanged, parses any other non-null object as a
 * sequence, and returns null for null. The constructor reads only the first two elements.
 * toASN1Primitive writes both fields back as a DER sequence in the same order.
 */
package unnamed;

import java.util.Enumeration;

public class EncodedPairSequence extends ASN1Object {
    private OptionalPairSequence keyAlgorithm;
    private Asn1OctetString keyData;

    private EncodedPairSequence(Asn1Sequence seq) {
        Enumeration e = seq.getObjects();
        this.keyAlgorithm = OptionalPairSequence.getInstance(e.nextElement());
        this.keyData = Asn1OctetString.getInstance(e.nextElement());
    }

    public static EncodedPairSequence getInstance(Object obj) {
        if (obj instanceof EncodedPairSequence) {
            return (EncodedPairSequence) obj;
        }
        if (obj != null) {
            return new EncodedPairSequence(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector v = new ElementVector(2);
        v.add(this.keyAlgorithm);
        v.add(this.keyData);
        return new DerSequence(v);
    }
}
