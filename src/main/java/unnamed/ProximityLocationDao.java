/*
 * Stores proximity zones as rows of the proximity table through DatabaseAccess and rebuilds
 * ProximityZone objects from query cursors. Each read fills the common columns first and then the
 * geo or Wi-Fi columns, chosen by comparing location_type with LocationType ordinals, so the
 * stored numbers depend on the enum's declaration order. Check-in and check-out are conditional
 * updates on checked_in_status, so repeating the same change updates no row and returns false.
 * Failures are caught and logged, and callers get false, null or a possibly partial collection
 * instead of an exception; each cursor is closed in a finally block.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ProximityLocationDao implements PolicyStore3 {
    private static final String tag = "di2";
    private DatabaseAccess database;

    ProximityLocationDao(DatabaseAccess databaseAccess) {
        this.database = databaseAccess;
    }

    /**
     * Reads the columns shared by all location types. Note the argument order for setFullInfo puts
     * the policy version before the policy name, unlike the read order, so both sides must change
     * together.
     */
    private void populateCommonFields(Cursor cursor, ProximityZone proximityZone) {
        String string = cursor.getString(cursor.getColumnIndex("proximity_id"));
        int i = cursor.getInt(cursor.getColumnIndex("checked_in_status"));
        String string2 = cursor.getString(cursor.getColumnIndex("last_check_in_time"));
        String string3 = cursor.getString(cursor.getColumnIndex("mdm_pol_id"));
        String string4 = cursor.getString(cursor.getColumnIndex("mdm_pol_name"));
        String string5 = cursor.getString(cursor.getColumnIndex("mdm_pol_version"));
        String string6 = cursor.getString(cursor.getColumnIndex("mdm_pol_data"));
        String string7 = cursor.getString(cursor.getColumnIndex("group_id"));
        proximityZone.setFullInfo(string, cursor.getString(cursor.getColumnIndex("proximity_name")), string7, i, string2, string3, string5, string4, string6);
    }

    /**
     * Radius is read as a float and passed last but one, after address, latitude and longitude,
     * followed by the registration flag as an int.
     */
    private void populateGeoFields(Cursor cursor, ProximityZone proximityZone) {
        float f = cursor.getFloat(cursor.getColumnIndex("radius"));
        proximityZone.setGeoInfo(cursor.getString(cursor.getColumnIndex("address")), cursor.getDouble(cursor.getColumnIndex("latitude")), cursor.getDouble(cursor.getColumnIndex("longitude")), f, cursor.getInt(cursor.getColumnIndex("is_location_registered")));
    }

    private void populateWifiFields(Cursor cursor, ProximityZone proximityZone) {
        proximityZone.setWifiNetwork(cursor.getString(cursor.getColumnIndex("wifi_ssid")), cursor.getString(cursor.getColumnIndex("wifi_mac_address")));
    }

    // checked_in_status: 1 = checked in, 2 = checked out
    @Override
    public boolean hasPolicy(String str) {
        // Check-out: moves a row from status 1 to 2 and stamps the current epoch milliseconds as a
        // string. A row that is already checked out, or an unknown id, updates 0 rows and returns
        // false.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("checked_in_status", Integer.valueOf(2));
            contentValues.put("last_check_in_time", String.valueOf(System.currentTimeMillis()));
            DatabaseAccess databaseAccess = this.database;
            String[] strArr = {str, String.valueOf(1)};
            if (databaseAccess.update2("proximity", contentValues, "proximity_id = ? AND checked_in_status = ? ", strArr) > 0) {
                FileLogger.logInfoMessages(tag, "LOC: Checked out location " + str);
                return true;
            }
            return false;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception while updating location check in details for location id: " + str);
            return false;
        }
    }

    /**
     * True when at least one row has the GEO ordinal; moveToFirst already fails on an empty
     * result, so the count test adds nothing.
     */
    @Override
    public boolean isManaged() {
        boolean z = false;
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, "location_type = ? ", new String[]{String.valueOf(LocationType.GEO.ordinal())}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Error getting apps available with auth on use.");
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A null where clause deletes every row of every location type.
     */
    @Override
    public boolean isCompliant() {
        try {
            this.database.delete4("proximity", null, null);
            FileLogger.logWarningMessages(tag, "LOC: Deleted all locations for GeoFencing");
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception deleting all locations for geofencing");
            return false;
        }
    }

    /**
     * Returns the first row with status 1 found by the query, with no ordering given. An
     * unrecognised location_type leaves only the common fields set instead of throwing.
     */
    @Override
    public ProximityZone getActiveProfile() {
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, "checked_in_status = ? ", new String[]{String.valueOf(1)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ProximityZone proximityZone = new ProximityZone();
                populateCommonFields(cursor, proximityZone);
                int i = cursor.getInt(cursor.getColumnIndex("location_type"));
                if (i == LocationType.GEO.ordinal()) {
                    populateGeoFields(cursor, proximityZone);
                } else if (i == LocationType.WIFI.ordinal()) {
                    populateWifiFields(cursor, proximityZone);
                }
                return proximityZone;
            }
            return null;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception in getting checked in wifi location");
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes each listed zone by its id and ignores each result; zones whose id is not stored are
     * skipped silently.
     */
    @Override
    public void replaceProfiles(List<ProximityZone> list) {
        for (ProximityZone proximityId : list) {
            deleteLocation(proximityId.getProximityId());
        }
    }

    /**
     * Overwrites each listed zone's stored row by id and inserts nothing, so zones that are not
     * yet stored are lost.
     */
    @Override
    public void addProfiles(List<ProximityZone> list) {
        for (ProximityZone updateLocation : list) {
            updateLocation(updateLocation);
        }
    }

    /**
     * Returns null when no row has the id or the query fails. An out-of-range stored type throws
     * inside the try after the zone is created, so the method logs and returns that zone with no
     * fields filled.
     */
    @Override
    public ProximityZone getProfile(String str) {
        ProximityZone proximityZone = null;
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, "proximity_id = ?", new String[]{str}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                proximityZone = new ProximityZone();
                LocationType locationType = LocationType.values()[cursor.getInt(cursor.getColumnIndex("location_type"))];
                populateCommonFields(cursor, proximityZone);
                if (locationType == LocationType.GEO) {
                    populateGeoFields(cursor, proximityZone);
                } else if (locationType == LocationType.WIFI) {
                    populateWifiFields(cursor, proximityZone);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception in getting wifi locations from proximity table");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return proximityZone;
    }

    /**
     * Rows with status 1 come before status 2, and within each status higher type ordinals come
     * first. If a row's type is out of range, the loop stops there and the rows collected so far
     * are returned.
     */
    @Override
    public List<ProximityZone> getProfiles() {
        ArrayList<ProximityZone> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, null, null, null, null, "checked_in_status ASC, location_type DESC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ProximityZone proximityZone = new ProximityZone();
                    populateCommonFields(cursor, proximityZone);
                    LocationType locationType = LocationType.values()[cursor.getInt(cursor.getColumnIndex("location_type"))];
                    if (locationType == LocationType.GEO) {
                        populateGeoFields(cursor, proximityZone);
                    } else if (locationType == LocationType.WIFI) {
                        populateWifiFields(cursor, proximityZone);
                    }
                    arrayList.add(proximityZone);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception in getting all locations from proximity table");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Inserts each listed zone as a new row; an insert failure for one zone is logged and the loop
     * continues with the next.
     */
    @Override
    public void removeProfiles(List<ProximityZone> list) {
        for (ProximityZone insertLocation : list) {
            insertLocation(insertLocation);
        }
    }

    /**
     * True when the table holds any row at all, whatever its type or status.
     */
    @Override
    public boolean isInitialized() {
        boolean z = false;
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Error getting apps available with auth on use.");
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Check-in, the reverse of the check-out above: only a row with status 2 moves to 1, and its
     * timestamp is refreshed.
     */
    @Override
    public boolean containsSetting(String str) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("checked_in_status", Integer.valueOf(1));
            contentValues.put("last_check_in_time", String.valueOf(System.currentTimeMillis()));
            DatabaseAccess databaseAccess = this.database;
            String[] strArr = {str, String.valueOf(2)};
            if (databaseAccess.update2("proximity", contentValues, "proximity_id = ? AND checked_in_status = ? ", strArr) > 0) {
                FileLogger.logInfoMessages(tag, "LOC: Checked in location " + str);
                return true;
            }
            return false;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception while updating location check in details for location id: " + str);
            return false;
        }
    }

    /**
     * Keyed by proximity id, so if two rows share an id the later one read replaces the earlier
     * one.
     */
    @Override
    public Map<String, ProximityZone> getProfileMap() {
        HashMap<String, ProximityZone> hashMap = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ProximityZone proximityZone = new ProximityZone();
                    populateCommonFields(cursor, proximityZone);
                    LocationType locationType = LocationType.values()[cursor.getInt(cursor.getColumnIndex("location_type"))];
                    if (locationType == LocationType.GEO) {
                        populateGeoFields(cursor, proximityZone);
                    } else if (locationType == LocationType.WIFI) {
                        populateWifiFields(cursor, proximityZone);
                    }
                    hashMap.put(proximityZone.getProximityId(), proximityZone);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception in getting all locations from proximity table");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hashMap;
    }

    /**
     * Only Wi-Fi rows are queried, so the geo fields are never read here.
     */
    @Override
    public List<ProximityZone> getAllProfiles() {
        ArrayList<ProximityZone> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, "location_type = ? ", new String[]{String.valueOf(LocationType.WIFI.ordinal())}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ProximityZone proximityZone = new ProximityZone();
                    populateCommonFields(cursor, proximityZone);
                    populateWifiFields(cursor, proximityZone);
                    arrayList.add(proximityZone);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception in getting wifi locations from proximity table");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * True when at least one Wi-Fi row exists.
     */
    @Override
    public boolean isEnabled() {
        boolean z = false;
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, "location_type = ? ", new String[]{String.valueOf(LocationType.WIFI.ordinal())}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Error getting apps available with auth on use.");
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets the registration flag on the row with the given id; the updated row count is ignored,
     * so an unknown id passes silently.
     */
    @Override
    public void setInt(String str, int i) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_location_registered", Integer.valueOf(i));
            this.database.update2("proximity", contentValues, "proximity_id = ?", new String[]{str});
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception while updating location registration status in db proximityId: " + str);
        }
    }

    /**
     * Sets the same registration flag on every geo row at once, leaving Wi-Fi rows unchanged.
     */
    @Override
    public void setStatus(int i) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_location_registered", Integer.valueOf(i));
            this.database.update2("proximity", contentValues, "location_type = ? ", new String[]{String.valueOf(LocationType.GEO.ordinal())});
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception while updating location geoFence registration all status in db proximityId: ");
        }
    }

    /**
     * Returns every geo row, whatever its registration flag, with common and geo fields filled.
     */
    @Override
    public List<ProximityZone> getPendingProfiles() {
        ArrayList<ProximityZone> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, "location_type = ? ", new String[]{String.valueOf(LocationType.GEO.ordinal())}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ProximityZone proximityZone = new ProximityZone();
                    populateCommonFields(cursor, proximityZone);
                    populateGeoFields(cursor, proximityZone);
                    arrayList.add(proximityZone);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception in getting wifi locations from proximity table");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Maps each policy name to its version across all rows, skipping rows where either is null or
     * empty. Duplicate names keep the version from the last row read.
     */
    @Override
    public Map<String, String> getSettings() {
        HashMap<String, String> hashMap = new HashMap<>();
        for (ProximityZone proximityZone : loadAllLocations()) {
            String mdmPolicyName = proximityZone.getMdmPolicyName();
            String mdmPolicyVersion = proximityZone.getMdmPolicyVersion();
            if (!TextUtils.isEmpty(mdmPolicyName) && !TextUtils.isEmpty(mdmPolicyVersion)) {
                hashMap.put(mdmPolicyName, mdmPolicyVersion);
            }
        }
        return hashMap;
    }

    /**
     * The warning is logged even when no row matched; the return value is true only when at least
     * one row was deleted.
     */
    public boolean deleteLocation(String str) {
        try {
            int delete4 = this.database.delete4("proximity", "proximity_id = ?", new String[]{str});
            FileLogger.logWarningMessages(tag, "LOC: Deleted location for geofencing id: " + str);
            return delete4 > 0;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception deleting all locations for geofencing");
            return false;
        }
    }

    /**
     * Reads every row with no ordering, filling type-specific fields as getProfiles does, and
     * stops at the first row with an out-of-range type.
     */
    public List<ProximityZone> loadAllLocations() {
        ArrayList<ProximityZone> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query2("proximity", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ProximityZone proximityZone = new ProximityZone();
                    populateCommonFields(cursor, proximityZone);
                    LocationType locationType = LocationType.values()[cursor.getInt(cursor.getColumnIndex("location_type"))];
                    if (locationType == LocationType.GEO) {
                        populateGeoFields(cursor, proximityZone);
                    } else if (locationType == LocationType.WIFI) {
                        populateWifiFields(cursor, proximityZone);
                    }
                    arrayList.add(proximityZone);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception in getting all locations from proximity table");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Treats any non-negative result from insert2 as success.
     */
    public boolean insertLocation(ProximityZone proximityZone) {
        try {
            if (this.database.insert2("proximity", null, proximityZone.toContentValues()) >= 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception while inserting location: ", proximityZone.getProximityId());
            return false;
        }
    }

    /**
     * Returns true even when no row has the zone's id, because 0 updated rows still passes the
     * non-negative test; only an exception gives false.
     */
    public boolean updateLocation(ProximityZone proximityZone) {
        try {
            int update2 = this.database.update2("proximity", proximityZone.toContentValues(), "proximity_id = ?", new String[]{proximityZone.getProximityId()});
            return update2 >= 0;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(tag, e, "LOC: Exception while updating location: ", proximityZone.getProximityId());
            return false;
        }
    }
}
