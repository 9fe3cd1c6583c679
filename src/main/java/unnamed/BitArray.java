package unnamed;

import java.util.Arrays;

/**
 * Fixed-size bit vector packed 32 bits per int, with bit i at word i/32, position i&31. get, set
 * and setWord do not check i against numBits, and an index past the last word throws
 * ArrayIndexOutOfBoundsException.
 */
public final class BitArray implements Cloneable {

  private int[] words;
  private int numBits;

  public BitArray(int size) {
    this.numBits = size;
    words = wordCount(size);
  }

  private static int[] wordCount(int size) {
    // Rounds up. Example: 33 bits need (33+31)/32 = 2 words.
    return new int[(size + 31) / 32];
  }

  /**
   * Clears all bits (sets to false).
   */
  public void clear() {
    int max = words.length;
    for (int i = 0; i < max; i++) {
      words[i] = 0;
    }
  }

  @Override
  public BitArray clone() {
    // The int array is copied, so changes to the clone do not reach this instance.
    return new BitArray(words.clone(),numBits);
  }

  public boolean get(int i) {
    return (words[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  /**
   * @return underlying array of ints. The first element holds the first 32 bits, and the least
   *         significant bit is bit 0.
   */
  public int[] getWords() {
    // Returns the live array, not a copy, so writes through it change this BitArray.
    return words;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    }
    BitArray other = (BitArray) o;
    // Unused bits past numBits in the last word take part in equality and in hashCode.
    return numBits == other.numBits && Arrays.equals(words, other.words);
  }

  /**
   * Finds the next set bit starting at the given index. If the given index already refers to a
   * set bit, it is returned.
   *
   * @param startAt index to start looking at, inclusive
   * @return index of next bit set after {@code startAt}, or {@link #getNumBits()} if none are set
   */
  public int nextSetBit(int startAt) {
    if (startAt >= numBits) {
      return numBits;
    }
    int intervalIndex = startAt / 32;
    // Masks off bits below startAt in its word. Example: startAt 35 keeps bits 3..31 of word 1
    // through ~((1<<3)-1).
    int bitsLeftInCurrentInterval = words[intervalIndex] & ~((1 << (startAt & 0x1F)) - 1);
    while (bitsLeftInCurrentInterval == 0) {
      if (++intervalIndex == words.length) {
        return numBits;
      }
      bitsLeftInCurrentInterval = words[intervalIndex];
    }
    // Word index times 32 plus the lowest set bit position. This is clamped to numBits in case
    // bits past the end were set.
    int result = (intervalIndex << 5) + Integer.numberOfTrailingZeros(bitsLeftInCurrentInterval);
    return result > numBits ? numBits : result;
  }
  @Override
  public int hashCode() {
    return 31 * numBits + Arrays.hashCode(words);
  }

  /**
   * Finds the next unset bit starting at the given index. If the given index already refers to an
   * unset bit, it is returned.
   *
   * @param startAt index to start looking at, inclusive
   * @return index of next bit not set after {@code startAt}, or {@link #getNumBits()} if all are set
   */
  public int nextClearBit(int startAt) {
    if (startAt >= numBits) {
      return numBits;
    }
    int intervalIndex = startAt / 32;
    // Inverts the word so clear bits become ones. Unused padding bits read as clear, and the clamp
    // below turns them into numBits. Example: 40 bits all set returns 40.
    int bitsLeftInCurrentInterval = ~words[intervalIndex] & ~((1 << (startAt & 0x1F)) - 1);
    while (bitsLeftInCurrentInterval == 0) {
      if (++intervalIndex == words.length) {
        return numBits;
      }
      bitsLeftInCurrentInterval = ~words[intervalIndex];
    }
    int result = (intervalIndex << 5) + Integer.numberOfTrailingZeros(bitsLeftInCurrentInterval);
    return result > numBits ? numBits : result;
  }

  /**
   * Returns the number of bits in this bit vector. This is the same as the number originally
   * supplied in the constructor, even if the highest bit that was set was lower than this.
   *
   * @return how many bits are represented in this bit vector
   */
  public int getNumBits() {
    return numBits;
  }

  /**
   * Checks a range of bits to see if they all match a value.
   *
   * @param start inclusive "start" bit of the range to check
   * @param end exclusive "end" bit of the range to check
   * @param value to match for all bits in the range
   * @return true iff all bits in the range match {@code value}
   */
  public boolean rangeMatches(int start, int end, boolean value) {
    if (end < start || start < 0 || end > numBits) {
      throw new IllegalArgumentException();
    }
    if (end == start) {
      return true; // empty range matches
    }
    end--; // will be easier to treat this as the last actually set bit -- inclusive
    int firstInt = start / 32;
    int lastInt = end / 32;
    for (int i = firstInt; i <= lastInt; i++) {
      // Example: start 3 and end 8 (7 after the decrement) give mask (2<<7)-(1<<3) = 248, bits
      // 3..7. With lastBit 31, 2<<31 wraps to 0 and the mask is still every bit from firstBit up.
      int firstBit = i > firstInt ? 0 : start & 0x1F;
      int lastBit = i < lastInt ? 31 : end & 0x1F;
      // Ones from firstBit to lastBit, inclusive
      int mask = (2 << lastBit) - (1 << firstBit);

      // compare sense with actual value, or with 0 if checking for a value of "false"
      int expected = value ? mask : 0;
      int actual = words[i] & mask;

      if (actual != expected) {
        return false;
      }
    }
    return true;
  }
  /**
   * Reverses the order of all bits.
   */
  public void reverse() {
    int[] newBits = new int[words.length];
    // reverse all int's first
    int len = (numBits-1) / 32;
    int oldBitsLen = len + 1;
    for (int i = 0; i < oldBitsLen; i++) {
      long x = words[i];
      // Each step swaps neighbouring groups of 1, 2, 4, 8 and then 16 bits, reversing all 32 bits
      // of the word. The words are also stored in reverse order.
      x = ((x >> 1) & 0x55555555L) | ((x & 0x55555555L) << 1);
      x = ((x >> 2) & 0x33333333L) | ((x & 0x33333333L) << 2);
      x = ((x >> 4) & 0x0f0f0f0fL) | ((x & 0x0f0f0f0fL) << 4);
      x = ((x >> 8) & 0x00ff00ffL) | ((x & 0x00ff00ffL) << 8);
      x = ((x >> 16) & 0x0000ffffL) | ((x & 0x0000ffffL) << 16);
      newBits[len - i] = (int) x;
    }
    // now correct the int's if the bit size isn't a multiple of 32
    if (oldBitsLen * 32 != numBits) {
      // The reversed bits sit leftOffset positions too high and are shifted down across word
      // boundaries. Example: 40 bits use 2 words, so leftOffset = 64-40 = 24.
      int leftOffset = oldBitsLen * 32 - numBits;
      int currentInt = newBits[0] >>> leftOffset;
      for (int i = 1; i < oldBitsLen; i++) {
        int nextInt = newBits[i];
        currentInt |= nextInt << (32 - leftOffset);
        newBits[i - 1] = currentInt;
        currentInt = nextInt >>> leftOffset;
      }
      newBits[oldBitsLen - 1] = currentInt;
    }
    words = newBits;
  }

  /**
   * Sets a bit.
   *
   * @param i bit to set
   */
  public void set(int i) {
    words[i / 32] |= 1 << (i & 0x1F);
  }

  /**
   * Replaces the whole 32-bit word that holds bit {@code i}.
   */
  public void setWord(int i, int v) {
    // Overwrites all 32 bits of that word, which can set bits past numBits in the last word.
    words[i / 32] = v;
  }

  @Override
  public String toString() {
    // Adds a space before bits 0, 8, 16 and so on. Example: 10 clear bits print " ........ ..".
    StringBuilder result = new StringBuilder(numBits);
    for (int i = 0; i < numBits; i++) {
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(get(i) ? 'X' : '.');
    }
    return result.toString();
  }

  /**
   * Takes the array without copying it. clone passes an array that is already a copy.
   */
  BitArray(int[] words, int numBits) {
    this.words = words;
    this.numBits = numBits;
  }
}
