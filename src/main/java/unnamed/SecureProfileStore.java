/*
 * Stores string key/value pairs in the userprofile table of a SQLCipher database reached through
 * the constructor's helper, with typed put and get wrappers that turn numbers and booleans into
 * text and back. setValue, updateValue and putAll encrypt values through CryptoUtils. putAll
 * leaves keys in UNENCRYPTED_KEYS unencrypted, and insertInt and the bit operations write raw
 * values. getValue and the map readers decrypt, while getStringValue returns the stored text. A
 * static cache holds decrypted values for the keys in CACHEABLE_KEYS. Writers drop an entry before
 * writing, and setValue and updateValue refill it. Each write runs in its own transaction,
 * committed only if setTransactionSuccessful runs before endTransaction, and most failures are
 * logged and become default results instead of exceptions.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class SecureProfileStore implements SettingsStore7  {
	private final static String TAG = "v47";
	private static final String[] COLUMNS = {"key", "value"};

	/**
	 * Supplies the readable and writable handles that every query and write in this class goes
	 * through.
	 */
	private ControlAgentDbHelper databaseAccess;

	// Changes to these keys are reported to the log
	private static final List<String> WATCHED_KEYS = Arrays.asList("PolicyVersion", "shareDevice.username");

	// Values of these keys are stored without encryption
	private static final List<String> UNENCRYPTED_KEYS = Arrays.asList(
			"secure.db.policy.queue.bits",
			"secure.db.samsung.queue.bits"
	);

	/**
	 * Filled by each constructor call. Because the set is static, building another instance only
	 * re-adds the same names, which the HashSet ignores.
	 */
	private final static Set<String> CACHEABLE_KEYS = new HashSet<>();
	/**
	 * Static, so all instances share it. It maps a key to its decrypted value, and getValue
	 * returns a hit without touching the database.
	 */
	private static ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

	public SecureProfileStore(ControlAgentDbHelper databaseAccess) {
		this.databaseAccess = databaseAccess;
		CACHEABLE_KEYS.add("isSharedDevice");
		CACHEABLE_KEYS.add("CustomerType");
		CACHEABLE_KEYS.add("SELECTIVE_WIPE_REASON");
		CACHEABLE_KEYS.add("RequestType");
		CACHEABLE_KEYS.add("AMAPIContainerType");
		CACHEABLE_KEYS.add("Container.NIP.Representation");
		CACHEABLE_KEYS.add("containerAuthKeyVersion");
		CACHEABLE_KEYS.add("CONTAINER_AUTH_KEY");
		CACHEABLE_KEYS.add("UseAndroidWork");
		CACHEABLE_KEYS.add("authEntitlements");
		CACHEABLE_KEYS.add("shareDevice.username");
		CACHEABLE_KEYS.add("SECURE_PIN");
		CACHEABLE_KEYS.add("CONTAINER_PASSCODE_META_ENCOOING");
		CACHEABLE_KEYS.add("CONTAINER_AUTH_PIN_REGISTERED_TIME_NEW");
		CACHEABLE_KEYS.add("policy.marker");
		CACHEABLE_KEYS.add("limit_controller_enabled");
	}

	/**
	 * Returns the input unchanged when it is null or when decryption throws, so a caller cannot
	 * tell a failed decrypt from the stored text.
	 */
	private String decryptValue(String original) {
		String result = original;
		try {
			if (original != null) {
				result = CryptoUtils.decrypt(original);
			}
		} catch (Exception exception) {
			FileLogger.logError(TAG, exception);
		}
		return result;
	}

	/**
	 * On an encryption error, logs it and returns the input as is, so the caller goes on to write
	 * the unencrypted text.
	 */
	private String encryptValue(String original) {
		String result = original;
		try {
			if (original != null) {
				result = CryptoUtils.encrypt(original);
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
			FileLogger.logErrorMessages(TAG, "user profile data encryption failed");
		}
		return result;
	}

	/**
	 * Checks the cache first, then reads the single row for key; with no row, the empty result is
	 * still passed to decryptValue. A row whose value is NULL yields null and is never cached, and
	 * only cacheable keys are stored in the cache.
	 */
	@Override
	public String getValue (String key) {
		String result = "";
		String cachedValue = cache.get(key);
		if (cachedValue != null) {
			return cachedValue;
		}
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getReadableDatabase();
			String query = "select value from userprofile where key = ?";
			cursor = db.rawQuery(query, new String[] { key });
			// moveToFirst returns false on an empty result, leaving result as the empty string.
			if( cursor.moveToFirst()){
				result = cursor.getString(0);
			}
		} catch (Exception e) {
			FileLogger.logError( TAG, e );
			// db stays null if getting the handle threw, hence the check before asking it for lock
			// state.
			if( db!= null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " + db.isDbLockedByCurrentThread());
			}

		} finally {
			if ( cursor != null) {
				cursor.close();
			}
		}
		String decryptedValue = decryptValue(result);
		if (decryptedValue != null && CACHEABLE_KEYS.contains(key)) {
			cache.put(key, decryptedValue);
		}
		return decryptedValue;
	}

	/**
	 * Writes every entry in one transaction with one compiled statement. If any step throws,
	 * endTransaction rolls all rows back and false is returned. Encryption errors are caught
	 * inside encryptValue and do not roll back. Keys in UNENCRYPTED_KEYS are stored as
	 * value.toString(), the form setBits and clearBits operate on, and null values are bound as
	 * SQL NULL.
	 */
	@Override
	public boolean putAll(Map<String, ?> keyValues){
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getWritableDatabase();
			db.beginTransaction();
			SQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE INTO userprofile (key,value) values (?,?)");
			for ( String key : keyValues.keySet()) {
				// Removed before the write so a later getValue reloads from the table. putAll
				// never refills the cache.
				cache.remove(key);
				Object value = keyValues.get(key);
				if (value != null && !UNENCRYPTED_KEYS.contains(key)) {
					value = encryptValue(value.toString());
				}
				// Clears the previous entry's bindings so each execution carries only this key and
				// value.
				stmt.clearBindings();
				stmt.bindString(1, key);
				if (value == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.toString());
				}
				stmt.execute();
			}
			stmt.close();
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			if( db!= null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " + db.isDbLockedByCurrentThread());
			}
			FileLogger.logError( TAG, e );
		} finally {
			if ( null != db ) {
				db.endTransaction();
			}
		}
		return false;
	}

	/**
	 * Stored as "true" or "false", which getBoolean reads back through Boolean.parseBoolean.
	 */
	@Override
	public void putBoolean (String key, boolean boolValue) {
		try {
			setValue(key, Boolean.toString(boolValue));
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception inserting boolean value");
		}
	}

	@Override
	public void putInt (String key, int intValue) {
		try {
			setValue(key, Integer.toString(intValue));
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception inserting int value");
		}
	}

	/**
	 * Reads through getValue, so it sees cached and decrypted text. A missing, empty or unparsable
	 * value gives -1111111111; for example, stored "12a" makes parseInt throw and returns the
	 * sentinel.
	 */
	@Override
	public int getInt (String key) {
		try {
			String value = getValue(key);
			if (!DeviceUtils2.isNullOrEmpty(value)) {
				return Integer.parseInt(value);
			}
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception reading int value, caller will be returned -1111111111");
		}
		return -1111111111;
	}

	/**
	 * Unlike getInt, reads through getStringValue, which neither checks the cache nor decrypts, so
	 * it parses the text exactly as stored. Values written by insertInt parse here directly.
	 */
	@Override
	public int getIntValue(String key) {
		int value = -1111111111;
		try {
			String stringValue = getStringValue(key);
			if (!DeviceUtils2.isNullOrEmpty(stringValue)) {
				value = Integer.parseInt(stringValue);
			}
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception reading int value, caller will be returned -1111111111");
		}
		return value;
	}

	/**
	 * Same path as getInt, but the caller picks the fallback, which is also returned when parsing
	 * fails.
	 */
	@Override
	public int getIntWithDefault (String key, int default_value) {
		try {
			String value = getValue(key);
			if (!DeviceUtils2.isNullOrEmpty(value)) {
				return Integer.parseInt(value);
			}
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception reading int value, caller will be returned " + default_value);
		}
		return default_value;
	}

	@Override
	public void putLong (String key, long longValue) {
		try {
			setValue(key, Long.toString(longValue));
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception inserting long value");
		}
	}

	/**
	 * The -1111111111L fallback is the same number the int getters use as their sentinel.
	 */
	@Override
	public long getLong (String key) {
		try {
			String value = getValue(key);
			if (!DeviceUtils2.isNullOrEmpty(value)) {
				return Long.parseLong(value);
			}
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception reading long value, caller will be returned -1111111111");
		}
		return -1111111111L;
	}

	@Override
	public void putDouble (String key, double doubleValue) {
		try {
			setValue(key, Double.toString(doubleValue));
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception inserting double value");
		}
	}

	/**
	 * Returns -1111111111.0 for missing or unparsable values, so callers must compare against that
	 * sentinel rather than zero.
	 */
	@Override
	public double getDouble (String key) {
		try {
			String value = getValue(key);
			if (!DeviceUtils2.isNullOrEmpty(value)) {
				return Double.parseDouble(value);
			}
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception reading double value, caller will be returned -1111111111");
		}
		return -1111111111.0;
	}

	/**
	 * Counts matching rows without reading them and does not consult the cache, so a row whose
	 * value is NULL or empty still reports true. A query failure reports false.
	 */
	@Override
	public boolean containsKey (String key) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getReadableDatabase();
			String query = "select value from userprofile where key = ?";
			cursor = db.rawQuery(query, new String[] { key });
			if (cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception exception) {
			if( db!= null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " +db.isDbLockedByCurrentThread());
			}
			FileLogger.logError( TAG, exception );
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * The cache entry is dropped only after the delete ran without error, and a failure is logged
	 * at debug level. The watched-key log entry is written whether or not the delete succeeded.
	 */
	@Override
	public void remove (String key) {
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getWritableDatabase();
			Object[] args = {
				key
			};
			db.beginTransaction();
			db.execSQL("DELETE FROM userprofile where key = ?", args);
			db.setTransactionSuccessful();
			cache.remove(key);
		} catch (Exception exception) {
			if (db != null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads());
			}
			FileLogger.logDebug(TAG, exception);
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		if (WATCHED_KEYS.contains(key)) {
			FileLogger.logXError(TAG, new Exception("Value of " + key + " is deleted."));
		}
	}

	/**
	 * Deletes no rows: each key is rewritten as 0 through insertInt, so containsKey stays true and
	 * getIntValue then returns 0. Cached values for these keys are left in place.
	 */
	@Override
	public void removeAll(String [] keys){
		for ( String key : keys) {
			insertInt(key, 0);
		}
	}

	/**
	 * Deletes every row, and empties the shared cache only if the delete ran without error. The
	 * "All keys are deleted" entry is logged in either case.
	 */
	@Override
	public void clearAll () {
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getWritableDatabase();
			db.beginTransaction();
			String query = "DELETE FROM userprofile";
			db.execSQL(query);
			db.setTransactionSuccessful();
			cache.clear();
		} catch (Exception exception) {
			if (db != null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads());
			}
			FileLogger.logError(TAG, exception);
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		FileLogger.logXError(TAG, new Exception("All keys are deleted"));
	}

	/**
	 * Builds one IN query with a placeholder for each non-empty key; for example, keys ("a", "",
	 * "b") give "?,?" with args [a, b]. Values are decrypted, but the cache is neither read nor
	 * filled. On success, every requested key, including skipped empty ones, is in the map, with
	 * "" where no row was found. Null or zero keys return null instead of a map.
	 */
	@Override
	public Map <String, String> getStringValues (String ... keys) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		if (keys == null || keys.length == 0) {
			return null;
		}
		Map < String, String > keyValueMap = new HashMap < String, String > ();
		try {
			db = databaseAccess.getReadableDatabase();
			StringBuilder sb = new StringBuilder();
			List<String> args = new ArrayList<>();
			for (String key: keys) {
				if (!TextUtils.isEmpty(key)) {
					sb.append("?").append(",");
					args.add(key);
				}
			}
			// Drops the trailing comma after the last placeholder. The check avoids
			// deleteCharAt(-1) when no key was appended.
			if (sb.lastIndexOf(",") != -1)
				sb.deleteCharAt(sb.lastIndexOf(","));
			String query = String.format("select key, value from userprofile where key in (%s)", sb.toString());
			cursor = db.rawQuery(query, args.toArray(new String[0]));
			// A row whose value is NULL stays null in the map rather than becoming "".
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String value = cursor.getString(1);
					if (value != null) {
						value = decryptValue(value);
					}
					keyValueMap.put(cursor.getString(0), value);
				}
			}

			for (String key: keys) {
				if (!keyValueMap.containsKey(key)) {
					keyValueMap.put(key, "");
				}
			}
			return keyValueMap;
		} catch (Exception exception) {
			if( db!= null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " + db.isDbLockedByCurrentThread());
			}
			FileLogger.logError( TAG, exception );
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return keyValueMap;
	}

	/**
	 * Returns the stored text without decryption and without the cache, or "" when no row exists
	 * or the query fails. getIntValue relies on this raw form.
	 */
	@Override
	public String getStringValue (String key) {
		String result = "";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getReadableDatabase();
			String query = "select value from userprofile where key = ?";
			cursor = db.rawQuery(query, new String[] { key });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = cursor.getString(0);
			}
		} catch (Exception exception) {
			if( db!= null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " + db.isDbLockedByCurrentThread());
			}
			FileLogger.logError( TAG, exception );
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Binds the keys array directly, with one placeholder per key joined by ", "; for example,
	 * three keys give "?, ?, ?". Each decrypted value is parsed. An unparsable or NULL value
	 * (parseInt(null) throws NumberFormatException) maps to -1111111111, as does any key without a
	 * row. A null keys array throws inside the try and yields an empty map.
	 */
	@Override
	public Map <String, Integer> getIntValues (String ... keys) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		Map < String, Integer > keyValueMap = new HashMap < String, Integer > ();
		try {
			db = databaseAccess.getReadableDatabase();
			StringBuilder sb = new StringBuilder();
			String prefix = "";
			for (int i2 = 0; i2 < keys.length; i2++) {
				sb.append(prefix);
				prefix = ", ";
				sb.append("?");
			}
			String query = String.format("select key, value from userprofile where key in (%s)", sb.toString());
			cursor = db.rawQuery(query, keys);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String value = cursor.getString(1);
					if (value != null) {
						value = decryptValue(value);
					}
					try {
						keyValueMap.put(cursor.getString(0), Integer.parseInt(value));
					} catch (NumberFormatException nfe) {
						keyValueMap.put(cursor.getString(0), -1111111111);
						FileLogger.logErrorWithDetails(TAG, nfe, "Number format Exception for value: ", value);
					}
				}
			}
			for (String key:keys) {
				if (!keyValueMap.containsKey(key)) {
					keyValueMap.put(key, -1111111111);
				}
			}
		} catch (Exception exception) {
			if( db!= null){
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " + db.isDbLockedByCurrentThread());
			}

			FileLogger.logError( TAG, exception );
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return keyValueMap;
	}

	/**
	 * Replaces any existing row with val as an integer argument, with no encryption and no cache
	 * change. removeAll uses it to reset keys to 0.
	 */
	public void insertInt(String key, int val) {
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getWritableDatabase();
			Object[] args = {key, val};
			db.beginTransaction();
			db.execSQL("INSERT OR REPLACE INTO userprofile (key,value) values (?,?)", args);
			db.setTransactionSuccessful();
		} catch (Exception exception) {
			FileLogger.logError(TAG, exception);
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
	}

	/**
	 * Drops the cache entry before encrypting and writing. Once the insert-or-replace has run, it
	 * caches the plain value, so getValue returns a cacheable key without decrypting. A null value
	 * is stored as NULL and not cached. Watched keys log the new value even when the write failed.
	 */
	@Override
	public void setValue(String key, String value) {
		cache.remove(key);
		String encryptedValue = encryptValue(value);
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getWritableDatabase();
			Object[] args = {key, encryptedValue};
			db.beginTransaction();
			db.execSQL("INSERT OR REPLACE INTO userprofile (key,value) values (?,?)", args);
			db.setTransactionSuccessful();
			if (value != null && CACHEABLE_KEYS.contains(key)) {
				cache.put(key, value);
			}
		} catch (Exception exception) {
			if (db != null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " + db.isDbLockedByCurrentThread());
			}
			FileLogger.logError(TAG, exception);
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		if (WATCHED_KEYS.contains(key)) {
			FileLogger.logXError(TAG, new Exception("Value of " + key + " set to " + value));
		}
	}

	/**
	 * Empty text counts as missing, so a stored "" returns default_value.
	 */
	@Override
	public String getValue (String key, String default_value) {
		try {
			String value = getValue(key);
			if (!DeviceUtils2.isNullOrEmpty(value)) {
				return value;
			}
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception reading value, returned " + default_value);
		}
		return default_value;
	}

	/**
	 * Any text other than "true", in any letter case, parses to false, so only missing or empty
	 * values return default_value.
	 */
	@Override
	public boolean getBoolean(String key, boolean default_value) {
		try {
			String value = getValue(key);
			if (!DeviceUtils2.isNullOrEmpty(value)) {
				return Boolean.parseBoolean(value);
			}
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception reading boolean value, caller will be returned " + default_value);
		}
		return default_value;
	}

	/**
	 * Boxed variant. A null default_value comes back as null for missing or empty values.
	 */
	@Override
	public Boolean getBooleanWithDefault(String key, Boolean default_value) {
		try {
			String value = getValue(key);
			if (!DeviceUtils2.isNullOrEmpty(value)) {
				return Boolean.parseBoolean(value);
			}
		} catch (Exception exception) {
			FileLogger.logErrorWithDetails(TAG, exception, "Exception reading boolean value, caller will be returned " + default_value);
		}
		return default_value;
	}

	/**
	 * Changes only an existing row. When key has no row, nothing is inserted, yet the cache step
	 * still runs for a cacheable key. Watched keys are logged regardless of the outcome.
	 */
	@Override
	public void updateValue(String key, String value) {
		cache.remove(key);
		String encryptedValue = encryptValue(value);
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getWritableDatabase();
			String[] args = { key };
			ContentValues contentValues = new ContentValues();
			contentValues.put("value", encryptedValue);
			db.beginTransaction();
			db.update("userprofile", contentValues, "key = ? ", args);
			db.setTransactionSuccessful();
			if (value != null && CACHEABLE_KEYS.contains(key)) {
				cache.put(key, value);
			}
		} catch (Exception e) {
			if( db!= null) {
				FileLogger.logErrorMessages( TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads()+ " " + db.isDbLockedByCurrentThread());
			}
			FileLogger.logError( TAG, e );
		} finally {
			if ( db != null ) {
				db.endTransaction();
			}
		}
		if (WATCHED_KEYS.contains(key)) {
			FileLogger.logXError(TAG, new Exception("Value of " + key + " updated to " + value));
		}
	}

	/**
	 * ORs bits into the stored value inside SQLite; for example, stored 5 with bits 2 becomes 7.
	 * SQLite converts the stored text to an integer, so the result is as expected only for plain
	 * digits, such as those putAll writes for UNENCRYPTED_KEYS. A missing key gets no row, and the
	 * cache is not updated.
	 */
	@Override
	public void setBits(String key, int bits) {
		SQLiteDatabase db = null;
		try{
			db = databaseAccess.getWritableDatabase();
			Object[] args = {bits, key};
			db.beginTransaction();
			db.execSQL("UPDATE userprofile SET value = (value | ?) where key= ?", args);
			db.setTransactionSuccessful();
		}catch (Exception e){
			FileLogger.logError(TAG, e);
		}finally {
			if(db!= null) {
				db.endTransaction();
			}
		}
	}

	/**
	 * Clears the given bits with value & ~bits; for example, 7 with bits 2 becomes 5. It shares
	 * setBits' conditions on the storage form, missing rows and the cache.
	 */
	@Override
	public void clearBits(String key, int bits) {
		SQLiteDatabase db = null;
		try {
			db = databaseAccess.getWritableDatabase();
			Object[] args = {bits, key};
			db.beginTransaction();
			db.execSQL("UPDATE userprofile SET value = (value & ~(?)) where key= ?", args);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			if(db!= null) {
				db.endTransaction();
			}
		}
	}
}
