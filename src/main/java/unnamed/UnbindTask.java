/*
 * Releases one hold on a shared service connection under the manager's lock. It unbinds only when
 * no other pending call still needs the connection, and otherwise logs that the connection stays
 * open.
 */
package unnamed;

final class UnbindTask extends ApiTask {

    final ServiceConnectionManager2 manager;

    UnbindTask(ServiceConnectionManager2 serviceConnectionManager2) {
        this.manager = serviceConnectionManager2;
    }

    @Override
    public final void execute() {
        synchronized (ServiceConnectionManager2.getLock(this.manager)) {
            // A count already at zero or below is not decremented, thanks to short-circuiting. For
            // example, a count of 2 drops to 1 and the connection stays open, while a count of 1
            // drops to 0 and unbinding goes ahead.
            if (ServiceConnectionManager2.getPendingCallCount(this.manager).get() <= 0 || ServiceConnectionManager2.getPendingCallCount(this.manager).decrementAndGet() <= 0) {
                // The bound flag, connection and service are cleared together after unbindService.
                // finishUnbind runs even when no service was held.
                if (ServiceConnectionManager2.getService(this.manager) != null) {
                    ServiceConnectionManager2.getLogger(this.manager).log("Unbind from service.");
                    ServiceConnectionManager2.getContext(this.manager).unbindService(ServiceConnectionManager2.getServiceConnection(this.manager));
                    ServiceConnectionManager2.setBound(this.manager, false);
                    ServiceConnectionManager2.setServiceConnection(this.manager, null);
                    ServiceConnectionManager2.setService(this.manager, null);
                }
                ServiceConnectionManager2.finishUnbind(this.manager);
                return;
            }
            ServiceConnectionManager2.getLogger(this.manager).log("Leaving the connection open for other ongoing calls.");
        }
    }
}
