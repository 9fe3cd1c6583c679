/*
 * Holds a byte array as a primitive ASN.1 value that is never constructed, compares and hashes it
 * by content, and writes it with tag 27 through Asn1OutputStream. The TYPE item turns a decoded
 * octet encoding into an instance via createPrimitive, which wraps the array without copying it.
 */
package unnamed;

import java.io.IOException;

public abstract class Asn1OctetString2
    extends AsnPrimitive
    implements Asn1Encodable2
{
    static final SettingItem TYPE =  new SettingItem(Asn1OctetString2.class, 27)
    {
        @Override
        AsnPrimitive fromPrimitive(DerOctetStringEncoding octs)
        {
            return createPrimitive(octs.getOctets());
        }
    };

    static Asn1OctetString2 createPrimitive(byte[] contents)
    {
        return new DerStringPrimitive(contents, false);
    }

    final byte[] octets;

    /**
     * basic constructor with binary data.
     * @param octets a byte array containing binary data.
     * @param clone true if the array should be copied.
     */
    Asn1OctetString2(byte[] octets, boolean clone)
    {
        // With clone false the instance shares the caller's array, so later writes to that array
        // change this value's equality, hash and encoding.
        this.octets = clone ? ArrayUtils4.copy(octets) : octets;
    }

    @Override
    public final String encodedHexString()
    {
		return ByteEncoder.toText(this.octets);
	}

    @Override
    public final int hashCode()
    {
        return ArrayUtils4.hash(octets);
    }

    @Override
    final boolean asn1Equals(AsnPrimitive o)
    {
        if (!(o instanceof Asn1OctetString2))
        {
            return false;
        }

        Asn1OctetString2 other = (Asn1OctetString2)o;

        return ArrayUtils4.areEqual(octets, other.octets);
    }

    @Override
    final boolean isConstructed()
    {
        return false;
    }

    @Override
    final int encodedLength(boolean withTag)
    {
        // Pass the same withTag value here and to encode, so that the computed length matches what
        // is written.
        return Asn1OutputStream.getEncodedLength(withTag, octets.length);
    }

    @Override
    final void encode(Asn1OutputStream out, boolean withTag)
        throws IOException
    {
        out.writeTaggedByteArray(withTag, 27, octets);
    }

    @Override
    public String toString()
    {
        return encodedHexString();
    }
}
