package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Executors that work with {@link Handler}s.
 */
public final class HandlerExecutors {
  /**
   * Returns an {@link Executor} that schedules tasks via the given handler.
   *
   * <p>All tasks will be scheduled via {@link Handler#post(Runnable)}.
   *
   * @param handler the handler to use when scheduling work
   * @return a new {@link Executor}
   */
  public static Executor fromHandler(Handler handler) {
    return new HandlerExecutor(handler);
  }

  private static class HandlerExecutor implements Executor {
    private final Handler handler;

    HandlerExecutor(Handler handler) {
      // The handler is fixed at construction and shared by every task.
      this.handler = Checks.checkNotNull(handler);
    }

    @Override
    public void execute(Runnable command) {
      // post returns false when the handler's looper is quitting. The task would then be silently
      // dropped, so it is reported as rejected instead.
      if (!handler.post(Checks.checkNotNull(command))) {
        throw new RejectedExecutionException(handler + " is shutting down");
      }
    }
  }

}
