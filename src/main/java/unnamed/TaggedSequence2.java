/*
 * Maps an ASN.1 SEQUENCE made of an algorithm descriptor, an encoded value and optional option
 * flags to fields, and back again.
 */
package unnamed;

public class TaggedSequence2 extends ASN1Object {
  OptionFlags options;
  
  EncodedValue value;
  
  AlgorithmDescriptor algorithm;
  
  private TaggedSequence2(ASN1Sequence seq) {
    // Only two or three elements are accepted, in that fixed order, with a third element read as
    // the options.
    if (seq.size() == 2 || seq.size() == 3) {
      this.algorithm = AlgorithmDescriptor.getInstance(seq.getObjectAt(0));
      this.value = EncodedValue.getInstance(seq.getObjectAt(1));
      if (seq.size() == 3)
        this.options = OptionFlags.getInstance(seq.getObjectAt(2)); 
      return;
    } 
    throw new IllegalArgumentException("Bad sequence size: " + seq.size());
  }
  
  public static TaggedSequence2 getTagged(ASN1TaggedObject taggedObject, boolean explicit) {
    return getInstance(ASN1Sequence.getInstance(taggedObject, explicit));
  }
  
  /**
   * Returns the object itself if it is already parsed, null for null input, and otherwise parses
   * it as a sequence.
   */
  public static TaggedSequence2 getInstance(Object obj) {
    if (obj instanceof TaggedSequence2)
      return (TaggedSequence2)obj; 
    if (obj != null)
      return new TaggedSequence2(ASN1Sequence.getInstance(obj)); 
    return null;
  }
  
  @Override
  public ASN1Primitive toASN1Primitive() {
    ASN1EncodableVector v = new ASN1EncodableVector(3);
    v.add(this.algorithm);
    v.add(this.value);
    // Options are written only when present, so a two-element input encodes back to two elements.
    if (this.options != null)
      v.add(this.options); 
    return new DefiniteLengthSequence(v);
  }
}
