package unnamed;

/**
 * A resource that wraps a value of a particular type.
 *
 * @param <Z> The type of resource wrapped by this class.
 */
public interface SizedResource<Z> {
  int getSize();
  void recycle();
  Z get();
  /**
   * Gives the wrapped type at runtime, which erasure hides from Z.
   */
  Class<Z> getResourceClass();
}
