/*
 * Turns the network provider's asynchronous location callback into a blocking call. getLocation
 * asks for a single update on the main looper, waits on a one-shot latch for up to 20 seconds,
 * then unregisters and returns whatever the callback stored. The latch is released when a location
 * arrives or when the provider is disabled; in the second case the stored location is left as it
 * was.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NetworkLocationProvider implements LocationQuery, LocationListener {
    private static final String TAG = "am4";
    private Context context;
    private Location lastLocation;
    private LocationManager locationManager;
    /**
     * The latch is created once with count 1, so after its first release every later getLocation
     * call returns without waiting.
     */
    private CountDownLatch latch;

    public NetworkLocationProvider(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
        latch = new CountDownLatch(1);
    }

    @Override
    public Location getLocation() {
        try {
            FileLogger.logInfoMessages(TAG, "LOC: Querying location using Network");
            // Do not call this on the main thread: the callback runs on the main looper, so
            // blocking that thread leaves the wait to end only by timeout.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, context.getMainLooper());
            try {
                latch.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                FileLogger.logError(TAG, e);
            }
            locationManager.removeUpdates(this);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            FileLogger.logWarningMessages(TAG, "LOC: Null location received from Network Provider");
        } else {
            FileLogger.logInfoMessages(TAG, "LOC: Received Location from Network Provider");
        }
        lastLocation = location;
        latch.countDown();
    }

    @Override
    public void onProviderDisabled(String provider) {
        FileLogger.logInfoMessages(TAG, "LOC: onProviderDisabled : " + provider);
        latch.countDown();
    }

    @Override
    public void onProviderEnabled(String provider) {
        FileLogger.logInfoMessages(TAG, "LOC: onProviderEnabled : " + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        FileLogger.logInfoMessages(TAG, "LOC: onStatusChanged : " + provider);
    }
}
