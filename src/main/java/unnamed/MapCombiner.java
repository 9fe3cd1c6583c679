/*
 * Adapts ValueMap and MapEntryLite objects, passed in as plain Object, to the MapAdapter
 * operations. merge folds a second map into the first and mutates the first only when it is
 * already mutable. combine adds up, for one field number, the size that MapEntryLite computes for
 * each entry. unwrap freezes a map in place and returns the same object.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

final class MapCombiner
        implements MapAdapter {
    /**
     * Walks every entry and asks the MapEntryLite for that key/value's size under the field
     * number; an empty map short-circuits to 0, so two entries of sizes 7 and 5 give 12.
     */
    private static <K, V> int sumEntries(int computedFieldNumber, Object object, Object object2) {

        ValueMap valueMap = (ValueMap) object;
        MapEntryLite defaultInstance = (MapEntryLite) object2;

        if (valueMap.isEmpty()) return 0;

        int combinedResult = 0;

        for (Map.Entry entry : (Set<Map.Entry>) valueMap.entrySet()) {
            combinedResult += defaultInstance.computeMessageSize(computedFieldNumber, entry.getKey(), entry.getValue());
        }

        return combinedResult;
    }

    private static <K, V> ValueMap<K, V> mergeMaps(Object object, Object object2) {

        ValueMap valueMap = (ValueMap) object;
        ValueMap valueMap2 = (ValueMap) object2;

        boolean valueMapHasEntries = !valueMap2.isEmpty();

        // When the source map has nothing to add, the target is returned unchanged, even if it is
        // immutable; no copy is made.
        if (!valueMapHasEntries) return valueMap;

        ValueMap valueMapCopy;

        boolean mapIsMutable = valueMap.isMutable();

        // An immutable target is never changed; a mutable copy receives the merge instead, so
        // callers must use the returned map, not the one they passed in.
        valueMapCopy = mapIsMutable ? valueMap : valueMap.mutableCopy();

        valueMapCopy.mergeFrom(valueMap2);

        return valueMapCopy;
    }

    @Override
    public Object merge(Object object, Object object2) {
        return MapCombiner.mergeMaps(object, object2);
    }

    @Override
    public MapEntryLite.Metadata<?, ?> asEntries(Object object) {
        MapEntryLite defaultInstance = (MapEntryLite) object;
        return defaultInstance.getMetadata();
    }

    @Override
    public Map<?, ?> asMap(Object object) {
        ValueMap valueMap = (ValueMap) object;
        return valueMap;
    }

    @Override
    public Object copy(Object object) {
        ValueMap valueMap = ValueMap.empty();
        valueMap = valueMap.mutableCopy();
        return valueMap;
    }

    @Override
    public Map<?, ?> asReadOnlyMap(Object object) {
        ValueMap valueMap = (ValueMap) object;
        return valueMap;
    }

    @Override
    public Object unwrap(Object object) {
        ValueMap valueMap = (ValueMap) object;
        // makeImmutable changes the map itself; the returned reference is the same object that was
        // passed in.
        valueMap.makeImmutable();
        return object;
    }

    @Override
    public int combine(int n, Object object, Object object2) {
        return MapCombiner.sumEntries(n, object, object2);
    }

    @Override
    public boolean isEmpty(Object object) {
        boolean valueMapIsNotEmpty = !((ValueMap) object).isMutable();
        return valueMapIsNotEmpty;
    }
}
