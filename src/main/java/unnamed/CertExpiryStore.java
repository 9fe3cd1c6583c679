/*
 * Persists certificate template records in the certItems table of the SQLCipher database supplied
 * by ControlAgentDbHelper, keyed by template_id. setCertificateData inserts or replaces a row with
 * name, expiry time, expiry flag and renewal period; setCertificates and setArray update renewal
 * period and expiry flag on rows that already exist; the getters each read one column for a
 * template, or all rows. Every write runs in its own transaction that is committed only when no
 * exception is thrown inside it, and exceptions raised while running SQL are logged and turned
 * into a default result (false, 0, null or an empty collection). getManagedCertificates decrypts
 * the stored certificate fields with CryptoUtils, and load blanks those fields on all rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.CertRenewal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class CertExpiryStore implements ContainerStore {

    private static final String TAG = "ig0";

    /**
     * Supplies the readable and writable databases; each method asks for its own handle and closes
     * only the cursors it opens.
     */
    private final ControlAgentDbHelper dbHolder;

    public CertExpiryStore(ControlAgentDbHelper dbHelper) {
        this.dbHolder = dbHelper;
    }

    /**
     * Deleting an unknown template id changes nothing; a failure is logged only at debug level and
     * the delete is rolled back because setTransactionSuccessful is not reached.
     */
    @Override
    public void remove(String templateId) {
        SQLiteDatabase db = dbHolder.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM certItems where template_id = ?", new Object[]{templateId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logDebug(TAG, e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public boolean contains(String templateId) {
        boolean contains = false;
        Cursor cursor = null;
        try {
            String sql = "select template_name from certItems where template_id = ?";
            SQLiteDatabase db = dbHolder.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{templateId});
            // True only when the query returns at least one row and the cursor can move to it.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                contains = true;
            }
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contains;
    }

    /**
     * Removes every row, so every getter afterwards returns its default until new records are
     * written.
     */
    @Override
    public void clearAll() {
        SQLiteDatabase db = dbHolder.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM certItems");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * expiry_time is stored as text by setCertificateData and parsed back here, so a stored
     * "86400000" returns 86400000; a missing row or a non-numeric value gives 0, the parse error
     * being caught and logged.
     */
    @Override
    public long getLong(String templateId) {
        long expiryTime = 0;
        Cursor cursor = null;
        try {
            String sql = "select expiry_time from certItems where template_id = ?";
            SQLiteDatabase db = dbHolder.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{templateId});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String expiry_time = cursor.getString(cursor.getColumnIndex("expiry_time"));
                expiryTime = Long.parseLong(expiry_time);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return expiryTime;
    }

    /**
     * Maps template_id to template_name for every row; if an exception stops the loop, the entries
     * read before it are still returned.
     */
    @Override
    public Map<String, String> getAll() {
        Map<String, String> map = new HashMap<String, String>();
        Cursor cursor = null;
        try {
            String sql = "select template_id, template_name from certItems";
            SQLiteDatabase db = dbHolder.getReadableDatabase();
            cursor = db.rawQuery(sql, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String template_id = cursor.getString(cursor.getColumnIndex("template_id"));
                    String template_name = cursor.getString(cursor.getColumnIndex("template_name"));
                    map.put(template_id, template_name);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Only existing rows are updated; a template id with no row is ignored, and an exception in
     * any update rolls back the whole batch.
     */
    @Override
    public void setCertificates(List<CertRenewal> certrenewal) {
        SQLiteDatabase db = dbHolder.getWritableDatabase();
        db.beginTransaction();
        try {
            for (CertRenewal cert : certrenewal) {
                ContentValues values = new ContentValues();
                values.put("renewal_period_days", cert.getRenewInDays());
                final String where = "template_id = ? ";
                final String[] whereArgs = new String[]{cert.getTemplateId()};
                db.update("certItems", values, where, whereArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error in saving cert renewal period days ");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when no row matches the template id.
     */
    @Override
    public String getString(String templateId) {
        String certName = null;
        Cursor cursor = null;
        try {
            String sql = "select template_name from certItems where template_id = ?";
            SQLiteDatabase db = dbHolder.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{templateId});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                certName = cursor.getString(cursor.getColumnIndex("template_name"));
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return certName;
    }

    /**
     * Reads and parses renewal_period_days, not a time value; 0 when no row matches or the text is
     * not a number.
     */
    @Override
    public long getTimestamp(String templateId) {
        long certRenewalPeriodDays = 0;
        Cursor cursor = null;
        try {
            String sql = "select renewal_period_days from certItems where template_id = ?";
            SQLiteDatabase db = dbHolder.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{templateId});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String renewal_period_days = cursor.getString(cursor
                        .getColumnIndex("renewal_period_days"));
                certRenewalPeriodDays = Long.parseLong(renewal_period_days);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return certRenewalPeriodDays;
    }

    /**
     * Reads the expiry_flag column; 0 when no row matches, the same value that save writes to
     * every row.
     */
    @Override
    public int getInt(String templateId) {
        int expiryFlag = 0;
        Cursor cursor = null;
        try {
            String sql = "select expiry_flag from certItems where template_id = ?";
            SQLiteDatabase db = dbHolder.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{templateId});

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                expiryFlag = cursor.getInt(cursor.getColumnIndex("expiry_flag"));
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return expiryFlag;
    }

    /**
     * Each entry of data is treated as a template id and all matching rows get the same flag in
     * one transaction.
     */
    @Override
    public void setArray(String[] data, int flag) {
        SQLiteDatabase db = dbHolder.getWritableDatabase();
        db.beginTransaction();
        try {
            for (String name : data) {
                ContentValues values = new ContentValues();
                values.put("expiry_flag", flag);
                final String where = "template_id = ? ";
                final String[] whereArgs = new String[]{name};
                db.update("certItems", values, where, whereArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error in storing expiry flags");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows with empty cert_data are left out; for kept rows the four certificate fields are
     * decrypted while template id, name and source stay as stored, and a decrypt exception ends
     * the loop with the entries already collected.
     */
    @Override
    public List<CertificateEntry> getManagedCertificates() {
        List<CertificateEntry> list = new ArrayList<CertificateEntry>();
        Cursor cursor = null;
        try {
            String sql = "select template_id,template_name,cert_data,cert_name,cert_password,cert_data_new,cert_source from certItems";
            SQLiteDatabase db = dbHolder.getReadableDatabase();
            cursor = db.rawQuery(sql, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CertificateEntry cert = new CertificateEntry();
                    cert.setTemplateId(cursor.getString(cursor.getColumnIndex("template_id")));
                    cert.setCertDataNew(cursor.getString(cursor.getColumnIndex("cert_data_new")));
                    cert.setCertName(cursor.getString(cursor.getColumnIndex("cert_name")));
                    cert.setCertPassword(cursor.getString(cursor.getColumnIndex("cert_password")));
                    cert.setCertData(cursor.getString(cursor.getColumnIndex("cert_data")));
                    cert.setTemplateName(cursor.getString(cursor.getColumnIndex("template_name")));
                    cert.setCertSource(cursor.getString(cursor.getColumnIndex("cert_source")));
                    // TextUtils.isEmpty also covers a null column, so rows created by
                    // setCertificateData alone, which never set cert_data, are skipped.
                    if (!TextUtils.isEmpty(cert.getCertData())) {
                        cert.setCertDataNew(CryptoUtils.decrypt(cert.getCertDataNew()));
                        cert.setCertData(CryptoUtils.decrypt(cert.getCertData()));
                        cert.setCertName(CryptoUtils.decrypt(cert.getCertName()));
                        cert.setCertPassword(CryptoUtils.decrypt(cert.getCertPassword()));
                        list.add(cert);
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Blanks the certificate data, name, password, new data and source columns on every row while
     * keeping template id, name, expiry time, flag and renewal period; db is checked for null
     * because it is obtained inside the try.
     */
    @Override
    public void load() {
        SQLiteDatabase db = null;
        try {
            db = dbHolder.getWritableDatabase();
            db.beginTransaction();
            final String sql = "UPDATE certItems " + "SET cert_data_new = ? , cert_name = ? , " +
                    "cert_password = ? , cert_data = ? , cert_source = ?  ";
            db.execSQL(sql, new String[]{"", "", "", "","" });
            db.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "Removed all cert data from old database");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Resets expiry_flag to 0 on every row, which setArray can later raise again for chosen
     * templates.
     */
    @Override
    public void save() {
        SQLiteDatabase db = dbHolder.getWritableDatabase();
        db.beginTransaction();
        try {
            final String sql = "UPDATE certItems " + "SET expiry_flag = 0";
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Expiry time and renewal days are stored as decimal strings, which getLong and getTimestamp
     * parse back; CONFLICT_REPLACE makes SQLite delete a conflicting row before inserting, so
     * columns not set here take their defaults in the new row.
     */
    @Override
    public void setCertificateData(CertExpiryRecord certExpiryRecord) {
        SQLiteDatabase db = dbHolder.getWritableDatabase();
        db.beginTransaction();
        try {
            String expiredTimeString = Long.toString(certExpiryRecord.getExpiryTime());

            String certRenewalPeriodDays = Long.toString(certExpiryRecord.getRenewalPeriodDays());

            ContentValues values = new ContentValues();
            values.put("template_id", certExpiryRecord.getTemplateId());
            values.put("template_name", certExpiryRecord.getTemplateName());
            values.put("expiry_time", expiredTimeString);
            values.put("expiry_flag", certExpiryRecord.getExpiryFlag());
            values.put("renewal_period_days", certRenewalPeriodDays);
            db.insertWithOnConflict("certItems", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error inserting cert expiry data");
        } finally {
            db.endTransaction();
        }
    }
}
