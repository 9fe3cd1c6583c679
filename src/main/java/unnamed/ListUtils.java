/*
 * Static helpers for lists: sizing a new ArrayList, equality and index searches, and lazy mapped
 * views. The searches use an indexed loop when the list implements RandomAccess and walk a
 * ListIterator otherwise, so sequential lists are not read with repeated get calls. transform
 * returns a view that calls the function on every access and passes removals through to the source
 * list.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.AbstractSequentialList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public final class ListUtils {
   /**
    * Adds five plus a tenth of the size as slack, computed in long so the sum cannot overflow int
    * before MathUtils.toInt narrows it; 20 elements give 20 + 5 + 2 = 27, and 0 gives 5.
    */
   static int computeArrayListCapacity(int arraySize) {
      EntryChecks2.checkNonNegative(arraySize, "arraySize");
      return MathUtils.toInt((long)arraySize + 5L + (long)(arraySize / 10));
   }

   /**
    * Equal means the same size and pairwise Objects.equals elements in order, so null matches
    * null; the identity test also null-checks list, and any non-List other gives false.
    */
   static boolean listEquals(List<?> list, Object other) {
      if(other == ArgChecks.checkNotNull(list)) {
         return true;
      } else if(!(other instanceof List)) {
         return false;
      } else {
         List otherList = (List)other;
         int size = list.size();
         if(size != otherList.size()) {
            return false;
         } else {
            if(list instanceof RandomAccess && otherList instanceof RandomAccess) {
               for(int i = 0; i < size; ++i) {
                  if(!Objects.equals(list.get(i), otherList.get(i))) {
                     return false;
                  }
               }

               return true;
            } else {
               return IteratorHelper.elementsEqual(list.iterator(), otherList.iterator());
            }
         }
      }
   }

   /**
    * In a sequential list the loop stops right after next() returns a match, so previousIndex is
    * that element's position: searching b in [a, b, c] reads a, then b, and returns 1; -1 when the
    * iterator runs out.
    */
   static int indexOf(List<?> list, Object element) {
      if(list instanceof RandomAccess) {
         return indexOfRandomAccess(list, element);
      } else {
         ListIterator iterator = list.listIterator();

         do {
            if(!iterator.hasNext()) {
               return -1;
            }
         } while(!Objects.equals(element, iterator.next()));

         return iterator.previousIndex();
      }
   }

   private static int indexOfRandomAccess(List<?> list, Object element) {
      int size = list.size();
      // Null is split off so equals is never called on a null element; the searched element's own
      // equals decides a match.
      if(element == null) {
         for(int i = 0; i < size; ++i) {
            if(list.get(i) == null) {
               return i;
            }
         }
      } else {
         for(int i = 0; i < size; ++i) {
            if(element.equals(list.get(i))) {
               return i;
            }
         }
      }

      return -1;
   }

   /**
    * Walks backward from the end; after previous() returns a match, nextIndex is its position, so
    * searching a in [a, b, a] returns 2.
    */
   static int lastIndexOf(List<?> list, Object element) {
      if(list instanceof RandomAccess) {
         return lastIndexOfRandomAccess(list, element);
      } else {
         ListIterator iterator = list.listIterator(list.size());

         do {
            if(!iterator.hasPrevious()) {
               return -1;
            }
         } while(!Objects.equals(element, iterator.previous()));

         return iterator.nextIndex();
      }
   }

   private static int lastIndexOfRandomAccess(List<?> list, Object element) {
      int i;
      if(element == null) {
         for(i = list.size() - 1; i >= 0; --i) {
            if(list.get(i) == null) {
               return i;
            }
         }
      } else {
         for(i = list.size() - 1; i >= 0; --i) {
            if(element.equals(list.get(i))) {
               return i;
            }
         }
      }

      return -1;
   }

   /**
    * Copies the varargs array into a new list sized with slack, so three elements get capacity 8.
    */
   @SafeVarargs
   public static <E> ArrayList<E> newArrayList(E... elements) {
      ArgChecks.checkNotNull(elements);
      ArrayList list = new ArrayList(computeArrayListCapacity(elements.length));
      Collections.addAll(list, elements);
      return list;
   }

   /**
    * The view keeps the source's RandomAccess nature and caches nothing: the function runs again
    * on each get or iteration step, and later changes to fromList show through.
    */
   public static <F, T> List<T> transform(List<F> fromList, KeyFunction<? super F, ? extends T> function) {
      return (List)(fromList instanceof RandomAccess?new TransformingRandomAccessList(fromList, function):new TransformingSequentialList(fromList, function));
   }

   private static final class TransformingRandomAccessList<F, T> extends AbstractList<T> implements RandomAccess, Serializable {
      private static final long serialVersionUID = 0L;
      final List<F> fromList;
      final KeyFunction<? super F, ? extends T> function;

      TransformingRandomAccessList(List<F> fromList, KeyFunction<? super F, ? extends T> function) {
         this.fromList = (List)ArgChecks.checkNotNull(fromList);
         this.function = (KeyFunction)ArgChecks.checkNotNull(function);
      }

      @Override
      public T get(int index) {
         return this.function.apply(this.fromList.get(index));
      }

      @Override
      public boolean isEmpty() {
         return this.fromList.isEmpty();
      }

      @Override
      public Iterator<T> iterator() {
         return this.listIterator();
      }

      @Override
      public ListIterator<T> listIterator(int index) {
         return new MappingListIterator<F, T>(this.fromList.listIterator(index)) {
            @Override
            T transform(F from) {
               return TransformingRandomAccessList.this.function.apply(from);
            }
         };
      }

      /**
       * Removes from the source list and returns the removed element passed through the function.
       */
      @Override
      public T remove(int index) {
         return this.function.apply(this.fromList.remove(index));
      }

      /**
       * Clearing the source's subList lets range removals such as clear() act on the backing list
       * in one call.
       */
      @Override
      protected void removeRange(int fromIndex, int toIndex) {
         this.fromList.subList(fromIndex, toIndex).clear();
      }

      @Override
      public int size() {
         return this.fromList.size();
      }
   }

   /**
    * Without RandomAccess, indexed access inherited from AbstractSequentialList goes through
    * listIterator, which maps each element as it passes.
    */
   private static final class TransformingSequentialList<F, T> extends AbstractSequentialList<T> implements Serializable {
      private static final long serialVersionUID = 0L;
      final List<F> fromList;
      final KeyFunction<? super F, ? extends T> function;

      TransformingSequentialList(List<F> fromList, KeyFunction<? super F, ? extends T> function) {
         this.fromList = (List)ArgChecks.checkNotNull(fromList);
         this.function = (KeyFunction)ArgChecks.checkNotNull(function);
      }

      @Override
      public boolean isEmpty() {
         return this.fromList.isEmpty();
      }

      @Override
      public ListIterator<T> listIterator(int index) {
         return new MappingListIterator<F, T>(this.fromList.listIterator(index)) {
            @Override
            T transform(F from) {
               return TransformingSequentialList.this.function.apply(from);
            }
         };
      }

      @Override
      protected void removeRange(int fromIndex, int toIndex) {
         this.fromList.subList(fromIndex, toIndex).clear();
      }

      @Override
      public int size() {
         return this.fromList.size();
      }
   }
}
