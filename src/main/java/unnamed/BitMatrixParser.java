/*
 * Reads the raw codeword bytes out of a square symbol matrix of modules. readCodewords first
 * decodes the format information and the version. It then unmasks the matrix with the format's
 * data mask and walks the non-function modules in a two-column zigzag order. Format and version
 * results are cached in fields so repeated reads reuse them, and reset clears both caches and sets
 * the mirror flag, after which every read goes through swapped coordinates. remirror transposes
 * the matrix itself in place and unmaskData reapplies the cached mask, so both change the shared
 * matrix that later reads see.
 */
package unnamed;

final class BitMatrixParser {
   /**
    * Shared matrix that readCodewords, unmaskData and remirror all modify in place.
    */
   private final BitMatrix mappingBitMatrix;
   private DecodeHints parsedVersion;
   private FormatInformation parsedFormatInfo;
   /**
    * When true, copyBit swaps its two coordinates, so format and version bits are read from the
    * transposed position.
    */
   private boolean mirror;

   BitMatrixParser(BitMatrix bitMatrix) {
      int dimension = bitMatrix.getHeight();
      // Accepts only heights of at least 21 that are one more than a multiple of 4, such as 21, 25
      // or 29; (dimension & 3) == 1 tests the remainder mod 4, so 23 is rejected.
      if (dimension >= 21 && (dimension & 3) == 1) {
         this.mappingBitMatrix = bitMatrix;
      } else {
         throw sneakyThrow(CachedException.create());
      }
   }

   /**
    * Appends one module as the new lowest bit of versionBits and returns it; the first argument is
    * the x passed to get unless mirror swaps them. Example: 0b101 with a set module gives 0b1011.
    */
   private int copyBit(int i, int j, int versionBits) {
      boolean bit;
      if (this.mirror) {
         bit = this.mappingBitMatrix.get(j, i);
      } else {
         bit = this.mappingBitMatrix.get(i, j);
      }

      if (bit) {
         versionBits = versionBits << 1 | 1;
      } else {
         versionBits <<= 1;
      }

      return versionBits;
   }

   /**
    * Transposes in place: for each pair off the diagonal whose two cells differ, flipping both
    * swaps their values, and equal pairs need no change.
    */
   void remirror() {
      for (int x = 0; x < this.mappingBitMatrix.getWidth(); ++x) {
         for (int y = x + 1; y < this.mappingBitMatrix.getHeight(); ++y) {
            if (this.mappingBitMatrix.get(x, y) != this.mappingBitMatrix.get(y, x)) {
               this.mappingBitMatrix.flip(y, x);
               this.mappingBitMatrix.flip(x, y);
            }
         }
      }
   }

   /**
    * Format information must be read first because it selects the data mask, and both readers
    * throw when decoding fails. The mask is applied to the shared matrix here, so a second call
    * applies it again.
    */
   byte[] readCodewords() {
      FormatInformation formatInfo = this.readFormatInformation();
      DecodeHints version = this.readVersion();
      DataMask dataMask = DataMask.values()[formatInfo.getDataMask()];
      int dimension = this.mappingBitMatrix.getHeight();
      dataMask.unmaskBitMatrix(this.mappingBitMatrix, dimension);
      // Modules set in functionPattern are skipped below, so only data modules contribute bits.
      BitMatrix functionPattern = version.buildFunctionPattern();
      byte[] result = new byte[version.getTotalCodewords()];
      int lastIndex = dimension - 1;
      boolean readingUp = true;
      int resultOffset = 0;
      int bitsRead = 0;
      int currentByte = 0;

      // columns are read in pairs from right to left, column 6 is skipped
      for (int j = lastIndex; j > 0; j -= 2) {
         // Column 6 is never read: at j == 6 the pair becomes columns 5 and 4, and the remaining
         // pairs stay shifted by one.
         if (j == 6) {
            j--;
         }

         for (int count = 0; count < dimension; ++count) {
            int i;
            // Upward pairs visit rows from the bottom, downward ones from the top; the direction
            // alternates after each pair.
            if (readingUp) {
               i = lastIndex - count;
            } else {
               i = count;
            }

            // Within a row the right column of the pair is read before the left one.
            for (int col = 0; col < 2; ++col) {
               int x = j - col;
               if (!functionPattern.get(x, i)) {
                  bitsRead++;
                  // Bits are packed most significant first; after eight the byte is stored and the
                  // accumulator restarts, and trailing bits that never fill a byte are dropped.
                  currentByte <<= 1;
                  if (this.mappingBitMatrix.get(x, i)) {
                     currentByte |= 1;
                  }

                  if (bitsRead == 8) {
                     result[resultOffset] = (byte) currentByte;
                     resultOffset++;
                     bitsRead = 0;
                     currentByte = 0;
                  }
               }
            }
         }

         readingUp ^= true;
      }

      // The count of full bytes must equal the version's codeword total, otherwise the read fails.
      if (resultOffset != version.getTotalCodewords()) {
         throw sneakyThrow(CachedException.create());
      } else {
         return result;
      }
   }

