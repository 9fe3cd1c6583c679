package unnamed;

import java.io.IOException;

/**
 * BER tagged object. Explicit tagging is written with an indefinite length.
 */
public class BerTaggedObject
    extends Asn1Tagged
{
    /**
     * @param tagNo the tag number for this object.
     * @param obj the tagged object.
     */
    public BerTaggedObject(int tagNo, Encodable obj)
    {
        super(true, tagNo, obj);
    }

    /**
     * @param explicit true if an explicitly tagged object.
     * @param tagNo the tag number for this object.
     * @param obj the tagged object.
     */
    public BerTaggedObject(boolean explicit, int tagNo, Encodable obj)
    {
        super(explicit, tagNo, obj);
    }

    BerTaggedObject(int tagClass, int tagNo, int baseTag, Encodable object)
    {
        super(tagClass, tagNo, baseTag, object);
    }


    @Override
    AsnSequence rebuildConstructed(ASN1Primitive object)
    {
        return new BerSequence(object);
    }

    @Override
    void encode(
        Asn1OutputStream out,
        boolean withTag)
        throws IOException
    {
        ASN1Primitive primitive = obj.toASN1Primitive();
        boolean isExplicit = isExplicit();

        if (withTag)
        {
            int flags = tagClass;
            // Sets the constructed bit 0x20 when explicit, because the content is then a complete
            // inner encoding.
            if (isExplicit || primitive.isConstructed())
            {
                flags |= 0x20;
            }
            out.writeHighTag(true, flags, tagNo);
        }

        if (isExplicit)
        {
            // An indefinite length must end with two zero end-of-contents octets.
            out.writeByte(0x80); // indefinite length
            primitive.encode(out, true);

            // end-of-contents octets
            out.writeByte(0x00);
            out.writeByte(0x00);
        }
        else
        {
            primitive.encode(out, false);
        }
    }

    @Override
    boolean isConstructed()
    {
        return isExplicit()
            ||  obj.toASN1Primitive().isConstructed();
    }

    @Override
    int getEncodedLength(boolean withTag)
    {
        ASN1Primitive primitive = obj.toASN1Primitive();
        boolean isExplicit = isExplicit();
        // The inner tag is counted only when explicit. The extra 3 is the 0x80 length byte plus
        // the two zero octets. For example, an inner encoding of 10 bytes gives 13 before the tag.
        int length = primitive.getEncodedLength(isExplicit);

        if (isExplicit)
        {
            // indefinite length marker and end-of-contents octets
            length += 3;
        }

        if (withTag)
        {
            length += Asn1OutputStream.sizeOfTagNumber(tagNo);
        }

        return length;
    }
}
