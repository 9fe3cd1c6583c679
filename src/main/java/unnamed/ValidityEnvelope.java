/*
 * Holds an ASN.1 sequence of a type identifier, an optional implicitly tagged validFrom, validTo
 * and an octet-string payload. getInstance and fromTagged parse through the private constructor,
 * which reads elements by position. toASN1Primitive writes them back in the same order as a DER
 * sequence, so a parsed value re-encodes with validFrom present exactly when it was read.
 */
package unnamed;

public class ValidityEnvelope
    extends ASN1Object
{
    private AlgorithmIdentifier2 type;
    private OptionalPairSequence validFrom;
    private OptionalPairSequence validTo;
    private Asn1OctetString payload;

    /**
     * Return a ValidityEnvelope from a passed in object.
     *
     * @param obj  an object representing a ValidityEnvelope, or convertible to one.
     * @return a ValidityEnvelope object, or null if obj is null.
     */
    public static ValidityEnvelope getInstance(Object obj)
    {

        // An existing instance is returned as is rather than rebuilt; any other non-null object is
        // first converted by Asn1Sequence.getInstance.
        if (obj instanceof ValidityEnvelope)
        {
            return (ValidityEnvelope)obj;
        }
        else if (obj != null)
        {
            return new ValidityEnvelope(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    private ValidityEnvelope(Asn1Sequence stream)
    {
        this.type = (AlgorithmIdentifier2)stream.getObjectAt(0);
        // A tagged element at index 1 marks validFrom as present and shifts validTo and payload to
        // indexes 2 and 3; otherwise validFrom stays null. The casts throw ClassCastException when
        // an element has another type.
        if (stream.getObjectAt(1) instanceof Asn1Tagged)
        {
            // Passing false reads the tag as implicit, as the tag 0 IMPLICIT field requires.
            this.validFrom = OptionalPairSequence.fromTagged((Asn1Tagged)stream.getObjectAt(1), false);
            this.validTo = OptionalPairSequence.getInstance(stream.getObjectAt(2));
            this.payload = (Asn1OctetString)stream.getObjectAt(3);
        }
        else
        {
            this.validTo = OptionalPairSequence.getInstance(stream.getObjectAt(1));
            this.payload = (Asn1OctetString)stream.getObjectAt(2);
        }
    }

    public static ValidityEnvelope fromTagged(Asn1Tagged taggedObject, boolean isExplicit)
    {
        return getInstance(Asn1Sequence.fromTagged(taggedObject, isExplicit));
    }

    public Asn1OctetString getPayload()
    {
        return payload;
    }

    public OptionalPairSequence getValidFrom()
    {
        return validFrom;
    }

    public OptionalPairSequence getValidTo()
    {
        return validTo;
    }

    /**
     * <pre>
     *      ValidityEnvelope ::= SEQUENCE {
     *                       type AlgorithmIdentifier,
     *                       validFrom [0] IMPLICIT OptionalPairSequence OPTIONAL,
     *                       validTo OptionalPairSequence,
     *                       payload OCTET STRING
     *       }
     * </pre>
     * @return an Asn1Primitive
     */
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ElementVector v = new ElementVector(4);
        v.add(type);
        if (validFrom != null)
        {
            v.add(new ConstructedTaggedObject(false, 0, validFrom));
        }
        v.add(validTo);
        v.add(payload);
        return new DerSequence(v);
    }

    public AlgorithmIdentifier2 getType()
    {
        return type;
    }
}
