/*
 * Reads four 10-bit groups from the row's bit array and appends them as three-digit numbers after
 * "(01)9", then appends a check digit computed over those 13 digits.
 */
package unnamed;

abstract class DigitEncoder extends Renderer {

  DigitEncoder(BitArray row) {
    super(row);
  }

  private static void appendCheckDigit(StringBuilder buf, int offset) {
    int check = 0;
    for (int i = 0; i < 13; i++) {
      int digit = buf.charAt(i + offset) - '0';
      // Even positions weigh 3 and odd positions weigh 1. For example, a sum of 57 gives 10 - 7 =
      // 3, and a sum of 60 gives 10, which becomes 0.
      check += (i & 0x01) == 0 ? 3 * digit : digit;
    }

    check = 10 - (check % 10);
    if (check == 10) {
      check = 0;
    }

    buf.append(check);
  }

  /**
   * appends "(01)GTIN" to the output buffer
   */
  final void appendGtin(StringBuilder buf, int currentPos) {
    buf.append("(01)");
    int initialPosition = buf.length();
    buf.append('9');

    // initialPosition points at the '9', so the check digit covers the '9' plus the 12 pair
    // digits: exactly the 13 digits the loop reads.
    appendDigitPairs(buf, currentPos, initialPosition);
  }

  final void appendDigitPairs(StringBuilder buf, int currentPos, int initialPosition) {
    for (int i = 0; i < 4; i++) {
      int pair = getBitArray().getRange(10 * i + currentPos, 10);
      // Each value is zero-padded to at least three digits, so 7 becomes "007" and 42 becomes
      // "042".
      if (pair / 100 == 0) {
        buf.append('0');
      }
      if (pair / 10 == 0) {
        buf.append('0');
      }
      buf.append(pair);
    }

    appendCheckDigit(buf, initialPosition);
  }
}
