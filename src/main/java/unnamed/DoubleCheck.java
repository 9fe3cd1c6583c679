package unnamed;

/**
 * A provider wrapper that caches the delegate's value using double-checked locking.
 */
public final class DoubleCheck implements InstanceProvider {
  /**
   * A private sentinel distinct from any delegate result, so a cached null still counts as
   * initialised.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile InstanceProvider delegate;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(InstanceProvider delegate) {
    this.delegate = delegate;
  }

  /** Returns a provider that caches the value from the given delegate provider. */
  public static InstanceProvider provider(InstanceProvider delegate) {
    // Wrapping an existing DoubleCheck would only add another lock, so it is returned unchanged.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new DoubleCheck(delegate);
  }

  @Override
  public Object get() {
    // A single volatile read lets the fast path return without locking once the value is set.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          Object currentInstance = instance;

          // Fail if the delegate call re-entered this provider and stored a different value.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: " + currentInstance + " & "
                    + result + ". This is likely due to a circular dependency."
            );
          }

          instance = result;
          /* The delegate is not needed once the value is cached. */
          delegate = null;
        }
      }
    }
    return result;
  }
}
