package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * An ASN.1 BIT STRING. The contents hold the number of unused (pad) bits of the last byte first,
 * then the data bytes; this class writes them as one primitive DER piece.
 */
public class Asn1BitString extends ASN1Primitive {

    /**
     * Universal tag 3; an implicitly tagged primitive content is read as the bit string contents.
     */
    static final SettingItem TYPE = new SettingItem(Asn1BitString.class, 3) {
        @Override
        ASN1Primitive decode(DerOctetStringEncoding octets) {
            return new Asn1BitString(octets.getOctets(), true);
        }
    };

    final byte[] bytes;

    /**
     * @param padBits the unused bits at the end of the last data byte, 0 to 7 (0 for no data)
     */
    public Asn1BitString(byte[] data, int padBits) {
        if (data == null) {
            throw new NullPointerException("'data' cannot be null");
        }
        if (data.length == 0 && padBits != 0) {
            throw new IllegalArgumentException("zero length data with non-zero pad bits");
        }
        if (padBits > 7 || padBits < 0) {
            throw new IllegalArgumentException("pad bits cannot be greater than 7 or less than 0");
        }
        byte[] contents = new byte[data.length + 1];
        contents[0] = (byte) padBits;
        System.arraycopy(data, 0, contents, 1, data.length);
        this.bytes = contents;
    }

    /**
     * Takes the contents as they are: pad count first. With check the pad count is validated.
     */
    Asn1BitString(byte[] contents, boolean check) {
        if (check) {
            if (contents == null) {
                throw new NullPointerException("'contents' cannot be null");
            }
            if (contents.length < 1) {
                throw new IllegalArgumentException("'contents' cannot be empty");
            }
            int padBits = contents[0] & 0xFF;
            if (padBits > 0) {
                if (contents.length < 2) {
                    throw new IllegalArgumentException("zero length data with non-zero pad bits");
                }
                if (padBits > 7) {
                    throw new IllegalArgumentException("pad bits cannot be greater than 7 or less than 0");
                }
            }
        }
        this.bytes = contents;
    }

    public static Asn1BitString getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1BitString) {
            return (Asn1BitString) obj;
        }
        if (obj instanceof Encodable) {
            ASN1Primitive primitive = ((Encodable) obj).toASN1Primitive();
            if (primitive instanceof Asn1BitString) {
                return (Asn1BitString) primitive;
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    /**
     * The bit string inside a tagged object; implicitly tagged, its primitive content is read as
     * bit string contents.
     */
    public static Asn1BitString getInstance(Asn1Tagged tagged, boolean explicit) {
        if (explicit) {
            if (!tagged.isExplicit()) {
                throw new IllegalArgumentException("object implicit - explicit expected.");
            }
            return getInstance(tagged.getObject());
        }
        ASN1Primitive content = tagged.getObject();
        if (content instanceof Asn1BitString) {
            return (Asn1BitString) content;
        }
        if (content instanceof Asn1OctetString) {
            return new Asn1BitString(((Asn1OctetString) content).getOctets(), true);
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + tagged.getClass().getName());
    }

    @Override
    boolean isConstructed() {
        return false;
    }

    @Override
    int getEncodedLength(boolean withTag) {
        return Asn1OutputStream.getEncodedLength(withTag, bytes.length);
    }

    @Override
    void encodeTo(Asn1OutputStream out, boolean withTag) throws IOException {
        out.writeTaggedByteArray(withTag, 3, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    boolean asn1Equals(ASN1Primitive other) {
        if (!(other instanceof Asn1BitString)) {
            return false;
        }
        return Arrays.equals(bytes, ((Asn1BitString) other).bytes);
    }
}
