/*
 * Completes the held TaskCompletion with the stored value and each location result's status
 * through GmsTaskUtils.completeTask. onComplete does nothing.
 */
package unnamed;

final class ResultCallback2 extends FusedLocationCallbackStub {

    final Object value;
    final TaskCompletion callback;

    ResultCallback2(Object value, TaskCompletion valueTask) {
        this.value = value;
        callback = valueTask;
    }

    @Override
    public final void onLocationResult(FusedLocationResult result) {
        GmsTaskUtils.completeTask(result.getStatus(), value, callback);
    }

    @Override
    public final void onComplete() {
    }
}
