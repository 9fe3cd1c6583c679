/*
 * Provides a future that callers complete directly. create builds one, and set, setException and
 * setFuture publicly forward to the BlockingFuture.Base versions and return their results.
 */
package unnamed;

public final class SettableFuture<V> extends BlockingFuture.Base<V> {
  private SettableFuture() {
  }

  public static <V> SettableFuture<V> create() {
    return new SettableFuture<V>();
  }

  @Override
  public boolean set(V value) {
    return super.set(value);
  }

  @Override
  public boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

  @Override
  public boolean setFuture(ListenableFuture<? extends V> future) {
    return super.setFuture(future);
  }
}
