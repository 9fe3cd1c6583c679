/*
 * Parses an ASN.1 sequence of 3 to 7 elements, by position, into the fields below and can encode
 * them back in the same order. A leading AlgorithmIdentifier2 becomes version. The next three
 * elements are always serialNumber, signature and issuer. Optional subject, validity and
 * extensions follow, each recognised only by the type of the element at the current position.
 * toASN1Primitive skips null fields, so a parsed sequence re-encodes with the same element order.
 */
package unnamed;

public class TbsCertificate2
    extends ASN1Object
{
    AlgorithmIdentifier2            version;
    OptionalPairSequence serialNumber;
    sh7 signature;
    DistinguishedName           issuer;
    DistinguishedName           subject;
    Asn1Sequence                 validity;
    Extensions                  extensions;

    public TbsCertificate2(Asn1Sequence seq)
    {
        int start = 0;

        // Example: a 3-element sequence whose first element is not an AlgorithmIdentifier2 fills
        // serialNumber, signature and issuer and leaves the remaining fields null.
        if (seq.size() < 3 || seq.size() > 7)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        if (seq.getObjectAt(0) instanceof AlgorithmIdentifier2)
        {
            this.version = AlgorithmIdentifier2.getInstance(seq.getObjectAt(0));
            start++;
        }
        else
        {
            this.version = null;
        }

        this.serialNumber = OptionalPairSequence.getInstance(seq.getObjectAt(start++));

        this.signature = sh7.q(seq.getObjectAt(start++));
        this.issuer = DistinguishedName.getInstance(seq.getObjectAt(start++));

        // optional time value
        if (start < seq.size() && (seq.getObjectAt(start) instanceof NumberItemType || seq.getObjectAt(start) instanceof GroupItemType || seq.getObjectAt(start) instanceof DistinguishedName))
        {
            this.subject = DistinguishedName.getInstance(seq.getObjectAt(start++));
        }

        // After the optional subject, the next untagged element of any kind is taken as validity.
        if (start < seq.size()
            && !(seq.getObjectAt(start) instanceof Asn1Tagged))
        {
            this.validity = Asn1Sequence.getInstance(seq.getObjectAt(start++));
        }

        if (start < seq.size()
            && seq.getObjectAt(start) instanceof Asn1Tagged)
        {
            // Only the single tagged element at this position is read, and it is unwrapped as
            // explicitly tagged. Any elements after it are ignored.
            this.extensions = Extensions.getInstance(Asn1Sequence.getInstance((Asn1Tagged)seq.getObjectAt(start), true));
        }
    }

    public static TbsCertificate2 getInstance(Object obj)
    {
        if (obj instanceof TbsCertificate2)
        {
            return (TbsCertificate2)obj;
        }

        // A null argument gives null. Anything else must be convertible to an Asn1Sequence.
        if (obj != null)
        {
            return new TbsCertificate2(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * Return the extensions, or null if there aren't any.
     */
    public Extensions getExtensions()
    {
        return this.extensions;
    }

    public sh7 getSignature()
    {
        return signature;
    }

    public ASN1Primitive toASN1Primitive()
    {
        ElementVector v = new ElementVector(7);

        if (version != null)
        {
            v.add(version);
        }

        v.add(serialNumber);
        v.add(signature);
        v.add(issuer);

        if (subject != null)
        {
            v.add(subject);
        }

        if (validity != null)
        {
            v.add(validity);
        }

        if (extensions != null)
        {
            // Extensions are wrapped again in a tag numbered 0, because parsing only recognises
            // extensions in tagged form.
            v.add(new ConstructedTaggedObject(0, extensions));
        }

        return new DerSequence(v);
    }
}
