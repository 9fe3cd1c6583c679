/*
 * Stores and reads per-application analytics SDK records (application id, key, IV, last response
 * time, first initialization time, SDK version) in the SQLCipher table "app_analytics_sdk_table".
 * Every write gets the writable database from the helper, runs inside a transaction, and calls
 * setTransactionSuccessful only if nothing threw, so endTransaction in finally either commits or
 * rolls back. Reads query the readable database, map each row through readSdkDetail, and close the
 * cursor in finally. Exceptions are logged and never rethrown, so callers see false, null or an
 * empty list instead.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AppAnalyticsSdkDao implements VpnProfileStore {
    
    private static final String TAG = "jo";

    /**
     * Supplies both the writable and readable database handles; this DAO never closes them, only
     * the cursors it opens.
     */
    private final ControlAgentDbHelper databaseProvider;

    public AppAnalyticsSdkDao(ControlAgentDbHelper databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Reads the row the cursor is positioned on, looking up each column by name. Callers call it
     * only after a successful moveToNext and inside their own try, so a failed read is logged by
     * the caller.
     */
    private AppAnalyticsSdkDetail readSdkDetail(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String applicationId = cursor.getString(cursor.getColumnIndex("application_id"));
        String encryptionKey = cursor.getString(cursor.getColumnIndex("encryption_key"));
        String initializationVector = cursor.getString(cursor.getColumnIndex("initialization_vector_key"));
        long lastResponse = cursor.getLong(cursor.getColumnIndex("last_response_time"));
        long firstInit = cursor.getLong(cursor.getColumnIndex("first_initialization_time"));
        int sdkVersion = cursor.getInt(cursor.getColumnIndex("sdk_version"));
        return new AppAnalyticsSdkDetail(id, applicationId, encryptionKey, initializationVector, lastResponse, firstInit, sdkVersion);
    }

    @Override
    public boolean deleteAll() {
        FileLogger.logDebugMessages(TAG, "deleteAll");
        SQLiteDatabase sqLiteDatabase = null;
        int rowsDeleted = 0;

        try {
            sqLiteDatabase = databaseProvider.getWritableDb();
            sqLiteDatabase.beginTransaction();
            // A null where clause deletes every row; the return value is the number of rows
            // removed.
            rowsDeleted = sqLiteDatabase.delete("app_analytics_sdk_table", null, null);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting all analytics sdk table entry");
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }

        // Returns false both on error and when the table was already empty, because no row was
        // removed in either case.
        return rowsDeleted > 0;
    }

    @Override
    public boolean insertAppAnalyticsSdkDetail(AppAnalyticsSdkDetail appAnalyticsSDk) {
        FileLogger.logDebugMessages(TAG, "insertAppAnalyticsSDkDetail: applicationId: ", appAnalyticsSDk.getApplicationId());
        SQLiteDatabase sqLiteDatabase = null;
        // Starts at -1, the value insert returns on failure, so an exception before the insert
        // also yields false.
        long rowsInserted = -1;

        try {
            sqLiteDatabase = databaseProvider.getWritableDb();
            sqLiteDatabase.beginTransaction();

            ContentValues contentValues = new ContentValues();
            contentValues.put("application_id", appAnalyticsSDk.getApplicationId());
            contentValues.put("encryption_key", appAnalyticsSDk.getEncryptionKey());
            contentValues.put("initialization_vector_key", appAnalyticsSDk.getInitializationVectorKey());
            contentValues.put("last_response_time", appAnalyticsSDk.getLastResponseTime());
            contentValues.put("first_initialization_time", appAnalyticsSDk.getFirstInitializationTime());
            contentValues.put("sdk_version", appAnalyticsSDk.getSdkVersion());

            // insert returns the new row id, or -1 if the row could not be added.
            rowsInserted = sqLiteDatabase.insert("app_analytics_sdk_table", null, contentValues);
            if (rowsInserted == -1) {
                FileLogger.logWarningMessages(TAG, "App Analytics SDK data not added: ", appAnalyticsSDk.toString());
            }

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while inserting App Analytics SDK data: ", appAnalyticsSDk.toString());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }

        // True whenever insert produced a row id, i.e. any value of 0 or more.
        return rowsInserted > -1;
    }

    @Override
    public boolean deleteAppAnalyticsSdkDetail(String app_id) {
        FileLogger.logWarningMessages(TAG, "deleteAppAnalyticsSDkDetail");
        SQLiteDatabase sqLiteDatabase = null;
        int rowsDeleted = 0;

        try {
            sqLiteDatabase = databaseProvider.getWritableDb();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.beginTransaction();
                // The id is passed as a bound argument, so only rows whose application_id equals
                // it exactly are removed.
                rowsDeleted = sqLiteDatabase.delete("app_analytics_sdk_table", "application_id =?", new String[]{app_id});
                sqLiteDatabase.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting key in App Analytics SDK data: ");
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }

        // False when no row matched as well as when the delete failed.
        return rowsDeleted > 0;
    }

    @Override
    public boolean updateAppAnalyticsSdkDetail(Map<String, Long> appIDsAndResponseTime) {
        FileLogger.logDebugMessages(TAG, "updateAppAnalyticsSDkDetail");
        SQLiteDatabase sqLiteDatabase = null;
        long rowsInserted = -1;

        try {
            sqLiteDatabase = databaseProvider.getWritableDb();
            sqLiteDatabase.beginTransaction();

            // Entries are updated in the map's keySet iteration order.
            for (String appId : appIDsAndResponseTime.keySet()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("last_response_time", appIDsAndResponseTime.get(appId));
                // Reset for every entry, so the final result reflects only the last entry
                // processed.
                rowsInserted = -1;
                // The per-entry catch keeps one failing update from skipping the rest, and the
                // outer transaction is still committed at the end.
                try {
                    // update reports the number of affected rows, so an id with no stored row
                    // gives 0 and still counts as success.
                    rowsInserted = sqLiteDatabase.update("app_analytics_sdk_table", contentValues, "application_id =?", new String[]{appId});
                    if (rowsInserted == -1) {
                        FileLogger.logWarningMessages(TAG, "App Analytics SDK data couldn't be updated: ");
                    }
                } catch (Exception e) {
                    FileLogger.logErrorMessages(TAG, "Exception in updating analytics app data");
                }

            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating App Analytics SDK data: ");
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }

        // An empty map never enters the loop and returns false. For example, with entries A then
        // B, if A updates one row and B throws, the result is false even though A's change is
        // committed.
        return rowsInserted > -1;
    }

    @Override
    public AppAnalyticsSdkDetail getAppAnalyticsSDKModel(String applicationId) {
        FileLogger.logDebugMessages(TAG, "getAppAnalyticsSDKModel");
        AppAnalyticsSdkDetail appAnalyticsSdkDetail = null;
        Cursor cursor = null;

        try {
            cursor = databaseProvider.getReadableDb().query(
                    "app_analytics_sdk_table", null,
                    "application_id= ?",
                    new String[]{applicationId},
                    null, null, null);

            // On a fresh cursor moveToNext moves to the first row, so any later matching rows are
            // ignored.
            if (cursor != null && cursor.moveToNext()) {
                appAnalyticsSdkDetail = readSdkDetail(cursor);
                FileLogger.logDebugMessages(TAG, "App Analytics SDK detail: ", appAnalyticsSdkDetail.toString());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while getting All App Analytics SDK Details");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return appAnalyticsSdkDetail;
    }

    @Override
    public List<AppAnalyticsSdkDetail> getAllAppAnalyticsSDKDetails() {
        FileLogger.logDebugMessages(TAG, "getAllAppAnalyticsSDKDetails");
        List<AppAnalyticsSdkDetail> appAnalyticsSdkDetails = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = databaseProvider.getReadableDb().query(
                    "app_analytics_sdk_table",
                    null,
                    null, null, null, null, null
            );

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AppAnalyticsSdkDetail appAnalyticsSDkDetail = readSdkDetail(cursor);
                    appAnalyticsSdkDetails.add(appAnalyticsSDkDetail);
                }
            } else {
                FileLogger.logWarningMessages(TAG, "Couldn't get App Analytics SDK details, since cursor is null");
                // Returning here still runs the finally block, which does nothing because the
                // cursor is null.
                return appAnalyticsSdkDetails;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while getting All App Analytics SDK Details");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        FileLogger.logDebugMessages(TAG, "getAllAppAnalyticsSDKDetails count " + appAnalyticsSdkDetails.size());
        return appAnalyticsSdkDetails;
    }

    @Override
    public boolean updateSDKVersion(String app_id, int version) {
        FileLogger.logDebugMessages(TAG, "updateSDKVersion");
        SQLiteDatabase db = null;
        int rowsInserted = -1;
        try {
            db = databaseProvider.getWritableDb();
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("sdk_version", version);
            rowsInserted = db.update("app_analytics_sdk_table", contentValues, "application_id =?",
                    new String[]{app_id});
            if (rowsInserted == -1) {
                FileLogger.logWarningMessages(TAG, "App Analytics SDK version couldn't be updated: ");
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating SDK version of App Analytics SDK ");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return rowsInserted > -1;
    }
}
