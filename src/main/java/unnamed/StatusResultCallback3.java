/*
 * Binder status callback: when onResult delivers a Status, it passes it with the stored result and
 * TaskResultHolder to GmsTaskUtils.completeTask.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusResultCallback3 extends StatusCallback.Stub {
    final TaskResultHolder callback;
    final Object result;

    StatusResultCallback3(Object result, TaskResultHolder callback) {
        super();
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void onResult(Status it) {
        GmsTaskUtils.completeTask(it, result, callback);
    }
}
