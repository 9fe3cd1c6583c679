/*
 * Immutable set holding exactly one non-null element. Membership, hashing, iteration, list view
 * and string form all derive from that element.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

final class SingletonImmutableSet extends ImmutableObjectSet {
  final transient Object element;

  SingletonImmutableSet(Object element) {
    // Null is rejected here, so contains, hashCode and toString can call methods on the element
    // directly.
    this.element = Objects.requireNonNull(element);
  }

  @Override
  final int copyIntoArray(Object[] dst, int offset) {
    // always writes the single element at the start of dst
    dst[0] = element;
    return 1;
  }

  @Override
  public final boolean contains(@CheckForNull Object target) {
    // Because the element is non-null, contains(null) is false for any element whose equals
    // follows the usual contract.
    return element.equals(target);
  }

  @Override
  public final ReadOnlyIterator unmodifiableIterator() {
    return new SingletonIterator(element);
  }

  @Override
  public final int hashCode() {
    return element.hashCode();
  }

  @Override
  public final Iterator iterator() {
    return new SingletonIterator(element);
  }

  @Override
  public final ImmutableObjectList asList() {
    return ImmutableObjectList.of(element);
  }

  @Override public final int size() { return 1; }

  @Override
  public final String toString() {
    // For an element 5 this produces "[5]".
    return '[' + element.toString() + ']';
  }
}
