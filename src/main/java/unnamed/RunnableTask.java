/*
 * Wraps a Runnable as a scheduler task with a submit time and context, and run delegates to it.
 * toString prints the runnable's class name, identity hash, time and context.
 */
package unnamed;

final class RunnableTask extends SchedulerTask {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submitTime, boolean taskContext) {
        super(submitTime, taskContext);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.run();
    }

    @Override
    public String toString() {
        return "Task[" + ObjectStringsKt.getClassSimpleName(this.runnable) + '@' + ObjectStringsKt.identityHexString(this.runnable) + ", " + this.submitTime + ", " + TaskContexts.toDisplayString(this.taskContext) + ']';
    }
}
