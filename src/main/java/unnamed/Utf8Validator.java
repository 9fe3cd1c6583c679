package unnamed;

final class Utf8Validator extends ByteComparator {

  @Override
  final int compare(int startPos, byte[] source, int limit, int end) {
    int pos;
    byte b;
    // Fast path: skips leading non-negative (ASCII) bytes, and all-ASCII input returns 0 without
    // entering the loop below.
    for (pos = limit; pos < end && source[pos] >= 0; pos++) {}
    if (pos >= end) {
      return 0;
    }

    while (pos < end) {
      int oldPos = pos++;
      b = source[oldPos];
      if (b < 0) {
        if (b < -32) {
          // 2 bytes
          if (pos >= end) {
            // A two-byte lead as the last byte returns the lead byte itself, not -1.
            return b;
          }
          /* Check for overlong encoding */
          if (b < -62 || source[pos++] > -65) {
            return -1;
          }
        } else if (b < -16) {
          // 3 bytes
          // Has next second byte?
          if (pos >= end - 1) {
            return Utf8Helper.malformedLength(source, pos, end);
          }
          int b2 = source[pos++];
          // Overlong check
          if (b2 > -65
              || b == -32 && b2 < -96
              ||
              // Surrogate range check(U+D800 ~ U+DFFF UTF16 surrogate pairs)
              b == -19 && b2 >= -96
              ||
              // Has next third byte?
              source[pos++] > -65) {
            return -1;
          }
        } else {
          // 4 bytes
          // Has next second byte?
          if (pos >= end - 2) {
            return Utf8Helper.malformedLength(source, pos, end);
          }
          int b2 = source[pos++];
          if (b2 > -65 ||
              // Overlong check
              (((b << 28) + (b2 + 112)) >> 30) != 0 ||
              // Has next third byte?
              source[pos++] > -65
              ||
              // Has next fourth byte?
              source[pos++] > -65) {
            return -1;
          }
        }
      }
    }

    return 0;
  }
}
