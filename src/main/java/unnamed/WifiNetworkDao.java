/*
 * Persists remembered Wi-Fi networks in the remembered_wifi_networks table, with the
 * CertificateFilter methods mapped onto table operations. accepts inserts a row, isRevoked updates
 * rows by SSID, isExpired deletes rows by SSID, and getCertificates reads every row through
 * readNetworks. Each write runs in its own transaction on the writable database, is marked
 * successful only after the statement returns, and is ended in finally. An exception is logged and
 * turned into a false result.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * This class provides methods to store, update and retrieve wifi network details stored in the database.
 */
public class WifiNetworkDao implements CertificateFilter {
    /**
     * variable to store tag for logging
     */
    private static final String TAG = "qc7";

    /**
     * Source of both the writable and the readable database; a database is requested from it on
     * every call.
     */
    private final ControlAgentDbHelper databaseHelper;

    /**
     * constructor.
     * 
     * @param databaseHelper helper providing access to the database
     */
    public WifiNetworkDao(final ControlAgentDbHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Method to read a list of WifiNetworks from the database.
     * 
     * @param remeberedWifiNetworksCursor - cursor pointing to all wifi networks stored in the database
     * @return the list of wifi networks read from the database
     */
    private List<WifiNetworkConfig> readNetworks(final Cursor remeberedWifiNetworksCursor) {
        List<WifiNetworkConfig> allnetworks = new ArrayList<WifiNetworkConfig>();
        int netId;
        String password;
        String ssid;
        String type;
        boolean isHidden;
        // Starts from the cursor's current position, so a freshly queried cursor is read from its
        // first row to its last.
        while (remeberedWifiNetworksCursor.moveToNext()) {
            // Column indexes are looked up by name for every row; the columns net_id, password,
            // ssid, auth_type and is_hidden must exist in the result.
            netId = remeberedWifiNetworksCursor.getInt(remeberedWifiNetworksCursor.getColumnIndex("net_id"));
            password = remeberedWifiNetworksCursor.getString(remeberedWifiNetworksCursor.getColumnIndex("password"));
            ssid = remeberedWifiNetworksCursor.getString(remeberedWifiNetworksCursor.getColumnIndex("ssid"));
            type = remeberedWifiNetworksCursor.getString(remeberedWifiNetworksCursor.getColumnIndex("auth_type"));
            // Only the stored value 1 means hidden; 0 or any other integer gives false.
            isHidden =
                    (remeberedWifiNetworksCursor.getInt(remeberedWifiNetworksCursor.getColumnIndex("is_hidden")) == 1 ? true : false);
            allnetworks.add(new WifiNetworkConfig(netId, ssid, type, password, isHidden));
            FileLogger.logDebugMessages(TAG, "Loading network ", ssid, " into cache");
        }
        return allnetworks;
    }

    @Override
    public boolean accepts(final WifiNetworkConfig state) {
        SQLiteDatabase writableDatabase = null;
        try {
            // Obtained inside try so a failure to open the database is also logged and reported as
            // false.
            writableDatabase = this.databaseHelper.getWritableDatabase();
            ContentValues values = state.toContentValues();
            writableDatabase.beginTransaction();
            writableDatabase.insert("remembered_wifi_networks", null, values);
            // Marks the insert for commit; if insert throws, this is skipped and endTransaction
            // rolls the transaction back.
            writableDatabase.setTransactionSuccessful();
            FileLogger.logDebugMessages(TAG, state.getSsid(), " inserted.");
            return true;
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while adding network");
        } finally {
            if (writableDatabase != null) {
                // Runs on success and failure alike and commits only when setTransactionSuccessful
                // was reached; the null check covers getWritableDatabase throwing before
                // assignment.
                writableDatabase.endTransaction();
            }
        }
        return false;
    }

    /**
     * Method to retrieve information of all saved networks from the database.
     * 
     * @return the list of all saved wifi networks
     */
    @Override
    public List<WifiNetworkConfig> getCertificates() {
        // Stays an empty list when the query returns no rows or fails, so callers never receive
        // null.
        List<WifiNetworkConfig> allNetworks = new ArrayList<WifiNetworkConfig>();
        Cursor remeberedWifiNetworksCursor = null;
        try {
            SQLiteDatabase readableDatabase = this.databaseHelper.getReadableDatabase();
            remeberedWifiNetworksCursor =
                    readableDatabase.query("remembered_wifi_networks", null, null, null, null, null, null);

            // A null or empty cursor skips readNetworks and keeps the empty list.
            if (remeberedWifiNetworksCursor != null && remeberedWifiNetworksCursor.getCount() > 0) {

                allNetworks = readNetworks(remeberedWifiNetworksCursor);

            }
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Could not get list of all networks");
        } finally {
            // Closed on every path, including when reading a row throws.
            if (remeberedWifiNetworksCursor != null) {
                remeberedWifiNetworksCursor.close();
            }
        }
        return allNetworks;
    }

    @Override
    public boolean isExpired(WifiNetworkConfig state) {
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = this.databaseHelper.getWritableDatabase();
            // The SSID is bound as a parameter rather than written into the where clause, so its
            // characters are matched literally.
            String where = "ssid =?";
            String[] whereArgs = { state.getSsid() };
            writableDatabase.beginTransaction();
            // Every row whose ssid equals the given one is removed, not just the first.
            writableDatabase.delete("remembered_wifi_networks", where, whereArgs);
            writableDatabase.setTransactionSuccessful();
            FileLogger.logDebugMessages(TAG, state.getSsid(), " forgotten.");
            return true;
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while forgetting wifi network");
        } finally {
            if (writableDatabase != null) {
                writableDatabase.endTransaction();
            }
        }
        return false;
    }

    @Override
    public boolean isRevoked(WifiNetworkConfig state) {
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = this.databaseHelper.getWritableDatabase();
            // All values from toContentValues overwrite the matching rows, while the SSID from the
            // same state selects which rows change.
            ContentValues values = state.toContentValues();
            String where = "ssid =?";
            String[] whereArgs = { state.getSsid() };
            writableDatabase.beginTransaction();
            writableDatabase.update("remembered_wifi_networks", values, where, whereArgs);
            writableDatabase.setTransactionSuccessful();
            FileLogger.logDebugMessages(TAG, state.getSsid(), " updated.");
            return true;
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating network");
        } finally {
            if (writableDatabase != null) {
                writableDatabase.endTransaction();
            }
        }
        return false;
    }
}
