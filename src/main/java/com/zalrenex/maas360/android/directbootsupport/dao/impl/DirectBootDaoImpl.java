/*
 * Stores key/value strings in direct_boot_table and per-file cipher settings in certPinningTable,
 * both in a SQLCipher database taken from the injected DatabaseProvider on each call. The typed
 * put and get methods convert to and from text and go through putValue and getValue, so every
 * key/value entry is stored as a string. Each write runs in a transaction that is ended in
 * finally. Each data method catches its exceptions, logs them and falls back to a result: an empty
 * string, the -1111111111 sentinel, the caller's default, null, 0 or -1.
 */
package com.zalrenex.maas360.android.directbootsupport.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.CipherConfig;
import unnamed.DatabaseProvider;
import unnamed.FileLogger;

public class DirectBootDaoImpl implements IDirectBootDao {

    private final static String TAG = DirectBootDaoImpl.class.getSimpleName();
    /**
     * Handles are fetched fresh in every method; the DAO holds no database reference of its own.
     */
    private final DatabaseProvider dbProvider;

    public DirectBootDaoImpl(DatabaseProvider dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public void putValue(final String key, final String value) {
        SQLiteDatabase database = null;
        try {
            database = dbProvider.getWritableDatabase();
            // A null handle skips the write without logging, and finally then has no transaction
            // to end.
            if(database!=null) {
                database.beginTransaction();
                // INSERT OR REPLACE replaces a row that conflicts on a unique constraint instead
                // of failing the insert.
                database.execSQL("INSERT OR REPLACE INTO direct_boot_table (key,value) values (?,?)",
                        new Object[]{key, value});
                database.setTransactionSuccessful();
            }
        }catch(Exception e){
            FileLogger.logErrorMessages(TAG, "Error in inserting data into db"+e);
        }finally {
            if(database!=null){
                // If setTransactionSuccessful was not reached, endTransaction rolls the work back,
                // so a failed execSQL leaves the table unchanged.
                database.endTransaction();
            }
        }
    }

    @Override
    public String getValue(final String key) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // A missing key, a failed query and a stored empty string all produce this same empty
        // result, so callers cannot tell them apart.
        String emptyReturnValue = "";
        try {
            db = dbProvider.getReadableDatabase();
            final String query = "select value from direct_boot_table where key = ?";
            cursor = db.rawQuery(query, new String[]{key});
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            if(db!=null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " + db.isDbLockedByCurrentThread());
            }
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return emptyReturnValue;
    }

    @Override
    public void deleteValue(final String key) {
        SQLiteDatabase db = null;
        try {
            db = dbProvider.getWritableDatabase();
            final Object[] bindArgs = new Object[]{key};
            db.beginTransaction();
            // Deleting a key that is not present is not an error; the statement simply affects no
            // rows.
            db.execSQL("DELETE FROM direct_boot_table WHERE key = ?", bindArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if(db!=null){
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads());
            }
            FileLogger.logErrorWithDetails(TAG, e,"Exception in deleting key");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void putBoolean(final String key, final boolean value) {
        try {
            final String stringValue = Boolean.toString(value);
            // putValue catches its own exceptions, so this catch only covers the string
            // conversion.
            putValue(key, stringValue);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception inserting boolean value");
        }
    }

    @Override
    public boolean getBoolean(final String key, boolean defaultValue) {
        try {
            final String value = getValue(key);
            if (!TextUtils.isEmpty(value)) {
                // Any non-empty text other than "true" (case ignored) parses to false, not to
                // defaultValue. For example, a stored "yes" returns false.
                return Boolean.parseBoolean(value);
            }
            return defaultValue;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception reading boolean value, caller will be returned " + defaultValue);
            return defaultValue;
        }
    }

    @Override
    public void putLong(String key, long value) {
        try {
            final String stringValue = Long.toString(value);
            putValue(key, stringValue);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception inserting long value");
        }
    }

    @Override
    public void putInt(String key, int value) {
        try {
            final String stringValue = Integer.toString(value);
            putValue(key, stringValue);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception inserting long value");
        }
    }

    @Override
    public int getInt(String key) {
        try {
            final String value = getValue(key);
            if (!TextUtils.isEmpty(value)) {
                // Text that is not numeric or is outside int range throws NumberFormatException,
                // which is caught below. For example, "abc" and "3000000000" (which putLong could
                // have written) both return -1111111111, the same as a missing key.
                return Integer.parseInt(value);
            }
            return -1111111111;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex,"Exception reading int value, caller will be returned -1111111111");
            return -1111111111;
        }
    }

    @Override
    public long getLong(String key) {
        try {
            final String value = getValue(key);
            if (!TextUtils.isEmpty(value)) {
                // Same sentinel as getInt, as a long, for missing, empty or unparsable text.
                return Long.parseLong(value);
            }
            return -1111111111L;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception reading long value, caller will be returned -1111111111");
            return -1111111111L;
        }
    }

    @Override
    public void clearAll(){
        SQLiteDatabase database = null;
        try {
            database = dbProvider.getWritableDatabase();
            database.beginTransaction();
            // A null where-clause deletes every row of direct_boot_table; certPinningTable is left
            // untouched.
            database.delete("direct_boot_table", null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads());
            }
            FileLogger.logErrorMessages(TAG, "Exception in deleting values " + e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public CipherConfig getCertEntry(String filePath){
        SQLiteDatabase database = null;
        Cursor cursor = null;
        CipherConfig certConfig = null;
        try {
            database = dbProvider.getReadableDatabase();
            cursor = database.query("certPinningTable", null,
                    "filename=?",
                    new String[]{filePath}, null, null, null);
            if(cursor!=null) {
                // Only the first row for the path is used; with no row the result stays null.
                if(cursor.moveToFirst()){
                    // Columns are looked up by name, so their order in the table does not matter.
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String vector = cursor.getString(cursor.getColumnIndex("vector"));
                    int pad = cursor.getInt(cursor.getColumnIndex("padding"));
                    int alg = cursor.getInt(cursor.getColumnIndex("algorithm"));
                    // algorithm holds the enum ordinal written by insertCertEntry, so reordering
                    // CipherMode constants would remap stored rows. An ordinal outside the enum
                    // throws, is caught, and leads to a null result.
                    CipherConfig.CipherMode mode = CipherConfig.CipherMode.values()[alg];
                    // padding holds the value insertCertEntry took from getVersion, and it is
                    // passed back as the second constructor argument.
                    certConfig = new CipherConfig(id,pad,mode,vector);
                }
            }
        } catch (Exception e) {
            if(database!=null){
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads());
            }
            FileLogger.logErrorWithDetails(TAG, e,"Exception in retrieving EI from Cert Pinning Table");
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return certConfig;
    }

    @Override
    @Keep
    public int getCountOfCertEntries(String entityName){
        SQLiteDatabase database = null;
        Cursor cursor = null;
        int count = 0;
        try {
            database = dbProvider.getReadableDatabase();
            cursor = database.query("certPinningTable", null,
                    "filename LIKE ?",
                    new String[]{"%" + entityName + "%"}, null, null, null);
            if(cursor!=null){
                // getCount counts every matching row, so the result is 0 when nothing matches or
                // the query fails.
                count = cursor.getCount();
            }
        } catch (Exception e) {
            if(database!=null){
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads());
            }
            FileLogger.logErrorWithDetails(TAG, e,"Exception in retrieving EI from Cert Pinning Table");
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return count;
    }

    @Override
    public long insertCertEntry(CipherConfig value, String filePath) {
        SQLiteDatabase database = null;
        long rowId = -1;
        try {
            database = dbProvider.getWritableDatabase();
            database.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("id", value.getId());
            cv.put("vector", value.getIv());
            cv.put("padding", value.getVersion());
            cv.put("filename", filePath);
            // The mode is stored as its ordinal, the index that getCertEntry applies to
            // CipherMode.values().
            cv.put("algorithm", value.getMode().ordinal());
            // replace inserts, or replaces a conflicting row, and returns the new row id or -1 on
            // error; rowId also stays -1 if an exception comes first.
            rowId = database.replace("certPinningTable", null, cv);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if(database!=null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads());
            }
            FileLogger.logErrorWithDetails(TAG, e,"Exception in adding to cert pinning table");
        }finally {
            if (database != null) {
                database.endTransaction();
            }

        }
        return rowId;
    }

    @Override
    public void clearCertPinningTable(){
        SQLiteDatabase database = null;
        try {
            database = dbProvider.getWritableDatabase();
            database.beginTransaction();
            // Removes every cert row, whatever its filename, whereas clearPpCertInfo removes only
            // pattern matches.
            database.delete("certPinningTable", null, null);
            database.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "CP : Table cleared in Direct Boot Mode");
        } catch (Exception e) {
            if(database!=null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads());
            }
            FileLogger.logErrorWithDetails(TAG, e,"Exception in clearing Cert Pinning Table");
        }finally {
            if(database!=null){
                database.endTransaction();
            }
        }
    }

    @Override
    public void clearPpCertInfo(){
        SQLiteDatabase database = null;
        try {
            database = dbProvider.getWritableDatabase();
            database.beginTransaction();
            // Only rows whose filename matches %PPC_% under LIKE are deleted, where _ stands for
            // any single character; other cert rows stay.
            database.delete("certPinningTable", "filename LIKE ?", new String[]{"%PPC_%"});
            database.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "CP : PP Cert info cleared in Direct Boot Mode");
        } catch (Exception e) {
            if(database!=null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + database.isDbLockedByOtherThreads());
            }
            FileLogger.logErrorWithDetails(TAG, e,"Exception in clearing PP Cert info");
        }finally {
            if(database!=null){
                database.endTransaction();
            }

        }
    }
}
