package unnamed;

import kotlin.coroutines.Continuation;
import android.content.ComponentName;

/**
 * Interface for classes that prepare the environment in which tasks are executed.
 */
public interface EnvironmentPreparer {
  /**
   * Prepare the environment using the provided {@link SharedData} and notification target.
   *
   * @param data The shared data to be included in the environment.
   * @param notificationClassName The component to be used as the notification target.
   * @return A result of the operation.
   */

  Object prepareEnvironment(
    SharedData data,
    ComponentName notificationClassName,
    Continuation<? super PreparedEnvironment> continuation
  ) throws MergeException, PreparationException;

  /**
   * Takes the same inputs as prepareEnvironment. The result comes back through the returned object
   * instead of a continuation.
   */
  cs3<PreparedEnvironment> prepareEnvironmentAsync(
    SharedData data,
    ComponentName notificationClassName
  ) throws MergeException, PreparationException;
}
