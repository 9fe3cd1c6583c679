/*
 * Callback pair for a Task2: one method for cancellation and one that receives the completed task.
 */
package unnamed;

interface TaskCompletionListener3<TResult> {
    void onCanceled2();

    void onComplete(Task2 task);
}
