/*
 * Pairs an object identifier with an arbitrary ASN.1 value and encodes the pair as a two-element
 * DER sequence in that order. getInstance2 reverses this by reading element 0 as the identifier
 * and element 1 as the value.
 */
package unnamed;

/**
 * Handles a pair of components.
 */
public class PairSequence2 extends ASN1Object
{
    private ObjectIdentifier first;
    private Encodable second;

    public PairSequence2(ObjectIdentifier first, Encodable second)
    {
        this.first = first;
        this.second = second;
    }

    public static PairSequence2 getInstance2(Object o)
    {
        if (o instanceof PairSequence2)
        {
            return (PairSequence2)o;
        }
        else if (o != null)
        {
            return new PairSequence2(Asn1Sequence.getInstance(o));
        }

        // Null input is rejected rather than returned as null.
        throw new IllegalArgumentException("null value in getInstance()");
    }

    public ObjectIdentifier getFirst()
    {
        return first;
    }

    public Encodable getSecond()
    {
        return second;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ElementVector v = new ElementVector(2);

        v.add(first);
        v.add(second);

        return new DerSequence(v);
    }

    private PairSequence2(Asn1Sequence l)
    {
        // Throws ClassCastException if the first element is not an identifier.
        first = (ObjectIdentifier)l.getObjectAt(0);
        second = l.getObjectAt(1);
    }
}
