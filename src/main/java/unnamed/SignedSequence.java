/*
 * Wraps an ASN.1 sequence of two elements, an OptionalPairSequence identifier and a bit-string
 * payload. It is read from a tagged object and written back as a DER sequence in the same order.
 */
package unnamed;

public class SignedSequence extends ASN1Object {
    private OptionalPairSequence identifier;
    private Asn1BitString payload;

    private SignedSequence(Asn1Sequence sequence) {
        this.identifier = OptionalPairSequence.getInstance(sequence.getObjectAt(0));
        // The sequence needs at least two elements, and the second must be a KeyUsageValue, or the
        // cast throws ClassCastException.
        this.payload = ((KeyUsageValue)sequence.getObjectAt(1));
    }

    public static SignedSequence getInstance(Asn1Tagged tagged, boolean explicit)
    {
        return new SignedSequence(Asn1Sequence.getInstance(tagged,explicit));
    }

    public Asn1BitString getPayload() {
        return this.payload;
    }


    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector vector = new ElementVector(2);
        vector.add(this.identifier);
        vector.add(this.payload);
        return new DerSequence(vector);
    }
}
