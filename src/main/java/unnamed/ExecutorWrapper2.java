/*
 * Executor whose execute rejects every command with UnsupportedOperationException.
 */
package unnamed;

import java.util.concurrent.Executor;

final class ExecutorWrapper2 implements Executor {

  public TaskDispatcher delegate;

  @Override
  public void execute(Runnable command) {
    throw new UnsupportedOperationException();
  }

}
