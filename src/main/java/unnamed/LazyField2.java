/*
 * Wraps a lazily parsed protocol message and presents it as that message: equals, hashCode and
 * toString all go through getMessage. getMessage passes the stored message to the inherited
 * getValueOrSet. The nested iterator and entry let a map hold these wrappers while callers
 * iterating it see messages instead.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Lazily parsed field; equality, hash code and string form use the parsed message. */
public class LazyField2 extends LazyField3 {
  private final ProtoMessage message;

  public LazyField2(final ProtoMessage protoMessage,
                    final EmptyRegistry emptyRegistry,
                    final ByteSource byteString) {
    super(emptyRegistry, byteString);
    message = protoMessage;
  }

  @Override
  public boolean equals(final Object rhs) {
    // rhs is handed unchanged to the message's equals, so it is compared with the message itself,
    // not with another wrapper's message.
    return getMessage().equals(rhs);
  }

  @Override
  public int hashCode() {
    return getMessage().hashCode();
  }

  public ProtoMessage getMessage() {
    return getValueOrSet(message);
  }

  @Override
  public String toString() {
    return getMessage().toString();
  }

  static class LazyFieldIterator<K> implements Iterator<Map.Entry<K, Object>> {
    private Iterator<Map.Entry<K, Object>> delegate;

    public LazyFieldIterator(final Iterator<Map.Entry<K, Object>> iterator) {
      this.delegate = iterator;
    }

    @Override
    public Map.Entry<K, Object> next() {
      Map.Entry entry = delegate.next();
      // Only entries whose value is a LazyField2 are wrapped; any other entry is returned as is.
      if (entry.getValue() instanceof LazyField2) {
        return new LazyFieldEntry<K>(entry);
      }
      return entry;
    }

    @Override
    public boolean hasNext() {
      return delegate.hasNext();
    }

    @Override
    public void remove() {
      delegate.remove();
    }
  }

  static class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    private Map.Entry<K, LazyField2> entry;

    public LazyField2 getLazyField() {
      return entry.getValue();
    }

    @Override
    public K getKey() {
      return entry.getKey();
    }

    @Override
    public Object getValue() {
      LazyField2 field = entry.getValue();
      // A null field gives a null value instead of reaching getMessage.
      if (field == null) {
        return null;
      }
      return field.getMessage();
    }

    @Override
    public Object setValue(Object value) {
      // Values that are not messages are rejected with IllegalArgumentException. Otherwise
      // swapValue puts the new message in the held field and its result is returned.
      if (!(value instanceof ProtoMessage)) {
        throw new IllegalArgumentException(
            "LazyField now only used for MessageSet, "
            + "and the value of MessageSet " + "must be an instance of MessageLite");
      }
      return entry.getValue().swapValue((ProtoMessage) value);
    }

    private LazyFieldEntry(final Map.Entry<K, LazyField2> entry) {
      this.entry = entry;
    }
  }
}
