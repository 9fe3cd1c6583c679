/*
 * Completes a TaskCompletion from a PendingCall's status callback: when status.h() is true it
 * fetches the call's result with a 0 ms wait, maps it with the converter and sets it; otherwise it
 * sets an exception built from the status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

final class StatusResultCallback2 implements PendingCall.StatusCallback {
   final PendingCall client;
   final TaskCompletion taskCallback;
   final ResultMapping.ResultMapper converter;
   final ResultHandler resultHandler;

   StatusResultCallback2(PendingCall client, TaskCompletion taskCallback, ResultMapping.ResultMapper converter, ResultHandler resultHandler) {
      this.client = client;
      this.taskCallback = taskCallback;
      this.converter = converter;
      this.resultHandler = resultHandler;
   }

   @Override
   public final void onResult(Status status) {
      if(status.h()) {
         ApiResult2 result = this.client.await(0L, TimeUnit.MILLISECONDS);
         this.taskCallback.setResult(this.converter.map(result));
      } else {
         this.taskCallback.setException(StatusResults.fromStatus(status));
      }
   }
}
