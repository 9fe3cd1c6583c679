/*
 * Builds an ASN.1 sequence from up to three optional leading elements and one mandatory explicitly
 * tagged content element, with the fields held in BuilderBase.
 */
package unnamed;

public class ExpandableFlags extends BuilderBase {
   public ExpandableFlags(ObjectIdentifier objectIdentifier, ASN1Encodable encodable, ASN1Primitive primitive, int encoding, ASN1Primitive content) {
      super(objectIdentifier, encodable, primitive, encoding, content);
   }

   @Override
   ASN1Primitive self() {
      return this;
   }

   @Override
   ASN1Sequence build() {
      // Capacity 4 covers the three optional parts plus the tagged element.
      ASN1EncodableVector vector = new ASN1EncodableVector(4);
      ObjectIdentifier identifier = this.objectIdentifier;
      if (identifier != null) {
         vector.add(identifier);
      }

      ASN1Encodable encodable = this.encodable;
      if (encodable != null) {
         vector.add(encodable);
      }

      ASN1Primitive primitive = this.primitive;
      if (primitive != null) {
         vector.add(primitive.self());
      }

      // The tag number is encoding and the first argument is true only when encoding is 0; this
      // element is added even when every optional part is null.
      vector.add(new DerTaggedExplicit(this.encoding == 0, this.encoding, this.content));
      return new Container(vector);
   }

   public ExpandableFlags(Container container) {
      super(container);
   }
}
