package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Utilities relating {@link Future} instances.
 */
public final class FutureUtils extends FuturesSupport {

  /**
   * Submits a {@link Runnable} to an {@link Executor} and returns a future representing that
   * task. The future completes with {@code null} once the runnable has run.
   *
   * @param runnable The runnable task
   * @param executor The executor to run the task
   * @return A future to track the progress of this task
   */
  public static ListenableFuture<Void> submit(Runnable runnable, Executor executor) {
    ListenableFutureTask<Void> task = ListenableFutureTask.fromRunnable(runnable, null);
    executor.execute(task);
    return task;
  }

  /**
   * Adds a callback that will be executed on the given <code>executor</code> when <code>future
   * </code> completes.
   *
   * @param future The future being observed for completion
   * @param callback The callback that will be invoked upon completion
   * @param executor The executor that the callback will be invoked on
   */
  public static <V> void addCallback(
      ListenableFuture<V> future, final ResultCallback<? super V> callback, Executor executor) {
    ArgChecks.checkNotNull(callback);

    future.addListener(new FutureCallbackRunnable<V>(future, callback), executor);
  }

  /**
   * Returns the value of a future that must already be done, without being interrupted.
   *
   * @param future The future to get the value of.  Must be in the completed state.
   * @return The value held by the completed {@code future}
   * @throws ExecutionException If the future failed.
   */
  public static <V> V getDone(Future<V> future) throws ExecutionException {
    ArgChecks.checkState(future.isDone(), "Future was expected to be done: %s", future);
    return Uninterruptibles.getUninterruptibly(future);
  }

  /**
   * Creates a {@code ListenableFuture} which has its value set immediately upon construction.
   */
  public static <V> ListenableFuture<V> immediateFuture(V value) {
    if (value == null) {
      // A null value is served by the shared null-valued future
      @SuppressWarnings("unchecked")
      ListenableFuture<V> future = (ListenableFuture<V>) CompletedFuture.NULL_FUTURE;
      return future;
    }
    return new CompletedFuture<V>(value);
  }

  /**
   * Returns a ListenableFuture which has a {@code null} value.
   */
  public static ListenableFuture<Void> immediateVoidFuture() {
    return (ListenableFuture<Void>) CompletedFuture.NULL_FUTURE;
  }

  /** Returns a ListenableFuture which has already failed with the given throwable. */
  public static <V> ListenableFuture<V> immediateFailedFuture(Throwable throwable) {
    ArgChecks.checkNotNull(throwable);
    return new CompletedFuture.FailedFuture<V>(throwable);
  }

  public static <O> ListenableFuture<O> submitCallable(Callable<O> callable, Executor executor) {
    ListenableFutureTask<O> task = ListenableFutureTask.fromCallable(callable);
    executor.execute(task);
    return task;
  }

  private static final class FutureCallbackRunnable<V> implements Runnable {

    final Future<V> future;
    final ResultCallback<? super V> callback;

    FutureCallbackRunnable(Future<V> future, ResultCallback<? super V> callback) {
      this.future = future;
      this.callback = callback;
    }

    @Override
    public void run() {
      if (future instanceof FailureAccessFuture) {
        // Fast path: take the failure directly when the future exposes it.
        Throwable failure = FailureAccessHelper.tryGetFailure((FailureAccessFuture) future);
        if (failure != null) {
          callback.onFailure(failure);
          return;
        }
      }
      V value;
      try {
        value = FutureUtils.getDone(future);
      } catch (ExecutionException e) {
        callback.onFailure(e.getCause());
        return;
      } catch (RuntimeException e) {
        callback.onFailure(e);
        return;
      } catch (Throwable e) {
        callback.onFailure(e);
        return;
      }
      callback.onSuccess(value);
    }

    @Override
    public String toString() {
      return ObjectToStrings.toStringHelper(this).addValue(callback).toString();
    }
  }
}
