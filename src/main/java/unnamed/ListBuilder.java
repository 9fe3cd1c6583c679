/*
 * Packs six values, in argument order, into one list built by UnmodifiableLists.
 */
package unnamed;

import java.util.List;

public final class ListBuilder {
   public static List listOfSix(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6) {
      return UnmodifiableLists.toUnmodifiableList(new Object[]{e1, e2, e3, e4, e5, e6});
   }
}
