/*
 * Passes each location result and its status to GmsTaskUtils.completeTask, settling the
 * TaskCompletion given at construction.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.Status;

final class LocationResultCallback extends LocationStatusStub {
	final TaskCompletion callback;

	LocationResultCallback(TaskCompletion callback2) {
		this.callback = callback2;
	}

	@Override
	public final void onLocationResult(Status status, Location location) {
		GmsTaskUtils.completeTask(status, location, this.callback);
	}
}
