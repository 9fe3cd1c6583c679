/*
 * Wraps a Runnable so that it runs only after the calling thread's priority is set to
 * THREAD_PRIORITY_DEFAULT.
 */
package unnamed;

import android.os.Process;

final class PriorityRunnable implements Runnable {
  private final Runnable delegate;

  public PriorityRunnable(Runnable delegate, int priority) {
    this.delegate = delegate;
  }

  @Override
  public final void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
    delegate.run();
  }
}
