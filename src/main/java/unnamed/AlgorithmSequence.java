/*
 * Wraps a two-element ASN.1 sequence as an encodable object. It can be parsed from a sequence,
 * built from a certificate's values, and written back as a DER sequence with the same two elements
 * in the same order.
 */
package unnamed;

public class AlgorithmSequence extends ASN1Object {
    private AlgorithmIdentifier serialNumber;
    private AlgorithmIdentifier2 signatureAlgorithm;

    public AlgorithmSequence(Asn1Sequence asn1Sequence) {
        // Element 0 goes through its factory, while element 1 is cast directly, so a second
        // element that is not already that type throws ClassCastException.
        this.serialNumber = AlgorithmIdentifier.fromObject(asn1Sequence.getObjectAt(0));
        this.signatureAlgorithm = (AlgorithmIdentifier2) asn1Sequence.getObjectAt(1);
    }

    public static AlgorithmSequence fromObject(Object object) {
        // Returns the argument unchanged when it already is this type, and returns null for null
        // input.
        if (object instanceof AlgorithmSequence) {
            return (AlgorithmSequence) object;
        } else if (object != null) {
            return new AlgorithmSequence(Asn1Sequence.fromObject(object));
        }

        return null;
    }

    public AlgorithmSequence(Certificate3 certificate) {
        this.serialNumber = certificate.getSerialNumber();
        this.signatureAlgorithm = certificate.getEndTime();
    }

    public AlgorithmIdentifier getSerialNumber() {
        return serialNumber;
    }

    public AlgorithmIdentifier2 getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector v = new ElementVector(2);
        v.add(serialNumber);
        v.add(signatureAlgorithm);

        return new DerSequence(v);
    }
}
