/*
 * Stores SCEP certificate records in the scepCertItems table of a SQLCipher database and returns
 * them as CertificateEntry objects through the ConfigRepository interface. Writes run in a
 * transaction through dbHelper.openReadable. Reads go through dbHelper.openEncrypted and close
 * their cursor in finally. The query and write methods catch exceptions, log them and fall back to
 * null, false, an empty list or no change instead of throwing. onError clears the whole table, and
 * onSuccess asks the certificate manager to refresh.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ScepCertStore implements ConfigRepository {

    private static final String TAG = "e06";
    /**
     * The store keeps no other state, so every call gets its database handle through this helper.
     */
    private final ControlDatabaseHelper dbHelper;

    public ScepCertStore(ControlDatabaseHelper controlDatabaseHelper) {
        this.dbHelper = controlDatabaseHelper;
    }

    public void deleteAll() {
        SQLiteDatabase database = null;
        try {
            database = dbHelper.openReadable();
            // Nothing is committed unless setTransactionSuccessful is reached. On an exception,
            // endTransaction in finally rolls the change back.
            database.beginTransaction();

            // A null where clause and null arguments delete every row of the table.
            database.delete("scepCertItems", null, null);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (database != null) {
                // Logs the thread id and whether this thread holds the database lock, before
                // logging the exception itself.
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                        database.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (database != null)
                database.endTransaction();
        }
    }

    @Override
    public void onSuccess() {
        // Leaves the table untouched and only tells the shared certificate manager to refresh.
        ControlApplication.getInstance()
                .getSettingsManager()
                .getCertificateManager().refresh();
    }

    @Override
    public void deleteByName(String str) {
        SQLiteDatabase database = null;
        try {
            database = dbHelper.openReadable();
            database.beginTransaction();

            // Matches on template_id alone, so every row with that id is removed whatever its
            // template name.
            database.delete("scepCertItems", "template_id = ? ",
                    new String[]{str});

            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                        database.isDbLockedByCurrentThread());
            }
            // Unlike the other methods, this one logs failures at debug level.
            FileLogger.logDebug(TAG, e);
        } finally {
            if (database != null)
                database.endTransaction();
        }
    }

    @Override
    public CertificateEntry getByName(String templateId) {
        Cursor cursor = null;
        CertificateEntry certData = null;

        // A null or empty id returns null without querying.
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }

        try {
            cursor = this.dbHelper.openEncrypted().query("scepCertItems", null, "template_id = ? ",
                    new String[]{templateId}, null, null, null);

            // Only the first matching row is read. certData stays null when no row matches or the
            // query throws.
            if (cursor != null && cursor.moveToFirst()) {
                certData = new CertificateEntry();
                certData.setTemplateId(templateId);
                // The cert_data column fills both certData and encodedData, so the two fields hold
                // the same string.
                certData.setCertData(cursor.getString(cursor.getColumnIndex("cert_data")));
                certData.setCertName(cursor.getString(cursor.getColumnIndex("cert_name")));
                certData.setCertPassword(cursor.getString(cursor.getColumnIndex("cert_password")));
                certData.setEncodedData(cursor.getString(cursor.getColumnIndex("cert_data")));
                certData.setTemplateName(cursor.getString(cursor.getColumnIndex("template_name")));
                // Every entry from this store is tagged with the SCEP source, whatever the row
                // holds.
                certData.setCertSource(CertData.CertSource.CERT_SOURCE_SCEP.toString());
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return certData;
    }

    @Override
    public void onError() {
        // Any error reported to this repository wipes all stored SCEP records.
        deleteAll();
    }

    @Override
    public List<CertificateEntry> getAll() {
        // The list is created up front, so a failed query returns an empty list rather than null.
        // Entries added before an exception are still returned.
        List<CertificateEntry> certDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.dbHelper.openEncrypted().query("scepCertItems", null, null, null, null, null, null);
            // moveToFirst guards the do-while, which would otherwise read from an empty cursor.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CertificateEntry certData = new CertificateEntry();
                    // Here template_id comes from the row, whereas getByName copies it from its
                    // argument.
                    certData.setTemplateId(cursor.getString(cursor.getColumnIndex("template_id")));
                    certData.setEncodedData(cursor.getString(cursor.getColumnIndex("cert_data")));
                    certData.setCertName(cursor.getString(cursor.getColumnIndex("cert_name")));
                    certData.setCertPassword(cursor.getString(cursor.getColumnIndex("cert_password")));
                    certData.setCertData(cursor.getString(cursor.getColumnIndex("cert_data")));
                    certData.setTemplateName(cursor.getString(cursor.getColumnIndex("template_name")));
                    certData.setCertSource(CertData.CertSource.CERT_SOURCE_SCEP.toString());
                    certDataList.add(certData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return certDataList;
    }

    @Override
    public boolean hasEntry(String templateId, String templateName) {
        Cursor cursor = null;
        SQLiteDatabase openEncrypted = null;
        try {
            openEncrypted = dbHelper.openEncrypted();
            // Both id and name must match, so a row with the same id but another name gives false.
            cursor = openEncrypted.query("scepCertItems", null, "template_id = ? AND template_name = ?", new String[]{templateId, templateName}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Returning inside try still runs finally, so the cursor is closed.
                return true;
            }
        } catch (Exception e) {
            if (openEncrypted != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                        openEncrypted.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when no row matches or the query throws, so false also covers errors.
        return false;
    }

    @Override
    public void save(CertificateEntry certificate) {
        SQLiteDatabase database = null;
        try {
            database = dbHelper.openReadable();
            database.beginTransaction();
            ContentValues contentValues = new ContentValues();
            // Five columns are written. The entry's source and encodedData fields are not stored.
            contentValues.put("template_id", certificate.getTemplateId());
            contentValues.put("cert_data", certificate.getCertData());
            contentValues.put("cert_name", certificate.getCertName());
            contentValues.put("cert_password", certificate.getCertPassword());
            contentValues.put("template_name", certificate.getTemplateName());

            // CONFLICT_REPLACE removes any row that clashes on a unique or primary key and inserts
            // this one, so saving an existing record overwrites it.
            database.insertWithOnConflict("scepCertItems",
                    null,
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (database != null) {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " +
                        database.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG, e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }
}
