package unnamed;

/**
 * Holds a Message2 either as a parsed value or as source bytes that are parsed on first use
 * through getOrInit.
 */
public class LazyValue {
  /** Memoized or parsed Value. */
  protected volatile Message2 value;
  /**
   * Bytes representing the Value stored in the LazyValue.
   * <p>
   * When this field and {@link #value} are both non-null, they must represent the same data value.
   * When this field is non-null and {@link #value} is null, the bytes will be parsed
   * into the {@link #value} field on-demand e.g. in {@link #getOrInit(Message2)}).
   */
  private ByteSource source;
  private ExtensionRegistry sourceArgs;

  /*
   * Serialized form of the value, cached once it has been computed or parsed.
   */
  private volatile ByteSource cachedSize;

  /**
   * Double-checked locking: value is volatile, so the unsynchronized read sees a fully assigned
   * value. If parsing fails, other becomes the value and the source bytes are not kept as the
   * cached form.
   */
  protected void initializeValue(Message2 other) {
    if (value == null) {
      synchronized (this) {
        if (value != null) {
          return;
        }

        try {
          if (source != null) {
            value = (Message2) other.getParser().parseFrom(source,sourceArgs);
            cachedSize = source;
          } else {
            value = other;
            cachedSize = ByteSource.EMPTY;
          }
        } catch (InvalidProtocolException e) {
          value = other;
          cachedSize = ByteSource.EMPTY;
        }
      }
    }
  }

  /**
   * Checks cachedSize first, then source, then value. It is not synchronized, so a concurrent
   * caller may see an older field.
   */
  public int size() {
    if (cachedSize != null) {
      return cachedSize.size();
    }
    if (source != null) {
      return source.size();
    }
    if (value != null) {
      return value.getSerializedSize();
    }
    return 0;
  }

  /**
   * Set the Value if the value has not been initialized yet.  Returns the instance
   * of the value, regardless of whether or not it was set.
   */
  public Message2 getOrInit(Message2 another) {
    initializeValue(another);
    return value;
  }

  /**
   * Set the value, and clears the source and cached fields.
   */
  public Message2 replaceValue(Message2 another) {
    Message2 originalValue = value;
    source = null;
    cachedSize = null;
    value = another;
    return originalValue;
  }


  /**
   * Returns the cached serialized form or the source bytes if either is set,
   * otherwise the value is serialized and cached.
   */
  public ByteSource getCachedOrSource() {
    if (cachedSize != null) {
      return cachedSize;
    }
    if (source != null) {
      return source;
    }
    // Rechecks under the lock so that only one thread serializes and stores the result.
    synchronized (this) {
      if (cachedSize != null) {
        return cachedSize;
      } else {
        if (value == null) {
          cachedSize = ByteSource.EMPTY;
        } else {
          cachedSize = value.serialize();
        }
        return cachedSize;
      }
    }
  }
}
