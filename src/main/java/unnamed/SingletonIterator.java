/*
 * Iterator over exactly one element: hasNext stays true until next has returned the element once,
 * and later next calls throw NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

final class SingletonIterator extends ReadOnlyIterator {
  final Object element;
  boolean consumed;

  SingletonIterator(Object element) {
    // The element may be null and is still returned once.
    this.element = element;
  }

  @Override
  public final boolean hasNext() {
    return !consumed;
  }

  @Override
  public final Object next() {
    if (consumed) {
      throw new NoSuchElementException();
    } else {
      consumed = true;
      return element;
    }
  }
}
