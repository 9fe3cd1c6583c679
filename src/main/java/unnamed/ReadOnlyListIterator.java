/*
 * Makes list iteration read-only: add and set are final and always throw, so subclasses cannot
 * enable them.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> extends ReadOnlyIterator<E> implements ListIterator<E> {
  protected ReadOnlyListIterator() {}

  /**
   * @throws UnsupportedOperationException always
   */
  @Deprecated
  @Override
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }

  /**
   * @throws UnsupportedOperationException always
   */
  @Deprecated
  @Override
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }
}
