/*
 * Holds an ASN.1 primitive value as a raw byte array and encodes it as a primitive, not
 * constructed, item under tag number 25. Decoding goes through TYPE, which hands the decoded
 * octets to fromBytes and so to a ByteArrayWrapper built with clone set to false. Equality and
 * hash codes are both computed from contents alone, so two instances with the same bytes compare
 * equal whatever their concrete subclass.
 */
package unnamed;

import java.io.IOException;

public abstract class Asn1OctetString3
        extends ASN1Primitive
        implements Asn1Encodable2
{
    static final SettingItem TYPE = new SettingItem(Asn1OctetString3.class, 25)
    {
        @Override
        ASN1Primitive decodeObject(DerOctetStringEncoding octs)
        {
            return Asn1OctetString3.fromBytes(octs.getOctets());
        }
    };

    final byte[] contents;

    static Asn1OctetString3 fromBytes(byte[] bytes)
    {
        return new ByteArrayWrapper(bytes, false);
    }

    Asn1OctetString3(byte[] contents, boolean clone)
    {
        if (null == contents)
        {
            throw new NullPointerException("'contents' cannot be null");
        }

        // With clone false the object shares the caller's array, so later writes to that array
        // change this value and its hash code.
        this.contents = clone ? ArrayUtils4.clone(contents) : contents;
    }

    @Override
    public final String getEncodedText() {
        return ByteEncoder.fromByteArray(contents);
    }

    @Override
    public final int hashCode()
    {
        return ArrayUtils4.hashCode(contents);
    }

    @Override
    final boolean isConstructed()
    {
        return false;
    }

    @Override
    final int encodedLength(boolean withTag)
    {
        return Asn1OutputStream.getEncodedLength(withTag, contents.length);
    }

    @Override
    final void encodeTo(Asn1OutputStream out, boolean withTag) throws IOException
    {
        out.writeTaggedByteArray(withTag, 25, contents);
    }

    @Override
    final boolean asn1Equals(ASN1Primitive o)
    {
        if (!(o instanceof Asn1OctetString3))
        {
            return false;
        }

        Asn1OctetString3 that = (Asn1OctetString3)o;

        return ArrayUtils4.areEqual(this.contents, that.contents);
    }

}
