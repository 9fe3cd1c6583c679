/*
 * Gets one device location by asking the passive, GPS and network providers in that order, moving
 * on only while no fix has arrived. For each enabled provider, getLocation requests a single
 * update and blocks the calling thread for up to 20 seconds on a fresh latch. The listener
 * callbacks, delivered on the main looper, store the fix in lastLocation and count the latch down
 * to end the wait early. Because of that, calling getLocation on the main thread would stall each
 * wait for its full timeout.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A class used to get the location of the device from the LocationManager using the FIRST AVAILABLE LOCATION PROVIDER.
 */
public class SingleLocationFetcher implements LocationProvider2, LocationListener {
    //timeout of 20s per provider
    private static final String logTag = "qp3";
    private LocationManager locationManager;
    /**
     * Written by onLocationChanged and never reset here, so on a reused instance a fix from an
     * earlier call still counts as a result.
     */
    private Location lastLocation;
    /**
     * Replaced before each wait so a countDown from one provider's wait does not release the next
     * one.
     */
    private CountDownLatch latch;
    private Context context;

    public SingleLocationFetcher(Context context, LocationManager locationManager) {
        this.locationManager = locationManager;
        this.context = context;
    }

    @Override
    public Location getLocation() {
        Location location = null;
        // Worst case: all three providers enabled and none answers, so the call blocks for about
        // 60 seconds before returning null.
        try {
            if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                FileLogger.logInfoMessages(logTag, "LOC: Querying location using Passive Provider");
                locationManager.requestSingleUpdate(LocationManager.PASSIVE_PROVIDER, this, context.getMainLooper());
                try {
                    latch = new CountDownLatch(1);
                    latch.await(20L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    FileLogger.logError(logTag, e);
                }
            }
            // A fix from the passive provider skips the GPS and network queries entirely.
            if (lastLocation != null) {
                location = lastLocation;
            } else {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    FileLogger.logInfoMessages(logTag, "LOC: Querying location using GPS Provider");
                    locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, context.getMainLooper());
                    try {
                        latch = new CountDownLatch(1);
                        latch.await(20L, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        FileLogger.logError(logTag, e);
                    }
                }
                if (lastLocation != null) {
                    location = lastLocation;
                } else {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        FileLogger.logInfoMessages(logTag, "LOC: Querying location using Network Provider");
                        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, context.getMainLooper());
                        try {
                            latch = new CountDownLatch(1);
                            latch.await(20L, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            FileLogger.logError(logTag, e);
                        }
                    }
                }
                if (lastLocation != null) {
                    location = lastLocation;
                }
            }
        } catch(Exception e){
            FileLogger.logError(logTag, e);
            // Whatever fix arrived before the failure is still returned.
            location = lastLocation;
        } finally{
            // cancel requests
            locationManager.removeUpdates(this);
        }
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            FileLogger.logWarningMessages(logTag, "LOC: Null location received from Provider");
        } else{
            FileLogger.logInfoMessages(logTag, "LOC: Received Location from Provider");
        }
        // A null location is stored too; it ends the wait early but counts as no fix, so the next
        // provider is still tried.
        this.lastLocation = location;
        if(latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        FileLogger.logInfoMessages(logTag, "LOC: onProviderDisabled : " + provider);
        // Ends the wait without setting a fix, so getLocation moves to the next provider instead
        // of waiting out the 20 seconds.
        if(latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        FileLogger.logInfoMessages(logTag, "LOC: onProviderEnabled : " + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        FileLogger.logInfoMessages(logTag, "LOC: onStatusChanged : " + provider);
    }
}
