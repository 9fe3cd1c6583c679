/*
 * Callback given a Task2 of TResult; returns TContinuationResult, may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface TaskContinuation<TResult, TContinuationResult> {
    TContinuationResult then(Task2<TResult> task) throws IOException;
}
