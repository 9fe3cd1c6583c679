package unnamed;

/**
 * Base class for tasks that hold a settings object.
 *
 */
public abstract class TaskBase2 {

    /**
     * Set once at construction and never replaced.
     */
    private final Settings settings;
    /**
     * Initialize the task with settings manager
     * @param settings settings manager
     */
    public TaskBase2(Settings settings) {
        this.settings = settings;
    }

    /**
     * Returns the tag for this task
     * @return tag
     */
    public abstract String getTag();

    /**
     * Returns the settings manager
     * @return settings manager
     */
    public final Settings getSettings() {
        return settings;
    }
}
