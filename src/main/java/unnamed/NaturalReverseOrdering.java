/*
 * Singleton comparator that orders Comparable values from largest to smallest by calling the
 * second value's compareTo with the first; its reverse is NaturalOrdering.INSTANCE.
 */
package unnamed;

import java.io.Serializable;

final class NaturalReverseOrdering extends Ordering2 implements Serializable {
   static final NaturalReverseOrdering INSTANCE = new NaturalReverseOrdering();

   @Override
   public final Ordering2 reverse2() {
      return NaturalOrdering.INSTANCE;
   }

   @Override
   public final int compare(Object first, Object second) {
      Comparable left = (Comparable) first;
      Comparable right = (Comparable) second;
      // Throws NullPointerException when first is null, even when second is null too.
      left.getClass();
      // Identical references give 0 without calling compareTo; compare(1, 2) returns
      // 2.compareTo(1), which is positive.
      return left == right ? 0 : right.compareTo(left);
   }

   @Override
   public final String toString() {
      return "Ordering.natural().reverse()";
   }

   private NaturalReverseOrdering() {}
}
