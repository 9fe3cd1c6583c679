/*
 * Stores and reads setting status rows through the content resolver at
 * SettingsContract.SETTING_STATUS_URI. Each row holds a setting type, setting id, status code and
 * error code. saveStatus inserts a row built by toContentValues. The lookups filter by type, or by
 * type and id, and the deletes remove either every row or the rows with one status code. The
 * context is the application instance, fetched once in the constructor and used for every call.
 * Reads catch and log any failure and fall back to a list or -1, while writes let failures
 * propagate.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class SettingStatusStore implements AccountManager2 {
    private static final String LOG_TAG = "ta6";
    private Context context;

    public SettingStatusStore() {
        this.context = ControlApplication.getInstance();
    }

    @Override // unnamed.AccountManager2
    public void saveStatus(DlpPolicyStatus dlpPolicyStatus) {
        FileLogger.logDebugMessages(LOG_TAG, "Inserting Setting Status " + dlpPolicyStatus);
        this.context.getContentResolver().insert(SettingsContract.SETTING_STATUS_URI, toContentValues(dlpPolicyStatus));
    }

    /**
     * Returns one DlpPolicyStatus per row of the given type, built from the type, id and status
     * code; the error code column is not queried. If the query or a row read fails, the error is
     * logged and the rows read so far are still returned. The finally block closes the cursor on
     * both paths.
     */
    @Override // unnamed.AccountManager2
    public List<DlpPolicyStatus> getSettingStatuses(String str) {
        Cursor cursor = null;
        ArrayList arrayList = new ArrayList();
        try {
            cursor = this.context.getContentResolver().query(SettingsContract.SETTING_STATUS_URI, new String[]{"_statusCode", "_settingId"}, "_settingType=?", new String[]{str}, null);
            while (cursor.moveToNext()) {
                int i = cursor.getInt(cursor.getColumnIndex("_statusCode"));
                String string = cursor.getString(cursor.getColumnIndex("_settingId"));
                arrayList.add(new DlpPolicyStatus(str, string, i));
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error in getting Settings Status for settingType:", str);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        FileLogger.logDebugMessages(LOG_TAG, "getSettingStatus settingType=" + str + " return=" + arrayList);
        return arrayList;
    }

    @Override // unnamed.AccountManager2
    public void deleteAll() {
        FileLogger.logDebugMessages(LOG_TAG, "Deleting Setting Status data");
        this.context.getContentResolver().delete(SettingsContract.SETTING_STATUS_URI, null, null);
    }

    /**
     * Returns the status code of the first row matching both type and id. It returns -1 when no
     * row matches or the lookup throws, including when the resolver returns a null cursor. The
     * found flag only feeds the debug log.
     */
    @Override // unnamed.AccountManager2
    public int getStatusCode(String str, String str2) {
        Cursor cursor = null;
        int i = -1;
        boolean z = false;
        try {
            cursor = this.context.getContentResolver().query(SettingsContract.SETTING_STATUS_URI, new String[]{"_statusCode"}, "_settingType=? AND _settingId = ?", new String[]{str, str2}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                i = cursor.getInt(cursor.getColumnIndex("_statusCode"));
                z = true;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error in getting Settings Status for settingType:", str, " and settingId:", str2);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        FileLogger.logDebugMessages(LOG_TAG, "getSettingStatus settingType=", str, " settingId=", str2, " return=" + i + " found=" + z);
        return i;
    }

    /**
     * Same lookup as getStatusCode, but it reads the _errorCode column, with the same -1 fallback.
     */
    @Override // unnamed.AccountManager2
    public int getErrorCode(String str, String str2) {
        Cursor cursor = null;
        int i = -1;
        boolean z = false;
        try {
            cursor = this.context.getContentResolver().query(SettingsContract.SETTING_STATUS_URI, new String[]{"_errorCode"}, "_settingType=? AND _settingId = ?", new String[]{str, str2}, null);
            if (cursor.getCount() > 0) {
                z = true;
                cursor.moveToFirst();
                i = cursor.getInt(cursor.getColumnIndex("_errorCode"));
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error in getting errorCode Status for settingType:" + str + " and settingId:" + str2);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        FileLogger.logDebugMessages(LOG_TAG, "getSettingErrorCode settingType=", str, " settingId=", str2, " return=" + i + " found=" + z);
        return i;
    }

    /**
     * Maps the four status fields onto the column names that the queries above filter on and read,
     * so renaming a column means changing it in both places.
     */
    private ContentValues toContentValues(DlpPolicyStatus dlpPolicyStatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_settingType", dlpPolicyStatus.getSettingType());
        contentValues.put("_settingId", dlpPolicyStatus.getSettingId());
        contentValues.put("_statusCode", Integer.valueOf(dlpPolicyStatus.getStatusCode()));
        contentValues.put("_errorCode", Integer.valueOf(dlpPolicyStatus.getErrorCode()));
        return contentValues;
    }

    @Override // unnamed.AccountManager2
    public void deleteByStatusCode(int i) {
        FileLogger.logDebugMessages(LOG_TAG, "Deleting Settings Status by statusCode: " + i);
        // The code is bound to the placeholder as a string selection argument; for example, 3 is
        // passed as "3".
        this.context.getContentResolver().delete(SettingsContract.SETTING_STATUS_URI, "_statusCode = ?", new String[]{Integer.valueOf(i).toString()});
    }
}
