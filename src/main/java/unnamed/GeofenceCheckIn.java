/*
 * Decides which location profile the device is checked into, and prefers a matching Wi-Fi network
 * over geofences. Each entry point reads the repository's active profile, runs Wi-Fi and/or geo
 * matching, reads the active profile again, and passes both values to resolveTransition. Matching
 * calls repository.containsSetting for the chosen ID and repository.hasPolicy for every other ID,
 * so all check-in state lives in the repository. After a Wi-Fi match, hasPolicy is called on every
 * pending geo profile and geofence matching does not run.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class GeofenceCheckIn {

	private static final String TAG = "yi0";

	/**
	 * Used only to get the WifiManager through the application context.
	 */
	private Context context;
	private PolicyStore3 repository;

	/**
	 * Constructor
	 *
	 * @param context    application context
	 * @param repository location profile store
	 */
	public GeofenceCheckIn(Context context, PolicyStore3 repository) {
		this.context = context;
		this.repository = repository;
	}

	/**
	 * Checks out of all geo locations.
	 */
	private void checkOutAllGeo() {
		String activeTriggerName;
		// Calls hasPolicy for each pending profile, the same call checkInGeo makes for profiles it
		// logs as checked out; an empty list does nothing.
		List<ProximityZone> inactivePendingProfiles = repository.getPendingProfiles();
		for (ProximityZone entry : inactivePendingProfiles) {
			activeTriggerName = entry.getProximityId();
			repository.hasPolicy(activeTriggerName);
		}
	}

	/**
	 * Checks out of all wifi locations.
	 */
	private void checkOutAllWifi() {
		String activeTriggerName;
		// Uses getAllProfiles, the list that checkInWifi matches against, so every Wi-Fi profile
		// gets the hasPolicy call.
		List<ProximityZone> inactivePendingProfiles = repository.getAllProfiles();
		for (ProximityZone wifiLocation : inactivePendingProfiles) {
			activeTriggerName = wifiLocation.getProximityId();
			repository.hasPolicy(activeTriggerName);
		}
	}

	private double distanceTo(Location currentLocation, ProximityZone aLocation) {
		// Location.distanceBetween writes the distance in meters to results[0] and bearings to
		// later slots, so only the first entry is returned.
		float[] results = new float[3];
		Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), aLocation.getLatitude(),
				aLocation.getLongitude(), results);
		return results[0];
	}

	private String checkInGeo(Location currentLocation) {
		String activeTriggerName = null;

		List<ProximityZone> inactivePendingProfiles = repository.getPendingProfiles();
		// find the best location
		double distance = Double.MAX_VALUE;
		// Among zones whose radius contains the location, keeps the nearest one; the strict
		// comparison keeps the earlier zone on a tie. For example, if zones at 120 m and 80 m are
		// both in range, the 80 m zone is chosen.
		for (ProximityZone entry : inactivePendingProfiles) {
			if (entry.isWithinRadius(currentLocation)) {
				// Choose the closest location
				double locDistance = distanceTo(currentLocation, entry);
				if (distance > locDistance) {
					activeTriggerName = entry.getProximityId();
					distance = locDistance;
				}
			}
		}
		// Check-In/Checkout
		for (ProximityZone aProfile : inactivePendingProfiles) {
			// Zones with the chosen ID get containsSetting; all other zones, or every zone when
			// none matched, get hasPolicy.
			if (activeTriggerName != null && activeTriggerName.equals(aProfile.getProximityId())) {
				repository.containsSetting(activeTriggerName);
				FileLogger.logInfoMessages(TAG,"LOC: " + "Geo Location : CHECKED_IN proximity Id " + aProfile.getProximityId());
			} else {
				repository.hasPolicy(aProfile.getProximityId());
				FileLogger.logInfoMessages(TAG,"LOC: " + "Geo Location : CHECKED_OUT proximity Id " + aProfile.getProximityId());
			}
		}
		return activeTriggerName;
	}

	private ProximityZone resolveTransition(ProximityZone previous, ProximityZone current) {
		// The both-null case is tested first, so later branches can dereference whichever side is
		// non-null. If both sides have the same ID the result is also null; moving from A to B
		// returns B's stored profile, and leaving A returns A's.
		if (previous == null && current == null) {
			FileLogger.logInfoMessages(TAG,"LOC: No change in check in status");
			return null;
		} if (current == null) {
			FileLogger.logInfoMessages(TAG,"LOC: " + "Checked out location " + previous.getProximityId());
			return repository.getProfile(previous.getProximityId());
		} else if (previous == null) {
			FileLogger.logInfoMessages(TAG,"LOC: " + "Checked in location " + current.getProximityId());
			return repository.getProfile(current.getProximityId());
		} else if (!previous.getProximityId().equals(current.getProximityId())) {
			FileLogger.logInfoMessages(TAG,"LOC: " + "Checked out location " + previous.getProximityId());
			FileLogger.logInfoMessages(TAG,"LOC: " + "Checked in location " + current.getProximityId());
			return repository.getProfile(current.getProximityId());
		}
		return null;
	}

	private String checkInWifi() {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String identifier = null;
		// Each early exit below calls checkOutAllWifi before returning null.
		if (wifiManager == null) {
			FileLogger.logInfoMessages(TAG,"LOC: WifiManager is not available, checking out of wifi locations");
			checkOutAllWifi();
			return null;
		}
		// Wifi is not enabled
		if (!wifiManager.isWifiEnabled()) {
			FileLogger.logInfoMessages(TAG,"LOC: Wifi is not available, checking out of wifi locations");
			checkOutAllWifi();
			return null;
		}
		//Connection Info that includes details of access point that we connected to..
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			// Not connected to an access point
			FileLogger.logInfoMessages(TAG,"LOC: Not connected to wifi checking out of wifi locations");
			checkOutAllWifi();
			return null;
		}
		// Extracing the SSID and the MAC Address that uniquely identify the access point we are Connected to..
		String ssidName = wifiInfo.getSSID();
		String macId = wifiInfo.getBSSID();
		if (ssidName == null || macId == null) {
			// Not connected to an access point
			FileLogger.logInfoMessages(TAG,"LOC: Not connected to wifi checking out of wifi locations");
			checkOutAllWifi();
			return null;
		}
		// getSSID wraps a UTF-8 network name in double quotes, so the quotes are stripped before
		// the name is compared with stored SSIDs.
		if (ssidName.startsWith("\"") && ssidName.endsWith("\"")) {
			ssidName = ssidName.substring(1, ssidName.length() - 1);
		}
		if (macId.startsWith("\"") && macId.endsWith("\"")) {
			macId = macId.substring(1, macId.length() - 2);
		}
		FileLogger.logInfoMessages(TAG,"LOC: connected to wifi : SSID is ", ssidName, ", BSSID is: ", macId);

		// Do a check in
		List<ProximityZone> allWifiLocations = repository.getAllProfiles();
		for (ProximityZone wifiLocation : allWifiLocations) {
			// Only the first configured MAC address is compared; a profile whose SSID matches but
			// whose first MAC differs falls through to the check-out call.
			String ssid = wifiLocation.getWifiSsid().trim();
			String macAddress = "";
			if (wifiLocation.getWifiMacAddresses() != null && wifiLocation.getWifiMacAddresses().size() > 0) {
				macAddress = wifiLocation.getWifiMacAddresses().get(0).trim();
			}
			FileLogger.logDebugMessages(TAG,"LOC: WIFI location SSID is ", ssidName, " , BSSID is: ", macId);
			String profileIdentifier = wifiLocation.getProximityId();
			if (ssid.equals(ssidName)) {
				if (TextUtils.isEmpty(macAddress) || macAddress.equals(macId)) {
					// an empty MAC address matches any BSSID; the last match wins
					FileLogger.logDebugMessages(TAG,"LOC: WiFi : CHECKED_IN");
					identifier = profileIdentifier;
					repository.containsSetting(identifier);
					// Skips the check-out call below for a matched profile.
					continue;
				}
			}
			FileLogger.logDebugMessages(TAG,"LOC: WiFi : CHECKED_OUT");
			repository.hasPolicy(profileIdentifier);
		}
		return identifier;
	}

	private boolean tryGeoCheckIn(final Location location) {
		// A null location makes no repository calls and returns false.
		String activeTriggerName = null;
		if (location != null) {
			// Do a check in
			activeTriggerName = checkInGeo(location);
			FileLogger.logInfoMessages(TAG,"LOC: " + "Checked in  geo location id " + activeTriggerName);
		}
		return (activeTriggerName != null);
	}

	private boolean isCheckedInWifi() {
		boolean isCheckedIn = false;

		// If the repository is not enabled, Wi-Fi matching and its check-outs are skipped
		// entirely.
		if (repository.isEnabled()) {
			String activeTriggerName = checkInWifi();
			isCheckedIn = (activeTriggerName != null);
		}
		return isCheckedIn;
	}

	/**
	 * @return the profile whose check-in state changed, or null
	 */
	public ProximityZone onLocationUpdate(final Location location) {
		// Returns null before reading anything else when LocationHelper2 disallows location for
		// this repository.
		if (!LocationHelper2.isLocationAllowed(repository)) {
			return null;
		}

		// Read before matching so that resolveTransition can compare it with the active profile
		// read after matching.
		ProximityZone activeProfile = repository.getActiveProfile();
		if (isCheckedInWifi()) {
			// check in to wifi, then stop check geo
			FileLogger.logInfoMessages(TAG,"LOC: " + "Checked in to Wifi location, checking out of all geo locations");
			checkOutAllGeo();
		} else if (repository.isManaged()) {
			tryGeoCheckIn(location);
		}
		return resolveTransition(activeProfile, repository.getActiveProfile());
	}

	/**
	 * Try to perform geo fence check in.
	 *
	 * @param location location
	 */
	ProximityZone onGeoUpdate(final Location location) {
		ProximityZone result = null;

		// Unlike onLocationUpdate, this path skips the LocationHelper2 check and Wi-Fi matching
		// and needs only isManaged.
		if (repository.isManaged()) {
			ProximityZone activeProfile = repository.getActiveProfile();
			tryGeoCheckIn(location);
			result = resolveTransition(activeProfile, repository.getActiveProfile());
		}
		return result;
	}

	/**
	 * Perform wifi check in
	 */
	ProximityZone onWifiUpdate() {
		ProximityZone result = null;
		// Runs no geo matching; when no Wi-Fi profile matches, geo profiles are left untouched.
		if (repository.isEnabled()) {
			ProximityZone activeProfile = repository.getActiveProfile();
			// check in to wifi, then stop check geo
			if (isCheckedInWifi()) {
				FileLogger.logInfoMessages(TAG,"LOC: " + "Checked in to Wifi location, checking out of all geo locations");
				checkOutAllGeo();
			}
			result = resolveTransition(activeProfile, repository.getActiveProfile());
		}
		return result;
	}
}
