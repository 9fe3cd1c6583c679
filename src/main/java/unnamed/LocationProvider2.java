/*
 * Declares one source that returns an Android Location on request.
 */
package unnamed;

import android.location.Location;

public interface LocationProvider2 {
    Location getLocation();
}
