/*
 * Keeps a many-to-many link between bundle ids and app ids as rows of the bundleAppAssoc table,
 * one row per pair, in an SQLCipher database reached through the helper. The two reads query one
 * column by the other and copy each match into a new list. The writes run inside a transaction
 * that is committed only when every statement before it finished without throwing. Exceptions are
 * caught and logged: reads return what was collected so far, boolean writes report false, and
 * clearAll only logs.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class BundleAppDao implements StringListStore {

  /**
   * Source of the readable and writable database handles; each method asks it again instead of
   * keeping a handle.
   */
  private AppsDatabaseHelper dbHelper;
  private static final String TAG = "kb0";

  public BundleAppDao(AppsDatabaseHelper dbHelperDao) {
    dbHelper = dbHelperDao;

  }

  @Override
  public List<String> getStrings(String bundleId) {
    // Starts empty, so callers get an empty list rather than null when nothing matches or the
    // query throws.
    List<String> null_list = new ArrayList<>();
    Cursor cursor = null;
    try {
      cursor =
          dbHelper.getReadableDb().query(
              "bundleAppAssoc",
              new String[] {"bundleAssoc_appId"},
              "bundleId" + " = ? ",
              new String[] {bundleId},
              null,
              null,
              null);

      // moveToFirst is false for an empty result, which skips the loop; each row's single
      // projected column is added in query order.
      if (cursor != null && cursor.moveToFirst()) {
        do {
          null_list.add(cursor.getString(cursor
              .getColumnIndex("bundleAssoc_appId")));
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Exception while getting all apps for bundleId"
          + bundleId);
    } finally {
      // Closing here releases the cursor on both the normal and the exception path.
      if (cursor != null) {
        cursor.close();
      }
    }

    return null_list;
  }

  @Override
  public boolean setStrings(String bundleId, List<String> appIds) {
    SQLiteDatabase db = null;
    boolean status = false;
    try {
      db = dbHelper.getWritableDb();
      db.beginTransaction();
      // A null or empty list skips the inserts but still commits and returns true. Rows already
      // linked to the bundle are kept, unlike in addStrings.
      if (appIds != null && appIds.size() > 0) {
        // One ContentValues is reused: bundleId stays fixed and each pass overwrites only the app
        // id, so ["a", "b"] inserts (bundle, a) and then (bundle, b).
        ContentValues contentValues = new ContentValues();
        contentValues.put("bundleId", bundleId);
        for (String appId : appIds) {
          contentValues.put("bundleAssoc_appId", appId);
          db.insert("bundleAppAssoc", null, contentValues);
        }
      }
      db.setTransactionSuccessful();
      status = true;
    } catch (Exception e) {
      if (appIds != null) {
        FileLogger.logErrorWithDetails(TAG, e, "Exception inserting bundleId " + bundleId
            + " for appIds: " + appIds.toString());
      } else {
        FileLogger.logErrorWithDetails(TAG, e, "Could not insert bundle for appId" + " because "
            + "appIds list is null");
      }
      status = false;
    } finally {
      if (db != null) {
        // Ending without setTransactionSuccessful rolls back every statement of this call, so a
        // failure midway leaves none of its inserts in the table.
        db.endTransaction();
      }
    }
    return status;
  }

  @Override
  public boolean removeStrings(String bundleId) {

    SQLiteDatabase db = null;
    boolean status = false;
    try {
      db = dbHelper.getWritableDb();
      db.beginTransaction();
      // Removes every row of the bundle; a bundle with no rows still counts as success.
      db.delete("bundleAppAssoc", "bundleId"
              + " = ? ",
          new String[] {bundleId});
      db.setTransactionSuccessful();
      status = true;
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "exception deleting bundle App Assoc for bundleId"
          + bundleId);
      status = false;
    } finally {
      if (null != db) {
        db.endTransaction();
      }
    }
    return status;
  }

  /**
   * Reverse of getStrings: lists the bundle ids linked to one app id.
   */
  @Override
  public List<String> getPendingStrings(String appId) {
    List<String> null_list = new ArrayList<>();
    Cursor cursor = null;
    try {
      cursor =
          dbHelper.getReadableDb().query(
              "bundleAppAssoc",
              new String[] {"bundleId"},
              "bundleAssoc_appId" + " = ? ",
              new String[] {appId},
              null,
              null,
              null);

      if (cursor != null && cursor.moveToFirst()) {
        do {
          null_list.add(cursor.getString(cursor.getColumnIndex("bundleId")));
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Exception while getting all bundles for appId"
          + appId);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return null_list;
  }

  @Override
  public boolean addStrings(String bundleId, List<String> appIds) {
    SQLiteDatabase db = null;
    boolean status = false;
    try {
      db = dbHelper.getWritableDb();
      db.beginTransaction();
      // Deleting and inserting in one transaction makes this a replace: with a and c stored,
      // appIds [a, b] leaves a and b, and if an insert throws, the rollback keeps a and c. A null
      // or empty list just clears the bundle.
      db.delete("bundleAppAssoc", "bundleId"
              + "= ? ",
          new String[] {bundleId});

      if (appIds != null && appIds.size() > 0) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("bundleId", bundleId);
        for (String appId : appIds) {
          contentValues.put("bundleAssoc_appId", appId);
          db.insert("bundleAppAssoc", null, contentValues);
        }
      }
      db.setTransactionSuccessful();
      status = true;
    } catch (Exception e) {
      if (appIds != null) {
        FileLogger.logErrorWithDetails(TAG, e, "Exception updating bundleId " + bundleId
            + " for appIds: " + appIds.toString());
      } else {
        FileLogger.logErrorWithDetails(TAG, e, "Could not update bundle for appId" + " because "
            + "appIds list is null");
      }
      status = false;
    } finally {
      if (db != null) {
        db.endTransaction();
      }
    }
    return status;
  }

  @Override
  public void clearAll() {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getWritableDb();
      db.beginTransaction();
      // A null selection deletes every row of the table, for all bundles.
      db.delete("bundleAppAssoc", null, null);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "exception deleting bundle App Assoc for appId ");
    } finally {
      if (null != db) {
        db.endTransaction();
      }
    }
  }
}
