package unnamed;

/**
 * Used to chain operations that produce a {@link Task2}.
 *
 * @param <TResult>             type of the input value
 * @param <TContinuationResult> result type of the returned {@link Task2}
 */
public interface Continuation2<TResult, TContinuationResult> {
  /**
   * Receives the preceding result and returns the task that continues the chain.
   */
  Task2<TContinuationResult> then(TResult result);
}
