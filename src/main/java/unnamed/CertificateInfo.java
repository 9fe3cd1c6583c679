/*
 * Maps an ASN.1 sequence of six to nine elements onto named fields and rebuilds an equivalent
 * sequence from them. getInstance returns an existing instance unchanged, returns null for null,
 * and otherwise coerces the input to a SequenceElement for the constructor to parse. Parsing goes
 * by position for an optional leading version and six fixed fields, then by type for any trailing
 * elements. toASN1Primitive writes the fields back in the same order, so the two must change
 * together.
 */
package unnamed;

public class CertificateInfo
        extends ASN1Object {
    private IntegerElement version;
    private SerialNumberEntry serialNumber;
    private TaggedObject signature;
    private OptionalPairSequence issuer;
    private IntegerElement validFrom;
    private SequencePair subject;
    private SequenceElement validity;
    private BitStringElement issuerUniqueId;
    private ExtensionSet extensions;

    private CertificateInfo(SequenceElement asn1Sequence) {
        int n = 0;
        // Sizes outside 6 to 9 are rejected before any field is read.
        if (asn1Sequence.size() < 6 || asn1Sequence.size() > 9) {
            throw new IllegalArgumentException("Bad sequence size: " + asn1Sequence.size());
        }
        // A leading IntegerElement is taken as the version and sets n to 1, shifting every
        // required field one place later; otherwise version defaults to 0. Example: a 7-element
        // sequence starting with an integer reads serialNumber at index 1 and validity at index 6.
        if (asn1Sequence.getObjectAt(0) instanceof IntegerElement) {
            this.version = IntegerElement.getInstance(asn1Sequence.getObjectAt(0));
            n = 0 + 1;
        } else {
            this.version = new IntegerElement(0L);
        }
        this.serialNumber = SerialNumberEntry.getInstance(asn1Sequence.getObjectAt(n));
        this.signature = TaggedObject.getInstance(asn1Sequence.getObjectAt(n + 1));
        this.issuer = OptionalPairSequence.getInstance(asn1Sequence.getObjectAt(n + 2));
        this.validFrom = IntegerElement.getInstance(asn1Sequence.getObjectAt(n + 3));
        this.subject = SequencePair.getInstance(asn1Sequence.getObjectAt(n + 4));
        this.validity = SequenceElement.getInstance(asn1Sequence.getObjectAt(n + 5));
        // Trailing elements are matched by type, not position; anything that is neither kind is
        // skipped, and a later match of the same kind replaces an earlier one.
        for (int i = n + 6; i < asn1Sequence.size(); ++i) {
            ASN1Encodable obj = asn1Sequence.getObjectAt(i);
            if (obj instanceof BitStringElement) {
                this.issuerUniqueId = BitStringElement.getInstance(asn1Sequence.getObjectAt(i));
                continue;
            }
            if (!(obj instanceof SequenceElement) && !(obj instanceof ExtensionSet)) continue;
            this.extensions = ExtensionSet.getInstance(asn1Sequence.getObjectAt(i));
        }
    }

    public static CertificateInfo getInstance(Object object) {
        if (object instanceof CertificateInfo) {
            return (CertificateInfo) object;
        }
        if (object != null) {
            return new CertificateInfo(SequenceElement.getInstance(object));
        }
        return null;
    }

    public ExtensionSet getExtensions() {
        return this.extensions;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector aSN1EncodableVector = new ElementVector(9);
        // A version of 0 is left out, mirroring the constructor's default, so a sequence parsed
        // without a version encodes back without one.
        if (!this.version.hasValue(0)) {
            aSN1EncodableVector.add(this.version);
        }
        aSN1EncodableVector.add(this.serialNumber);
        aSN1EncodableVector.add(this.signature);
        aSN1EncodableVector.add(this.issuer);
        aSN1EncodableVector.add(this.validFrom);
        aSN1EncodableVector.add(this.subject);
        aSN1EncodableVector.add(this.validity);
        if (this.issuerUniqueId != null) {
            aSN1EncodableVector.add(this.issuerUniqueId);
        }
        if (this.extensions != null) {
            aSN1EncodableVector.add(this.extensions);
        }
        return new EncodedSequence(aSN1EncodableVector);
    }
}
