package unnamed;

import android.os.IBinder;

import java.util.List;

/**
 * Stores the interface of the connected service in the connection manager and runs the tasks
 * that were waiting for the connection.
 *
 */
final class ServiceConnectionTask
        extends BaseTask3 {

    final ServiceOwner owner;
    final IBinder binder;

    /**
     * Creates a new task that handles the connected service.
     *
     * @param serviceBinder service's IBinder
     */
    ServiceConnectionTask(ServiceOwner owner, IBinder serviceBinder) {
        this.owner = owner;
        this.binder = serviceBinder;
    }

    @Override
    public final void execute() {
        // The service is set and the binding flag cleared before pending tasks run, so the tasks
        // see a connected service. The list is cleared only after every task has run, so a task
        // that throws leaves the whole list queued.
        ServiceConnectionManager2.setService(this.owner.manager,
                AppUpdateServiceStub.asInterface(this.binder));
        ServiceConnectionManager2.onServiceSet(this.owner.manager);
        ServiceConnectionManager2.setBindingInProgress(this.owner.manager,
                false);
        for (Runnable runnable : (List<Runnable>) ServiceConnectionManager2.getPendingTasks(
                this.owner.manager)) {
            // Execute tasks.
            runnable.run();
        }
        ServiceConnectionManager2.getPendingTasks(this.owner.manager).clear();
    }
}
