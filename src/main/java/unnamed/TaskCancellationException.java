/*
 * Cancellation exception that can carry the job it concerns.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TaskCancellationException extends CancellationException {
    /**
     * Transient, so the job is not serialized and is null after deserialization.
     */
    public final transient Job details;

    public TaskCancellationException(String str, Job details) {
        super(str);
        this.details = details;
    }

    public TaskCancellationException(String str) {
        this(str, null);
    }
}
