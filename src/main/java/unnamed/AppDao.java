/*
 * Reads and writes app catalog rows in an SQLCipher database reached through dbHelper. The three
 * query methods join or union the app table with bundle and category tables and return an open
 * cursor, or null when the input is empty, no row matches or the query throws. They never close
 * the cursor, so the caller owns it. isEligibleAccount and hasRecord each run their writes in one
 * transaction, return true on success, and log and return false on any exception.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AppDao implements CursorSource {

    private static final String TAG = "db1";
    /**
     * Source of the readable and writable database handles; each method asks it for a handle on
     * every call instead of keeping one.
     */
    AppsDatabaseHelper dbHelper;

    public AppDao(AppsDatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Lists the apps linked to the given bundle id by joining bundleAppAssoc to app on the app's
     * server id, sorted by appName. A null or empty id returns null before the database is
     * touched.
     */
    @Override
    public Cursor queryByName(String bundleId) {
        Cursor cursor = null;

        if (TextUtils.isEmpty(bundleId)) {
            return null;
        }
        try {
            String query = "SELECT * FROM bundleAppAssoc INNER JOIN app ON bundleAppAssoc.bundleAssoc_appId=app.appServerId "
                    + "WHERE bundleId= ? ORDER BY appName ASC ";
            SQLiteDatabase db = dbHelper.getReadableDb();
            cursor = db.rawQuery(query, new String[]{bundleId});
            // A cursor with zero rows is reported as null, so callers test for null rather than
            // for an empty cursor.
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            return cursor;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting categories.");
        }
        return null;
    }

    /**
     * Searches apps and bundles together. Both sides are projected onto the same seven columns,
     * with the name renamed searchQuery and isBundle set to '0' for apps and '1' for bundles, and
     * the union is filtered on the text appearing in the name or the category list.
     */
    @Override
    public Cursor queryByTag(String searchString) {
        Cursor cursor = null;

        if (TextUtils.isEmpty(searchString)) {
            return null;
        }
        try {
            String applicationsQuery =
                "SELECT appServerId,_id,appName AS searchQuery,'' AS appIconUrlList, "
                    + "iconDownloadUrl,categoryList, '0' AS isBundle FROM app";
            String bundlesQuery =
                "SELECT bundleServerId,bundleServerId AS _id,bundleName AS searchQuery,appIconUrlList, iconDownloadUrl, "
                    + "'unsupportedCategory' AS categoryList, '1' AS isBundle FROM appBundles";
            // Rows are ranked by the CASE value. For the text map, a name starting with Maps gets
            // 1, a name such as Google Maps that only contains it gets 2, and a row matched only
            // through categoryList gets 3. Bundles carry the fixed category text
            // unsupportedCategory, so they match on their name unless the search text is part of
            // that value.
            String baseQuery =
                "SELECT * FROM (" + applicationsQuery + " UNION ALL " + bundlesQuery + ")" + " WHERE searchQuery LIKE '%??%' OR "
                    + "categoryList LIKE '%??%'" + " ORDER BY " + "( CASE WHEN searchQuery LIKE '??%' THEN 1 "
                    + "WHEN searchQuery LIKE '%??%' THEN 2 ELSE 3 END)";
            // Quotes are doubled so the search text stays inside the SQL string literals
            String query = baseQuery.replace("??", searchString.replace("'", "''"));

            SQLiteDatabase db = dbHelper.getReadableDb();
            cursor = db.rawQuery(query, null);
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            return cursor;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting search results.");
        }
        return null;
    }

    /**
     * Lists the apps filed under a category. The stored categoryName and the key are both
     * lowercased, so Games, games and GAMES select the same rows.
     */
    @Override
    public Cursor queryByKey(String key) {
        Cursor cursor = null;

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            String query = "SELECT * FROM categoryAppAssoc INNER JOIN app ON categoryAppAssoc.categoryAssoc_appId=app.appServerId "
                + "WHERE LOWER(categoryName)= ? ORDER BY appName ASC ";

            SQLiteDatabase db = dbHelper.getReadableDb();
            cursor = db.rawQuery(query, new String[]{key.toLowerCase()});
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            return cursor;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting categories.");
        }
        return null;
    }

    /**
     * Inserts the app as a new row, writes the returned row id back into the AppEntry, and
     * replaces its category links: rows keyed by its server id are deleted, then one row is
     * inserted per split category. Everything commits together only when setTransactionSuccessful
     * is reached. On an exception, endTransaction rolls back the insert and the delete, and the
     * method returns false.
     */
    @Override
    public boolean isEligibleAccount(AppEntry app) {
        SQLiteDatabase db = null;
        String appServerId = null;
        try {
            List<String> categoryArray = AppUtils.splitCategories(app.getCategories());
            appServerId = app.getServerId();
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            long appId = db.insert("app", null, app.toContentValues());
            app.setRowId(appId);
            String whereClause = "categoryAssoc_appId= ? ";
            String[] whereArgs = new String[1];
            whereArgs[0] = appServerId;
            db.delete("categoryAppAssoc", whereClause, whereArgs);

            // One ContentValues is reused for every category: the app id is set once, and
            // categoryName is overwritten on each pass before the insert.
            ContentValues categoryValues = new ContentValues();
            if (categoryArray != null && categoryArray.size() > 0) {
                categoryValues.put("categoryAssoc_appId", appServerId);
                for (String cat : categoryArray) {
                    if (cat != null) {
                        categoryValues.put("categoryName", cat.trim());
                    }
                    db.insert("categoryAppAssoc", null, categoryValues);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception deleting an app : " + appServerId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return false;
    }

    /**
     * Removes the app with the given server id, together with its rows in appDetail, appReviews,
     * categoryAppAssoc, bundleAppAssoc and customAttribute, in one transaction. An id with no rows
     * still returns true, because a delete that matches nothing throws no exception.
     */
    @Override
    public boolean hasRecord(String id) {
        SQLiteDatabase db = null;
        String appServerId = null;
        try {
            appServerId = id;
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            String whereClause = "appServerId = ? ";
            db.delete("app", whereClause, new String[]{appServerId});
            db.delete("appDetail", "appDetail_appId=?", new String[]{appServerId});
            db.delete("appReviews", "appReviews_appId = ?", new String[]{appServerId});
            db.delete("categoryAppAssoc", "categoryAssoc_appId= ? ", new String[]{appServerId});
            db.delete("bundleAppAssoc", "bundleAssoc_appId = ? ", new String[]{appServerId});
            db.delete("customAttribute", "ca_appId = ?", new String[]{appServerId});
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception deleting an app : " + appServerId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return false;
    }

}
