/*
 * Holds the bytes of an ASN.1 primitive value and implements its encoding, equality and hashing
 * over those bytes. Decoding goes through UNIVERSAL_TYPE, which wraps the decoded bytes in a
 * DefaultOctetString without copying them.
 */
package unnamed;

import java.io.IOException;

public abstract class OctetStringBase extends ASN1Primitive implements Asn1Encodable2 {

    /**
     * The 20 given here is the same tag number that encodeTo writes.
     */
    static final SettingItem UNIVERSAL_TYPE = new SettingItem(OctetStringBase.class, 20) {
        @Override
        ASN1Primitive decode(DerOctetStringEncoding derOctetString) {
            return createPrimitive(derOctetString.getOctets());
        }
    };

    static OctetStringBase createPrimitive(byte[] contents) {
        return new DefaultOctetString(contents, false);
    }

    final byte[] octets;

    @Override
    public final String getEncodedString() {
        return ByteEncoder.encode(octets);
    }

    OctetStringBase(byte[] octets, boolean copy) {
        // With copy false the caller's array is kept itself, so later changes to that array show
        // through this object.
        this.octets = copy ? ArrayUtils4.copy(octets) : octets;
    }

    @Override
    public final int hashCode() {
        return ArrayUtils4.hash(octets);
    }

    @Override
    final boolean asn1Equals(ASN1Primitive other) {

        // Any other primitive type is unequal, whatever its bytes.
        if (!(other instanceof OctetStringBase)) {
            return false;
        }

        OctetStringBase that = (OctetStringBase)other;

        // Compares byte contents, not array identity, in the same way hashCode is taken over the
        // contents.
        return ArrayUtils4.areEqual(this.octets, that.octets);
    }

    @Override
    final void encodeTo(Asn1OutputStream out, boolean withTag) throws IOException {
        out.writeTaggedByteArray(withTag, 20, octets);
    }

    @Override
    final boolean isConstructed() {
        // Always a primitive encoding, never a constructed one.
        return false;
    }

    @Override
    final int encodedLength(boolean withTag) {
        return Asn1OutputStream.getEncodedLength(withTag, octets.length);
    }

    @Override
    public String toString() {
        return getEncodedString();
    }
}
