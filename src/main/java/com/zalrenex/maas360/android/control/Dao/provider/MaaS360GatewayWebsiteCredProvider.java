/*
 * Stores website credential rows in the gatewaywebsitecred table of the app's SQLCipher database.
 * It does no URI matching: delete, query and update apply the caller's selection directly to the
 * whole table, and insert always adds a row, whatever the URI. A non-empty PASSWORD is encrypted
 * before insert or update. Changes notify observers of the request URI, which query registers on
 * its cursor.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.ControlDatabaseHelper;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;

public class MaaS360GatewayWebsiteCredProvider extends ContentProvider {

	private static final String TAG = "MaaS360GatewayWebsiteCredProvider";

	//Database helper to access data
	private ControlDatabaseHelper dbHelper;

	
	public MaaS360GatewayWebsiteCredProvider(){
		
	}
	
	/**
	 * Helper to return database helper
	 * @return The database helper
	 */
	private synchronized ControlDatabaseHelper getDatabaseHelper(){
		// Lazy, synchronized fetch of the shared helper, cached for later calls.
		if(dbHelper==null)
			dbHelper = ControlApplication.getInstance().getVaultHelper().getDatabaseHelper();
		return dbHelper;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int affectedRows = 0;

		SQLiteDatabase db = getDatabaseHelper().openReadable();

		// With no URI filter, a null selection removes every row in the table.
		affectedRows = db.delete("gatewaywebsitecred",
				selection,
				selectionArgs);

		FileLogger.logInfoMessages(TAG,"Deleted " +affectedRows, 
				" entries from gateway website table");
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
		// Values are changed in place, so the caller's object ends up holding the encrypted
		// password.
		encryptPassword(values);
		long rowId = db.insert("gatewaywebsitecred", 
				null, values);
		FileLogger.logInfoMessages(TAG,"Inserted entry in gateway website cred table for id: "
				+ rowId);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, rowId);
	}

	/**
	 * Same rule as the gateway provider: empty passwords are skipped, and a value passed to update
	 * must be plaintext or it is encrypted a second time.
	 */
	private void encryptPassword(ContentValues values) {
		String password =
					values.getAsString("PASSWORD");
		if(!TextUtils.isEmpty(password)){
			String encryptedPassword = DeviceUtils2.encryptValue(
								getContext(), password, DeviceUtils2.getUsername());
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
		// Projection and URI do not narrow the result, so every column of the rows matching the
		// selection is returned.
		SQLiteDatabase db = getDatabaseHelper().openEncrypted();
		String whereClause = selection;
		Cursor cursor = null;
		cursor = db.query("gatewaywebsitecred", 
						null,
						whereClause,
						selectionArgs,
						null,
						null,
						sortOrder);
		// The cursor watches the request URI, so it sees notifications from writes made through
		// the same URI.
		cursor.setNotificationUri(getContext().getContentResolver(),  uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int affectedRows = 0;

		SQLiteDatabase db = getDatabaseHelper().openReadable();

		encryptPassword(values);
		
		affectedRows = db.update("gatewaywebsitecred",
							values,
							selection,
							selectionArgs);
			FileLogger.logInfoMessages(TAG,"Updated " +affectedRows, 
							" entries in gateway table");
		if(affectedRows > 0){
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return affectedRows;
	}
}
