/*
 * Returns read-only wrappers from Collections: the set variant wraps the result of
 * CollectionsKt.toSet, and the map variant wraps the given map directly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class CollectionUtilsKt {
   public static final <T> Set<T> toUnmodifiableSet(Set<? extends T> set) {
      Intrinsics.checkNotNullParameter(set, "set");
      Set unmodifiableSet = Collections.unmodifiableSet(CollectionsKt.toSet(set));
      Intrinsics.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(set.toSet())");
      return unmodifiableSet;
   }

   public static final <K, V> Map<K, V> toUnmodifiableMap(Map<K, ? extends V> map) {
      Intrinsics.checkNotNullParameter(map, "map");
      // Collections.unmodifiableMap returns a view, so later changes made through the original map
      // still show through the returned map.
      Map unmodifiableMap = Collections.unmodifiableMap(map);
      Intrinsics.checkNotNullExpressionValue(unmodifiableMap, "unmodifiableMap(map)");
      return unmodifiableMap;
   }
}
