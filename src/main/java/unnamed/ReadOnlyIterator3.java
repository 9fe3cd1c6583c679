package unnamed;

import java.util.Iterator;

/** Implementation of {@code Iterator.remove} that throws {@link UnsupportedOperationException}. */
public abstract class ReadOnlyIterator3<E> implements Iterator<E> {
  /**
   * Subclasses supply hasNext and next; remove is final and always throws.
   */
  protected ReadOnlyIterator3() {}

  /** Not supported; throws UnsupportedOperationException */
  @Deprecated
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
