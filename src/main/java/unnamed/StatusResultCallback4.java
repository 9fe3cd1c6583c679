/*
 * Passes the status and pending intent from a password-save call to GmsTaskUtils.completeTask,
 * which settles the held TaskCompletion. The client is null-checked but not kept.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

final class StatusResultCallback4 extends SavePasswordCallbackStub {
  final TaskCompletion callback;

  StatusResultCallback4(PasswordSaveClient client, TaskCompletion callback) {
    this.callback = callback;
    Objects.requireNonNull(client);
  }

  @Override
  public final void onStatus(Status status, PendingIntentHolder pendingIntent) {
    GmsTaskUtils.completeTask(status, pendingIntent, callback);
  }
}
