/*
 * Models an ASN.1 sequence of an object identifier followed by one optional element. getInstance
 * and fromTagged parse an existing sequence through the private constructor. toASN1Primitive
 * writes the fields back as a DER sequence and leaves out the second element when it is null.
 */
package unnamed;

public class OptionalPairSequence extends ASN1Object {
    private ObjectIdentifier firstElement;
    private Encodable optionalElement;

    public OptionalPairSequence(ObjectIdentifier firstElement) {
        this.firstElement = firstElement;
    }

    public static OptionalPairSequence fromTagged(Asn1Tagged taggedObject, boolean explicit) {
        return getInstance(Asn1Sequence.getInstance(taggedObject, explicit));
    }

    /**
     * Returns the argument itself when it is already this type, and null for null. Anything else
     * goes through Asn1Sequence.getInstance before parsing.
     */
    public static OptionalPairSequence getInstance(Object o) {
        if (o instanceof OptionalPairSequence) {
            return (OptionalPairSequence)o;
        } else {
            return o != null ? new OptionalPairSequence(Asn1Sequence.getInstance(o)) : null;
        }
    }

    public ObjectIdentifier getFirst() {
       return firstElement;
    }

    public Encodable getOptional() {
       return optionalElement;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector vec = new ElementVector(2);
        vec.add(firstElement);
        if (optionalElement != null) {
            vec.add(optionalElement);
        }
        return new DerSequence(vec);
    }

    public OptionalPairSequence(ObjectIdentifier firstElement, Encodable optionalElement) {
        this.firstElement = firstElement;
        this.optionalElement = optionalElement;
    }

    private OptionalPairSequence(Asn1Sequence seq) {
        // Accepts one or two elements; a sequence of 0 or 3 elements throws, for example "Bad
        // sequence size: 3".
        if (seq.size() >= 1 && seq.size() <= 2) {
            this.firstElement = ObjectIdentifier.getInstance(seq.getObjectAt(0));
            this.optionalElement = seq.size() == 2 ? seq.getObjectAt(1) : null;
        } else {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
    }


}
