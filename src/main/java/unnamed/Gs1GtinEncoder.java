/*
 * Builds a string that starts with the "(01)" prefix, then appends values read from the bit array
 * at fixed positions 4, 8 and 48.
 */
package unnamed;

/**
 * Encodes a GTIN prefixed with the "(01)" application identifier.
 */
final class Gs1GtinEncoder extends DigitEncoder {

  Gs1GtinEncoder(BitArray bits) {
    super(bits);
  }

  @Override
  public String encode() throws LightweightException, CachedException {
    StringBuilder buf = new StringBuilder();
    buf.append("(01)");
    // Marks where the text after the prefix begins, which is offset 4, the length of "(01)".
    final int gtinStart = buf.length();
    buf.append(getBits().getRange(4, 4));
    appendDigitPairs(buf, 8, gtinStart);
    return getBits().appendDigits(buf, 48);
  }

}
