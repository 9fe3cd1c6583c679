/*
 * Presents an array of enum constants as a read-only list. Membership and index lookups don't scan
 * the array: they check whether the slot at the constant's ordinal holds that same constant. This
 * relies on the array being laid out in ordinal order. Java serialization goes through a proxy
 * that holds the array.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

final class EnumEntriesList<T extends Enum<T>> extends AbstractEnumList<T> implements EnumList<T>, Serializable {
   private final T[] elements;

   public EnumEntriesList(T[] entries) {
      super();
      Preconditions.checkNotNullParameter(entries, "entries");
      this.elements = entries;
   }

   /**
    * Direct deserialization is rejected outright. Only the proxy object from writeReplace can
    * rebuild the list.
    */
   private final void readObject(ObjectInputStream input) throws InvalidObjectException {
      throw new InvalidObjectException("Deserialization is supported via proxy only");
   }

   private final Object writeReplace() {
      return new EnumListSerialized(this.elements);
   }

   @Override
   public final boolean contains(Object element) {
      // Null and non-enum arguments give false without reaching the null check in containsElement.
      return !(element instanceof Enum) ? false : this.containsElement((T) (Enum) element);
   }

   @Override
   public int size() {
      return this.elements.length;
   }

   public boolean containsElement(T element) {
      Preconditions.checkNotNullParameter(element, "element");
      // Only the slot at the element's ordinal is checked, by identity. A constant from another
      // enum with the same ordinal does not match.
      return DeviceStatusView.elementAt(this.elements, element.ordinal()) == element;
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         return this.indexOfElement((T) (Enum) element);
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      } else {
         return this.lastIndexOfElement((T) (Enum) element);
      }
   }

   @Override
   public T get(int index) {
      AbstractEnumList.Companion.checkElementIndex(index, this.elements.length);
      return this.elements[index];
   }

   public int indexOfElement(T element) {
      Preconditions.checkNotNullParameter(element, "element");
      int ordinal = element.ordinal();
      return DeviceStatusView.elementAt(this.elements, ordinal) == element ? ordinal : -1;
   }

   public int lastIndexOfElement(T element) {
      Preconditions.checkNotNullParameter(element, "element");
      // Each constant can sit at only one checked position, so the last index equals the first.
      return this.indexOfElement(element);
   }
}
