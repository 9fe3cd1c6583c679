/*
 * Runs one ExecutableRequest against the client of an ApiConnectionHandler and routes the outcome
 * into a TaskCompletion. Failures come through onStatus, which turns a Status into an exception
 * with the StatusExceptionMapper, or through onError, and both end in trySetException. onComplete
 * hands the same callback to a CallbackTracker.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class FeatureMethodCall extends ItemFilter {
   private final TaskCompletion callback;
   private final ExecutableRequest operation;
   private final StatusExceptionMapper statusConverter;

   public FeatureMethodCall(int methodKey, ExecutableRequest operation, TaskCompletion callback, StatusExceptionMapper statusConverter) {
      super(methodKey);
      this.callback = callback;
      this.operation = operation;
      this.statusConverter = statusConverter;
      // Method key 2 may not carry an operation whose isRetain is true; construction fails with
      // IllegalArgumentException instead.
      if(methodKey == 2 && operation.isRetain()) {
         throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
      }
   }

   @Override
   public final void onStatus(Status status) {
      this.callback.trySetException(this.statusConverter.toException(status));
   }

   @Override
   public final void onError(Exception exception) {
      this.callback.trySetException(exception);
   }

   /**
    * DeadObjectException is rethrown to the caller; any other RemoteException becomes a Status and
    * then an exception, and a RuntimeException is set on the callback directly.
    */
   @Override
   public final void run(ApiConnectionHandler handler) throws DeadObjectException {
      try {
         this.operation.execute(handler.getClient(), this.callback);
      } catch (DeadObjectException deadObjectException) {
         throw deadObjectException;
      } catch (RemoteException remoteException) {
         this.onStatus(RemoteCallback.toStatus(remoteException));
         return;
      } catch (RuntimeException runtimeException) {
         this.callback.trySetException(runtimeException);
      }
   }

   @Override
   public final void onComplete(CallbackTracker tracker, boolean flag) {
      tracker.track(this.callback, flag);
   }

   @Override
   public final boolean accepts(ApiConnectionHandler handler) {
      return this.operation.isRetain();
   }

   @Override
   public final FeatureRollout[] findMatches(ApiConnectionHandler handler) {
      return this.operation.getScopes();
   }
}
