/*
 * Parses a certificate's to-be-signed ASN.1 sequence into typed fields and keeps the original
 * sequence for re-encoding. The constructor reads fixed positions, shifted back by one when the
 * leading tagged version is absent. It then scans the trailing tagged elements for unique IDs and
 * extensions.
 */
package unnamed;

public class CertificateTemplate extends ASN1Object implements X509Oids, Oids {
    Asn1Sequence content;
    AlgorithmIdentifier2 version;
    AlgorithmIdentifier2 serialNumber;
    OptionalPairSequence signature;
    AlgorithmIdentifier issuer;
    CertTime startTime;
    CertTime endTime;
    AlgorithmIdentifier subject;
    PublicKeyInfo subjectPublicKeyInfo;
    CertExtensions extensions;
    Asn1BitString issuerUniqueId;
    Asn1BitString subjectUniqueId;

    public CertificateTemplate(Asn1Sequence sequence) {
        int i;
        this.content = sequence;
        // A tagged first element holds the version, so i stays 0. Otherwise version defaults to 0
        // and i becomes -1, which moves every later index back by one: serialNumber then comes
        // from element 0 instead of element 1.
        if (sequence.getObjectAt(0) instanceof Asn1Tagged) {
            this.version = AlgorithmIdentifier2.getInstance((Asn1Tagged) sequence.getObjectAt(0), true);
            i = 0;
        } else {
            this.version = new AlgorithmIdentifier2(0L);
            i = -1;
        }
        this.serialNumber = AlgorithmIdentifier2.getInstance(sequence.getObjectAt(i + 1));
        this.signature = OptionalPairSequence.getInstance(sequence.getObjectAt(i + 2));
        this.issuer = AlgorithmIdentifier.getInstance(sequence.getObjectAt(i + 3));
        Asn1Sequence validity = (Asn1Sequence) sequence.getObjectAt(i + 4);
        this.startTime = CertTime.getInstance(validity.getObjectAt(0));
        this.endTime = CertTime.getInstance(validity.getObjectAt(1));
        this.subject = AlgorithmIdentifier.getInstance(sequence.getObjectAt(i + 5));
        int i3 = i + 6;
        this.subjectPublicKeyInfo = PublicKeyInfo.getInstance(sequence.getObjectAt(i3));
        // Optional tagged fields follow the public key info; walk them from the last one backwards
        for (int i2 = sequence.size() - i3 - 1; i2 > 0; i2--) {
            // The loop stops at i2 == 1, so index i3 (the key info) is never read as tagged. With
            // 9 elements and i3 = 6, indices 8 and then 7 are read. Walking backwards means an
            // earlier duplicate tag overwrites a later one.
            Asn1Tagged tagged = Asn1Tagged.getInstance(sequence.getObjectAt(i3 + i2));
            int tagNo = tagged.getTagNo();
            // Tag 1 fills subjectUniqueId, tag 2 issuerUniqueId and tag 3 extensions; any other
            // tag number is skipped.
            if (tagNo == 1) {
                this.subjectUniqueId = Asn1BitString.getInstance(tagged, false);
            } else if (tagNo != 2) {
                if (tagNo == 3) {
                    this.extensions = CertExtensions.getInstance(tagged);
                }
            } else {
                this.issuerUniqueId = Asn1BitString.getInstance(tagged, false);
            }
        }
    }

    /**
     * Returns the same instance when it is already parsed, null for null, and otherwise parses obj
     * as a sequence.
     */
    public static CertificateTemplate fromObject(Object obj) {
        if (obj instanceof CertificateTemplate) {
            return (CertificateTemplate) obj;
        }
        if (obj != null) {
            return new CertificateTemplate(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    public AlgorithmIdentifier getSubject() {
        return this.subject;
    }

    @Override // unnamed.ASN1Object
    public ASN1Primitive toASN1Primitive() {
        return this.content;
    }
}
