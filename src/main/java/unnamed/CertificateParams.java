/*
 * Parses and re-encodes an ASN.1 sequence of three or four elements: an algorithm identifier, an
 * optional object identifier, a pair sequence and a bit string. getInstance passes an existing
 * instance through unchanged, parses any other non-null object as a sequence, and returns null for
 * null. toASN1Primitive writes the fields back in the same order as a DER sequence.
 */
package unnamed;

public class CertificateParams extends ASN1Object {
    AlgorithmId algorithm;
    ObjectIdentifier parameters;
    OptionalPairSequence subjectKey;
    Asn1BitString extensions;

    private CertificateParams(Asn1Sequence seq) {
        int pos = 0;
        if (seq.size() > 4 || seq.size() < 3) throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        algorithm = AlgorithmId.getInstance(seq.getObjectAt(0));
        // With four elements pos becomes 1, so the optional identifier is read at index 1,
        // subjectKey at 2 and extensions at 3; with three elements pos stays 0 and they come from
        // indexes 1 and 2.
        if (seq.size() == 4) {
            pos++;
            parameters = ObjectIdentifier.getInstance(seq.getObjectAt(pos));
        }
        subjectKey = OptionalPairSequence.getInstance(seq.getObjectAt(pos + 1));
        extensions = Asn1BitString.getInstance(seq.getObjectAt(pos + 2));
    }

    public static CertificateParams getInstance(Object obj) {
        if (obj instanceof CertificateParams) {
            return (CertificateParams) obj;
        } else if (obj != null) {
            return new CertificateParams(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    public static CertificateParams getTagged(Asn1Tagged obj, boolean explicit) {
        return getInstance(Asn1Sequence.getInstance(obj, explicit));
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector v = new ElementVector(4);
        v.add(algorithm);
        // Leaving out a null parameters field keeps a parsed three-element input as three elements
        // when it is re-encoded.
        if (parameters != null) {
            v.add(parameters);
        }
        v.add(subjectKey);
        v.add(extensions);
        return new DerSequence(v);
    }
}
