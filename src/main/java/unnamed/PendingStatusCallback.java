/*
 * Binder callback for geofence operations. Each of its three result methods turns the integer
 * status code into a Status and completes the held task with it, ignoring the ids or intent that
 * come with the result.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

final class PendingStatusCallback
  extends GeofencerCallbacksStub
{
  final TaskCompletion callback;
  
  PendingStatusCallback(TaskCompletion callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void onAddGeofencesResult(int statusCode, String[] ids)
  {
    GmsTaskUtils.completeVoid(new Status(StatusCodes.toStatusCode(statusCode)), this.callback);
  }
  
  @Override
  public final void onRemoveGeofencesByPendingIntentResult(int statusCode, PendingIntent intent)
  {
    GmsTaskUtils.completeVoid(new Status(StatusCodes.toStatusCode(statusCode)), this.callback);
  }
  
  @Override
  public final void onRemoveGeofencesByRequestIdsResult(int statusCode, String[] ids)
  {
    GmsTaskUtils.completeVoid(new Status(StatusCodes.toStatusCode(statusCode)), this.callback);
  }
}
