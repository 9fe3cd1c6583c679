/*
 * Stores gateway rows in the app's SQLCipher database and exposes them through a ContentProvider
 * with two URI shapes: the gateway collection (code 1) and gateway/<GUID> for one entry (code 2).
 * The database helper is fetched lazily from the vault helper on first use and then cached. Insert
 * and update encrypt any non-empty PASSWORD before it reaches the table. Every insert notifies
 * observers of the request URI, while delete and update notify only when rows changed. Query
 * registers that URI on the returned cursor so those notifications reach it.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.ControlDatabaseHelper;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;

public class MaaS360GatewayContentProvider extends ContentProvider {

	private static final String TAG = "MaaS360GatewayContentProvider";

	//Database helper to access data
	private ControlDatabaseHelper dbHelper;
	
	//URI matcher for this provider
	public static final UriMatcher uriMatcher;
	
	static{
		// Unknown URIs match as NO_MATCH, which sends each switch below to its default branch.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.zalrenex.maas360.android.gateway.provider",
				"gateway", 1);
		uriMatcher.addURI("com.zalrenex.maas360.android.gateway.provider",
				"gateway"+"/*",2);
	}
	
	public MaaS360GatewayContentProvider(){
		
	}
	
	/**
	 * Helper to return database helper
	 * @return The database helper
	 */
	private synchronized ControlDatabaseHelper getDatabaseHelper(){
		if(dbHelper==null)
			dbHelper = ControlApplication.getInstance().getVaultHelper().getDatabaseHelper();
		return dbHelper;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int affectedRows = 0;

		SQLiteDatabase db = getDatabaseHelper().openReadable();

		switch (uriMatcher.match(uri)) {
		case 2:
			// The GUID is quoted with sqlEscapeString and any caller selection is ANDed in
			// parentheses; e.g. id abc with selection NAME=? gives GUID='abc' AND (NAME=?).
			String gatewayId = uri.getPathSegments().get(1);
			String whereClause = "GUID=" + DatabaseUtils.sqlEscapeString(gatewayId);
			if(selection!=null)
				whereClause+=" AND (" +selection +")";
			affectedRows = db.delete("gateway",
					whereClause,
					selectionArgs);
			break;
		// For the collection URI the caller's selection is used as-is, so a null selection deletes
		// every row.
		case 1:
			affectedRows = db.delete("gateway",
					selection,
					selectionArgs);
			break;
		default:
			// Unmatched URI: nothing is deleted, logged or notified.
			return 0;
		}
		FileLogger.logInfoMessages(TAG,"Deleted " +affectedRows, 
				" entries from gateway table");
		if(affectedRows > 0){
			getContext().getContentResolver().notifyChange(uri,null);
		}
		return affectedRows;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = getDatabaseHelper().openReadable();
		// The password is replaced inside the caller's ContentValues, so that object holds the
		// encrypted value afterwards. The URI code is not checked here, so the returned URI is the
		// request URI with the row id appended.
		encryptPassword(values);
		long rowId = db.insert("gateway",
				null, values);
		FileLogger.logInfoMessages(TAG,"Inserted entry in gateway table for id: " 
				+ rowId);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, rowId);
	}

	/**
	 * Absent or empty passwords are left as they are; otherwise the value is encrypted with the
	 * context and current username and written back under the same key. Update calls this too, so
	 * a PASSWORD given to update must be plaintext or it is encrypted again.
	 */
	private void encryptPassword(ContentValues values) {
		String password =
					values.getAsString("PASSWORD");
		if(!TextUtils.isEmpty(password)){
			String encryptedPassword = DeviceUtils2.encryptValue(
								getContext(),
								password,
								DeviceUtils2.getUsername());
			values.put("PASSWORD",
						encryptedPassword);
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;

		// Reads go through openEncrypted and writes through openReadable; the projection is not
		// passed on, so every column is returned.
		SQLiteDatabase db = getDatabaseHelper().openEncrypted();

		String whereClause = selection;
		
		switch (uriMatcher.match(uri)) {
		// Case 2 builds the GUID filter and falls through into case 1 to run the same query.
		case 2:
			String gatewayId = uri.getPathSegments().get(1);
			whereClause = "GUID=" + DatabaseUtils.sqlEscapeString(gatewayId);
			if(selection!=null)
				whereClause+=" AND (" +selection +")";
		case 1:

			FileLogger.logInfoMessages(TAG,"Querying gateway table");
			cursor = db.query("gateway",
					null,
					whereClause,
					selectionArgs,
					null,
					null,
					sortOrder);
			cursor.setNotificationUri(getContext().getContentResolver(),  uri);
		// Unmatched URIs land here and the method returns null.
		default:
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int affectedRows = 0;

		SQLiteDatabase db = getDatabaseHelper().openReadable();

		switch (uriMatcher.match(uri)) {
		case 2:
			// Same GUID filter as delete; here it becomes the selection, and case 2 falls through
			// into case 1 to encrypt and update.
			String gatewayId = uri.getPathSegments().get(1);
			String whereClause = "GUID=" + DatabaseUtils.sqlEscapeString(gatewayId);
			if (selection == null) {
				selection = whereClause;
			} else {
				selection = whereClause + " AND (" + selection + ")";
			}
		case 1:
			encryptPassword(values);
			affectedRows = db.update("gateway",
					values,
					selection,
					selectionArgs);
			break;
		default:
			return 0;
		}
		FileLogger.logInfoMessages(TAG,"Updated " +affectedRows, 
				" entries in gateway table");
		if(affectedRows > 0){
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return affectedRows;
	}
}