   /**
    * Collects two 15-bit copies of the format information and lets FormatInformation decode from
    * both.
    */
   FormatInformation readFormatInformation() {
      FormatInformation cached = this.parsedFormatInfo;
      if (cached != null) {
         return cached;
      } else {
         int formatInfoBits2 = 0;
         int formatInfoBits1 = 0;

         // First copy: x 0..5 at y 8 (6 bits), then (7,8), (8,8), (8,7) (3 bits), then x 8 at y
         // 5..0 (6 bits), 15 bits in all.
         for (int i = 0; i < 6; ++i) {
            formatInfoBits1 = this.copyBit(i, 8, formatInfoBits1);
         }

         formatInfoBits1 = this.copyBit(8, 7, this.copyBit(8, 8, this.copyBit(7, 8, formatInfoBits1)));

         for (int j = 5; j >= 0; --j) {
            formatInfoBits1 = this.copyBit(8, j, formatInfoBits1);
         }

         int dimension = this.mappingBitMatrix.getHeight();
         int jMin = dimension - 7;

         // Second copy: 7 bits at x 8 from y = dimension-1 down to dimension-7, then 8 bits at y 8
         // from x = dimension-8 up; for 21 that is y 20..14 and x 13..20.
         for (int j = dimension - 1; j >= jMin; --j) {
            formatInfoBits2 = this.copyBit(8, j, formatInfoBits2);
         }

         for (int i = dimension - 8; i < dimension; ++i) {
            formatInfoBits2 = this.copyBit(i, 8, formatInfoBits2);
         }

         FormatInformation formatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
         // A null result is stored before throwing, so the next call decodes again instead of
         // returning a cache.
         this.parsedFormatInfo = formatInfo;
         if (formatInfo == null) {
            throw sneakyThrow(CachedException.create());
         }

         return formatInfo;
      }
   }

   DecodeHints readVersion() {
      DecodeHints cached = this.parsedVersion;
      if (cached != null) {
         return cached;
      } else {
         int dimension = this.mappingBitMatrix.getHeight();
         // Size is 17 + 4 * version, so 25 gives 2 and 45 gives 7; versions up to 6 are returned
         // without reading bits and without caching.
         int provisionalVersion = (dimension - 17) / 4;
         if (provisionalVersion <= 6) {
            return DecodeHints.getVersionForNumber(provisionalVersion);
         } else {
            int ijMin = dimension - 11;
            int versionBits = 0;

            // Reads an 18-bit block of 6 by 3 modules; for dimension 45 the inner loop runs 36
            // down to 34 for each outer value.
            for (int j = 5; j >= 0; --j) {
               for (int i = dimension - 9; i >= ijMin; --i) {
                  versionBits = this.copyBit(i, j, versionBits);
               }
            }

            DecodeHints theParsedVersion = DecodeHints.decodeVersionInformation(versionBits);
            // A decoded version counts only if its size equals the matrix size; otherwise the
            // second copy, read with coordinates swapped, is tried before failing.
            if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
               this.parsedVersion = theParsedVersion;
               return theParsedVersion;
            } else {
               versionBits = 0;

               for (int i = 5; i >= 0; --i) {
                  for (int j = dimension - 9; j >= ijMin; --j) {
                     versionBits = this.copyBit(i, j, versionBits);
                  }
               }

               DecodeHints otherParsedVersion = DecodeHints.decodeVersionInformation(versionBits);
               if (otherParsedVersion != null && otherParsedVersion.getDimensionForVersion() == dimension) {
                  this.parsedVersion = otherParsedVersion;
                  return otherParsedVersion;
               } else {
                  throw sneakyThrow(CachedException.create());
               }
            }
         }
      }
   }

   /**
    * Does nothing until readFormatInformation has stored a result.
    */
   void unmaskData() {
      if (this.parsedFormatInfo == null) {
         return;
      }

      DataMask dataMask = DataMask.values()[this.parsedFormatInfo.getDataMask()];
      int dimension = this.mappingBitMatrix.getHeight();
      dataMask.unmaskBitMatrix(this.mappingBitMatrix, dimension);
   }

   /**
    * Clearing both caches forces the next reads to decode again under the new mirror setting.
    */
   void reset(boolean mirror) {
      this.parsedVersion = null;
      this.parsedFormatInfo = null;
      this.mirror = mirror;
   }

   // throws the given exception without it having to be declared
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
