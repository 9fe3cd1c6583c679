/*
 * Runs one task through its dispatcher's handler and settles the dispatcher's timer with one
 * outcome: cancel when the task is canceled, an exception when the handler throws, or the
 * handler's result otherwise.
 */
package unnamed;

final class TaskRunnable implements Runnable {
  final TaskDispatcher2 owner;
  final Task2 task;

  TaskRunnable(TaskDispatcher2 owner, Task2 task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    if (task.isCanceled()) {
      TaskDispatcher2.getTimer(this.owner).cancel();
      return;
    }

    Object event;
    try {
      event = TaskDispatcher2.getHandler(this.owner).apply(this.task);
    } catch (WrappedRuntimeException3 e) {
      // An Exception cause is unwrapped so the timer sees the original; any other cause leaves the
      // wrapper itself as the exception.
      if (e.getCause() instanceof Exception) {
        TaskDispatcher2.getTimer(this.owner).setException((Exception) e.getCause());
        return;
      }
      TaskDispatcher2.getTimer(this.owner).setException(e);

      return;
    } catch (Exception e) {
      TaskDispatcher2.getTimer(this.owner).setException(e);
      return;
    }

    TaskDispatcher2.getTimer(this.owner).setResult(event);
  }

}
