/*
 * Holds a digest algorithm identifier, a digest element and an optional octet string, and converts
 * between this object and an ASN.1 SEQUENCE. getInstance parses from any ASN.1 form through
 * Asn1Sequence.getInstance. toASN1Primitive rebuilds the sequence and writes the extension back
 * under implicit tag [0] only when it is present.
 */
package unnamed;

/**
 * ASN.1 SEQUENCE of an object identifier, a second element and an optional
 * implicitly tagged [0] octet string.
 */
public class Pkcs7Sequence extends ASN1Object {
    private ObjectIdentifier digestAlgorithm;
    private OptionalPairSequence digest;
    private Asn1OctetString extension;

    private Pkcs7Sequence(Asn1Sequence seq) {
        // Fewer than two elements is rejected, and elements after the third are ignored. A first
        // element that is not an ObjectIdentifier, or a third that is not tagged, fails with
        // ClassCastException.
        if (seq.size() < 2) {
            throw new IllegalArgumentException("Truncated Sequence Found");
        }

        this.digestAlgorithm = (ObjectIdentifier) seq.getObjectAt(0);
        this.digest = OptionalPairSequence.getInstance(seq.getObjectAt(1));

        if (seq.size() > 2) {
            // false reads the tag as implicit, so the tagged content itself is taken as the octet
            // string.
            this.extension = Asn1OctetString.getInstance(
                    (Asn1Tagged) seq.getObjectAt(2), false);
        }

    }

    public Pkcs7Sequence(ObjectIdentifier oid,
                                    OptionalPairSequence digest, Asn1OctetString extension) {
        this.digestAlgorithm = oid;
        this.digest = digest;
        this.extension = extension;
    }

    public static Pkcs7Sequence getInstance(Object obj) {
        // An existing instance is returned as is, and null gives null rather than an exception.
        if (obj instanceof Pkcs7Sequence) {
            return (Pkcs7Sequence) obj;
        } else if (obj != null) {
            return new Pkcs7Sequence(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    public OptionalPairSequence getDigest() {
        return digest;
    }

    public ObjectIdentifier getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public Asn1OctetString getExtension() {
        return extension;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector v = new ElementVector(3);
        v.add(digestAlgorithm);
        v.add(digest);
        if (extension != null) {
            v.add(new BerTaggedObject(false, 0, extension));
        }
        return new AsnSequence(v);
    }
}
