/*
 * Represents a DER OCTET STRING primitive whose content is either raw bytes or the DER encoding of
 * another ASN.1 object. Its encoding is always primitive: the OCTET STRING tag, the length and the
 * octets. Both the DER and DL forms return this same instance.
 */
package unnamed;

import java.io.IOException;

public class DerOctetStringEncoding
        extends Asn1OctetString

{
    /**
     * create an octet string from an ASN.1 object.
     */
    public DerOctetStringEncoding(Encodable obj)
            throws IOException
    {
        // The object's DER encoding becomes the content octets, and encoding failures propagate as
        // IOException.
        super(obj.toASN1Primitive().getEncoded("DER"));
    }

    public DerOctetStringEncoding(byte[] string)
    {
        super(string);
    }

    // 4 is the OCTET STRING tag
    static void writeSegment(Asn1OutputStream out, boolean withTag, byte[] a, int off, int len)
            throws IOException
    {
        out.writeTaggedRange(withTag, 4, a, off, len);
    }

    /**
     * Static length helper that matches writeSegment for a range of len bytes.
     */
    static int encodedLengthOf(boolean withTag, int len)
    {
        return Asn1OutputStream.getEncodedLength(withTag, len);
    }

    @Override
    boolean isConstructed()
    {
        return false;
    }

    @Override
    int encodedLength(boolean withTag)
    {
        return Asn1OutputStream.getEncodedLength(withTag, octets.length);
    }

    @Override
    void encode(Asn1OutputStream out, boolean withTag)
            throws IOException
    {
        out.writeTagged(withTag, 4, octets);
    }

    @Override
    ASN1Primitive toDERObject()
    {
        return this;
    }

    @Override
    ASN1Primitive toDLObject()
    {
        return this;
    }
}
