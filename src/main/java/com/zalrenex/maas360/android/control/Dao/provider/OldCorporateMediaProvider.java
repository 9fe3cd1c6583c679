/*
 * Content provider over the media and downloaded_docs tables of the agent database, under
 * authority com.maas360.zalrenex. A UriMatcher maps each URI to a code for a whole table, a single
 * row by numeric id, or search suggestions over media. Inserting a media row first reserves a file
 * under the app's files directory and records its path in _data. Deleting rows first removes the
 * files named in their _data column, read through this provider's own query, and media files are
 * kept when the new app catalog is active. The database helper is fetched lazily, and every write
 * runs in a transaction and notifies observers.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

import unnamed.FileLogger;
import unnamed.DeviceUtils2;
import unnamed.ControlAgentDbHelper;
import unnamed.DownloadedDocsContract;
import unnamed.MediaContract;
import unnamed.FilePermissions;

public class OldCorporateMediaProvider extends ContentProvider {

	/**
	 * Codes: 100 is all media, 101 one media row with a numeric id as its second segment, 301
	 * search suggestions with or without a trailing query segment, 400 all downloaded docs and 401
	 * one doc by id. Insert accepts only 100 and 400.
	 */
	private static final UriMatcher uriMatcher;
	
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.maas360.zalrenex", "media", 100);
		uriMatcher.addURI("com.maas360.zalrenex",
				"media/#", 101);
		uriMatcher.addURI("com.maas360.zalrenex", "search_suggest_query",
				301);
		uriMatcher.addURI("com.maas360.zalrenex",
				"search_suggest_query/*", 301);
		uriMatcher
				.addURI("com.maas360.zalrenex", "downloadeddocs", 400);
		uriMatcher.addURI("com.maas360.zalrenex",
				"downloadeddocs/#", 401);
	}
	
	private static final String TAG = DeviceUtils2.buildTagWithClassName("AppStore", OldCorporateMediaProvider.class);
	
	/**
	 * Filled on first use by getDbHelper rather than in onCreate.
	 */
	private ControlAgentDbHelper dbHelper;

	public OldCorporateMediaProvider() {
	}

	@Override
	public boolean onCreate() {
		// No initialisation happens here; the database helper is only obtained on first access.
		return false;
	}
	
	/**
	 * Deletes the files behind the media rows matching a delete's selection, so it has to run
	 * before the rows are removed. It reads _data and _type through this provider's own query with
	 * the same URI and arguments, and it skips rows of type DATA and rows with empty paths.
	 */
	private void deleteMediaFiles(Uri uri, String whereString, String[] whereArgs) {
		ControlApplication controlApplication = ControlApplication.getInstance();
		// We should not be deleting the files if the new app catalog is being used.
		// These files belong to old app catalog and not new one.
		if(controlApplication.getSettings().getAppCatalogSettings().isNewAppCatalogEnabled()) {
			FileLogger.logWarningMessages(TAG,
					"Not deleting files as new app catalog is active");
			return ;
		}
		
		
		Cursor c = query(uri, new String[] {
				"_data",
				"_type" }, whereString,
				whereArgs, null);
		try {
			if (c != null && c.moveToFirst()) {
				do {
					String filePath = c.getString(0);
					String mediaType = c.getString(1);
					if (DeviceUtils2.isNotEmpty(filePath)
							&& !"DATA"
									.equals(mediaType)) {
						FileLogger.logInfoMessages(TAG, "Deleting path ",
								filePath);
						File f = new File(filePath);
						if (f.exists()) {
							if (!f.delete()) {
								FileLogger.logDebugMessages(TAG,
										"Error deleting file path ", filePath);
							}
							/*
							 * If we have deleted the last file in the
							 * directory, delete the directory
							 */
							if (f.getParentFile().isDirectory()) {
								// File.delete on a directory succeeds only when the directory is
								// empty, so the folder is removed only after its last file;
								// otherwise this call simply fails.
								f.getParentFile().delete();
							}
						}
					}
				} while (c != null && c.moveToNext());
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			if( c != null ) {
				c.close();
			}
		}
	}
	
	/**
	 * Works like deleteMediaFiles for downloaded_docs rows, but without the catalog or type
	 * checks, so every non-empty _data path is removed, along with its folder once that folder is
	 * empty.
	 */
	private void deleteDocumentFiles(Uri uri, String whereString,
			String[] whereArgs) {
		Cursor c = query(uri,
				new String[] { "_data" },
				whereString, whereArgs, null);
		try {
			if (c != null && c.moveToFirst()) {
				do {
					String filePath = c.getString(0);
					if (DeviceUtils2.isNotEmpty(filePath)) {
						FileLogger.logInfoMessages(TAG, "Deleting path ",
								filePath);
						File f = new File(filePath);
						if (f.exists()) {
							if (!f.delete()) {
								FileLogger.logDebugMessages(TAG,
										"Error deleting file path ", filePath);
							}
							/*
							 * If we have deleted the last file in the
							 * directory, delete the directory
							 */
							if (f.getParentFile().isDirectory()) {
								f.getParentFile().delete();
							}
						}
					}
				} while (c != null && c.moveToNext());
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			if( c != null ) {
				c.close();
			}
		}
	}

	/**
	 * Reserves the on-disk file for a media insert and returns a copy of the values with _data set
	 * to its absolute path. Type ANDROID_ENTERPRISE_APP goes to files/apps/<app id>/<name>, any
	 * other type to files/docs/<app id>/<name>, and no type to files/<name>; for app id 42 and
	 * name a.apk that is files/apps/42/a.apk. A missing name, a path escaping its folder, a
	 * directory at the target or a failed create returns the input without _data.
	 */
	private ContentValues prepareMediaValues(ContentValues fileValues) {
		String fileName = fileValues
				.getAsString("_filename");
		if (fileName == null || fileName.equals("")) {
			return fileValues;
		}
		ContentValues localValues = fileValues;

		File file = null;
		try {
			if (fileValues.getAsString("_type") != null) {
				// Media type may be null, in that case, keep it simple and
				// store in the files directory.
				// If the media type is an Android Enterprise app, the file goes
				// under its own folder in "apps", else under "docs".
				String appId = fileValues
						.getAsString("_app_id");
				// A null app id is concatenated as the text null, which gives a folder named null.
				if( fileValues.getAsString("_type").equals("ANDROID_ENTERPRISE_APP")) {
					File appsDir = new File(this.getContext().getFilesDir() + "/apps");
					if( !appsDir.exists() ) {
						appsDir.mkdirs();
						// Permissions are set only when this code creates the folder, not on
						// folders that already exist.
						setFilePermissions("775","" + appsDir);
					}
					
					File appDir = new File(this.getContext().getFilesDir() + "/apps/" + appId);
					// Rejects app ids such as ../x whose canonical path leaves the apps folder;
					// the check runs before mkdirs, so no folder is created outside it.
					if (!isWithinDirectory(appsDir, appDir)) {
						FileLogger.logWarningMessages(TAG, "App folder is outside the apps directory");
						return localValues;
					}
					if( !appDir.exists() ) {
						appDir.mkdirs();
						setFilePermissions("775","" + appDir);
					}
					file = new File(appDir.getAbsolutePath() + "/"
							+ fileName);
					// A second check covers the file name, for example ../../b, which could escape
					// even when the app id is valid.
					if (!isWithinDirectory(appDir, file)) {
						FileLogger.logWarningMessages(TAG, "File is outside the app directory");
						return localValues;
					}
				}else {
					File docsDir = new File(this.getContext().getFilesDir()
						+ "/" + "docs" + "/"
						+ appId);
					if (!isWithinDirectory(new File(this.getContext().getFilesDir() + "/" + "docs"), docsDir)) {
						FileLogger.logWarningMessages(TAG, "Docs folder is outside the docs directory");
						return localValues;
					}
					if ( !docsDir.exists() ) {
						// mkdirs also creates the docs root itself when it is absent.
						docsDir.mkdirs();
						setFilePermissions("775","" + docsDir);
					}
					file = new File(docsDir.getAbsolutePath() + "/"
							+ fileName);
					if (!isWithinDirectory(docsDir, file)) {
						FileLogger.logWarningMessages(TAG, "File is outside the docs directory");
						return localValues;
					}
				}
			} else {
				file = new File(this.getContext().getFilesDir() + "/"
					+ fileName);
				if (!isWithinDirectory(this.getContext().getFilesDir(), file)) {
					FileLogger.logWarningMessages(TAG, "File is outside the files directory");
					return localValues;
				}
			}

			if (file.exists() && file.isDirectory()) {
				FileLogger.logDebugMessages(TAG, "file is a directory");
				return localValues;
			} else if (!file.exists()) {
				FileLogger.logDebugMessages(TAG,
						"will create an empty file.");
				// An empty file is created so that the path exists before permissions are applied
				// and the row is stored.
				FileOutputStream fos = new FileOutputStream(
						file.getAbsolutePath());
				fos.close();
			}
		} catch (IOException ioe) {
			// A failed create leaves the file missing, and the check below then returns the
			// unchanged values.
			FileLogger.logError(TAG, ioe);
		}

		if (file == null || !file.exists()) {
			return localValues;
		}

		setFilePermissions("604","" + file);
		// A new ContentValues is built from the input, so _data is added to the copy and not to
		// the caller's object.
		localValues = new ContentValues(fileValues);

		FileLogger.logDebugMessages(TAG, "media path on disk ",
				file.getAbsolutePath());
		localValues.put("_data",
				file.getAbsolutePath());

		return localValues;
	}
	
	/**
	 * Compares canonical paths, so .. segments are resolved before the test. The separator suffix
	 * stops sibling names from passing: for base /files/apps, /files/apps/42 is inside and
	 * /files/apps2 is not. A resolution error counts as outside.
	 */
	private static boolean isWithinDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			FileLogger.logError(TAG, e);
			return false;
		}
	}

	/**
	 * Synchronized so that concurrent first calls share one helper taken from the settings
	 * manager.
	 */
	private synchronized ControlAgentDbHelper getDbHelper() {
		if (this.dbHelper == null) {
			this.dbHelper = ControlApplication.getInstance().getSettingsManager()
					.getDbHelper();
		}
		return this.dbHelper;
	}
	
	/**
	 * Delegates to FilePermissions with the mode strings used in this class, such as 775 for
	 * folders and 604 for files.
	 */
	public static boolean setFilePermissions(String permissions,
			String filePath) {
		return FilePermissions.setFilePermissions(permissions, filePath);
	}
	
	

	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
		String whereStr = where;
		int count = 0;
		String table = null;
		// Files are removed first because the helpers read _data from rows that the database
		// delete then erases. For 101 and 401 the id from the path is ANDed with the caller's
		// selection, for example _id=7 AND (_name='x').
		switch (uriMatcher.match(uri)) {
		case 100:
			deleteMediaFiles(uri, whereStr, selectionArgs);
			table = "media";
			break;
		case 101:
			String mediaId = "_id=" + uri.getPathSegments().get(1);
			if (where == null)
				whereStr = mediaId;
			else
				whereStr = mediaId + " AND " + "(" + where + ")";
			deleteMediaFiles(uri, whereStr, selectionArgs);
			table = "media";
			break;
		case 400:
			deleteDocumentFiles(uri, whereStr, selectionArgs);
			table = "downloaded_docs";
			break;
		case 401:
			String docId = "_id=" + uri.getPathSegments().get(1);
			if (where == null)
				whereStr = docId;
			else
				whereStr = docId + " AND " + "(" + where + ")";
			deleteDocumentFiles(uri, whereStr, selectionArgs);
			table = "downloaded_docs";
		}

		// The transaction is ended only when a database was opened. On any failure count stays 0,
		// and observers are still notified.
		SQLiteDatabase db = null;
		try {
			db = getDbHelper().getWritableDatabase();

			try {
				db.beginTransaction();
				count = db.delete(table, whereStr, selectionArgs);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				FileLogger.logError(TAG, e);
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
		
	}

	@Override
	public String getType(Uri uri) {
		// Returns an empty MIME type for every URI.
		return "";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		Uri returnUri = null;
		long rowId = -1L;
		// Any URI other than codes 100 and 400 throws inside the try, where the exception is
		// logged and null is returned.
		int uriIndex = uriMatcher.match(uri);

		// The database is opened outside the try, so a failure here propagates to the caller.
		SQLiteDatabase db = getDbHelper().getWritableDatabase();
		try {
			db.beginTransaction();
			switch (uriIndex) {
			case 100:
				// prepareMediaValues runs first so that the stored row carries the _data path of
				// the reserved file.
				values = prepareMediaValues(values);
				rowId = db.insert("media",
						null, values);
				// A row URI is built only for row ids above zero, and observers are notified on
				// that row URI rather than the table URI.
				if (rowId > 0L)
					returnUri = ContentUris.withAppendedId(
							MediaContract.mediaUri, rowId);
				if (returnUri != null) {
					getContext().getContentResolver().notifyChange(returnUri,
							null);
				}
				break;
			case 400:
				// Downloaded-doc values are stored as given, with no file reserved.
				rowId = db.insert("downloaded_docs",
						null, values);
				if (rowId > 0L)
					returnUri = ContentUris.withAppendedId(
							DownloadedDocsContract.DOWNLOADED_DOCS_URI, rowId);
				if (returnUri != null) {
					getContext().getContentResolver().notifyChange(returnUri,
							null);
				}
				break;
			default:
				throw new UnsupportedOperationException("Invalid URI " + uri);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			db.endTransaction();
		}

		return returnUri;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {		
		// openFileHelper looks up the _data column of the row matching the URI through this
		// provider's query and opens that path.
		return openFileHelper(uri, mode);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor resultCursor = null;

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		// A caller asking for _display_name gets the _name column under that alias; the caller's
		// own projection array is rewritten in place.
		if (projection != null) {
			for (int i = 0; i < projection.length; i++) {
				if (projection[i]
						.equals("_display_name"))
					projection[i] = "_name"
							+ " AS "
							+ "_display_name";
			}
		}

		switch (uriMatcher.match(uri)) {
		case 100:
			queryBuilder.setTables("media");
			break;
		case 101:
			queryBuilder.setTables("media");
			queryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
			break;
		case 301:
			queryBuilder.setTables("media");

			// Search suggestions need a selectionArgs array with a first element. A non-empty term
			// is replaced by three arguments, %term%, DATA and FOLDER, so the caller's selection
			// has to bind three placeholders in that order.
			if (DeviceUtils2.isNotEmpty(selectionArgs[0])) {
				selectionArgs = new String[] { '%' + selectionArgs[0] + '%',
						"DATA",
						"FOLDER" };
			}

			// Without a projection, _name is mapped to the first text line and the intent extra
			// data, and _id to the intent data id, which are the columns SearchManager reads.
			if (projection == null) {
				projection = (new String[] {
						"_id",
						(new StringBuilder()).append("_name")
								.append(" as ")
								.append(SearchManager.SUGGEST_COLUMN_TEXT_1)
								.toString(),
						(new StringBuilder())
								.append("_id")
								.append(" as ")
								.append(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)
								.toString(),
						(new StringBuilder()).append("_name").append(" as ")
								.append(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA).toString() });
			}
			break;
		case 400:
			queryBuilder.setTables("downloaded_docs");
			break;
		case 401:
			queryBuilder.setTables("downloaded_docs");
			queryBuilder
					.appendWhere((new StringBuilder()).append("_id=")
							.append(uri.getPathSegments().get(1)).toString());
		}
		SQLiteDatabase db = getDbHelper().getReadableDatabase();

		resultCursor = queryBuilder.query(db, projection, selection,
				selectionArgs, null, null, sortOrder);
		// Watching the request URI lets the notifyChange calls in the write methods reach
		// observers of this cursor.
		if (resultCursor != null) {
			resultCursor.setNotificationUri(getContext().getContentResolver(),
					uri);
		}
		return resultCursor;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] args) {

		int count = 0;

		int uriIndex = uriMatcher.match(uri);
		String table = null;
		String whereStr = where;

		// An unmatched URI leaves table null, so nothing is updated and 0 is returned.
		switch (uriIndex) {
		case 100:
			table = "media";
			break;
		case 101:
			table = "media";

			String mediaId = "_id=" + uri.getPathSegments().get(1);
			if (where == null)
				whereStr = mediaId;
			else
				whereStr = (new StringBuilder()).append(mediaId)
						.append(" AND (").append(where).append(")").toString();
			break;
		case 400:
			table = "downloaded_docs";
			break;
		case 401:
			table = "downloaded_docs";
			String docId = "_id=" + uri.getPathSegments().get(1);
			if (where == null)
				whereStr = docId;
			else
				whereStr = docId + " AND " + "(" + where + ")";
		}
		try {
			SQLiteDatabase db = getDbHelper().getWritableDatabase();
			if (table != null) {
				try {
					db.beginTransaction();
					count = db.update(table, values, whereStr, args);
					// Observers are notified inside the transaction, before it is marked
					// successful.
					getContext().getContentResolver().notifyChange(uri, null);
					db.setTransactionSuccessful();
				} catch (Exception e) {
					FileLogger.logError(TAG, e);
				} finally {
					db.endTransaction();
				}
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return count;
	}
}
