/*
 * ASN.1 pair of an algorithm identifier and its parameters, parsed from a sequence and re-encoded
 * as a two-element DER sequence.
 */
package unnamed;

public class PairSequence extends ASN1Object {
    private ObjectIdentifier algorithm;
    private Encodable parameters;

    private PairSequence(Asn1Sequence sequence) {
        // Element 0 must be an object identifier or the cast fails; element 1 is kept as any
        // encodable.
        this.algorithm = (ObjectIdentifier) sequence.getObjectAt(0);
        this.parameters = sequence.getObjectAt(1);
    }

    public static PairSequence getInstance(Object obj) {
        // An existing instance is returned as is, null gives null, and anything else is parsed as
        // a sequence.
        if (obj instanceof PairSequence) {
            return (PairSequence) obj;
        }
        if (obj != null) {
            return new PairSequence(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector vector = new ElementVector(2);
        vector.add(this.algorithm);
        vector.add(this.parameters);
        return new DerSequence(vector);
    }
}
