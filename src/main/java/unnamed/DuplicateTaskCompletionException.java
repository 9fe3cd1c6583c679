/*
 * Builds the exception for a task that is completed a second time. The message says how the task
 * first ended, and the task's exception, if any, becomes the cause.
 */
package unnamed;

public final class DuplicateTaskCompletionException extends IllegalStateException {
    private DuplicateTaskCompletionException(String str, Throwable th) {
        super(str, th);
    }

    /**
     * The exception is returned, not thrown. A task that is not yet complete gets a plain
     * IllegalStateException that explains the precondition instead.
     */
    public static IllegalStateException fromCompletedTask(Task2<?> task2) {
        if (task2.isComplete()) {
            String str;
            Exception exception = task2.getException();
            // A stored exception is checked before success and cancellation, so a task holding an
            // exception is always described as failure.
            if (exception != null) {
                str = "failure";
            } else if (task2.isSuccessful()) {
                String valueOf = String.valueOf(task2.getResult());
                // The extra 7 characters of capacity fit the "result " prefix exactly.
                StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 7);
                stringBuilder.append("result ");
                stringBuilder.append(valueOf);
                str = stringBuilder.toString();
            } else if (task2.isCanceled()) {
                str = "cancellation";
            } else {
                str = "unknown issue";
            }
            // The cause is the exception read above, so it is null unless the task failed.
            return new DuplicateTaskCompletionException(str.length() != 0 ? "Complete with: ".concat(str) : new String("Complete with: "), exception);
        }
        return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
    }
}
