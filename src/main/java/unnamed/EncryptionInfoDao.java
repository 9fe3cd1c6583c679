/*
 * Stores and reads per-package encryption records in the SDKAppsEncryptionInfo table of an
 * SQLCipher database, matching rows by clientPackageName. Both store methods generate a fresh key
 * and init vector from KeyDerivation, Base64-encode them and insert a KeyRecord. They differ only
 * in whether a wrapped key is supplied or left empty. The read methods log and return a default
 * ("", null or false) instead of throwing, so callers cannot tell a missing row from a failed
 * query.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Base64;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class EncryptionInfoDao implements EncryptionKeyStore {
  private static final String TAG = "gv5";
  private ControlDatabaseHelper dbProvider;

  public EncryptionInfoDao(ControlDatabaseHelper controlDatabaseHelper) {
    this.dbProvider = controlDatabaseHelper;
  }

  @Override
  public String getWrappedKey(String packageName) {
    // Returned when no row matches. The catch also returns an empty string, so an empty result
    // covers both a missing record and a failed query.
    String key = "";
    Cursor cursor = null;
    try {
      SQLiteDatabase db = dbProvider.openEncrypted();
      cursor =
          db.rawQuery(
              "select wrapencKey from SDKAppsEncryptionInfo where clientPackageName = ?",
              new String[] {packageName});
      // Only the first matching row is read if several rows share the package name.
      if (cursor != null && cursor.moveToFirst()) {
        key = cursor.getString(cursor.getColumnIndex("wrapencKey"));
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(
          TAG,
          e,
          "Exception while fetching data for ",
          packageName);
      return "";
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return key;
  }

  @Override
  public void storeKeys(String packageName, String wrappedKey) {
    byte[] encKey = KeyDerivation.generateKey256();
    byte[] initVector = KeyDerivation.generateKey128();

    // Base64.DEFAULT adds line breaks and a trailing newline, so the stored strings include them.
    String encKeyStr = Base64.encodeToString(encKey, Base64.DEFAULT);
    String initVectorStr = Base64.encodeToString(initVector, Base64.DEFAULT);

    KeyRecord record = new KeyRecord(packageName, encKeyStr, initVectorStr, wrappedKey);
    insertRecord(record);
  }

  @Override
  public void reset() {}

  @Override
  public void storeKeysForPackage(String packageName) {
    byte[] encKey = KeyDerivation.generateKey256();
    byte[] initVector = KeyDerivation.generateKey128();

    String encKeyStr = Base64.encodeToString(encKey, Base64.DEFAULT);
    String initVectorStr = Base64.encodeToString(initVector, Base64.DEFAULT);

    // The wrapped key starts empty, and updateWrappedKey can fill it in later for the same
    // package.
    KeyRecord record = new KeyRecord(packageName, encKeyStr, initVectorStr, "");
    insertRecord(record);
  }

  @Override
  public void flush() {}

  @Override
  public boolean updateWrappedKey(String packageName, String wrapEncKey) {
    try {
      SQLiteDatabase db = dbProvider.openReadable();
      ContentValues cv = new ContentValues();
      cv.put("wrapencKey", wrapEncKey);

      int rowsAffected =
          db.update(
              "SDKAppsEncryptionInfo",
              cv,
              "clientPackageName=?",
              new String[] {packageName});
      // True only when exactly one row changed. Zero rows (no record for the package), several
      // duplicate rows or any exception all give false.
      return rowsAffected == 1;
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(
          TAG,
          e,
          "Exception while updating wrapping enc Key");
    }
    return false;
  }

  @Override
  public KeyRecord getRecord(String packageName) {
    Cursor cursor = null;
    try {
      SQLiteDatabase database = dbProvider.openEncrypted();
      cursor =
          database.rawQuery(
              "select * from SDKAppsEncryptionInfo where clientPackageName = ?",
              new String[] {packageName});
      // Returning from inside the try still runs the finally block, so the cursor is closed before
      // the record reaches the caller.
      if (cursor != null && cursor.moveToFirst()) {
        KeyRecord record = KeyRecord.fromCursor(cursor);
        return record;
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(
          TAG,
          e,
          "Exception while fetching data for ",
          packageName);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    // Null means either no matching row or a failed query.
    return null;
  }

  @Override
  public boolean hasRecord(String packageName) {
    Cursor cursor = null;
    try {
      SQLiteDatabase database = dbProvider.openReadable();
      cursor =
          database.rawQuery(
              "select * from SDKAppsEncryptionInfo where clientPackageName = ?",
              new String[] {packageName});
      // Only checks that a row exists; the row's contents are not read.
      if (cursor != null && cursor.moveToFirst()) {
        return true;
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(
          TAG,
          e,
          "Exception while fetching data for ",
          packageName);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return false;
  }

  public void insertRecord(KeyRecord record) {
    SQLiteDatabase db = null;
    try {
      db = dbProvider.openReadable();
      // The insert commits only if setTransactionSuccessful is reached. An exception before that
      // call skips it, so endTransaction in the finally block rolls the insert back.
      db.beginTransaction();

      ContentValues cv = record.toContentValues();
      // No existing-row check is made here, so storing keys twice for one package adds a second
      // row unless the table schema rejects it.
      db.insert("SDKAppsEncryptionInfo", null, cv);
      db.setTransactionSuccessful();
      FileLogger.logInfoMessages(TAG, "Data inserted for ", record.getPackageName());
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(
          TAG,
          e,
          "Exception while inserting data for ",
          record.getPackageName());
    } finally {
      // db stays null if openReadable threw, and in that case there is no transaction to end.
      if (db != null) {
        db.endTransaction();
      }
    }
  }
}
