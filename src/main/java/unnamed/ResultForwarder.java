/*
 * Forwards a result callback to a pending task: it reads the status and wraps the result, then
 * hands both to GmsTaskUtils.completeTask together with the callback given at construction.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class ResultForwarder extends SettingsCallbacksStub {
    final TaskCompletion callback;

    ResultForwarder(TaskCompletion callback) {
        super();
        this.callback = callback;
    }

    /**
     * The whole result object is wrapped in a ValueHolder8, and completeTask decides from the
     * status how the task completes.
     */
    @Override
    public final void registerCallback(StatusResult2 result) {
        Status status = result.getStatus();
        ValueHolder8 resultValue = new ValueHolder8(result);
        GmsTaskUtils.completeTask(status, resultValue, this.callback);
    }
}
