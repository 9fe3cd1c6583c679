package unnamed;

/**
 * Hears that a task finished, whatever its outcome.
 */
public interface OnTaskCompleteListener<TResult> {
    void onComplete(Task2<TResult> task);
}
