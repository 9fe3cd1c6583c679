/*
 * Reads and writes rows of the appDetail table in a SQLCipher database, each row found by its
 * appDetail_appId column. Queries use the helper's readable database and writes use its writable
 * one. Each write runs in its own transaction, which commits only if setTransactionSuccessful was
 * reached before endTransaction runs in finally. Each database method catches every exception and
 * logs it with the app id instead of throwing. It then falls back to 0 for timestamps, null for
 * details and -1 from updateAppDetail, so a missing row and a failed query return the same value.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * This class handles database interaction with {@link AppsDatabaseHelper}
 * database and appDetail table of the database
 */
public class AppDetailRepository implements AppDetailStore {
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "er";
    private AppsDatabaseHelper dbHelper;

    public AppDetailRepository(AppsDatabaseHelper databaseHelper) {
        dbHelper = databaseHelper;
    }

    @Override
    public long getDetailWebServiceTime(String appId) {
        // Stays 0 when no row matches appId, so a stored 0, an unknown app and a query error all
        // read the same.
        long timestamp = 0L;
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDb();
            String[] projections = new String[] { "detailWebServiceTime" };
            String whereClause = "appDetail_appId = ?";
            String[] selectionArgs = new String[] { appId };
            // appId is bound through selectionArgs rather than joined into the SQL, and only the
            // first matching row is read.
            cursor = sqLiteDatabase.query("appDetail", projections, whereClause, selectionArgs, null,
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIdx = cursor.getColumnIndex("detailWebServiceTime");
                timestamp = cursor.getLong(columnIdx);
            }
        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Error while getting last app detail webservice call time for appId: ", appId);
            timestamp = 0L;
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if (cursor != null)
                cursor.close();
        }

        return timestamp;
    }

    /**
     * Changes only an existing row: if appId has no row, update matches nothing and no row is
     * created, so insertAppDetail has to run first for the time to be stored.
     */
    @Override
    public void updateDetailWebServiceTime(String appId, long webServiceUpdateTime) {
        SQLiteDatabase sqLiteDatabase = null;

        try {
            ContentValues cv = new ContentValues();
            cv.put("detailWebServiceTime", Long.valueOf(webServiceUpdateTime));
            // If getWritableDb throws, sqLiteDatabase stays null and the finally skips
            // endTransaction.
            sqLiteDatabase = dbHelper.getWritableDb();
            sqLiteDatabase.beginTransaction();
            String whereClause = "appDetail_appId = ?";
            String[] whereArgs = new String[] { appId };
            sqLiteDatabase.update("appDetail", cv, whereClause, whereArgs);
            // Marks the transaction to commit; endTransaction in finally commits it, or rolls it
            // back when an exception skipped this line.
            sqLiteDatabase.setTransactionSuccessful();

        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Error while updating app detail update time for appId: " + appId);
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Same lookup as getDetailWebServiceTime but on the reviewWebServiceTime column, returning 0
     * for a missing row or any error.
     */
    @Override
    public long getReviewWebServiceTime(String appId) {
        long timestamp = 0L;
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDb();
            String[] projections = new String[] { "reviewWebServiceTime" };
            String whereClause = "appDetail_appId = ?";
            String[] selectionArgs = new String[] { appId };
            cursor = sqLiteDatabase.query("appDetail", projections, whereClause, selectionArgs, null,
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIdx = cursor.getColumnIndex("reviewWebServiceTime");
                timestamp = cursor.getLong(columnIdx);
            }
        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Error while getting last app review web service call time for appId: ", appId);
            timestamp = 0L;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return timestamp;
    }

    /**
     * Like updateDetailWebServiceTime, this only changes an existing row and silently does nothing
     * when appId has no row.
     */
    @Override
    public void updateReviewWebServiceTime(String appId, long webServiceUpdateTime) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            ContentValues cv = new ContentValues();
            cv.put("reviewWebServiceTime", Long.valueOf(webServiceUpdateTime));
            sqLiteDatabase = dbHelper.getWritableDb();
            sqLiteDatabase.beginTransaction();
            String whereClause = "appDetail_appId = ?";
            String[] whereArgs = new String[] { appId };
            sqLiteDatabase.update("appDetail", cv, whereClause, whereArgs);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Error inserting review update time for app with appId: " + appId);
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public AppDetails getAppDetail(String appId) {
        AppDetails appDetails = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDb();
            String whereClause = "appDetail_appId = ?";
            String[] whereArgs = new String[] { appId };
            // A null projection returns every column, which readFromCursor uses to fill a new
            // AppDetails; null is returned for no match or any error.
            cursor = sqLiteDatabase.query("appDetail", null, whereClause, whereArgs,
                                        null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                appDetails = new AppDetails();
                appDetails.readFromCursor(cursor);
            }
        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Exception querying for app details for appId: ", appId);
        }

        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appDetails;
    }

    @Override
    public void insertAppDetail(AppDetails appDetails) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDb();
            sqLiteDatabase.beginTransaction();
            // replace inserts the row, or, if it collides with an existing row on a unique or
            // primary key, deletes that row first, so calling again for the same app keeps a
            // single row when appDetail_appId is such a key.
            sqLiteDatabase.replace("appDetail", null, appDetails.toContentValues());
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Exception while inserting app details for package: " + appDetails.getAppId());
        } finally {
            if (null != sqLiteDatabase) {
                sqLiteDatabase.endTransaction();
            }
        }
    }


    @Override
    public void deleteAllAppDetails() {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDb();
            sqLiteDatabase.beginTransaction();
            // A null where clause deletes every row of appDetail.
            sqLiteDatabase.delete("appDetail", null, null);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Error deleting all app ");
        } finally {
            if (null != sqLiteDatabase) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * Stores the current user's rating, review text and review date on the row for appId; nothing
     * happens if that row does not exist.
     */
    @Override
    public void updateUserReview(String appId, int userStarRating, long reviewPostedDate, String userReview) {
        SQLiteDatabase sqLiteDatabase = null;

        try {
            ContentValues cv = new ContentValues();
            cv.put("currentUserReviewDate", Long.valueOf(reviewPostedDate));
            cv.put("currentUserRating", Integer.valueOf(userStarRating));
            cv.put("currentUserReview", userReview);
            sqLiteDatabase = dbHelper.getWritableDb();
            sqLiteDatabase.beginTransaction();
            String whereClause = "appDetail_appId = ?";
            String[] whereArgs = new String[] { appId };
            sqLiteDatabase.update("appDetail", cv, whereClause, whereArgs);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Error while updating user review for appId: " + appId);
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public int updateAppDetail(ContentValues updatedValues, String appId) {
        // Null values return -1 before any database access, the same value an exception yields.
        if (updatedValues == null) {
            return -1;
        }
        // Stays -1 if the update throws, so -1 means an error or null input, while 0 means no row
        // matched appId.
        int mNumRows = -1;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDb();
            sqLiteDatabase.beginTransaction();
            String whereClause = "appDetail_appId = ? ";
            String[] whereArgs = new String[] { appId };
            mNumRows = sqLiteDatabase.update("appDetail", updatedValues, whereClause, whereArgs);

            // Logged only when at least one row changed.
            if (mNumRows > 0) {
                FileLogger.logInfoMessages(TAG, "Values for app ", appId, "updated  ");
            }


            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) { // NOSONAR
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating Installation Status for app ", appId);
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        // The count comes from update before the commit in finally; for example, it is 1 when one
        // row for appId changed.
        return mNumRows;
    }
}
