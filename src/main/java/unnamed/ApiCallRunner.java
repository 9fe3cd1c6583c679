/*
 * Adapts a single a_2 to the RemoteCallback contract: run hands the handler's client to the a_2's
 * n, both status and error reports are funnelled into its p, and completion registers the a_2 with
 * the tracker. A RuntimeException thrown inside run is turned into an error report rather than
 * propagated, while a DeadObjectException still reaches the caller.
 */
package unnamed;

import android.os.DeadObjectException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class ApiCallRunner extends RemoteCallback {
   protected final com.google.android.gms.common.api.internal.a_2 callback;

   public ApiCallRunner(int type, com.google.android.gms.common.api.internal.a_2 method) {
      super(type);
      this.callback = Preconditions4.checkNotNull(method, "Null methods are not runnable.");
   }

   @Override
   public final void onStatus(Status status) {
      // An IllegalStateException from p is logged and swallowed, so a failed report does not throw
      // back into whoever delivered the status.
      try {
         this.callback.p(status);
      } catch (IllegalStateException e) {
         Log.w("ApiCallRunner", "Exception reporting failure", e);
      }

   }

   @Override
   public final void onError(Exception error) {
      String name = error.getClass().getSimpleName();
      String message = error.getLocalizedMessage();
      // The error becomes a Status with code 10 and text "SimpleName: message". For example, an
      // IllegalArgumentException with message "bad" gives "IllegalArgumentException: bad", and a
      // null message gives "IllegalArgumentException: null".
      Status status = new Status(10, name + ": " + message);

      try {
         this.callback.p(status);
      } catch (IllegalStateException e) {
         Log.w("ApiCallRunner", "Exception reporting failure", e);
      }

   }

   @Override
   public final void run(ApiConnectionHandler handler) throws DeadObjectException {
      try {
         this.callback.n(handler.getClient());
      } catch (RuntimeException e) {
         this.onError(e);
      }

   }

   @Override
   public final void onComplete(PendingCallTracker tracker, boolean enabled) {
      tracker.track(this.callback, enabled);
   }
}
