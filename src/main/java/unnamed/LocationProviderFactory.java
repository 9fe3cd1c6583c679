/*
 * Chooses and builds LocationProvider2 implementations for three roles. Primary selection tries
 * location permission, then GPS enabled, then network provider enabled, and returns null when none
 * holds. Secondary goes from the fused provider straight to SingleLocationFetcher. Tertiary is
 * always a LastKnownLocationProvider.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

/** Factory class for determining the base location provider. */
public class LocationProviderFactory implements ContextFactory3 {

  @Override
  public LocationProvider2 createPrimaryProvider(Context context) {
    return selectProvider(
        context,
        ApiAvailability.getInstance(),
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
  }

  @Override
  public LocationProvider2 createSecondaryProvider(Context context) {
    return selectProviderForPermissions(context, ApiAvailability.getInstance());
  }

  @Override
  public LocationProvider2 createTertiaryProvider(Context context) {
    return new LastKnownLocationProvider(context);
  }

  public LocationProvider2 createFusedProvider(Context context) {
    return new FusedLocationProvider(context);
  }

  public LocationProvider2 createNetworkProvider(Context context) {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return new LocationManagerProvider(context, locationManager);
  }

  public LocationProvider2 createGpsProvider(Context context) {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return new SingleLocationFetcher(context, locationManager);
  }

  /**
   * Unlike selectProvider, this never returns null and does not consult the LocationManager's
   * provider settings.
   */
  public LocationProvider2 selectProviderForPermissions(
      Context context, ApiAvailability apiAvailability) {
    if (LocationHelper2.hasLocationPermission(context, apiAvailability)) {
      return createFusedProvider(context);
    }
    return createGpsProvider(context);
  }

  /**
   * The permission check wins over both provider checks. With GPS enabled the result is a
   * LocationManagerProvider. With only the network provider enabled it is a
   * NetworkLocationProvider.
   */
  public LocationProvider2 selectProvider(
      Context context, ApiAvailability apiAvailability, LocationManager locationManager) {
    if (LocationHelper2.hasLocationPermission(context, apiAvailability)) {
      return createFusedProvider(context);
    } else if (LocationHelper2.isGpsEnabled(locationManager)) {
      return createNetworkProvider(context);
    } else if (LocationHelper2.isNetworkProviderEnabled(locationManager)) {
      return createLegacyProvider(context);
    } else {
      // No usable source, so callers of createPrimaryProvider must handle a null provider.
      return null;
    }
  }

  public LocationProvider2 createLegacyProvider(Context context) {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return new NetworkLocationProvider(context, locationManager);
  }
}
