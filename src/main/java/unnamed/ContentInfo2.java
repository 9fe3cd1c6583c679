/*
 * Holds an ASN.1 ContentInfo value, a content type identifier plus optional content, and a flag
 * for whether it is written in constructed form. An instance is built either directly from its
 * parts or by parsing a sequence through getInstance. toASN1Primitive writes it back, letting that
 * flag pick both the tagging and the outer container.
 */
package unnamed;

public class ContentInfo2
    extends ASN1Object
    implements ObjectIdentifierConstants
{
    private final ObjectIdentifier contentType;
    private final Encodable content;
    private final boolean constructed;

    public ContentInfo2(ObjectIdentifier contentType, Encodable content)
    {
        this.contentType = contentType;
        this.content = content;

        // With content present, the flag is true only when the content's primitive is a
        // DerOctetStringEncoding, Container or DerSequence; with no content it defaults to true.
        if (content != null)
        {
            ASN1Primitive p = content.toASN1Primitive();
            constructed = ((p instanceof DerOctetStringEncoding) ||
                (p instanceof Container) || (p instanceof DerSequence));
        }
        else
        {
            constructed = true;
        }
    }

    private ContentInfo2(Asn1Sequence seq)
    {
        // Accepts one element (type only) or two (type plus content); a three-element sequence,
        // for example, is rejected here.
        if (seq.size() < 1 || seq.size() > 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        // A first element that is not an ObjectIdentifier fails with ClassCastException.
        this.contentType = (ObjectIdentifier)seq.getObjectAt(0);

        if (seq.size() > 1)
        {
            // 128: context-specific tag class
            Asn1Tagged tagged = Asn1Tagged.getInstance(seq.getObjectAt(1), 128);
            // Only an explicit tag number 0 is accepted, matching the [0] EXPLICIT content field.
            if (!tagged.isExplicit() || tagged.getTagNo() != 0)
            {
                throw new IllegalArgumentException("Bad tag for 'content'");
            }
            this.content = tagged.getBaseObject();
        }
        else
        {
            this.content = null;
        }

        // Parsed input keeps its form: an AsnSequence gives false and any other sequence type
        // gives true.
        this.constructed = !(seq instanceof AsnSequence);
    }

    public static ContentInfo2 getInstance(Object o)
    {
        // An existing instance is returned as is and null gives null; anything else must be
        // accepted by Asn1Sequence.getInstance.
        if (o instanceof ContentInfo2)
        {
            return (ContentInfo2)o;
        }

        if (o != null)
        {
            return new ContentInfo2(Asn1Sequence.getInstance(o));
        }

        return null;
    }

    public Encodable getContent()
    {
        return content;
    }

    public ObjectIdentifier getContentType()
    {
        return contentType;
    }

    public boolean isConstructed()
    {
        return constructed;
    }

    /**
     * Returns the ASN.1 form:
     * <pre>
     * ContentInfo ::= Sequence {
     *          contentType ContentType,
     *          content
     *          [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL }
     * </pre>
     */
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ElementVector v = new ElementVector(2);

        v.add(contentType);

        if (content != null)
        {
            // The flag picks both pieces: DerTaggedExplicit inside a Container, or BerTaggedObject
            // inside an AsnSequence.
            if (constructed)
            {
                v.add(new DerTaggedExplicit(0, content));
            }
            else
            {
                v.add(new BerTaggedObject(0, content));
            }
        }

        return constructed ? new Container(v) : new AsnSequence(v);
    }
}
