/*
 * Describes one proximity zone, either a geographic circle (centre, address, radius) set by
 * setGeoInfo or a Wi-Fi network (SSID and MAC list) set by setWifiNetwork. It also holds the
 * zone's identity, check-in state and attached MDM policy fields. Setters fill the fields in
 * groups, toContentValues flattens them into a ContentValues row keyed by column name, and
 * isDifferentFrom compares every field with a previous copy. isWithinRadius tests a device
 * Location against the circle, widened by the location's accuracy. Every string getter except
 * getProximityId turns null into an empty string.
 */
package unnamed;

import android.content.ContentValues;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProximityZone {
    private String address;
    /**
     * Null until setGeoInfo or setWifiNetwork runs. The later of the two decides the type, and
     * fields set by the other one are kept.
     */
    private LocationType locationType;
    private double latitude;
    private double longitude;
    private String groupId;
    private String proximityId;
    private String proximityName;
    private float radius;
    private String wifiSsid;
    private String wifiMacAddress;
    private String mdmPolicyId;
    private String mdmPolicyVersion;
    private String mdmPolicyName;
    private String mdmPolicyData;
    private String lastCheckInTime;
    /**
     * Starts at 2 until setBasicInfo, setFullInfo or setCheckedInStatus replaces it;
     * locationRegistered starts at 0 until setGeoInfo or setLocationRegistered sets it.
     */
    private int checkedInStatus = 2;
    private int locationRegistered = 0;

    public void setLastCheckInTime(String s) {
        lastCheckInTime = s;
    }

    public void setLocationRegistered(int registered) {
        locationRegistered = registered;
    }

    public void setMdmPolicyData(String s) {
        mdmPolicyData = s;
    }

    public void setMdmPolicyId(String s) {
        mdmPolicyId = s;
    }

    public void setMdmPolicyName(String s) {
        mdmPolicyName = s;
    }

    public void setMdmPolicyVersion(String s) {
        mdmPolicyVersion = s;
    }

    public void setWifiNetwork(String ssid, String mac) {
        locationType = LocationType.WIFI;
        wifiSsid = ssid;
        wifiMacAddress = mac;
    }

    /**
     * Fields are put as stored, so null strings become null values in the row, not the empty
     * strings the getters return.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("proximity_id", this.proximityId);
        values.put("address", this.address);
        values.put("checked_in_status", this.checkedInStatus);
        values.put("last_check_in_time", this.lastCheckInTime);
        values.put("group_id", this.groupId);
        values.put("latitude", this.latitude);
        values.put("longitude", this.longitude);
        // Stores the enum's position, so reordering the LocationType constants changes how stored
        // rows map back. locationType must already be set, since ordinal() is called on it
        // directly.
        values.put("location_type", this.locationType.ordinal());
        values.put("radius", this.radius);
        values.put("mdm_pol_id", this.mdmPolicyId);
        values.put("mdm_pol_name", this.mdmPolicyName);
        values.put("mdm_pol_version", this.mdmPolicyVersion);
        values.put("mdm_pol_data", this.mdmPolicyData);
        values.put("proximity_name", this.proximityName);
        values.put("wifi_ssid", this.wifiSsid);
        values.put("wifi_mac_address", this.wifiMacAddress);
        values.put("is_location_registered", this.locationRegistered);
        return values;
    }

    public String getAddress() {
        return this.address != null ? this.address : "";
    }

    public int getCheckedInStatus() {
        return this.checkedInStatus;
    }

    public String getGroupId() {
        return this.groupId != null ? this.groupId : "";
    }

    public int getLocationRegistered(){
        return locationRegistered;
    }

    public String getLastCheckInTime() {
        return this.lastCheckInTime != null ? this.lastCheckInTime : "";
    }

    /**
     * proximityId must be non-null here because it is dereferenced directly. For Wi-Fi zones
     * wifiSsid must also be non-null, and for other zones address must be; radius is compared
     * exactly as a float.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProximityZone)) {
            return false;
        }
        ProximityZone other = (ProximityZone) obj;
        if (!this.proximityId.equals(other.proximityId)) {
            return false;
        }
        // WiFi zones are identified by their SSID, geo zones by address and radius
        if (this.locationType == LocationType.WIFI) {
            return this.wifiSsid.equals(other.wifiSsid);
        }
        if (!this.address.equals(other.address)) {
            return false;
        }
        return this.radius == other.radius;
    }

    public double getLatitude() {
        return this.latitude;
    }

    /**
     * Builds a Location with an empty provider name and only latitude and longitude set, used as
     * the centre by isWithinRadius.
     */
    public Location toLocation() {
        Location location = new Location("");
        location.setLatitude(this.latitude);
        location.setLongitude(this.longitude);
        return location;
    }

    public LocationType getLocationType() {
        return this.locationType;
    }

    /**
     * GEO zones hash proximityId, address and radius; every other type hashes proximityId and
     * SSID.
     */
    public int hashCode() {
        HashBuilder builder = new HashBuilder(17, 31);
        if (this.locationType == LocationType.GEO) {
            builder.append(this.proximityId).append(this.address).append(this.radius);
        } else {
            builder.append(this.proximityId).append(this.wifiSsid);
        }
        return builder.toHashCode();
    }

    public double getLongitude() {
        return this.longitude;
    }

    public List<String> getWifiMacAddresses() {
        // Splits the stored list at commas and drops the spaces around each comma, so "m1 , m2"
        // becomes ["m1", "m2"]; null or empty gives a new empty list. The Arrays.asList result is
        // fixed-size, so callers cannot add to it.
        return !TextUtils.isEmpty(this.wifiMacAddress) ? Arrays.asList(this.wifiMacAddress.split("\\s*,\\s*")) : new ArrayList();
    }

    public String getWifiMacAddress() {
        return this.wifiMacAddress != null ? this.wifiMacAddress : "";
    }

    public String getMdmPolicyData() {
        return this.mdmPolicyData != null ? this.mdmPolicyData : "";
    }

    public String getMdmPolicyId() {
        return this.mdmPolicyId != null ? this.mdmPolicyId : "";
    }

    public String getMdmPolicyName() {
        return this.mdmPolicyName != null ? this.mdmPolicyName : "";
    }

    public String getMdmPolicyVersion() {
        return this.mdmPolicyVersion != null ? this.mdmPolicyVersion : "";
    }

    public String getProximityId() {
        return this.proximityId;
    }

    public String getProximityName() {
        return this.proximityName != null ? this.proximityName : "";
    }

    public float getRadius() {
        return this.radius;
    }

    public String getWifiSsid() {
        return this.wifiSsid != null ? this.wifiSsid : "";
    }

    /**
     * Returns true at the first field that differs from prev, and a null prev counts as different.
     * String fields go through the getters, so null and empty compare as the same, while
     * coordinates and radius are compared exactly. proximityId must be non-null on this zone.
     */
    public boolean isDifferentFrom(ProximityZone prev) {
        if (prev == null) {
            return true;
        }
        if (!getProximityId().equals(prev.getProximityId())) {
            return true;
        }
        if (getLocationType() != prev.getLocationType()) {
            return true;
        }
        if (getLongitude() != prev.getLongitude()) {
            return true;
        }
        if (getLatitude() != prev.getLatitude()) {
            return true;
        }
        if (getRadius() != prev.getRadius()) {
            return true;
        }
        if (!getProximityName().equals(prev.getProximityName())) {
            return true;
        }
        if (!getAddress().equals(prev.getAddress())) {
            return true;
        }
        if (!getGroupId().equals(prev.getGroupId())) {
            return true;
        }
        if (!getWifiSsid().equals(prev.getWifiSsid())) {
            return true;
        }
        if (!getWifiMacAddress().equals(prev.getWifiMacAddress())) {
            return true;
        }
        if (!getMdmPolicyData().equals(prev.getMdmPolicyData())) {
            return true;
        }
        if (!getMdmPolicyVersion().equals(prev.getMdmPolicyVersion())) {
            return true;
        }
        // A different policy id counts as a change; with the same id, the policy name decides.
        if (getMdmPolicyId().equals(prev.getMdmPolicyId())) {
            return !getMdmPolicyName().equals(prev.getMdmPolicyName());
        } else {
            return true;
        }
    }

    public boolean isGeo() {
        return this.locationType == LocationType.GEO;
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0], and the zone matches
     * when that distance is at most radius plus the fix's accuracy. For example, with radius 100
     * and accuracy 20, a distance of 115 gives 120 - 115 = 5 and is inside, while 121 gives -1 and
     * is outside.
     */
    public boolean isWithinRadius(Location loc) {
        Location zoneLocation = toLocation();
        float[] results = new float[3];
        Location.distanceBetween(loc.getLatitude(), loc.getLongitude(), zoneLocation.getLatitude(), zoneLocation.getLongitude(), results);
        double distance = results[0];
        return (this.radius + loc.getAccuracy()) - distance >= 0.0d;
    }

    public void setCheckedInStatus(int status) {
        this.checkedInStatus = status;
    }

    /**
     * Sets the identity and check-in fields only. MDM policy fields keep their earlier values,
     * unlike setFullInfo, which overwrites them too.
     */
    public void setBasicInfo(String proximityId, String proximityName, String groupId, int checkedInStatus, String lastCheckInTime) {
        this.proximityId = proximityId;
        this.proximityName = proximityName;
        this.groupId = groupId;
        this.checkedInStatus = checkedInStatus;
        this.lastCheckInTime = lastCheckInTime;
    }

    public void setFullInfo(String proximityId, String proximityName, String groupId, int checkedInStatus, String lastCheckInTime, String mdmPolicyId, String mdmPolicyVersion, String mdmPolicyName, String mdmPolicyData) {
        this.proximityId = proximityId;
        this.proximityName = proximityName;
        this.groupId = groupId;
        this.checkedInStatus = checkedInStatus;
        this.lastCheckInTime = lastCheckInTime;
        this.mdmPolicyId = mdmPolicyId;
        this.mdmPolicyVersion = mdmPolicyVersion;
        this.mdmPolicyName = mdmPolicyName;
        this.mdmPolicyData = mdmPolicyData;
    }

    /**
     * Marks the zone as GEO and records its circle; the Wi-Fi SSID and MAC fields are left as they
     * were.
     */
    public void setGeoInfo(String address, double latitude, double longitude, float radius, int locationRegistered) {
        this.locationType = LocationType.GEO;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locationRegistered = locationRegistered;
    }
}
