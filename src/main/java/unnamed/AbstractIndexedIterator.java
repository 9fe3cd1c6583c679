/*
 * Walks a fixed-size, index-addressed sequence in both directions. Subclasses supply each element
 * through getElement. One cursor is shared by next and previous, and the constructor accepts a
 * starting position from 0 to size inclusive.
 */
package unnamed;

import java.util.NoSuchElementException;

abstract class AbstractIndexedIterator extends ImmutableIterator {
  private final int size;
  private int position;

  protected AbstractIndexedIterator(final int size, final int position) {
    IndexChecks.checkPositionIndex(position, size, "index");
    this.size = size;
    this.position = position;
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return getElement(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // The cursor is decremented before the read, so calling next and then previous returns the
    // same element twice.
    return getElement(--position);
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }

  protected abstract Object getElement(int index);
}
