/*
 * Iterator adapter that hands hasNext and remove to the source and passes each element from next
 * through transform, one element at a time as it is requested.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator that transforms a backing iterator; for internal use.
 */
abstract class TransformingIterator<F, T> implements Iterator<T> {
  final Iterator<? extends F> source;

  TransformingIterator(Iterator<? extends F> source) {
    this.source = Preconditions3.checkNotNull(source);
  }

  @Override
  public final boolean hasNext() {
    return source.hasNext();
  }

  @Override
  public final T next() {
    return transform(source.next());
  }

  @Override
  public final void remove() {
    // Removes the source element last returned, so the source's own rules on remove apply.
    source.remove();
  }

  /**
   * Called once for each next, with the element the source returned.
   */
  abstract T transform(F from);
}
