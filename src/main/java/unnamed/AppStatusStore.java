/*
 * Persists one status record per app (bundle id, version code, status, upgrade message and the
 * time a BLOCK status was received) in the appStatusDetails table, and keeps the record for the
 * running application's own package in memory. Each write opens a writable database, runs inside
 * its own transaction and ends that transaction in a finally block. Exceptions are logged and
 * swallowed, so callers see no failure. cachedDetail is filled by insert, by update and by a
 * database read of the own package, and is dropped by removeApp and clearApps, which lets
 * getAppInfo skip the query for that package. setApps and addApps loop over update and insert,
 * with one transaction per record.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetail;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AppStatusStore implements AppsInfoStore
{
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "zt";

    private ControlAgentDbHelper dbProvider;
    private String packageName;
    /**
     * Last known record for packageName only; null means the next getAppInfo for that package
     * reads the table.
     */
    private MaaSSupportInfoDetail cachedDetail;

    public AppStatusStore(ControlAgentDbHelper provider) {
        this.dbProvider = provider;
        // Read once here; every cache decision compares a bundle id against this value.
        packageName = ControlApplication.getInstance().getPackageName();
    }

    @Override
    public void clearApps() {
        SQLiteDatabase database = dbProvider.getWritableDb();
        try {
            if (database != null) {
                // Cleared before the delete, so even if the delete throws, the next own-package
                // lookup goes back to the table.
                cachedDetail = null;
                database.beginTransaction();
                FileLogger.logInfoMessages(TAG, "Deleting all app details ");
                // A null where clause and null arguments delete every row.
                database.delete("appStatusDetails", null, null);
                FileLogger.logInfoMessages(TAG, "Delete successful");
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting app details for bundleId ");
        } finally {
            if (database != null) {
                // Ending a transaction that was not marked successful rolls it back, so a failure
                // between begin and setTransactionSuccessful leaves the table unchanged.
                database.endTransaction();
            }
        }
    }

    @Override
    public List<MaaSSupportInfoDetail> getApps() {
        // Stays null when the table is empty or the query throws, so callers get null rather than
        // an empty list.
        List<MaaSSupportInfoDetail> appList = null;
        Cursor cursor = null;
        SQLiteDatabase database = dbProvider.getReadableDb();
        try {
            FileLogger.logInfoMessages(TAG, "Querying for all apps ");
            cursor = database.query("appStatusDetails",
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);

            if (cursor != null && cursor.getCount() > 0) {
                appList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    MaaSSupportInfoDetail app = fromCursor(cursor);
                    appList.add(app);
                }
            } else {
                FileLogger.logInfoMessages(TAG, "No app found in db");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception querying for app details ");
        } finally {
            if (cursor != null) {
                // Closed on every path, including after an exception while reading rows.
                cursor.close();
            }
        }
        return appList;
    }

    /**
     * Reads the row the cursor is positioned on without moving it; columns are looked up by name,
     * so any projection holding these five columns works.
     */
    public static MaaSSupportInfoDetail fromCursor(Cursor appDetailsCursor) {
        MaaSSupportInfoDetail maaSSupportInfoDetail = new MaaSSupportInfoDetail();
        maaSSupportInfoDetail.setBundleId(appDetailsCursor.getString(appDetailsCursor.getColumnIndex("bundleId")));
        maaSSupportInfoDetail.setVersionCode(appDetailsCursor.getString(appDetailsCursor.getColumnIndex("versionCode")));
        maaSSupportInfoDetail.setStatus(appDetailsCursor.getString(appDetailsCursor.getColumnIndex("appStatus")));
        maaSSupportInfoDetail.setUpgradeMessage(appDetailsCursor.getString(appDetailsCursor.getColumnIndex("upgradeMsg")));
        maaSSupportInfoDetail.setBlockedStatusReceivedTime(appDetailsCursor.getLong(appDetailsCursor.getColumnIndex("blockedStatusReceivedTime")));
        return maaSSupportInfoDetail;
    }

    /**
     * Update the given applications in the table. Each app is identified by its bundle id
     * @param apps app details to be updated
     */
    @Override
    public void setApps(List<MaaSSupportInfoDetail> apps) {
        // A null list is ignored. Each record is updated in its own transaction, so one failing
        // record does not undo the others, and a bundle id with no existing row matches nothing
        // and adds no row.
        if (apps != null) {
            FileLogger.logInfoMessages(TAG, "Updating app details for " + apps.size(), " apps");
            for (MaaSSupportInfoDetail app : apps) {
                update(app);
            }
        }
    }

    @Override
    public void addApps(List<MaaSSupportInfoDetail> apps) {
        // A null list is ignored; each record is inserted in its own transaction.
        if (apps != null) {
            FileLogger.logInfoMessages(TAG, "Inserting app details for " + apps.size(), " apps");
            for (MaaSSupportInfoDetail app : apps) {
                insert(app);
            }
        }
    }

    /**
     * Returns the single row for bundleId, or null when there is no row, there are several rows,
     * or the query throws; for the own package a cached record answers without touching the
     * database.
     */
    @Override
    public MaaSSupportInfoDetail getAppInfo(String bundleId) {
        Cursor cursor = null;
        try {
            // The detail of the current package is served from the cache when present
            if (packageName.equals(bundleId) && (cachedDetail != null)) {
                return cachedDetail;
            }

            FileLogger.logInfoMessages(TAG, "Querying app details for ", bundleId);
            String[] selectionArgs = new String[]{bundleId};
            cursor = dbProvider.getReadableDb().query("appStatusDetails", null, "bundleId = ? ", selectionArgs, null, null, null);
            // Exactly one row is required: with zero rows, or with two rows sharing a bundle id,
            // the method falls through to return null.
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                MaaSSupportInfoDetail app = fromCursor(cursor);

                if (packageName.equals(bundleId)) {
                    // Only the own package is cached; other bundle ids are read from the table on
                    // every call.
                    cachedDetail = app;
                }

                return app;
            } else {
                FileLogger.logInfoMessages(TAG, "either cursor is null or more than one app present for the same bundleId");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception querying app details ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void removeApp(String bundleId) {
        SQLiteDatabase database = dbProvider.getWritableDb();
        try {
            if (database != null) {
                // Drop the cached detail when the current package is removed
                if (packageName.equals(bundleId)) {
                    cachedDetail = null;
                }

                database.beginTransaction();
                FileLogger.logInfoMessages(TAG, "Deleting app details for ", bundleId);
                // The bound argument matches only rows whose bundleId equals the given id; if no
                // row matches, nothing is deleted.
                database.delete("appStatusDetails",
                                "bundleId = ? ",
                                new String[]{bundleId});
                FileLogger.logInfoMessages(TAG, "Delete successful");
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting app details for bundleId ");
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    /**
     * Writes a full row including bundleId; blockedStatusReceivedTime is put only when the status
     * is exactly "BLOCK", and for any other status that column is left out of the insert.
     */
    public void insert(MaaSSupportInfoDetail appDetail) {
        if (appDetail != null) {
            SQLiteDatabase database = dbProvider.getWritableDb();
            try {
                if (database != null) {
                    database.beginTransaction();
                    FileLogger.logInfoMessages(TAG, "Inserting app details for app : " + appDetail.getBundleId()
                            + " and versionCode : " + appDetail.getVersionCode()
                            + " and status : " + appDetail.getStatus()
                    );

                    ContentValues values = new ContentValues();
                    values.put("bundleId", appDetail.getBundleId());
                    values.put("versionCode", appDetail.getVersionCode());
                    values.put("appStatus", appDetail.getStatus());
                    values.put("upgradeMsg", appDetail.getUpgradeMessage());
                    if ("BLOCK".equals(appDetail.getStatus())) {
                        long currentTimeInMillis = System.currentTimeMillis();
                        values.put("blockedStatusReceivedTime", currentTimeInMillis);
                        // The same time is written back to the passed object, so the caller's
                        // object and the cached one match the stored row.
                        appDetail.setBlockedStatusReceivedTime(currentTimeInMillis);
                    }

                    if (packageName.equals(appDetail.getBundleId())) {
                        // The passed object itself becomes the cache, so later changes the caller
                        // makes to it are visible through getAppInfo.
                        cachedDetail = appDetail;
                    }

                    // bundleId is the null-column hack argument, naming the column SQLite fills
                    // with NULL if the values were empty.
                    database.insert("appStatusDetails",
                                    "bundleId",
                                    values);
                    database.setTransactionSuccessful();
                    FileLogger.logInfoMessages(TAG, "Insert operation successful for app");
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception while inserting app details : ");
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Updates the existing row matched by bundleId; bundleId itself is not put into the values, so
     * it serves only as the row key. A null detail is ignored.
     */
    public void update(MaaSSupportInfoDetail appDetail) {
        if (appDetail != null) {
            SQLiteDatabase database = dbProvider.getWritableDb();
            try {
                if (database != null) {
                    database.beginTransaction();
                    FileLogger.logInfoMessages(TAG, "Updating app details for app : " + appDetail.getBundleId()
                            + " and versionCode : " + appDetail.getVersionCode()
                            + " and status : " + appDetail.getStatus()
                    );

                    ContentValues values = new ContentValues();
                    values.put("versionCode", appDetail.getVersionCode());
                    values.put("appStatus", appDetail.getStatus());
                    values.put("upgradeMsg", appDetail.getUpgradeMessage());
                    // The time is stamped only on a change into BLOCK: a stored non-BLOCK status
                    // followed by a new BLOCK puts the current time, while a stored BLOCK followed
                    // by a new BLOCK leaves the column alone, keeping the first time. The lookup
                    // runs before the cache is replaced below, so for the own package it compares
                    // against the previous record.
                    if ("BLOCK".equals(appDetail.getStatus()) && !"BLOCK".equals(getAppInfo(appDetail.getBundleId()).getStatus())) {
                        long currentTimeInMillis = System.currentTimeMillis();
                        values.put("blockedStatusReceivedTime", currentTimeInMillis);
                        appDetail.setBlockedStatusReceivedTime(currentTimeInMillis);
                    }

                    if (packageName.equals(appDetail.getBundleId())) {
                        cachedDetail = appDetail;
                    }

                    // The where clause binds the bundle id; if no row has that id, the update
                    // changes nothing.
                    database.update("appStatusDetails",
                                    values,
                                    "bundleId = ? ",
                                    new String[]{appDetail.getBundleId()});
                    database.setTransactionSuccessful();
                    FileLogger.logInfoMessages(TAG, "Update operation successful for app");
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception while updating app details : ");
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
            }
        }
    }
}
