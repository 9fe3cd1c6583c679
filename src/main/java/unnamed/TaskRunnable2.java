/*
 * Runnable that, when run, passes its stored owner and task to TaskOwner.runTask.
 */
package unnamed;

final class TaskRunnable2 implements Runnable {
    final TaskOwner owner;
    final ParcelableSlot task;

    TaskRunnable2(TaskOwner owner, ParcelableSlot task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskOwner.runTask(owner, task);
    }
}
