/*
 * Presents a map's contents as a read-only indexed list of entries, pairing the key and value at
 * the same index into a new immutable entry on each get.
 */
package unnamed;

import java.util.AbstractMap;

final class EntryView extends ReadOnlyIndexedList {
    final MapEntrySet entrySet;

    EntryView(MapEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public final Object get(int index) {
        return new AbstractMap.SimpleImmutableEntry<>(CompactArrayMap.keysOf(this.entrySet.map).list.get(index), CompactArrayMap.valuesOf(this.entrySet.map).get(index));
    }

    @Override
    public final int size() {
        return this.entrySet.map.size();
    }
}
