/*
 * Remote task that, when run, registers a result callback with a service connector and starts the
 * delegate task. It holds the connector's lock throughout, so registering, counting and starting
 * happen as one step.
 */
package unnamed;

final class ConnectCallback extends RemoteTask {

    final TaskCompletion resultCallback;
    final RemoteTask delegate;
    final ServiceConnector connectionManager;

    ConnectCallback(ServiceConnector connectionManager,
                    TaskCompletion request,
                    TaskCompletion resultCallback,
                    RemoteTask delegate) {
        super(request);
        this.resultCallback = resultCallback;
        this.delegate = delegate;
        this.connectionManager = connectionManager;
    }

    @Override
    public final void execute() {
        // Registers the callback and starts the delegate under the connector's lock
        synchronized (ServiceConnector.getLock(connectionManager)) {
            ServiceConnector.addCallback(connectionManager, resultCallback);
            // getAndIncrement returns the previous count, so a value above zero means an earlier
            // task was already counted. The log is informational only; the delegate still starts.
            if (ServiceConnector.getConnectionCounter(connectionManager).getAndIncrement() > 0) {
                ServiceConnector.getLogger(connectionManager).log("Already connected to the service.");
            }
            ServiceConnector.startTask(connectionManager, delegate);
        }
    }
}
