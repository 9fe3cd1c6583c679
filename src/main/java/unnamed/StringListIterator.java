/*
 * Read-only ListIterator over the backing list of an ImmutableStringList. Each navigation call
 * delegates to an iterator over that list, and add, set and remove always throw
 * UnsupportedOperationException, so the list cannot be changed through it.
 */
package unnamed;

import java.util.ListIterator;

final class StringListIterator implements ListIterator<String> {
   final ListIterator<String> iterator;
   final int startIndex;
   final ImmutableStringList owner;

   StringListIterator(ImmutableStringList owner, int startIndex) {
      this.owner = owner;
      this.startIndex = startIndex;
      // The start index passes straight through, so indices match the backing list: with start 2,
      // nextIndex first returns 2 and next returns element 2.
      this.iterator = ImmutableStringList.backingList(owner).listIterator(startIndex);
   }

   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   public final String next() {
      return (String)this.iterator.next();
   }

   public final int nextIndex() {
      return this.iterator.nextIndex();
   }

   public final boolean hasPrevious() {
      return this.iterator.hasPrevious();
   }

   public final String previous() {
      return (String)this.iterator.previous();
   }

   public final int previousIndex() {
      return this.iterator.previousIndex();
   }

   public final void add(String element) {
      throw new UnsupportedOperationException();
   }

   public final void set(String element) {
      throw new UnsupportedOperationException();
   }

   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
