/*
 * Set helpers that build new sets rather than modifying their input. minus removes every element
 * of an iterable from a set, returning ReportBase.toSet of the input when nothing is to be
 * removed. plus copies the set into a LinkedHashSet and adds one element. Both keep the input's
 * iteration order in their LinkedHashSet results.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

class SetOperations extends SetBase {

    public static <T> Set<T> minus(Set<? extends T> set, Iterable<? extends T> elements) {
        de3.f(set, "<this>");
        de3.f(elements, "elements");
        Collection other = bn0.y(elements);
        if (other.isEmpty()) {
            return ReportBase.toSet((Iterable) set);
        } else {
            // When the elements form a Set, the result is built by filtering with contains,
            // keeping the original order. Any other collection is removed from a copy with
            // removeAll.
            if (other instanceof Set) {
                LinkedHashSet<T> result = new LinkedHashSet<>();
                for (Object element : (Iterable) set) {
                    if (!((Set) other).contains(element)) {
                        result.add((T) element);
                    }
                }
                return result;
            } else {
                Set result = new LinkedHashSet((Collection) set);
                result.removeAll(other);
                return result;
            }
        }
    }

    public static <T> Set<T> plus(Set<? extends T> set, T element) {
        de3.f(set, "<this>");
        // The new set is sized with Capacity.mapCapacity for the original size plus one. If the
        // element is already present, the result is just an ordered copy.
        Set result = new LinkedHashSet(Capacity.mapCapacity(set.size() + 1));
        result.addAll((Collection) set);
        result.add(element);
        return result;
    }
}
