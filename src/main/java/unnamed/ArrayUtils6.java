/*
 * Static helpers for compact primitive-keyed collections: shared empty arrays, binary search over
 * the sorted prefix of an int or long array, a null-tolerant equality check, and capacity rounding
 * so that an array's byte size lands on a power of two minus 12.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayUtils6 {
   public static final int[] EMPTY_INTS = new int[0];
   public static final long[] EMPTY_LONGS = new long[0];
   public static final Object[] EMPTY_OBJECTS = new Object[0];

   /**
    * Searches only the first size elements, which must be ascending, and returns a match's index
    * or the complement of the insertion point, so a negative result means absent; for [2, 5, 9]
    * and 6 the loop ends with lo 2 and returns ~2, which is -3.
    */
   public static final int binarySearchInts(int[] array, int size, int value) {
      Intrinsics.checkNotNullParameter(array, "array");
      int lo = 0;
      int hi = size - 1;

      while(lo <= hi) {
         // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
         int mid = lo + hi >>> 1;
         int midVal = array[mid];
         if (midVal < value) {
            lo = mid + 1;
         } else {
            if (midVal <= value) {
               return mid;
            }

            hi = mid - 1;
         }
      }

      return ~lo;
   }

   public static final int binarySearchLongs(long[] array, int size, long value) {
      Intrinsics.checkNotNullParameter(array, "array");
      int lo = 0;
      int hi = size - 1;

      while(lo <= hi) {
         int mid = lo + hi >>> 1;
         long midVal = array[mid];
         if (midVal < value) {
            lo = mid + 1;
         } else {
            if (midVal <= value) {
               return mid;
            }

            hi = mid - 1;
         }
      }

      return ~lo;
   }

   public static final boolean areEqual(Object a, Object b) {
      return Intrinsics.areEqual(a, b);
   }

   /**
    * Tries k from 4 to 31 and returns the first 2^k - 12 at least the request: 20 gives 20, 21
    * gives 52, and anything up to 4 gives 4.
    */
   public static final int idealArraySize(int requestedSize) {
      int size = 4;

      while(true) {
         if (size >= 32) {
            return requestedSize;
         }

         int n = (1 << size) - 12;
         if (requestedSize <= n) {
            return n;
         }

         ++size;
      }
   }

   public static final int idealIntArraySize(int need) {
      // Rounds a count of 4-byte elements through the byte sizing: 5 ints are 20 bytes, which is
      // already ideal, so 5 comes back.
      return idealArraySize(4 * need) / 4;
   }

   public static final int idealLongArraySize(int need) {
      return idealArraySize(8 * need) / 8;
   }
}
