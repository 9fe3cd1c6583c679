/*
 * Maintains the categoryAppAssoc table, which pairs an app id with category names, in the database
 * reached through dbHelper. The four interface methods clear the whole table, replace one app's
 * rows, list the distinct names and report whether any row exists. Writes run in a transaction
 * that commits only when every step completes. Any exception is logged under TAG and becomes
 * false, or becomes the list built so far.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class CategoryAppAssocStore implements ConfigListSource {

    private static final String TAG = "vf0";
    private AppsDatabaseHelper dbHelper;

    public CategoryAppAssocStore(AppsDatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Deletes every row of categoryAppAssoc in one transaction. True means the delete was
     * committed; false means an exception was logged and endTransaction ran without the success
     * mark, so nothing is removed.
     */
    @Override
    public boolean isReady() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            db.delete("categoryAppAssoc", null, null);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex,
                    "exception deleting bundle App Assoc for appId ");
        } finally {
            // db stays null when getWritableDb throws, and then no transaction was begun.
            if (db != null) {
                db.endTransaction();
            }
        }
        return false;
    }

    /**
     * Returns the distinct category names, compared case-insensitively through LOWER, each passed
     * through StringUtils.capitalizeFirst, so rows "work" and "Work" give one entry. On an
     * exception it logs and returns whatever was added before the failure, so the list is never
     * null.
     */
    @Override
    public List<String> getNames() {

        List<String> categories = new ArrayList<String>();
        String categoryName = null;
        Cursor c = null;
        final String sortOrder = "categoryName ASC ";
        final String columns = "LOWER(categoryName)";
        final boolean distinct = true;
        String tableName = "categoryAppAssoc";

        try {
            SQLiteDatabase readableDatabase = dbHelper.getReadableDb();

            c = readableDatabase.query(distinct, tableName, new String[] { columns }, null, null,
                    null, null, sortOrder, null);
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {

                    categoryName = c.getString(0);
                    categories.add(StringUtils.capitalizeFirst(categoryName));
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception getting all categories.");
        } finally {
            if (c != null) {
                c.close();
            }

        }
        return categories;
    }

    /**
     * Replaces one app's categories in a single transaction: it deletes every row with that appId,
     * then inserts one row per list entry holding the appId and the trimmed name. A null or empty
     * list only clears the app's rows, and true means the whole replacement committed.
     */
    @Override
    public boolean containsAny(String appId, List<String> categories) {
        SQLiteDatabase localSQLiteDatabase = null;
        try {
            ContentValues values = new ContentValues();
            localSQLiteDatabase = dbHelper.getWritableDb();
            localSQLiteDatabase.beginTransaction();

            localSQLiteDatabase.delete("categoryAppAssoc",
                    "categoryAssoc_appId= ? ", new String[] { appId });
            if (categories != null && categories.size() > 0) {
                // One ContentValues is reused: the appId is put once, and categoryName is
                // overwritten on each pass before its insert.
                values.put("categoryAssoc_appId", appId);
                for (String category : categories) {
                    if (category != null) {
                        values.put("categoryName", category.trim());
                    }

                    localSQLiteDatabase.insert("categoryAppAssoc", null, values);
                }
            }
            localSQLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex,
                    "Exception updating categories for appId: ", appId);
        } finally {
            if (localSQLiteDatabase != null)
                localSQLiteDatabase.endTransaction();
        }
        return false;
    }

    /**
     * True only when COUNT(*) over the whole table is above zero; an empty table or a failed query
     * gives false.
     */
    @Override
    public boolean isActive() {
        Cursor c = null;
        int count = 0;

        try {
            SQLiteDatabase readableDatabase = dbHelper.getReadableDb();

            String selectQuery = "SELECT COUNT(*) FROM categoryAppAssoc";
            c = readableDatabase.rawQuery(selectQuery, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                count = c.getInt(0);
                if (count > 0) {
                    return true;
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception getting category count.");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

}
