/*
 * Key-value settings store backed by the userProfile table of the database from
 * ControlDatabaseHelper. Reads use openEncrypted and writes use openReadable. Each write runs in
 * its own transaction that commits only when no exception occurs. Errors are logged and swallowed,
 * so callers get empty strings, partial maps, false or a silent no-op instead of exceptions.
 * Booleans are kept as their "true"/"false" text, and onSuccess clears two marker keys through the
 * application-wide settings store.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * implementation of {@link SettingsStore} for storing information in the user profile table.
 *
 */
public class ProfileStore5 implements SettingsStore {
	private static final String TAG = "x36";

	private ControlDatabaseHelper dbHelper;
	
	public ProfileStore5(ControlDatabaseHelper dbHelper){
		this.dbHelper = dbHelper;
	}
	
	/**
	 * Builds the IN-clause marker list, for example count 3 gives "?,?,?" and count 0 gives an
	 * empty string.
	 */
	private String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }
	
	@Override
	public String getValue(final String key) {
		// Stays the empty string when the key has no row or the query fails; a row stored with
		// NULL by putAll yields null instead.
		String retVal = "";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.openEncrypted();
			String selection = Column.KEY + " = ? ";
			
			String[] selectionArgs = { key };
			String[] projection = { Column.VALUE };
			cursor = db.query("userProfile", projection, selection,
					selectionArgs, null, null, null);
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				retVal = cursor.getString(0);
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return retVal;
	}
	
	@Override
	public void setValue(String key, String value) {
		SQLiteDatabase db = dbHelper.openReadable();
		db.beginTransaction();
		try {
			String sql = "INSERT OR REPLACE INTO " + "userProfile" +
					"(" + Column.KEY + "," + Column.VALUE +
					") values (?,?)";
			Object[] bindStrings = new Object[] { key, value };
			db.execSQL(sql, bindStrings);
			// endTransaction in finally commits only when this line was reached; on an exception
			// the insert is rolled back and only logged.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			db.endTransaction();
		}
	}
	

	@Override
    public Map<String, String> getValues(String... keys) {
        Map<String, String> retVal = new HashMap<String, String>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.openEncrypted();
            String selection = Column.KEY + " in (" + placeholders(keys.length) + ")";
            
            String sql = "select " + Column.KEY + ", " + Column.VALUE + " from " + "userProfile" + " where " + selection;
            // Each key is bound to one placeholder, so keys never become part of the SQL text.
            cursor = db.rawQuery(sql, keys);
            
            int count = cursor.getCount();
            if (count > 0) {
                // Keys with no row are simply absent from the map, and a key repeated in the array
                // produces a single entry.
                while (cursor.moveToNext()) {
                    String val = cursor.getString(1);
                    retVal.put(cursor.getString(0), val);
                }
            }
        } catch (Exception e) {
            if(db != null){
                // Records which thread holds the database lock before logging the exception, to
                // help diagnose contention.
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " + 
                        db.isDbLockedByCurrentThread());
            }
            
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retVal;
    }

	@Override
	public boolean trySetBoolean(String key, boolean defaultValue) {
		// A missing, empty or failed read returns defaultValue; otherwise only "true" in any case
		// parses as true, so a stored "yes" gives false.
		try{
			String value = getValue(key);
			if(!TextUtils.isEmpty(value)){
				return Boolean.parseBoolean(value);
			}
		}catch(Exception e){
			FileLogger.logWarningWithDetails(TAG, e, "Exception reading boolean value, caller will be returned " + defaultValue);
		}
		return defaultValue;
	}
	
	@Override
    public boolean putAll(Map<String, ? extends Object> values) {
        SQLiteDatabase db = dbHelper.openReadable();
        db.beginTransaction();
        try {
            String sql = "INSERT OR REPLACE INTO " + "userProfile"
                    + "(" + Column.KEY + "," + Column.VALUE
                    + ") values (?,?)";
            // One compiled statement is reused for every entry with bindings cleared each time,
            // all inside one transaction, so the rows commit together or not at all.
            SQLiteStatement stmt = db.compileStatement(sql);
            for(String key : values.keySet()){
                Object value = values.get(key);
                stmt.clearBindings();
                
                stmt.bindString(1, key);
                // Null values become SQL NULL; other values are stored via toString, e.g.
                // Boolean.TRUE becomes "true".
                if(value == null){
                    stmt.bindNull(2);
                }else{
                    stmt.bindString(2, value.toString());
                }
                stmt.execute();
            }
            stmt.close();
            
            db.setTransactionSuccessful();
            // True only after every entry is written, and an empty map also gives true; any
            // failure rolls back all entries and returns false.
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            db.endTransaction();
        }
        return false;
    }
	

	
	@Override
	public void setStringValue(String key, String value){
		SQLiteDatabase db = dbHelper.openReadable();
		db.beginTransaction();
		try {
			String selection = Column.KEY + " = ? ";
			String[] selectionArgs = { key };
			ContentValues values = new ContentValues();
			values.put(Column.VALUE, value);
			// Unlike setValue this only updates an existing row, so an absent key inserts nothing
			// and raises no error.
			db.update("userProfile", values, selection, selectionArgs);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			db.endTransaction();
		}
	}
	
	@Override
	public void removeValue(final String key) {
		SQLiteDatabase db = dbHelper.openReadable();
		db.beginTransaction();
		try{
			String sql = "DELETE FROM " + "userProfile" +
						" where " +  Column.KEY + " = ?"; 
			Object[] bindStrings = new Object[] { key };
			db.execSQL(sql, bindStrings);
			
			db.setTransactionSuccessful();
		}catch (Exception e) {
			// Delete failures are logged only at debug level.
			FileLogger.logDebug(TAG, e);
		} finally {
			db.endTransaction();
		}
	}
	
	@Override
	public void setBoolean(String key, boolean value) {
		try{
			String stringVal = Boolean.toString(value);
			setValue(key, stringVal);
		}catch(Exception e){
			FileLogger.logWarningWithDetails(TAG, e, "Exception inserting boolean value");
		}
	}
	
	@Override
	public void onSuccess() {
		Map<String, Object> settings = new HashMap<String, Object>();
		// Null values make putAll write SQL NULL for both markers, clearing them in one
		// transaction.
		settings.put("apps.marker", null);
		settings.put("meg.gateway.detail.marker", null);
		
		ControlApplication.getInstance().getSettingsManager().getSettingsStore().putAll(settings);
	}

	@Override
	public void onError() {
        //don't do anything on error
	}

	/**
	 * Column names of the userProfile table shared by every query in this store.
	 */
	private class Column{
		public static final String KEY = "key";
		public static final String VALUE = "value";
	}

}
