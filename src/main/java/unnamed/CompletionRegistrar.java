/*
 * Accepts a Task2 listener for a result of type TResult.
 */
package unnamed;

public interface CompletionRegistrar<TResult> {
    void registerListener(Task2<TResult> listener);
}
