/*
 * Encodes a set whose content length is the sum of its elements' definite-form encodings, and
 * caches that sum once it is computed. encode writes the tag, then the length, then each element
 * through the stream from getDlOutput. encodedLength and computeLength share the cached value, and
 * toDefiniteSet returns the set itself.
 */
package unnamed;

import java.io.IOException;

public class EncodableSet extends ASN1Set {
  /**
   * A value of -1 means the length has not been computed yet. Any value of zero or more is reused
   * by computeLength and encode.
   */
  private int cachedLength = -1;

  private int computeLength() {
    if (this.cachedLength < 0) {
      int elementCount = this.elements.length;

      int totalLength = 0;
      for (int i = 0; i < elementCount; ++i)
      {
        totalLength += this.elements[i].toASN1Primitive().toDefiniteSet().encodedLength(true);
      }

      this.cachedLength = totalLength;
    }

    return this.cachedLength;
  }

  @Override
  void encode(Asn1OutputStream out, boolean withTag) throws IOException {
    out.writeTag(withTag, 49);
    Asn1OutputStream dlOut = out.getDlOutput();

    int elementCount = this.elements.length;
    // When a length is cached or there are more than 16 elements, no array of converted elements
    // is built, and elements are written as plain primitives. Otherwise each element is converted
    // once, its length is summed and cached, and the converted copies are written.
    if (this.cachedLength >= 0 || elementCount > 16) {
      out.writeLength(computeLength());

      for (int i = 0; i < elementCount; ++i)
      {
        dlOut.encodeObject(this.elements[i].toASN1Primitive(), true);
      }
    } else {
      ASN1Primitive[] elementsDefinite = new ASN1Primitive[elementCount];

      int totalLength = 0;
      for (int i = 0; i < elementCount; ++i)
      {
        ASN1Primitive modifiedSet = this.elements[i].toASN1Primitive().toDefiniteSet();
        elementsDefinite[i] = modifiedSet;
        totalLength += modifiedSet.encodedLength(true);
      }

      this.cachedLength = totalLength;
      out.writeLength(totalLength);

      for (int i = 0; i < elementCount; ++i)
      {
        dlOut.encodeObject(elementsDefinite[i], true);
      }
    }
  }

  @Override
  int encodedLength(boolean withTag) {
    return Asn1OutputStream.getEncodedLength(withTag, computeLength());
  }

  @Override
  ASN1Primitive toDefiniteSet() {
    return this;
  }

  public EncodableSet() {}

  public EncodableSet(ElementVector elementVector)
  {
    super(elementVector, false);
  }

  EncodableSet(boolean isCopyOnWrite, Encodable[] elements)
  {
    super(isCopyOnWrite, elements);
  }

  public EncodableSet(Encodable[] elements)
  {
    super(elements, false);
  }

  EncodableSet(Encodable[] elements1, Encodable[] elements2)
  {
    super(elements1, elements2);
  }
}
