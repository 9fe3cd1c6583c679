/*
 * String list that stores each element as a String, a ByteSource or a byte array, and decodes
 * bytes to a String only when read. get writes the decoded String back into its slot when the
 * bytes are valid UTF-8, so later reads skip decoding; invalid bytes are decoded again on every
 * read. Mutating methods call ensureIsMutable and bump modCount. Copies between such lists move
 * the raw elements without decoding them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class LazyStringArrayList extends AbstractProtobufList<String>
    implements LazyStringList, RandomAccess {
  /**
   * Shared immutable empty instance backed by Collections.EMPTY_LIST.
   */
  private static final LazyStringArrayList EMPTY = new LazyStringArrayList(false);

  @Deprecated public static final LazyStringList UNMODIFIABLE_EMPTY = emptyList();

  private final List<Object> list;

  private LazyStringArrayList(boolean isMutable) {
    super(isMutable);
    list = Collections.EMPTY_LIST;
  }

  /**
   * Converts a raw element to a String without caching it. Anything that is not a String or a
   * ByteSource is cast to a byte array.
   */
  private static String asString(Object o) {
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteSource) {
      return ((ByteSource) o).toStringUtf8();
    } else {
      return ProtoInternal.toStringUtf8((byte[]) o);
    }
  }

  public static LazyStringArrayList emptyList() {
    return EMPTY;
  }

  public LazyStringArrayList(LazyStringList from) {
    list = new ArrayList<Object>(from.size());
    addAll(from);
  }

  private LazyStringArrayList(ArrayList<Object> list) {
    this.list = list;
  }

  @Override
  public LazyStringArrayList mutableCopyWithCapacity(int capacity) {
    if (capacity < size()) {
      // Shrinking is not supported.
      throw new IllegalArgumentException();
    }

    ArrayList<Object> mutableCopy = new ArrayList<Object>(capacity);
    mutableCopy.addAll(list);
    return new LazyStringArrayList(mutableCopy);
  }

  @Override
  public String get(int index) {
    final Object o = list.get(index);
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteSource) {
      ByteSource bs = (ByteSource) o;

      String s = bs.toStringUtf8();
      // Invalid bytes keep their raw form, so getRaw and copies still see the original bytes.
      if (bs.isValidUtf8()) {
        list.set(index, s);
      }
      return s;

    } else {
      byte[] ba = (byte[]) o;
      String s = ProtoInternal.toStringUtf8(ba);
      if (ProtoInternal.isUtf8(ba)) {
        list.set(index, s);
      }

      return s;
    }
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public String set(int index, String s) {
    ensureIsMutable();
    // Returns the previous element as a String, decoding it if it was stored as bytes.
    return asString(list.set(index, s));
  }

  @Override
  public void add(int index, String element) {
    ensureIsMutable();
    list.add(index, element);
    modCount++;
  }

  @Override
  public String remove(int index) {
    ensureIsMutable();
    Object o = list.remove(index);
    modCount++;
    return asString(o);
  }

  @Override
  public boolean addAll(Collection<? extends String> c) {
    // The default implementation of AbstractCollection.addAll(Collection) delegates to add(E) but
    // we can save the extra ensureIsMutable() checks by just relying on addAll(int, Collection).
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection<? extends String> c) {
    ensureIsMutable();

    // When copying from another LazyStringList, directly copy the underlying
    // elements rather than forcing each element to be decoded to a String.
    Collection<?> collection = (c instanceof LazyStringList)
        ? ((LazyStringList) c).getUnderlyingElements() : c;
    boolean ret = list.addAll(index, collection);
    modCount++;
    return ret;
  }

  @Override
  public void clear() {
    ensureIsMutable();
    list.clear();
    modCount++;
  }

  @Override
  public void add(ByteSource element) {
    ensureIsMutable();
    list.add(element);
    modCount++;
  }

  public Object getRaw(int index) {
    return list.get(index);
  }

  @Override
  public List<?> getUnderlyingElements() {
    // Read-only view of the raw storage. addAll on another list uses it to copy elements without
    // decoding them.
    return Collections.unmodifiableList(list);
  }

  @Override
  public boolean add(String element) {
    ensureIsMutable();
    list.add(element);
    modCount++;
    return true;
  }
}
