/*
 * Fetches the fused provider's last known location, waiting up to 300000 ms (five minutes) for the
 * task to complete. Every failure is logged rather than thrown. In that case getLocation returns
 * the value kept in lastLocation from an earlier call, or null if no call has set it.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * {@link LocationProvider2} using {@link FusedLocationClient} to retrieve the last known
 * device location.
 */
public class LastKnownLocationProvider implements LocationProvider2
{
    private static final String TAG = "co3";

    /**
     * Overwritten on each successful await, with null too if the task yields no location, and kept
     * across calls otherwise.
     */
    private Location lastLocation = null;
    private final Context context;

    public LastKnownLocationProvider(Context context) {
        this.context = context;
    }

    @Override
    public Location getLocation() {
        try {
            FileLogger.logInfoMessages(TAG, "LOC: Querying location using FLP Last Known");

            //Use Fused Location Provider to query the last known location of the device
            lastLocation = TaskAwaiter.await(FusedLocationClient.getClient(context).getLastLocation(),
                    300000L, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            FileLogger.logInfoMessages(TAG, "Last known location query failed");
        } catch (InterruptedException e) {
            FileLogger.logInfoMessages(TAG, "Last known location query interrupted");
        } catch (TimeoutException e) {
            FileLogger.logInfoMessages(TAG, "Last known location query timed out");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return lastLocation;
    }
}
