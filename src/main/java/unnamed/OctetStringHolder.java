/*
 * Wraps an octet-string value as a byte array, routed through ArrayUtils4.clone both on entry and
 * on every read, and re-encodes it as a DER octet string. getInstance accepts an existing holder
 * or anything Asn1OctetString can read, and maps null to null. getTagged first unwraps a tagged
 * object using the explicit flag.
 */
package unnamed;

public class OctetStringHolder extends ASN1Object {
    private byte[] octets;

    protected OctetStringHolder(Asn1OctetString el) {
        this(el.getOctets());
    }

    public static OctetStringHolder getTagged(Asn1Tagged aTag, boolean isExpl) {
        return getInstance(Asn1OctetString.getInstance(aTag, isExpl));
    }

    public static OctetStringHolder getInstance(Object someFormat) {
        if (someFormat instanceof OctetStringHolder) {
            return (OctetStringHolder) someFormat;
        }
        if (someFormat != null) {
            return new OctetStringHolder(Asn1OctetString.getInstance(someFormat));
        }
        return null;
    }

    public OctetStringHolder(byte[] alphabet) {
        octets = ArrayUtils4.clone(alphabet);
    }

    public byte[] getOctets() {
        return ArrayUtils4.clone(octets);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DerOctetStringEncoding(getOctets());
    }
}
