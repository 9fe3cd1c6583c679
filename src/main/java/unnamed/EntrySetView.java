package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class EntrySetView extends AbstractSet {
   final SortedMapBase backingMap;

   EntrySetView(SortedMapBase backingMap, MapOwner owner) {
      this.backingMap = backingMap;
   }
   
   /**
    * Adds the entry's key and value to the backing map unless an equal entry is already present.
    * @param entry the entry to be added
    * @return {@code true} if the entry was added
    */
   @Override
   public final boolean add(Object entry) {
      // The argument must be a Map.Entry, else a ClassCastException; an equal entry already
      // present leaves the map untouched.
      Map.Entry<Comparable, Object> newEntry = (Map.Entry<Comparable, Object>) entry;
      if (!contains(newEntry)) {
         backingMap.insert(newEntry.getKey(), newEntry.getValue());
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void clear() {
      backingMap.clear();
   }

   @Override
   public final boolean contains(Object entry) {
      Map.Entry<Comparable, Object> contendingEntry = (Map.Entry<Comparable, Object>) entry;
      Comparable key = contendingEntry.getKey();
      Object entryValue = backingMap.get(key);
      Object contendingEntryValue = contendingEntry.getValue();
      // Equal when both values are the same reference or equals() holds, so two nulls match.
      return entryValue == contendingEntryValue || entryValue != null && entryValue.equals(contendingEntryValue);
   }

   @Override
   public final Iterator iterator() {
      return new EntryIterator(backingMap, null);
   }

   /**
    * If the map contains the requested entry, remove it, otherwise do nothing
    * @param entry the entry to be removed
    * @return {@code true} if remove was successful
    */
   @Override
   public final boolean remove(Object entry) {
      Map.Entry<Comparable, Object> entryToRemove = (Map.Entry<Comparable, Object>) entry;
      if (contains(entryToRemove)) {
         // Removes the key only when its value matches, so a key mapped to another value stays.
         backingMap.remove(entryToRemove.getKey());
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int size() {
      // Size comes from the backing map, so this view follows its changes.
      return backingMap.size();
   }
}
