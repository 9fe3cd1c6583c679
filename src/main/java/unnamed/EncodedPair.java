/*
 * Maps a two-element ASN.1 sequence to a ByteTripleSequence and a tagged TaggedInfo. fromObject
 * parses it and toASN1Primitive encodes it back as a DER sequence.
 */
package unnamed;

public class EncodedPair extends ASN1Object {
    private final ByteTripleSequence first;
    private final TaggedInfo second;

    /**
     * Requires at least two elements. The second must be a tagged object, which is read through
     * TaggedInfo.getInstance with false.
     */
    private EncodedPair(Asn1Sequence sequence) {
        this.first = ByteTripleSequence.getInstance(sequence.getObjectAt(0));
        this.second = TaggedInfo.getInstance(Asn1Tagged.getInstance(sequence.getObjectAt(1)), false);
    }

    public static EncodedPair fromObject(Object obj) {
        if (obj instanceof EncodedPair) {
            return (EncodedPair) obj;
        }
        if (obj != null) {
            return new EncodedPair(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    public ByteTripleSequence getFirst() {
        return this.first;
    }

    public TaggedInfo getSecond() {
        return this.second;
    }

    @Override // unnamed.ASN1Object
    public ASN1Primitive toASN1Primitive() {
        // A null second is left out, which gives a one-element sequence. Otherwise it is written
        // under tag 0 with false, matching the false used when parsing.
        ElementVector vector = new ElementVector(2);
        vector.add(this.first);
        TaggedInfo second = this.second;
        if (second != null) {
            vector.add(new ConstructedTaggedObject(false, 0, second));
        }
        return new DerSequence(vector);
    }

    public EncodedPair(ByteTripleSequence byteTripleSequence, TaggedInfo second) {
        this.first = byteTripleSequence;
        this.second = second;
    }
}
