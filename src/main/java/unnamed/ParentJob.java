package unnamed;

/**
 * A job that can be attached as a child of another job, and is cancelled when that parent job is.
 */
public interface ParentJob extends Job {

    /** Cancels this child because its parent job was cancelled. */
    void parentCancelled(Job parentJob);
}
