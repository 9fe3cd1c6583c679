/*
 * ASN.1 structure made of an object identifier followed by an m7 value. It can be built directly,
 * from a two-element sequence, or through fromObject. It is encoded back as a two-element DER
 * sequence in the same order.
 */
package unnamed;

public class PairSequence3
    extends b7
{
    private ObjectIdentifier first;
    private m7 second;

    public PairSequence3(ObjectIdentifier first, m7 second) {
        this.first = first;
        this.second = second;
    }

    public static PairSequence3 fromObject(Object v)
    {
        // Null and existing instances pass through unchanged; any other type except Asn1Sequence
        // throws IllegalArgumentException.
        if (v == null || v instanceof PairSequence3)
        {
            return (PairSequence3)v;
        }

        if (v instanceof Asn1Sequence)
        {
            return new PairSequence3((Asn1Sequence)v);
        }

        throw new IllegalArgumentException("unknown object in factory: " + v.getClass().getName());
    }

    public ObjectIdentifier getFirst() {
        return first;
    }

    public m7 getSecond() {
        return second;
    }

    public Encodable[] getItems() {
        return second.F();
    }

    public ASN1Primitive toASN1Primitive() {
        ElementVector vector = new ElementVector(2);
        vector.add(first);
        vector.add(second);
        return new DerSequence(vector);
    }

    public PairSequence3(Asn1Sequence aSeq)
    {
        // Element 0 must be the identifier and element 1 the m7; other types fail the casts.
        this.first = (ObjectIdentifier)aSeq.getObjectAt(0);
        this.second = (m7)aSeq.getObjectAt(1);
    }
}
