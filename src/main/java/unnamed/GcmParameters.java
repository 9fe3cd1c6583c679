/*
 * ASN.1 GCM parameters made of an octet-string nonce and an optional tag length. A one-element
 * sequence reads as tag length 12. Encoding leaves the second element out again whenever the
 * length is 12, so a default value round-trips to the same one-element form.
 */
package unnamed;

public class GcmParameters
        extends ASN1Object {
    private byte[] nonce;
    private int tagLength;

    private GcmParameters(Asn1Sequence sequence) {
        this.nonce = Asn1OctetString.getInstance(sequence.getObjectAt(0)).getOctets();
        // tag length defaults to 12 when not encoded
        this.tagLength = sequence.size() == 2 ? AlgorithmIdentifier2.getInstance(sequence.getObjectAt(1)).getValue().intValue() : 12;
    }

    /**
     * Returns an existing instance as is, parses any other non-null object as a sequence, and maps
     * null to null.
     */
    public static GcmParameters getInstance(Object object) {
        if (object instanceof GcmParameters) {
            return (GcmParameters) object;
        }
        if (object != null) {
            return new GcmParameters(Asn1Sequence.getInstance(object));
        }
        return null;
    }

    public int getTagLength() {
        return this.tagLength;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector vector = new ElementVector(2);
        vector.add(new DerOctetStringEncoding(this.nonce));
        if (this.tagLength != 12) {
            vector.add(new AlgorithmIdentifier2(this.tagLength));
        }
        return new DerSequence(vector);
    }
}
