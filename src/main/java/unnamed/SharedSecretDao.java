/*
 * Keeps per-client rows of the sharedInterAppSecret table in an SQLCipher database, keyed by
 * clientPackageName, holding SDK version, license and developer keys, a sharedKey and an encKey.
 * Every method gets a database from the helper, runs its work in a transaction marked successful
 * only if no exception occurs, and ends it in finally, closing any cursor first. Exceptions are
 * logged and not rethrown, so callers get defaults instead: null lists and maps, false from
 * isEmpty, a KeyEntry with a null key and version 0, or an unchanged table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class SharedSecretDao implements KeyProvider2 {
  private static final String TAG = "pc6";
  private final ControlAgentDbHelper databaseProvider;

  public SharedSecretDao(ControlAgentDbHelper controlAgentDbHelper) {
    this.databaseProvider = controlAgentDbHelper;
  }

  /**
   * Besides the stack trace, records the thread id and whether the database is locked by other
   * threads or by this one, to help trace lock contention; skipped when no database was obtained.
   */
  private void logException(SQLiteDatabase sqLiteDatabase, Exception e) {
    FileLogger.logError(TAG, e);
    if (sqLiteDatabase != null) {
      FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " "
          + sqLiteDatabase.isDbLockedByOtherThreads() + " " + sqLiteDatabase.isDbLockedByCurrentThread());
    }
  }

  /**
   * Changes existing rows only; if no row has that clientPackageName nothing is written and no
   * error is raised, so new clients need insertSdkVersion.
   */
  @Override
  public void updateSdkVersion(String interAppId, int sdkVersion, String licenseKey, String developerKey) {
    SQLiteDatabase writableDatabase = null;
    try {
      ContentValues contentValues = new ContentValues();
      contentValues.put("sdkVersion", sdkVersion);
      contentValues.put("licenseKey", licenseKey);
      contentValues.put("developerKey", developerKey);
      writableDatabase = this.databaseProvider.getWritableDatabase();
      writableDatabase.beginTransaction();
      writableDatabase.update("sharedInterAppSecret", contentValues, "clientPackageName = ?", new String[]{interAppId});
      writableDatabase.setTransactionSuccessful();
      FileLogger.logDebugMessages(TAG, "Updated SDK version for ", interAppId, " to " + sdkVersion);
    } catch (Exception e) {
      logException(writableDatabase, e);
    } finally {
      if (writableDatabase != null) {
        writableDatabase.endTransaction();
      }
    }
  }

  /**
   * Uses only the first matching row. When none matches or the query fails, the entry still
   * carries interAppId, with sharedKey null and sdkVersion 0.
   */
  @Override
  public KeyEntry getKeyEntry(String interAppId) {
    SQLiteDatabase sqLiteDatabase = null;
    Cursor cursor = null;
    String sharedKey = null;
    int sdkVersion = 0;
    try {
      sqLiteDatabase = this.databaseProvider.getReadableDatabase();
      sqLiteDatabase.beginTransaction();
      cursor = sqLiteDatabase.rawQuery("SELECT sharedKey,sdkVersion FROM sharedInterAppSecret WHERE clientPackageName= ? ", new String[]{interAppId});
      if (cursor != null) {
        // moveToFirst is false when there are no rows, leaving the defaults in place.
        if (cursor.moveToFirst()) {
          sharedKey = cursor.getString(cursor.getColumnIndex("sharedKey"));
          sdkVersion = cursor.getInt(cursor.getColumnIndex("sdkVersion"));
        }
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
    return new KeyEntry(interAppId, sharedKey, sdkVersion);
  }

  /**
   * True only when the count is zero or below; a failed query yields false, so an error never
   * reports the table as empty. The finally block still runs after the return inside try.
   */
  @Override
  public boolean isEmpty() {
    SQLiteDatabase writableDatabase = null;
    Cursor cursor = null;
    boolean isEmptyDB = false;
    try {
      writableDatabase = this.databaseProvider.getReadableDatabase();
      writableDatabase.beginTransaction();
      cursor = writableDatabase.rawQuery("SELECT COUNT(*) FROM sharedInterAppSecret", null);
      int numRows = 0;
      if (cursor != null && cursor.moveToFirst()) {
        numRows = cursor.getInt(0);
      }
      writableDatabase.setTransactionSuccessful();
      FileLogger.logDebugMessages(TAG, "Executed query to check if DB is empty");
      if (numRows <= 0) {
        isEmptyDB = true;
      }
      return isEmptyDB;
    } catch (Exception e) {
      logException(writableDatabase, e);
      return false;
    } finally{
      if (cursor != null) {
        cursor.close();
      }
      if (writableDatabase != null) {
        writableDatabase.endTransaction();
      }
    }
  }

  /**
   * Each row becomes a ContentValues with clientPackageName and sdkVersion; no rows give an empty
   * list, but an exception gives null, so callers must tell the two apart.
   */
  @Override
  public List<ContentValues> getAppIdsAndSdkVersions() {
    SQLiteDatabase sqLiteDatabase = null;
    Cursor cursor = null;
    ArrayList<ContentValues> arrayList = new ArrayList<>();
    try {
      sqLiteDatabase = this.databaseProvider.getReadableDatabase();
      sqLiteDatabase.beginTransaction();
      cursor = sqLiteDatabase.query("sharedInterAppSecret", new String[]{"clientPackageName", "sdkVersion"}, null, null, null, null, null);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          ContentValues contentValues = new ContentValues();
          contentValues.put("clientPackageName", cursor.getString(cursor.getColumnIndex("clientPackageName")));
          contentValues.put("sdkVersion", cursor.getInt(cursor.getColumnIndex("sdkVersion")));
          arrayList.add(contentValues);
        }
      }
      sqLiteDatabase.setTransactionSuccessful();
      FileLogger.logDebugMessages(TAG, "Executed query to get all app ids and sdk versions");
      return arrayList;
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
    return null;
  }

  /**
   * The new row gets no sharedKey; setSharedKey only updates existing rows, so this insert must
   * come first for a new client.
   */
  @Override
  public void insertSdkVersion(String interAppId, int sdkVersion, String licenseKey, String developerKey) {
    SQLiteDatabase sqLiteDatabase = null;
    try {
      sqLiteDatabase = this.databaseProvider.getWritableDatabase();
      sqLiteDatabase.beginTransaction();
      ContentValues contentValues = new ContentValues();
      contentValues.put("clientPackageName", interAppId);
      contentValues.put("sdkVersion", sdkVersion);
      contentValues.put("licenseKey", licenseKey);
      contentValues.put("developerKey", developerKey);
      sqLiteDatabase.insert("sharedInterAppSecret", null, contentValues);
      sqLiteDatabase.setTransactionSuccessful();
      FileLogger.logDebugMessages(TAG, "Inserted SDK version for ", interAppId, " as " + sdkVersion);
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
  }

  /**
   * Both null and empty sharedKey values count as absent, so only clients with a non-empty key are
   * listed; an error gives null rather than an empty list.
   */
  @Override
  public List<String> getAppIdsWithSharedKey() {
    SQLiteDatabase sqLiteDatabase = null;
    Cursor cursor = null;
    ArrayList<String> arrayList = new ArrayList<>();
    try {
      sqLiteDatabase = this.databaseProvider.getReadableDatabase();
      sqLiteDatabase.beginTransaction();
      cursor = sqLiteDatabase.rawQuery("SELECT clientPackageName FROM sharedInterAppSecret WHERE sharedKey IS NOT NULL AND sharedKey != ''", null);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          // Column 0 is clientPackageName, the only selected column.
          arrayList.add(cursor.getString(0));
        }
      }
      sqLiteDatabase.setTransactionSuccessful();
      FileLogger.logDebugMessages(TAG, "Executed query to get all app ids");
      return arrayList;
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
    return null;
  }

  /**
   * Removes the whole row, SDK version and keys included, not just the shared key.
   */
  @Override
  public void deleteKey(String interAppId) {
    SQLiteDatabase sqLiteDatabase = null;
    try {
      String[] strArr = new String[]{interAppId};
      sqLiteDatabase = this.databaseProvider.getWritableDatabase();
      sqLiteDatabase.beginTransaction();
      // The id is bound as a parameter; only the constant table and column names are joined into
      // the SQL text.
      sqLiteDatabase.execSQL("DELETE FROM " + "sharedInterAppSecret" + " WHERE " + "clientPackageName" + " = ?", strArr);
      sqLiteDatabase.setTransactionSuccessful();
      FileLogger.logInfoMessages(TAG, "Deleted key for ", interAppId);
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
  }

  /**
   * Blanks encKey in every row with an empty string rather than NULL, so getEncKeys still returns
   * each client, mapped to an empty value.
   */
  @Override
  public void clearEncKeys() {
    SQLiteDatabase sqLiteDatabase = null;
    try {
      sqLiteDatabase = this.databaseProvider.getWritableDatabase();
      sqLiteDatabase.beginTransaction();
      sqLiteDatabase.execSQL("UPDATE " + "sharedInterAppSecret" + " SET " + "encKey" + " = ? ", new String[]{""});
      sqLiteDatabase.setTransactionSuccessful();
      FileLogger.logInfoMessages(TAG, "deletion of all the keys.");
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
  }

  /**
   * Returns null both when no row matches and when the query fails; if several rows match, the
   * first one returned is used.
   */
  @Override
  public String getSharedKey(String interAppId) {
    Cursor cursor = null;
    String str = null;
    SQLiteDatabase sqLiteDatabase = null;
    try {
      sqLiteDatabase = this.databaseProvider.getReadableDatabase();
      sqLiteDatabase.beginTransaction();
      cursor = sqLiteDatabase.rawQuery("SELECT sharedKey FROM sharedInterAppSecret WHERE clientPackageName= ? ", new String[]{interAppId});
      if (cursor != null && cursor.moveToFirst()) {
        str = cursor.getString(0);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
    return str;
  }

  /**
   * Maps clientPackageName to encKey for every row; if a package name appears twice, the later row
   * overwrites the earlier entry.
   */
  @Override
  public Map<String, String> getEncKeys() {
    SQLiteDatabase sqLiteDatabase = null;
    Cursor cursor = null;
    HashMap<String, String> hashMap = new HashMap<>();
    try {
      sqLiteDatabase = this.databaseProvider.getReadableDatabase();
      sqLiteDatabase.beginTransaction();
      cursor = sqLiteDatabase.rawQuery("SELECT clientPackageName , encKey FROM sharedInterAppSecret", null);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          // Columns are read by position: 0 is clientPackageName and 1 is encKey, as selected
          // above.
          hashMap.put(cursor.getString(0), cursor.getString(1));
        }
      }
      sqLiteDatabase.setTransactionSuccessful();
      FileLogger.logDebugMessages(TAG, "Executed query to get key");
      return hashMap;
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
    return null;
  }

  /**
   * Updates existing rows only; for an unknown clientPackageName nothing changes and nothing is
   * logged.
   */
  @Override
  public void setSharedKey(String interAppId, String sharedKey) {
    SQLiteDatabase sqLiteDatabase = null;
    try {
      sqLiteDatabase = this.databaseProvider.getWritableDatabase();
      sqLiteDatabase.beginTransaction();
      // Argument order follows the placeholders: sharedKey first, then clientPackageName.
      sqLiteDatabase.execSQL("UPDATE sharedInterAppSecret SET sharedKey=? WHERE clientPackageName=? ", new Object[]{sharedKey, interAppId});
      sqLiteDatabase.setTransactionSuccessful();
    } catch (Exception e) {
      logException(sqLiteDatabase, e);
    } finally {
      if (sqLiteDatabase != null) {
        sqLiteDatabase.endTransaction();
      }
    }
  }
}
