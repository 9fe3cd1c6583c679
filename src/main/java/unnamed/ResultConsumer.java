/*
 * Given a client and a task completion, sends the held request through the client's telemetry
 * service, then completes the task with a null result. Both arguments are cast without checks, so
 * wrong types throw ClassCastException.
 */
package unnamed;

public final class ResultConsumer implements PairConsumer {
    public final ResultItems request;

    public ResultConsumer(ResultItems request) {
        this.request = request;
    }

    public final void accept(Object clientArg, Object completionArg) {
        ServiceClient client = (ClientTelemetryClient) clientArg;
        TaskCompletion completion = (TaskCompletion) completionArg;
        int version = TelemetryClient.VERSION;
        ((TelemetryService) client.getService()).logTelemetry(this.request);
        completion.setResult(null);
    }
}
