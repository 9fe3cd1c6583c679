/*
 * Stores SCEP certificate tracking data in the scepCertItems table, one logical row per
 * template_id. Each row holds the template name, expiry time, renewal period in days and an
 * integer expiry flag. Expiry time and renewal days are written as decimal strings and read back
 * with Long.parseLong. Every write runs in a transaction, and an exception is logged and
 * swallowed, so the transaction ends without being marked successful. Reads return a default on
 * error: 0, null, false or whatever the map had gathered so far.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalrenex.maas360.android.webservices.resources.v10.CertRenewal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ScepCertDatabase implements ScepCertStore {
    private static final String TAG = "h06";
    private final DatabaseProvider dbProvider;

    public ScepCertDatabase(DatabaseProvider databaseProvider) {
        this.dbProvider = databaseProvider;
    }

    @Override // ScepCertStore
    public void deleteTemplate(String templateId) {
        SQLiteDatabase database = this.dbProvider.getWritableDatabase();
        database.beginTransaction();
        try {
            // Deletes every row for the id; an id with no rows deletes nothing and still commits.
            database.delete("scepCertItems", "template_id = ? ", new String[]{templateId});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            database.endTransaction();
        }
    }

    @Override // ScepCertStore
    public boolean hasTemplate(String templateId) {
        boolean found = false;
        Cursor cursor = null;
        try {
            // Any matching row counts; all columns are requested but none are read.
            cursor = this.dbProvider.getReadableDatabase().query("scepCertItems", null, "template_id = ? ", new String[]{templateId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                found = true;
            }
        } catch (Exception e) {
            // A failed query reports the template as absent, so callers cannot tell an error from
            // a missing row.
            FileLogger.logError(TAG, e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return found;
    }

    @Override // ScepCertStore
    public void clearAll() {
        SQLiteDatabase database = this.dbProvider.getWritableDatabase();
        database.beginTransaction();
        try {
            database.delete("scepCertItems", null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            database.endTransaction();
        }
    }

    @Override // ScepCertStore
    public long getExpiryTime(String templateId) {
        long expiryTime = 0;
        Cursor cursor = null;
        try {
            cursor = this.dbProvider.getReadableDatabase().query("scepCertItems", new String[]{"expiry_time"}, "template_id = ? ", new String[]{templateId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is read. A NULL or non-numeric value makes parseLong
                // throw, and the catch turns that into 0, the same as a missing row.
                expiryTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("expiry_time")));
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return expiryTime;
    }

    @Override // ScepCertStore
    public Map<String, String> getTemplateIds() {
        Map<String, String> templates = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = this.dbProvider.getReadableDatabase().query("scepCertItems", new String[]{"template_id", "template_name"}, null, null, null, null, null);
            // Rows sharing a template_id collapse into one map entry, with the later row's name
            // kept.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    templates.put(cursor.getString(cursor.getColumnIndex("template_id")), cursor.getString(cursor.getColumnIndex("template_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure partway through the cursor keeps the entries already read instead of
            // discarding them.
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return templates;
    }

    @Override // ScepCertStore
    public void updateRenewalPeriods(List<CertRenewal> list) {
        SQLiteDatabase database = this.dbProvider.getWritableDatabase();
        database.beginTransaction();
        try {
            for (CertRenewal certRenewal : list) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("renewal_period_days", Long.valueOf(certRenewal.getRenewInDays()));
                // An update only changes rows that already exist, so renewals for unknown
                // templates are silently ignored. All updates share one transaction, so one
                // failure rolls back the whole list.
                database.update("scepCertItems", contentValues, "template_id = ? ", new String[]{certRenewal.getTemplateId()});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in saving cert renewal period days ");
        } finally {
            database.endTransaction();
        }
    }

    @Override // ScepCertStore
    public String getTemplateName(String templateId) {
        String templateName = null;
        Cursor cursor = null;
        try {
            cursor = this.dbProvider.getReadableDatabase().query("scepCertItems", new String[]{"template_name"}, "template_id = ? ", new String[]{templateId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                templateName = cursor.getString(cursor.getColumnIndex("template_name"));
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return templateName;
    }

    @Override // ScepCertStore
    public long getRenewalPeriodDays(String templateId) {
        long renewalPeriodDays = 0;
        Cursor cursor = null;
        try {
            cursor = this.dbProvider.getReadableDatabase().query("scepCertItems", new String[]{"renewal_period_days"}, "template_id = ? ", new String[]{templateId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Stored as text by insertCertData; a NULL or unparsable value is caught and
                // returned as 0.
                renewalPeriodDays = Long.parseLong(cursor.getString(cursor.getColumnIndex("renewal_period_days")));
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return renewalPeriodDays;
    }

    @Override // ScepCertStore
    public int getExpiryFlag(String templateId) {
        Cursor cursor = null;
        int expiryFlag = 0;
        try {
            cursor = this.dbProvider.getReadableDatabase().query("scepCertItems", new String[]{"expiry_flag"}, "template_id = ? ", new String[]{templateId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing row and a failed query both give 0, the same value resetExpiryFlags
                // writes.
                expiryFlag = cursor.getInt(cursor.getColumnIndex("expiry_flag"));
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return expiryFlag;
    }

    @Override // ScepCertStore
    public void setExpiryFlags(String[] templateIds, int flag) {
        SQLiteDatabase database = this.dbProvider.getWritableDatabase();
        database.beginTransaction();
        try {
            // Each id gets the same flag value. Ids with no row are skipped without error, and an
            // exception in any update rolls back all of them.
            for (String templateId : templateIds) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("expiry_flag", Integer.valueOf(flag));
                database.update("scepCertItems", contentValues, "template_id = ? ", new String[]{templateId});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in storing expiry flags");
        } finally {
            database.endTransaction();
        }
    }

    @Override // ScepCertStore
    public void resetExpiryFlags() {
        SQLiteDatabase database = this.dbProvider.getWritableDatabase();
        database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            // Clears the flag on every row in one statement.
            contentValues.put("expiry_flag", "0");
            database.update("scepCertItems", contentValues, null, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            database.endTransaction();
        }
    }

    @Override // ScepCertStore
    public void insertCertData(CertExpiryRecord certExpiryRecord) {
        SQLiteDatabase database = this.dbProvider.getWritableDatabase();
        database.beginTransaction();
        try {
            // Both long fields are turned into strings here so they match the text form that
            // getExpiryTime and getRenewalPeriodDays parse.
            String expiryTime = Long.toString(certExpiryRecord.getExpiryTime());
            String renewalPeriodDays = Long.toString(certExpiryRecord.getRenewalPeriodDays());
            ContentValues contentValues = new ContentValues();
            contentValues.put("template_id", certExpiryRecord.getTemplateId());
            contentValues.put("template_name", certExpiryRecord.getTemplateName());
            contentValues.put("expiry_time", expiryTime);
            contentValues.put("expiry_flag", Integer.valueOf(certExpiryRecord.getExpiryFlag()));
            contentValues.put("renewal_period_days", renewalPeriodDays);
            // 5 = CONFLICT_REPLACE
            database.insertWithOnConflict("scepCertItems", null, contentValues, 5);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error inserting cert expiry data");
        } finally {
            database.endTransaction();
        }
    }
}
