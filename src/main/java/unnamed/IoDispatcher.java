/*
 * Singleton coroutine dispatcher that hands every block to SchedulerDefaults.SCHEDULER and names
 * itself "Dispatchers.IO".
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;

final class IoDispatcher extends CoroutineDispatcher {

  public static final IoDispatcher INSTANCE = new IoDispatcher();

  private IoDispatcher() {
      super();
  }

  @Override
  public void dispatch(final CoroutineContext context, final Runnable block) {
      // The coroutine context is ignored, and the two flags are always passed as true and false.
      SchedulerDefaults.SCHEDULER.dispatchTask(block, true, false);
  }

  @Override
  public String toString() {
      return "Dispatchers.IO";
  }

  /**
   * Requests below MAX_POOL_SIZE get the superclass's limited view over this dispatcher;
   * checkParallelism runs first on every request.
   */
  @Override
  public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
      FlowSupport.checkParallelism(parallelism);
      // No extra limiting once the requested parallelism reaches the configured maximum
      return parallelism >= SchedulerSettings.MAX_POOL_SIZE ? FlowSupport.withOptionalName(this, name) : super.limitedParallelism(parallelism, name);

  }
}
