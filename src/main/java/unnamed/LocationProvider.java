/*
 * Declares two ways to get a Location wrapped in a Task2: a request that takes an int and a
 * LocationRequest2, and a no-argument last-location call.
 */
package unnamed;

import android.location.Location;

public interface LocationProvider {
    Task2<Location> requestLocation(int i, LocationRequest2 locationRequest);

    Task2<Location> getLastLocation();
}
