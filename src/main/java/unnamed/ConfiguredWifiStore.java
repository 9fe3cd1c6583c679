/*
 * Persists configured Wi-Fi records as rows of the configuredWifi table, one per SSID, through the
 * writable and readable databases from ControlAgentDbHelper. Writes run inside their own
 * transaction, which is marked successful only after the statement returns. Reads build
 * CertificateTemplate2 objects from the row's network id, profile hash code and configured status.
 * save decides between insert and update by first asking isWifiConfigured, as two separate
 * database calls. Every method catches and logs its own exceptions, so callers see an empty list,
 * null, false or an unchanged table instead of an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Store for managing {@link CertificateTemplate2} records in the persistence layer
 *
 */
public class ConfiguredWifiStore implements ItemRepository2 {

    private static final String TAG = "as0";
    private final ControlAgentDbHelper dbHelper;

    public ConfiguredWifiStore(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void clear() {
        SQLiteDatabase db = null;
        try {
            FileLogger.logInfoMessages(TAG, "Deleting all configured wifi");
            db = dbHelper.getWritableDb();
            if (db != null) {
                // Because endTransaction in the finally block runs without
                // setTransactionSuccessful when delete throws, a failed delete is rolled back
                // rather than committed.
                db.beginTransaction(); // To execute a batch of insert/update/delete statements.
                db.delete("configuredWifi", null, null);
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            FileLogger.logErrorMessages(TAG, "Exception while deleting all configured wifi");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<CertificateTemplate2> getAll() {
        SQLiteDatabase db;
        List<CertificateTemplate2> allConfiguredWifi;
        allConfiguredWifi = new ArrayList<CertificateTemplate2>();
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDb();
            // Only rows whose configured status equals 1 are returned here. findById and
            // isWifiConfigured match on SSID alone, so a row with any other status can be found by
            // id but is left out of this list.
            String selection = "wifi_configured_status = ? ";
            String[] selectionArgs = {String.valueOf(1)};
            cursor = db.query("configuredWifi", null, selection, selectionArgs, null, null, null);
            // An empty result skips the loop, so the caller gets an empty list, the same value it
            // gets when the query throws.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String ssid = cursor.getString(cursor.getColumnIndex("wifi_ssid"));
                    int networkId = cursor.getInt(cursor.getColumnIndex("wifi_network_id"));
                    int profileHashCode = cursor.getInt(cursor.getColumnIndex("wifi_profile_hashcode"));
                    int configuredStatus = cursor.getInt(cursor.getColumnIndex("wifi_configured_status"));
                    allConfiguredWifi.add(new CertificateTemplate2(ssid, networkId, profileHashCode, configuredStatus));
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error retrieving all configured networks");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is returned even after an exception, holding whatever rows were read before the
        // failure.
        return allConfiguredWifi;
    }

    @Override
    public void save(CertificateTemplate2 configuredWifi) {
        // Existence is checked by SSID in a separate query, so an existing row is rewritten in
        // place and a new SSID is inserted. Because the check and the write are not in one
        // transaction, the outcome depends on the table's state between the two calls.
        if (isWifiConfigured(configuredWifi.getSsid())) {
            updateConfiguredWifi(configuredWifi);
        } else {
            insertConfiguredWifi(configuredWifi);
        }
    }

    /**
     * Returns null both when no row has this SSID and when the query fails. If several rows share
     * the SSID, only the first one the cursor yields is used.
     */
    @Override
    public CertificateTemplate2 findById(String ssid) {
        SQLiteDatabase db;
        CertificateTemplate2 configuredWifi = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDb();
            String selection = "wifi_ssid = ? ";
            String selectionArgs[] = {ssid};
            cursor = db.query("configuredWifi", null, selection, selectionArgs, null, null, null);
            // The SSID passed in is reused for the result instead of being read back from the row,
            // since the query matched on it.
            if (cursor != null && cursor.moveToFirst()) {
                int networkId = cursor.getInt(cursor.getColumnIndex("wifi_network_id"));
                int profileHashCode = cursor.getInt(cursor.getColumnIndex("wifi_profile_hashcode"));
                int configuredStatus = cursor.getInt(cursor.getColumnIndex("wifi_configured_status"));
                configuredWifi = new CertificateTemplate2(ssid, networkId, profileHashCode, configuredStatus);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while querying for Configured network with ssid: ", ssid);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return configuredWifi;
    }

    @Override
    public void remove(String ssid) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            if (db != null) {
                FileLogger.logDebugMessages(TAG, "Removing configured network with ssid: ", ssid);
                db.beginTransaction(); // To execute a batch of insert/update/delete statements.
                String selection = "wifi_ssid = ? ";
                String selectionArgs[] = {ssid};
                // Deletes every row whose SSID equals the argument, so duplicates are removed
                // together. A non-matching SSID deletes nothing and still commits.
                db.delete("configuredWifi", selection, selectionArgs);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in removing configured network with ssid: ", ssid);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * API to check if a particular Wi-Fi is already configured
     */
    public boolean isWifiConfigured(String ssid) {
        SQLiteDatabase db;
        Cursor cursor = null;
        boolean isWifiConfigured = false;
        try {
            db = dbHelper.getReadableDb();
            String selection = "wifi_ssid = ? ";
            String selectionArgs[] = {ssid};
            cursor = db.query("configuredWifi", null, selection, selectionArgs, null, null, null);
            // Reports true as soon as the cursor has one matching row. It does not look at the
            // configured status, so a row with status other than 1 still counts as configured.
            if (cursor != null && cursor.moveToFirst()) {
                isWifiConfigured = true;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while querying for Configured network with ssid: ", ssid);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isWifiConfigured;
    }

    /**
     * API to insert a newly configured Wi-Fi into the database
     */
    public void insertConfiguredWifi(CertificateTemplate2 configuredWifi) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            // A null record, or a null writable database, skips the insert entirely, and nothing
            // is logged for that case.
            if (db != null && configuredWifi != null) {
                FileLogger.logDebugMessages(TAG, "Inserting configured network with ssid: ", configuredWifi.getSsid());
                db.beginTransaction(); // To execute a batch of insert/update/delete statements.
                ContentValues values = new ContentValues();
                // The same four columns are written here and in updateConfiguredWifi, so a new
                // column has to be added to both methods, and read back in getAll and findById.
                values.put("wifi_ssid", configuredWifi.getSsid());
                values.put("wifi_network_id", configuredWifi.getNetworkId());
                values.put("wifi_profile_hashcode", configuredWifi.getProfileHashCode());
                values.put("wifi_configured_status", configuredWifi.getConfiguredStatus());
                db.insert("configuredWifi", null, values);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in inserting configured network with ssid: ", configuredWifi.getSsid());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * API to update an existing configured Wi-Fi in the database
     */
    public void updateConfiguredWifi(CertificateTemplate2 configuredWifi) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            if (db != null && configuredWifi != null) {
                FileLogger.logDebugMessages(TAG, "Updating configured network with ssid: ", configuredWifi.getSsid());
                db.beginTransaction(); // To execute a batch of insert/update/delete statements.
                ContentValues values = new ContentValues();
                values.put("wifi_ssid", configuredWifi.getSsid());
                values.put("wifi_network_id", configuredWifi.getNetworkId());
                values.put("wifi_profile_hashcode", configuredWifi.getProfileHashCode());
                values.put("wifi_configured_status", configuredWifi.getConfiguredStatus());
                // The WHERE clause matches on the record's own SSID, so the SSID column is
                // rewritten with the value it already has. If no row matches, nothing changes and
                // the transaction still commits.
                db.update("configuredWifi", values, "wifi_ssid"
                        + " = ? ", new String[]{configuredWifi.getSsid()});
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in updating configured network with ssid: ", configuredWifi.getSsid());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }
}
