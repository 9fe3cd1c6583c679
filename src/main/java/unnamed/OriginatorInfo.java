/*
 * Models an ASN.1 OriginatorInfo with two optional sets: certs under tag 0 and crls under tag 1.
 * The private constructor parses a sequence of zero to two tagged elements. getInstance and
 * getInstanceTagged first turn their input into a sequence. toASN1Primitive writes each set that
 * is present back as a tagged object inside a DER sequence.
 */
package unnamed;

public class OriginatorInfo
        extends ASN1Object {
    private Asn1Set certs;
    private Asn1Set crls;

    private OriginatorInfo(
            Asn1Sequence seq) {
        int size = seq.size();
        switch (size) {
            case 0: // empty sequence
                break;
            // A single element is assigned by its tag number, and any tag other than 0 or 1 is
            // rejected.
            case 1: {
                Asn1Tagged o = (Asn1Tagged) seq.getObjectAt(0);
                switch (o.getTagNo()) {
                    case 0:
                        certs = Asn1Set.fromTagged(o, false);
                        break;
                    case 1:
                        crls = Asn1Set.fromTagged(o, false);
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "Bad tag in OriginatorInfo: " + o.getTagNo());
                }
                break;
            }
            // With two elements, the first is taken as certs and the second as crls, and their tag
            // numbers are not checked.
            case 2: {
                certs = Asn1Set.fromTagged((Asn1Tagged) seq.getObjectAt(0), false);
                crls = Asn1Set.fromTagged((Asn1Tagged) seq.getObjectAt(1), false);
                break;
            }
            default: {
                throw new IllegalArgumentException("OriginatorInfo too big");
            }
        }
    }

    public static OriginatorInfo getInstanceTagged(
            Asn1Tagged tagged,
            boolean isExplicit) {
        // The tagged object is unwrapped to a sequence using the caller's explicit flag and then
        // parsed like any other input.
        return OriginatorInfo.getInstance(Asn1Sequence.fromTagged(tagged, isExplicit));
    }

    /**
     * Return an OriginatorInfo object from the given object.
     *
     * @param o the object to convert.
     * @return a OriginatorInfo instance, or null if o is null.
     */
    public static OriginatorInfo getInstance(
            Object o) {
        if (o instanceof OriginatorInfo) {
            return (OriginatorInfo) o;
        }

        if (o != null) {
            return new OriginatorInfo(Asn1Sequence.getInstance(o));
        }

        return null;
    }

    /**
     * Return the ASN.1 structure contained in this object.
     *
     * @return a Asn1Object representing this object.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        // Absent sets are left out, so an instance with neither set encodes as an empty sequence,
        // which the constructor's size-0 case reads back.
        ElementVector v = new ElementVector(2);

        if (certs != null) {
            v.add(new ConstructedTaggedObject(false, 0, certs));
        }

        if (crls != null) {
            v.add(new ConstructedTaggedObject(false, 1, crls));
        }

        return new DerSequence(v);
    }
}
