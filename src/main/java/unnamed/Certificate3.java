/*
 * Wraps a three-element ASN.1 sequence as a certificate: a TBSCertificate, an AlgorithmIdentifier
 * and a bit string. getInstance returns an existing instance unchanged, parses any other non-null
 * object through ASN1Sequence.getInstance, and returns null for null. Most getters forward to the
 * single-letter methods of TBSCertificate.
 */
package unnamed;

public class Certificate3 extends ASN1Object {

    ASN1Sequence sequence;

    TBSCertificate tbsCertificate;
    AlgorithmIdentifier signatureAlgorithm;
    Asn1BitString signatureValue;


    /**
     * The original sequence is kept so that toASN1Primitive returns exactly what was parsed.
     */
    private Certificate3(ASN1Sequence sequence) {
        this.sequence = sequence;

        // A sequence with 2 or 4 elements is rejected here, before any element is parsed.
        if (sequence.size() != 3) {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }

        this.tbsCertificate = TBSCertificate.getInstance(sequence.getObjectAt(0));
        this.signatureAlgorithm = AlgorithmIdentifier.getInstance(sequence.getObjectAt(1));
        this.signatureValue = Asn1BitString.getInstance(sequence.getObjectAt(2));
    }

    public static Certificate3 getInstance(Object o) {
        if (o instanceof Certificate3) {
            return (Certificate3) o;
        }

        if (o != null) {
            return new Certificate3(ASN1Sequence.getInstance(o));
        }

        // Only a null argument reaches this point.
        return null;
    }

    public Time getStartTime() {
        return tbsCertificate.p();
    }

    public X500Name getSerialNumber() {
        return tbsCertificate.s();
    }

    public ASN1Integer getEndTime() {
        return tbsCertificate.t();
    }

    public Asn1BitString getSignature() {
        return signatureValue;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public Time getSubject() {
        return tbsCertificate.w();
    }

    public X500Name getIssuer() {
        return tbsCertificate.x();
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return tbsCertificate.y();
    }

    public TBSCertificate getTBSCertificate() {
        return tbsCertificate;
    }
}
