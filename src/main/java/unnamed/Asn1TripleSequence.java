/*
 * Wraps a three-element ASN.1 sequence as a TbsCertificate, an OptionalPairSequence and an
 * Asn1BitString, in that order. getInstance builds it from any object that Asn1Sequence accepts,
 * and toASN1Primitive encodes the three parts back into a DER sequence in the same order.
 */
package unnamed;

public class Asn1TripleSequence
        extends ASN1Object {
    TbsCertificate first;
    OptionalPairSequence second;
    Asn1BitString third;

    private Asn1TripleSequence(Asn1Sequence seq) {
        // Any other element count is rejected before parsing, so the three fields are never partly
        // filled.
        if (seq.size() != 3) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        this.first = TbsCertificate.getInstance(seq.getElement(0));
        this.second = OptionalPairSequence.getInstance(seq.getElement(1));
        this.third = Asn1BitString.getInstance(seq.getElement(2));
    }

    public static Asn1TripleSequence getInstance(Object obj) {
        // An existing instance is returned as it is, a null input gives null, and anything else is
        // parsed.
        if ((obj instanceof Asn1TripleSequence)) {
            return (Asn1TripleSequence) obj;
        }
        if (obj != null) {
            return new Asn1TripleSequence(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    public TbsCertificate getFirst() {
        return this.first;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector v = new ElementVector(3);

        v.add(this.first);
        v.add(this.second);
        v.add(this.third);

        return new DerSequence(v);
    }
}
