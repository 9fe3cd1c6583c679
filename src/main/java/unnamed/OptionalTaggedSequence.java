/*
 * Maps an ASN.1 sequence of four or five elements onto typed fields and writes them back in the
 * same order. The constructor reads an algorithm identifier, a tagged originator choice, an
 * optional tagged octet string, a pair sequence and a final sequence; toASN1Primitive rebuilds a
 * DER sequence with tag numbers 0 and 1 on the tagged parts.
 */
package unnamed;

public class OptionalTaggedSequence extends ASN1Object {
   private AlgorithmIdentifier2 algorithm;
   private OriginatorChoice issuer;
   private Asn1OctetString optionalExtra;
   private OptionalPairSequence key;
   private Asn1Sequence sequence;

   private OptionalTaggedSequence(Asn1Sequence seq) {
      this.algorithm = (AlgorithmIdentifier2)seq.getObjectAt(0);
      this.issuer = OriginatorChoice.fromTagged((Asn1Tagged)seq.getObjectAt(1), true);
      // The tagged element at index 2 is optional and shifts the remaining elements by one
      int index = 2;
      // Whether index 2 is tagged is the only sign that the optional octet string is present.
      if (seq.getObjectAt(2) instanceof Asn1Tagged) {
         this.optionalExtra = Asn1OctetString.fromTagged((Asn1Tagged)seq.getObjectAt(2), true);
         index = 3;
      }

      // With the extra element, key is read at 3 and sequence at 4; without it, key is at 2 and
      // sequence at 3.
      this.key = OptionalPairSequence.getInstance(seq.getObjectAt(index++));
      this.sequence = (Asn1Sequence)seq.getObjectAt(index);
   }

   public static OptionalTaggedSequence getTagged(Asn1Tagged tagged, boolean explicit) {
      return getInstance(Asn1Sequence.fromTagged(tagged, explicit));
   }

   /**
    * Returns null for null input and returns an existing instance as is; anything else must
    * convert to an Asn1Sequence laid out as the constructor expects.
    */
   public static OptionalTaggedSequence getInstance(Object obj) {
      if (obj instanceof OptionalTaggedSequence) {
         return (OptionalTaggedSequence)obj;
      } else {
         return obj != null ? new OptionalTaggedSequence(Asn1Sequence.getInstance(obj)) : null;
      }
   }

   public OptionalPairSequence getKey() {
      return this.key;
   }

   public OriginatorChoice getIssuer() {
      return this.issuer;
   }

   public Asn1Sequence getSequence() {
      return this.sequence;
   }

   public ASN1Primitive toASN1Primitive() {
      // Room for five elements, the most this sequence can hold.
      ElementVector vector = new ElementVector(5);
      vector.add(this.algorithm);
      vector.add(new ConstructedTaggedObject(true, 0, this.issuer));
      // Writing the tagged element only when it is present keeps the encoding readable by the
      // constructor, which detects it by position 2 being tagged.
      if (this.optionalExtra != null) {
         vector.add(new ConstructedTaggedObject(true, 1, this.optionalExtra));
      }

      vector.add(this.key);
      vector.add(this.sequence);
      return new DerSequence(vector);
   }

   public Asn1OctetString getExtra() {
      return this.optionalExtra;
   }

   public AlgorithmIdentifier2 getAlgorithm() {
      return this.algorithm;
   }
}
