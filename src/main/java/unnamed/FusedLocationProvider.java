/*
 * Gets a device location by asking FusedLocationClient for a current fix and blocking on the
 * returned task through TaskAwaiter. A null fix, an ExecutionException, an interruption or a
 * timeout each fall back to a LastKnownLocationProvider built on the same context. The most recent
 * result is kept in lastLocation, which getLocation returns on every path except the null-fix
 * path.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FusedLocationProvider implements LocationProvider2 {
    private static final String TAG = "lf2";
    private final Context context;
    private Location lastLocation;

    public FusedLocationProvider(Context context) {
        this.context = context;
    }

    @Override // unnamed.LocationProvider2
    public Location getLocation() {
        try {
            FileLogger.logInfoMessages(TAG, "LOC: Querying location using FLP");
            // This call blocks the calling thread. The timeout is in milliseconds, so 300000L
            // waits up to five minutes.
            this.lastLocation = TaskAwaiter.await(FusedLocationClient.getFusedLocationClient(this.context).getCurrentLocation(100, null), 300000L, TimeUnit.MILLISECONDS);
            if (this.lastLocation == null) {
                FileLogger.logInfoMessages(TAG, "Unable to receive location from Fused provider querying last known location");
                // The fallback result is returned directly and not stored, so lastLocation stays
                // null after this branch.
                return new LastKnownLocationProvider(this.context).getLocation();
            }
        } catch (ExecutionException e) {
            FileLogger.logInfoMessages(TAG, "Fused location failed querying last known location");
            this.lastLocation = new LastKnownLocationProvider(this.context).getLocation();
        } catch (InterruptedException e) {
            FileLogger.logInfoMessages(TAG, "Fused location interrupted querying last known location");
            this.lastLocation = new LastKnownLocationProvider(this.context).getLocation();
        } catch (TimeoutException e) {
            FileLogger.logInfoMessages(TAG, "Fused location query timed out querying last known location");
            this.lastLocation = new LastKnownLocationProvider(this.context).getLocation();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return this.lastLocation;
    }
}
