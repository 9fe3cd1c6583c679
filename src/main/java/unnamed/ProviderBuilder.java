/*
 * Collects a name, a scheduler and a limit controller, then build passes them with a fresh
 * TimeSource into a new ScheduledTask; any field left unset goes in as null, and each build call
 * makes a new task.
 */
package unnamed;

public class ProviderBuilder {

    protected ProgressCallback scheduler;
    protected LimitController limitController;
    protected String name = null;

    public AuditingClient build() {
        return new ScheduledTask(name, scheduler,
                new TimeSource(),limitController);
    }

    public ProviderBuilder setScheduler(
            ProgressCallback mScheduler) {

        this.scheduler = mScheduler;
        return this;
    }

    public ProviderBuilder setName(String name2) {
        this.name = name2;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained; each call wraps the
     * given controller in a new LimitController.
     */
    public void setLimitController(
            WebserviceLimitController controller) {

        this.limitController = new LimitController(controller);
    }
}
