package unnamed;

import java.util.Arrays;

/**
 * An ASN.1 OCTET STRING: a run of bytes. Subclasses write the DER (one piece) or BER (chunked)
 * encoding.
 */
public abstract class Asn1OctetString extends ASN1Primitive {

    /**
     * Universal tag 4; an implicitly tagged primitive content is an octet string as it stands.
     */
    static final SettingItem TYPE = new SettingItem(Asn1OctetString.class, 4) {
        @Override
        ASN1Primitive decode(DerOctetStringEncoding octets) {
            return octets;
        }
    };

    static final byte[] EMPTY = new byte[0];

    final byte[] octets;

    public Asn1OctetString(byte[] octets) {
        if (octets == null) {
            throw new NullPointerException("'octets' cannot be null");
        }
        this.octets = octets;
    }

    public static Asn1OctetString getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1OctetString) {
            return (Asn1OctetString) obj;
        }
        if (obj instanceof Encodable) {
            ASN1Primitive primitive = ((Encodable) obj).toASN1Primitive();
            if (primitive instanceof Asn1OctetString) {
                return (Asn1OctetString) primitive;
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    /**
     * The octet string inside a tagged object. Implicitly tagged, a constructed content is a
     * sequence of octet strings, which are joined.
     */
    public static Asn1OctetString getInstance(Asn1Tagged tagged, boolean explicit) {
        if (explicit) {
            if (!tagged.isExplicit()) {
                throw new IllegalArgumentException("object implicit - explicit expected.");
            }
            return getInstance(tagged.getObject());
        }
        ASN1Primitive content = tagged.getObject();
        if (content instanceof Asn1OctetString) {
            return (Asn1OctetString) content;
        }
        if (content instanceof Asn1Sequence) {
            Asn1Sequence sequence = (Asn1Sequence) content;
            Asn1OctetString[] blocks = new Asn1OctetString[sequence.size()];
            for (int i = 0; i < blocks.length; i++) {
                blocks[i] = getInstance(sequence.getObjectAt(i));
            }
            return new ChunkedOctetString(blocks);
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + tagged.getClass().getName());
    }

    public static Asn1OctetString fromTagged(Asn1Tagged tagged, boolean explicit) {
        return getInstance(tagged, explicit);
    }

    public static Asn1OctetString fromObject(Object obj) {
        return getInstance(obj);
    }

    /**
     * The content bytes; the array is shared, not copied.
     */
    public byte[] getOctets() {
        return octets;
    }

    public byte[] getBytes() {
        return getOctets();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(octets);
    }

    @Override
    boolean asn1Equals(ASN1Primitive other) {
        if (!(other instanceof Asn1OctetString)) {
            return false;
        }
        return Arrays.equals(octets, ((Asn1OctetString) other).octets);
    }

    @Override
    ASN1Primitive toDERObject() {
        return new DerOctetStringEncoding(octets);
    }

    @Override
    ASN1Primitive toDLObject() {
        return new DerOctetStringEncoding(octets);
    }
}
