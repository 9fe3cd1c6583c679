/*
 * ASN.1 object built from one of two sequence forms; it keeps that input and the primitive it
 * encodes to. getInstance returns null and existing instances unchanged, wraps the four accepted
 * input types, and throws IllegalArgumentException for anything else.
 */
package unnamed;

public class TaggedObject extends ASN1Object implements AsnEncodable {
    ASN1Primitive	primitive;
    Encodable	sequence;

    public static TaggedObject getInstance(
            Object o)
    {
        if (o == null || o instanceof TaggedObject)
        {
            return (TaggedObject) o;
        }

        if (o instanceof TaggedSequenceHolder)
        {
            return new TaggedObject(TaggedSequenceHolder.getInstance(o));
        }
        else if (o instanceof ChoiceSequence)
        {
            return new TaggedObject((ChoiceSequence) o);
        }
        else if (o instanceof Asn1Tagged)
        {
            return new TaggedObject(TaggedSequenceHolder.getInstance((Asn1Tagged) o, false));
        }
        else if (o instanceof Asn1Sequence)
        {
            // A plain Asn1Sequence is converted with ChoiceSequence.getInstance.
            return new TaggedObject(ChoiceSequence.getInstance(o));
        }
        throw new IllegalArgumentException("unknown object in factory: " + o.getClass().getName());
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        return primitive;
    }

    public TaggedObject(TaggedSequenceHolder tagged)
    {
        sequence = tagged;
        // The holder's primitive is a new ConstructedTaggedObject built around it, whereas a
        // ChoiceSequence supplies its own primitive.
        primitive = new ConstructedTaggedObject(false, 0, tagged);
    }

    public TaggedObject(ChoiceSequence identifier)
    {
        sequence = identifier;
        primitive = sequence.toASN1Primitive();
    }
}
