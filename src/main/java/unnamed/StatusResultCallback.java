/*
 * Binder callback that passes each received Status, together with the stored TaskCompletion, to
 * GmsTaskUtils.completeVoid. The TaskHolder is only null-checked and is not kept.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

final class StatusResultCallback extends StatusCallback.Stub {
    final TaskCompletion callback;

    StatusResultCallback(TaskHolder taskHolder, TaskCompletion taskCompletion) {
        this.callback = taskCompletion;
        Objects.requireNonNull(taskHolder);
    }

    @Override
    public final void onResult(Status status) {
        GmsTaskUtils.completeVoid(status, this.callback);
    }
}
