/*
 * Reads and writes an ASN.1 SEQUENCE of at most three elements. An optional untagged first element
 * is held in version, then implicitly tagged [0] in distributionPoint and [1] in reasons. The
 * private constructor parses, the getInstance methods are the entry points, and toASN1Primitive
 * rebuilds the sequence from whichever fields are set.
 */
package unnamed;

public class TaggedSequenceHolder extends ASN1Object {
    TaggedSequence2 distributionPoint;
    CertificateParams reasons;
    AlgorithmIdentifier version;

    private TaggedSequenceHolder(Asn1Sequence seq) {
        int i = 0;
        // More than three elements, or a tag other than 0 or 1, is rejected with
        // IllegalArgumentException. A repeated tag keeps the later element.
        if (seq.size() > 3) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        // The first element is optional and untagged; the rest are implicitly tagged [0] and [1]
        if (!(seq.getObjectAt(0) instanceof Asn1Tagged)) {
            this.version = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
            i = 1;
        }
        while (i != seq.size()) {
            Asn1Tagged o = Asn1Tagged.getInstance(seq.getObjectAt(i));
            switch (o.getTagNo()) {
                case 0:
                    this.distributionPoint = TaggedSequence2.getInstance(o, false);
                    break;
                case 1:
                    this.reasons = CertificateParams.getInstance(o, false);
                    break;
                default:
                    throw new IllegalArgumentException("Bad tag number: " + o.getTagNo());
            }
            i++;
        }
    }

    public static TaggedSequenceHolder getInstance(Asn1Tagged taggedObject, boolean isExplicit) {
        return getInstance(Asn1Sequence.getInstance(taggedObject, isExplicit));
    }

    public static TaggedSequenceHolder getInstance(Object obj) {
        // An existing holder is returned as is and null gives null; anything else must convert to
        // a sequence.
        if (obj instanceof TaggedSequenceHolder) {
            return (TaggedSequenceHolder) obj;
        }
        if (obj != null) {
            return new TaggedSequenceHolder(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Fields are written in the fixed order version, [0], [1], and absent ones are left out,
        // matching what the constructor accepts.
        ElementVector v = new ElementVector(3);
        if (this.version != null) {
            v.add(this.version);
        }
        if (this.distributionPoint != null) {
            v.add(new ConstructedTaggedObject(false, 0, this.distributionPoint));
        }
        if (this.reasons != null) {
            v.add(new ConstructedTaggedObject(false, 1, this.reasons));
        }
        return new DerSequence(v);
    }
}
