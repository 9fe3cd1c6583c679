package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Takes the locations the server sends (by web service or in the manifest) and brings the
 * stored locations in line with them.
 */
public interface LocationUpdateListener {

    /** Stores the given locations and the checked-out policy, which may be null. */
    void applyLocations(Collection<ProximityZone> newLocationList, CheckedOutPolicy policy);

    /** Stores the geo and wifi locations listed in the manifest. */
    void onManifestReceived(List<String> geoLocations, List<String> wifiLocations);
}
