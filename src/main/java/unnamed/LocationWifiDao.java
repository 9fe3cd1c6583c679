/*
 * Stores Wi-Fi networks tied to locations in the locationWifiDetails table, keyed by loc_id.
 * getItemMap reloads every row into a shared cache and returns a read-only view of it. addItems
 * reloads that cache and compares each given network against it: entries equal to a cached one are
 * dropped from the cache, and the rest go to insert. Every loc_id still left in the cache is then
 * deleted from the table in one transaction. insert writes a single row in its own transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class LocationWifiDao implements ItemSource2 {
    private static final String TAG = "up3";
    /**
     * This map is shared across calls: getItemMap clears and refills it, and addItems removes
     * entries from it. The unmodifiable map returned by getItemMap is a view of it, so its
     * contents change on the next call.
     */
    private Map<String, WifiNetwork> cache = new HashMap();
    ControlAgentDbHelper dbHolder;

    public LocationWifiDao(ControlAgentDbHelper helper) {
        this.dbHolder = helper;
    }

    @Override
    public Map<String, WifiNetwork> getItemMap() {
        Cursor cursor = null;
        this.cache.clear();
        try {
            try {
                SQLiteDatabase database = this.dbHolder.getReadableDatabase();
                if (database != null) {
                    // The columns are requested in the WifiNetwork constructor's argument order,
                    // because the rows are read back by index 0 to 4.
                    cursor = database.query("locationWifiDetails", new String[]{"loc_id", "locationName", "wifi_ssid", "wifi_mac_address", "groupID"}, null, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            WifiNetwork wifiInfo = new WifiNetwork(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
                            this.cache.put(wifiInfo.getId(), wifiInfo);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged, and the method still returns the cache, which may
                // then be empty or partly filled. The cursor is closed in the finally block either
                // way.
                FileLogger.logError(TAG, e);
            }
            return Collections.unmodifiableMap(this.cache);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void addItems(List<WifiNetwork> wifiList) {
        // The cache is refreshed first, so the comparisons below use the table's current rows.
        getItemMap();
        for (WifiNetwork wifi : wifiList) {
            String id = wifi.getId();
            // WifiNetwork.equals decides whether a given network matches the cached row with the
            // same id.
            if (!this.cache.containsKey(id) || !this.cache.get(id).equals(wifi)) {
                insert(wifi.getId(), wifi.getName(), wifi.getSsid(), wifi.getBssid(), wifi.getAndroidPolGroupId());
            } else {
                this.cache.remove(id);
            }
        }
        SQLiteDatabase writableDatabase = this.dbHolder.getWritableDatabase();
        if (writableDatabase != null) {
            try {
                // All deletes share one transaction. If any delete throws,
                // setTransactionSuccessful is never reached, so endTransaction rolls back every
                // delete made so far.
                writableDatabase.beginTransaction();
                for (String id2 : this.cache.keySet()) {
                    writableDatabase.delete("locationWifiDetails", "loc_id = ?", new String[]{id2});
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error Clearing Wifi Location. ");
            } finally {
                writableDatabase.endTransaction();
            }
        }
    }

    public void insert(String id, String name, String wifiSsid, String bssid, String groupId) {
        // A row needs a non-empty loc_id and SSID; any other call is logged and skipped. Name,
        // BSSID and group id may be empty or null.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(wifiSsid)) {
            FileLogger.logInfoMessages(TAG, "loc id or wifi ssid is empty");
            return;
        }
        SQLiteDatabase database = null;
        try {
            try {
                database = this.dbHolder.getWritableDatabase();
                if (database != null) {
                    database.beginTransaction();
                    FileLogger.logInfoMessages(TAG, "Inserting details for locId ", id);
                    ContentValues cv = new ContentValues();
                    cv.put("loc_id", id);
                    cv.put("locationName", name);
                    cv.put("wifi_ssid", wifiSsid);
                    cv.put("wifi_mac_address", bssid);
                    cv.put("groupID", groupId);
                    database.insert("locationWifiDetails", null, cv);
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                // An insert failure is logged and not rethrown. Because setTransactionSuccessful
                // was not reached, endTransaction rolls the insert back.
                FileLogger.logInfoWithDetails(TAG, e, "Exception occured while inserting location wifi details");
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }
}
