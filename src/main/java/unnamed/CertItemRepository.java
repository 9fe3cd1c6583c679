/*
 * Stores certificate entries in a certItems table, keyed by template id, through the database
 * helper passed in. Writes run inside transactions, and reads walk a cursor into CertificateEntry
 * objects. Every method catches and logs its exceptions instead of throwing, so on failure callers
 * get null, an empty or partial list, false, or simply no change. onSuccess asks the certificate
 * settings to update, and onFailure does nothing.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class CertItemRepository implements ItemStore {

	private ControlDatabaseHelper dbHelper;
	private static final String TAG = "hg0";

	public CertItemRepository(ControlDatabaseHelper db) {
		dbHelper = db;
	}
	
	@Override
	public void onFailure() {
	}
	
	@Override
	public void onSuccess() {
		// Reached through the application singleton, so the application must be initialised before
		// this callback runs.
		ControlApplication.getInstance().getSettingsManager().getCertificateSettings()
		.update();
	}

	@Override
	public void saveItem(CertificateEntry item) {
		SQLiteDatabase db = null;
		try {
			String templateId = item.getTemplateId();
			String certData = item.getCertData();
			String clientPassword = item.getCertPassword();
			String clientCertName = item.getCertName();
			String certDataNew = item.getCertDataNew();
			String templateName = item.getTemplateName();
			String certSource = item.getCertSource();

			// INSERT OR REPLACE makes SQLite delete any row that clashes with a unique constraint
			// before inserting, so a second save under the same key replaces the first instead of
			// failing.
			String sqlExp = "INSERT OR REPLACE INTO certItems " + "(template_id,cert_data,cert_name,cert_password,cert_data_new,template_name, cert_source)" + " values "
					+ "(?,?,?,?,?,?,?)";

			db = dbHelper.openWritable();
			db.beginTransaction();
			// The binding order must follow the column list above, which puts cert_name before
			// cert_password, not the order of the getters.
			db.execSQL(sqlExp, new Object[] { templateId, certData, clientCertName, clientPassword, certDataNew, templateName, certSource });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// db is still null if opening the database threw; when it is set, the message records
			// whether this thread holds the database lock.
			if (db != null) {
				FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread()
				.getId() + " " + db.isDbLockedByCurrentThread());
			}

			FileLogger.logError(TAG, e);
		} finally {
			if (db != null) {
				// endTransaction commits only if setTransactionSuccessful was reached; after an
				// exception the insert is rolled back.
				db.endTransaction();
			}
		}

	}

	@Override
	public void removeItem(String templateId) {
		SQLiteDatabase db = null;
		try {

			db = dbHelper.openWritable();
			db.beginTransaction();
			db.execSQL("DELETE FROM certItems where template_id = ?", new Object[] { templateId });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			if (db != null) {
				FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread()
				.getId() + " " + db.isDbLockedByCurrentThread());
			}
			// A failed delete is logged at debug level, unlike the errors in the other methods.
			FileLogger.logDebug(TAG, e);
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}

	}

	@Override
	public CertificateEntry findItem(String templateId) {

		CertificateEntry item = null;
		// A null or empty id returns null without touching the database.
		if (TextUtils.isEmpty(templateId)) {
			return null;
		}

		SQLiteDatabase db = null;
		Cursor cursor = null;
		String query = "select template_name,cert_data,cert_name,cert_password, cert_data_new,cert_source " + "from certItems " + "where template_id = ?";

		try {
			db = dbHelper.openReadable();
			cursor = db.rawQuery(query, new String[] { templateId });
			// If several rows share the id, only the first is used.
			if (cursor.getCount() > 0) {
				item = new CertificateEntry();
				cursor.moveToFirst();
				item.setTemplateId(templateId);
				item.setCertData(cursor.getString(cursor.getColumnIndex("cert_data")));
				item.setCertName(cursor.getString(cursor.getColumnIndex("cert_name")));
				item.setCertPassword(cursor.getString(cursor.getColumnIndex("cert_password")));
				item.setCertDataNew(cursor.getString(cursor.getColumnIndex("cert_data_new")));
				item.setTemplateName(cursor.getString(cursor.getColumnIndex("template_name")));
				item.setCertSource(cursor.getString(cursor.getColumnIndex("cert_source")));
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		} finally {
			if (null != cursor) {
				cursor.close();
			}

		}
		// Null both when no row matches and when the query failed.
		return item;
	}

	@Override
	public List<CertificateEntry> getAllItems() {
		Cursor cursor = null;
		List<CertificateEntry> result = new ArrayList<CertificateEntry>();

		try {
			SQLiteDatabase db = dbHelper.openReadable();

			String query = "select template_id,template_name,cert_data,cert_name,cert_password,cert_data_new,cert_source " + "from certItems";

			cursor = db.rawQuery(query, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Builds one entry per row, advancing the cursor until it passes the last row.
				while (!cursor.isAfterLast()) {
					CertificateEntry item = new CertificateEntry();
					item.setTemplateId(cursor.getString(cursor.getColumnIndex("template_id")));
					item.setCertDataNew(cursor.getString(cursor.getColumnIndex("cert_data_new")));
					item.setCertName(cursor.getString(cursor.getColumnIndex("cert_name")));
					item.setCertPassword(cursor.getString(cursor.getColumnIndex("cert_password")));
					item.setCertData(cursor.getString(cursor.getColumnIndex("cert_data")));
					item.setTemplateName(cursor.getString(cursor.getColumnIndex("template_name")));
					item.setCertSource(cursor.getString(cursor.getColumnIndex("cert_source")));
					result.add(item);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {

			// Entries added before the exception stay in the list, so the result can be partial.
			FileLogger.logError(TAG, e);
		} finally {
			if (null != cursor) {
				cursor.close();
			}

		}
		return result;
	}

	/**
	 * Checks if template is available in the database and template name is
	 * matching.
	 */
	@Override
	public boolean matches(String templateId, String templateName) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		// Both the id and the name must match the same row; only the row count is used.
		String query = "select cert_data,cert_name,cert_password, cert_data_new,cert_source " + "from certItems " + "where template_id = ? and template_name = ?";

		try {
			db = dbHelper.openReadable();
			cursor = db.rawQuery(query, new String[] { templateId, templateName });
			int count = cursor.getCount();
			// Returning inside the try still runs the finally block, so the cursor is closed.
			return count > 0;
		} catch (Exception e) {
			if (db != null) {
				FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread()
				.getId() + " " + db.isDbLockedByCurrentThread());
			}
			FileLogger.logError(TAG, e);
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		// Reached only after an exception, so a failed query reads as no match.
		return false;
	}

}
