/*
 * Models an ASN.1 SEQUENCE of two or three OCTET STRINGs. The first and last are always present,
 * and an optional middle one is written with implicit context tag 0. Byte arrays pass through
 * ArrayUtils4.clone both when stored and when returned.
 */
package unnamed;

public class ByteTripleSequence
extends ASN1Object {
    private final byte[] firstPart;
    private final byte[] lastPart;
    private final byte[] optionalPart;

    private ByteTripleSequence(Asn1Sequence asn1Sequence) {
        // Size 2 gives first and last with no optional part. Size 3 reads the middle element as an
        // implicitly tagged octet string. Any other size, for example 4, throws
        // IllegalArgumentException.
        if (asn1Sequence.size() == 2) {
            this.firstPart = ArrayUtils4.clone(Asn1OctetString.getInstance(asn1Sequence.getObjectAt(0)).getOctets());
            this.lastPart = ArrayUtils4.clone(Asn1OctetString.getInstance(asn1Sequence.getObjectAt(1)).getOctets());
            this.optionalPart = null;
        } else if (asn1Sequence.size() == 3) {
            this.firstPart = ArrayUtils4.clone(Asn1OctetString.getInstance(asn1Sequence.getObjectAt(0)).getOctets());
            this.optionalPart = ArrayUtils4.clone(Asn1OctetString.getInstance(Asn1Tagged.getInstance(asn1Sequence.getObjectAt(1)), false).getOctets());
            this.lastPart = ArrayUtils4.clone(Asn1OctetString.getInstance(asn1Sequence.getObjectAt(2)).getOctets());
        } else {
            throw new IllegalArgumentException("unknown sequence length: " + asn1Sequence.size());
        }
    }

    public ByteTripleSequence(byte[] first, byte[] last) {
        this(first, null, last);
    }

    public ByteTripleSequence(byte[] first, byte[] optional, byte[] last) {
        this.firstPart = ArrayUtils4.clone(first);
        this.optionalPart = ArrayUtils4.clone(optional);
        this.lastPart = ArrayUtils4.clone(last);
    }

    /**
     * An existing instance is returned unchanged, null yields null, and anything else is parsed as
     * a sequence, so a non-sequence input fails inside Asn1Sequence.getInstance.
     */
    public static ByteTripleSequence getInstance(Object object) {
        if (object instanceof ByteTripleSequence) {
            return (ByteTripleSequence)object;
        }
        if (object != null) {
            return new ByteTripleSequence(Asn1Sequence.getInstance(object));
        }
        return null;
    }

    public byte[] getFirstPart() {
        return ArrayUtils4.clone(this.firstPart);
    }

    public byte[] getLastPart() {
        return ArrayUtils4.clone(this.lastPart);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector aSN1EncodableVector = new ElementVector(3);
        aSN1EncodableVector.add(new DerOctetStringEncoding(this.firstPart));
        // The optional part is emitted only when non-null, with the false flag giving an implicit
        // tag 0. The output therefore has 2 or 3 elements, matching what the parsing constructor
        // accepts.
        if (this.optionalPart != null) {
            aSN1EncodableVector.add(new ConstructedTaggedObject(false, 0, new DerOctetStringEncoding(this.optionalPart)));
        }
        aSN1EncodableVector.add(new DerOctetStringEncoding(this.lastPart));
        return new DerSequence(aSN1EncodableVector);
    }
}
