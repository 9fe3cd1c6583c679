package unnamed;

import java.io.IOException;

/**
 * An ASN.1 value in its encodable form. A concrete primitive overrides one method of each pair
 * encode/encodeTo and encodedLength/getEncodedLength; the other one calls it.
 */
public abstract class ASN1Primitive extends ASN1Object {

    ASN1Primitive() {
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return this;
    }

    ASN1Primitive self() {
        return this;
    }

    /**
     * The DER form; a primitive with only one form returns itself.
     */
    ASN1Primitive toDERObject() {
        return this;
    }

    /**
     * The DL form; a primitive with only one form returns itself.
     */
    ASN1Primitive toDLObject() {
        return this;
    }

    abstract boolean isConstructed();

    abstract boolean asn1Equals(ASN1Primitive other);

    @Override
    public abstract int hashCode();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof Encodable
                && asn1Equals(((Encodable) other).toASN1Primitive());
    }

    /**
     * Writes the encoding, with the tag when withTag is true.
     */
    void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        encodeTo(out, withTag);
    }

    void encodeTo(Asn1OutputStream out, boolean withTag) throws IOException {
        encode(out, withTag);
    }

    /**
     * The length of what encode writes for the same withTag.
     */
    int encodedLength(boolean withTag) {
        return getEncodedLength(withTag);
    }

    int getEncodedLength(boolean withTag) {
        return encodedLength(withTag);
    }
}
