/*
 * Compares two ByteSource objects by walking a ByteSourceIterator over each in step.
 */
package unnamed;

import java.util.Comparator;

/** Orders byte strings by their unsigned bytes, then by length. */
final class ByteStringComparator implements Comparator {

  @Override
  public final int compare(final Object o1, final Object o2) {
    final ByteSource s1 = (ByteSource) o1;
    final ByteSource s2 = (ByteSource) o2;
    final ByteSourceIterator a1 = new ByteSourceIterator(s1);
    final ByteSourceIterator a2 = new ByteSourceIterator(s2);

    while (a1.hasNext() && a2.hasNext()) {
      // Masking with 0xFF ranks byte 0xFF as 255, above 0x01, rather than as -1.
      final int currentResult = Integer.valueOf(a1.nextByte() & 0xFF)
              .compareTo(Integer.valueOf(a2.nextByte() & 0xFF));
      if (currentResult != 0) {
        return currentResult;
      }
    }
    // When one source is a prefix of the other, the shorter size sorts first.
    return Integer.valueOf(s1.size()).compareTo(s2.size());
  }
}
