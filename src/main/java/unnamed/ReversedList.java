/*
 * Shows another immutable list in reverse order by keeping a reference to it and mapping each
 * index i to size-1-i. Reversing again returns that wrapped list itself. indexOf and lastIndexOf
 * swap roles on the wrapped list, and contains and size pass straight through.
 */
package unnamed;

import javax.annotation.CheckForNull;

final class ReversedList extends ImmutableListBase {
  private final transient ImmutableListBase forwardList;

  ReversedList(ImmutableListBase forwardList) {
    this.forwardList = forwardList;
  }

  private int reverseIndex(int index) {
    return (forwardList.size() - 1) - index;
  }

  @Override
  public ImmutableListBase reverse() {
    return forwardList;
  }

  @Override
  public boolean contains(@CheckForNull Object object) {
    return forwardList.contains(object);
  }

  @Override
  public int indexOf(@CheckForNull Object object) {
    int index = forwardList.lastIndexOf(object);
    return (index >= 0) ? reverseIndex(index) : -1;
  }

  @Override
  public int lastIndexOf(@CheckForNull Object object) {
    int index = forwardList.indexOf(object);
    return (index >= 0) ? reverseIndex(index) : -1;
  }

  @Override
  public ImmutableListBase subList(int fromIndex, int toIndex) {
    IndexChecks.checkPositionIndexes(fromIndex, toIndex, forwardList.size());
    ImmutableListBase forwardSub =
        forwardList.subList(forwardList.size() - toIndex, forwardList.size() - fromIndex);
    return forwardSub.reverse();
  }

  @Override
  public int size() {
    return forwardList.size();
  }

  @Override
  public Object get(int index) {
    IndexChecks.checkElementIndex(index, size(), "index");
    return forwardList.get(reverseIndex(index));
  }

}
