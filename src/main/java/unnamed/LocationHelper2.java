/*
 * Static location helpers. Most methods post a named action, sometimes with a Bundle or a map of
 * extras, through ThreadMessenger to the handler registered under GeoFenceActionHandler's simple
 * name, so the work itself happens there. The rest check providers, connectivity and permission
 * state, or prompt the user to turn on location or grant permission.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationHelper2 {

    private static final String LOG_TAG = "xu3";

    public static boolean isLocationAllowed(PolicyStore3 policyStore) {
        // Location counts as allowed if the policy store is either enabled or managed; only one of
        // the two has to be true.
        return policyStore.isEnabled() || policyStore.isManaged();
    }

    public static void requestLocationEnable(final Activity activity) {
        // Despite its name, hasLocationPermission only checks service availability; when that
        // fails the user is sent to the system location settings screen instead.
        if (hasLocationPermission(activity, ApiAvailability.getInstance())) {
            LocationRequest mLocationRequest = LocationRequest.c().s(100);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            FusedLocationClient.getSettingsClient(activity)
                    .checkLocationSettings(builder.build())
                    .addOnFailureListener(activity, e -> {
                        if (e instanceof ResolvableApiException) {
                            try {
                                ((ResolvableApiException) e).startResolutionForResult(activity, 0);
                            } catch (IntentSender.SendIntentException sendIntentException) {
                            }
                        }
                    });
        } else {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public static void evaluateHistoryAlarm() {
        // The action string and target name are read by the receiver, so they must match what
        // GeoFenceActionHandler expects.
        ThreadMessenger.post("ACTION_EVALUATE_HISTORY_ALARM_SETTING", GeoFenceActionHandler.class.getSimpleName());
    }

    public static void forceLocationHistoryCollect() {
        FileLogger.logInfoMessages(LOG_TAG, "LOC: Force Collect and upload Location History Data");
        ThreadMessenger.post("ACTION_FORCE_LOCATION_HISTORY_COLLECT", GeoFenceActionHandler.class.getSimpleName());
    }

    public static void notifyAppStart(long locationCollectionFrequency, long geoFencingFrequency) {
        // Both frequencies go into the bundle as longs under fixed keys; notifyFrequencyChange
        // uses the same keys with a different action.
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_LOC_COLLECTION_FREQUENCY", locationCollectionFrequency);
        bundle.putLong("EXTRA_GEO_FENCING_FREQUENCY", geoFencingFrequency);
        ThreadMessenger.postWithData("ACTION_APP_START", GeoFenceActionHandler.class.getSimpleName(), bundle);
    }

    public static void notifyFrequencyChange(long locationCollectionFrequency, long geoFencingFrequency) {
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_LOC_COLLECTION_FREQUENCY", locationCollectionFrequency);
        bundle.putLong("EXTRA_GEO_FENCING_FREQUENCY", geoFencingFrequency);
        ThreadMessenger.postWithData("ACTION_LOC_FREQUENCY_CHANGE", GeoFenceActionHandler.class.getSimpleName(), bundle);
    }

    public static void notifyDeviceGroupsChanged() {
        ThreadMessenger.post("ACTION_DEVICE_GROUPS_CHANGED", GeoFenceActionHandler.class.getSimpleName());
    }

    public static boolean isGpsEnabled(LocationManager locationManager) {
        // A null manager gives false rather than an exception.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationServiceActive(Context context) {
        // All three must hold: an available network, the network location provider turned on, and
        // the permission state exactly "ALLOWED".
        return NetworkConnectivityChecker.isNetworkAvailable(context) && isNetworkProviderOn(context)
                && "ALLOWED".equals(DeviceUtils.getLocationPermissionState(context));
    }

    /**
     * Returns true if the availability check reports success (0).
     */
    public static boolean hasLocationPermission(Context context, ApiAvailability googleApiAvailability) {
        final boolean playServicesAvailable = googleApiAvailability.checkServiceAvailability(context) == 0;
        return playServicesAvailable;
    }

    private static boolean isNetworkProviderOn(Context activity) {
        // getSystemService can return null, which is treated as the provider being off.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return isNetworkProviderEnabled(locationManager);

    }

    public static boolean isNetworkProviderEnabled(LocationManager locationManager) {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void onLocationPermissionGranted() {
        FileLogger.logInfoMessages(LOG_TAG, "LOC: On Location Permission Granted");
        ThreadMessenger.post("ACTION_ON_LOCATION_PERMISSION_GRANTED", GeoFenceActionHandler.class.getSimpleName());
    }

    public static void onRemoveCorpControl() {
        FileLogger.logInfoMessages(LOG_TAG, "LOC: On Remove Corp Control");
        ThreadMessenger.post("ACTION_REMOVE_CORP_CONTROL", GeoFenceActionHandler.class.getSimpleName());
    }

    public static void requestLocationPermission(final Context context) {
        // Any exception from the permission helper is logged and swallowed, so callers never see a
        // failure from this request.
        try {
            FileLogger.logInfoMessages(LOG_TAG, "LOC: Requesting Location Permission");
            AppContext.getInstance().getPermissionHelper().requestLocationPermission(context);
        } catch (Exception e) {
            //if exception is thrown we should not crash the app
            FileLogger.logErrorWithDetails(LOG_TAG, e, "LOC: Exception while requesting permission");
        }
    }

    public static void parseManifestLocationData(List<String> geoLocations, List<String> wifiLocations) {
        Bundle bundle = new Bundle();
        // Lists are copied into ArrayList because Bundle only stores ArrayList; a null list leaves
        // its extra out entirely instead of storing an empty list.
        if (geoLocations != null) {
            bundle.putStringArrayList("EXTRA_GEO_LOCATIONS_LIST", new ArrayList<String>(geoLocations));
        }
        if (wifiLocations != null) {
            bundle.putStringArrayList("EXTRA_WIFI_LOCATIONS_LIST", new ArrayList<String>(wifiLocations));
        }
        ThreadMessenger.postWithData("ACTION_PARSE_MANIFEST_LOCATION_DATA", GeoFenceActionHandler.class.getSimpleName(), bundle);
    }

    public static void notifyOfflineGeolocationPolicy(String policyMarker) {
        // This action carries its extra as a string map through postWithParams rather than in a
        // Bundle.
        Map<String, String> extras = new HashMap<>();
        extras.put("EXTRA_OFFLINE_GEO_FENCE_MARKER", policyMarker);
        ThreadMessenger.postWithParams("ACTION_OFFLINE_GEOLOCATION_MDM_POLICY", GeoFenceActionHandler.class.getSimpleName(), extras);
    }

    public static void reEvaluateLocationStatus() {
        ThreadMessenger.post("ACTION_RE_EVALUATE_LOCATION_STATUS", GeoFenceActionHandler.class.getSimpleName());
    }

}
