package unnamed;

/**
 * Subclasses supply their work in execute(), which reports no result.
 */
public abstract class BaseTask2 {
    /**
     * Executes the task.
     */
    public abstract void execute();
}
