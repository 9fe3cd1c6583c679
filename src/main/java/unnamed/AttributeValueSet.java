/*
 * Wraps a collection of PairSequence2 entries as an ASN1Object. It is built from one entry, from
 * an identifier and value pair, from an array of entries, or by parsing an arbitrary object
 * through getInstance. Every query reads the one stored field and converts each indexed element
 * with PairSequence2.getInstance2 on each access. toASN1Primitive returns that stored field
 * itself.
 */
package unnamed;

public class AttributeValueSet
  extends ASN1Object
{
  private m7 sequence;

  private AttributeValueSet(m7 paramSet)
  {
    this.sequence = paramSet;
  }

  public AttributeValueSet(PairSequence2 paramPairSequence2)
  {
    this.sequence = new AttributeSetHolder(paramPairSequence2);
  }

  public AttributeValueSet(ObjectIdentifier paramObjectIdentifier, Encodable paramEncodable)
  {
    this(new PairSequence2(paramObjectIdentifier, paramEncodable));
  }

  public AttributeValueSet(PairSequence2[] paramArrayOfPairSequence2)
  {
    this.sequence = new AttributeSetHolder(paramArrayOfPairSequence2);
  }

  /**
   * Returns the same object when it already has this type and null for null input; otherwise it
   * wraps whatever m7.A yields for the argument.
   */
  public static AttributeValueSet getInstance(Object paramObject)
  {
    if ((paramObject instanceof AttributeValueSet))
      return (AttributeValueSet)paramObject;
    if (paramObject != null)
      return new AttributeValueSet(m7.A(paramObject));
    return null;
  }

  boolean containsType(ObjectIdentifier paramObjectIdentifier)
  {
    int i = this.sequence.size();
    // Returns true at the first entry whose first element matches the identifier; an empty set
    // returns false without any lookup.
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return false;
      if (PairSequence2.getInstance2(this.sequence.B(j)).getFirst().matches(paramObjectIdentifier))
        break;
    }
    return true;
  }

  public PairSequence2 getFirst()
  {
    // An empty set gives null rather than an exception.
    if (this.sequence.size() == 0)
      return null;
    return PairSequence2.getInstance2(this.sequence.B(0));
  }

  /**
   * Builds a new array on each call, so changes to it do not alter the stored elements' order.
   */
  public PairSequence2[] getNames()
  {
    int i = this.sequence.size();
    PairSequence2[] arrayOfPairSequence2 = new PairSequence2[i];
    for (int j = 0; j != i; j++)
      arrayOfPairSequence2[j] = PairSequence2.getInstance2(this.sequence.B(j));
    return arrayOfPairSequence2;
  }

  public boolean hasMultiple()
  {
    return this.sequence.size() > 1;
  }

  public int size()
  {
    return this.sequence.size();
  }

  public ASN1Primitive toASN1Primitive()
  {
    return this.sequence;
  }
}
