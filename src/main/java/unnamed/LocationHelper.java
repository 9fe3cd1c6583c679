/*
 * Stores and reads locations as string coordinates in a PreferenceStore3, under two prefixes: one
 * for the current location and one for the device view. The device-view entry also records when it
 * was saved, and isDeviceViewExpired compares that entry against a newer location and an age
 * limit. buildSnapshot turns a location and an optional proximity zone into a LocationHistory
 * record whose fields follow the locationHistory table's column order.
 */
package unnamed;

import android.location.Location;
import android.text.TextUtils;

public class LocationHelper {
    private static final String TAG = "tt3";
    private static final String LOCATION_KEY = "CURRENT_LOCATION";
    private static final String DEVICE_VIEW_LOCATION_KEY = "DEVICE_VIEW";

    public static void saveCurrentLocation(Location location){
        // The store comes from LocationDataManager's singleton, while the device-view methods take
        // the store as a parameter.
        PreferenceStore3 preferenceStore = LocationDataManager.getInstance().getStorage();
        // A null location is ignored, which leaves any coordinates saved earlier in place.
        if (location != null) {
            preferenceStore.putString(LOCATION_KEY + "_LATITUDE_KEY", String.valueOf(location.getLatitude()));
            preferenceStore.putString(LOCATION_KEY + "_LONGITUDE_KEY", String.valueOf(location.getLongitude()));
        }
    }

    public static void saveDeviceViewLocation(PreferenceStore3 preferenceStore, Location location){
        if (location != null) {
            preferenceStore.putString(DEVICE_VIEW_LOCATION_KEY + "_LATITUDE_KEY", String.valueOf(location.getLatitude()));
            preferenceStore.putString(DEVICE_VIEW_LOCATION_KEY + "_LONGITUDE_KEY", String.valueOf(location.getLongitude()));
            // The save time is what isDeviceViewExpired measures the age limit against.
            preferenceStore.putLong(DEVICE_VIEW_LOCATION_KEY + "_TIME_KEY", System.currentTimeMillis());
        }
    }

    public static Location loadSavedLocation(){
        try {
            PreferenceStore3 preferenceStore = LocationDataManager.getInstance().getStorage();
            String latStr = preferenceStore.getValue(LOCATION_KEY + "_LATITUDE_KEY");
            String longStr = preferenceStore.getValue(LOCATION_KEY + "_LONGITUDE_KEY");

            // Both coordinates must be present. Otherwise, or if parsing or store access throws,
            // the method logs a warning and returns null.
            if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(longStr)) {
                Location location = new Location("savedLastKnownLocation");
                location.setLatitude(Double.parseDouble(latStr));
                location.setLongitude(Double.parseDouble(longStr));
                return location;
            }
        }catch (Throwable t){
            FileLogger.logWarning(TAG, t);
        }
        return null;
    }

    public static boolean isDeviceViewExpired(PreferenceStore3 preferenceStore, Location previousLocation, long interval){
        String latStr = preferenceStore.getValue(DEVICE_VIEW_LOCATION_KEY + "_LATITUDE_KEY");

        // A missing latitude or longitude counts as expired, so the caller treats the device view
        // as needing a refresh.
        if (TextUtils.isEmpty(latStr)) {
            return true;
        }

        String longStr = preferenceStore.getValue(DEVICE_VIEW_LOCATION_KEY + "_LONGITUDE_KEY");

        if (TextUtils.isEmpty(longStr)) {
            return true;
        }

        try {
            Location deviceViewLocation = new Location("DeviceViewLocation");
            deviceViewLocation.setLatitude(Double.parseDouble(latStr));
            deviceViewLocation.setLongitude(Double.parseDouble(longStr));
            // If no time was saved, the default of 0 makes diff equal the current epoch time,
            // which exceeds any realistic interval.
            long lastLaunchTime = preferenceStore.getLong(DEVICE_VIEW_LOCATION_KEY + "_TIME_KEY", 0L);
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - lastLaunchTime;

            // distanceTo returns meters, so the 50 below is a 50-meter threshold.
            float distance = previousLocation.distanceTo(deviceViewLocation);

            // Example: saved 10 minutes ago with interval 15 minutes and a distance of 20 m gives
            // false. The result becomes true if the distance reaches 50 m, if the age exceeds the
            // interval, or if diff is zero or negative because the clock moved backwards.
            return distance >= 50 || diff > interval || diff <= 0;
        }catch (Throwable t){
            FileLogger.logWarning(TAG, t);
            // Any failure, such as an unparsable coordinate or a null previousLocation, also
            // reports expired.
            return true;
        }
    }

    public static LocationHistory buildSnapshot(Location location, String mechanism, ProximityZone zone,
                                                long timestamp) {
        String lat = "";
        String lng = "";
        String accuracy = "";
        // Coordinates and accuracy stay empty strings when there is no location or the feature is
        // disabled, but the record is still built.
        if (location != null && !isFeatureDisabled()) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
            accuracy = String.valueOf(location.getAccuracy());
        }

        AppliedPolicy policy = LocationDataManager.getInstance().getConfigStore();
        // A zone supplies its own checked-in status. Without a zone, the status is 2 if the config
        // store is initialized and 4 otherwise.
        int status = zone != null ? zone.getCheckedInStatus()
                : policy.isInitialized() ? 2 : 4;

        // Without a zone, the location ID is the string "0".
        String locId = zone != null ? zone.getProximityId() : String.valueOf(0);

        return new LocationHistory(lat, lng, Long.toString(timestamp), mechanism, status, locId, accuracy);
    }

    private static boolean isFeatureDisabled() {
        return AppContext.getInstance().getSettings().isDisabled();
    }

}
