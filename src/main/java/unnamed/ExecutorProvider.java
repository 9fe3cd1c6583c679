/*
 * Returns the Executor held in SharedExecutor.INSTANCE, read on each call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
   public static Executor getExecutor() {
      return SharedExecutor.INSTANCE;
   }
}
