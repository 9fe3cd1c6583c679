/*
 * A Future that forwards every call to the future returned by delegate(), which subclasses supply.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture<V> extends fd2 implements
        Future<V> {

    protected ForwardingFuture() {
    }

    /**
     * Called anew on each operation, so the returned future may change over time; a null result
     * makes every forwarded call throw NullPointerException.
     */
    protected abstract Future<? extends V> delegate();

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      // Cancelling acts on the delegate itself, not only on this wrapper.
      return delegate().cancel(mayInterruptIfRunning);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
      return delegate().get();
    }

    @Override
    public boolean isCancelled() {
      return delegate().isCancelled();
    }

    @Override
    public boolean isDone() {
      return delegate().isDone();
    }

    @Override
    public V get(long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException {
      return delegate().get(timeout, unit);
    }
}
