/*
 * Stores per-app custom attributes in the "customAttribute" table of a SQLCipher database taken
 * from the helper. Each write runs inside a transaction that finally always ends, so anything
 * thrown before setTransactionSuccessful rolls the transaction back. Reads filter rows by app id
 * and attribute type and turn each row into an AppCustomAttribute. Errors are logged and returned
 * as false or as a possibly partial list rather than thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class CustomAttributeDao implements ItemListStore {
    private static final String TAG = "u41";
    private AppsDatabaseHelper dbHelper;

    public CustomAttributeDao(AppsDatabaseHelper appsDatabaseHelper) {
        this.dbHelper = appsDatabaseHelper;
    }

    @Override // unnamed.ItemListStore
    public boolean isReady() {
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getWritableDb();
            database.beginTransaction();
            database.delete("customAttribute", null, null);
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting all attributes");
            return false;
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override // unnamed.ItemListStore
    public boolean saveItems(String appId, List<AppCustomAttribute> list) {
        SQLiteDatabase database = null;
        try {
            // A null list returns false before the database is opened, so an app's existing rows
            // are kept.
            if (list == null) {
                FileLogger.logInfoMessages(TAG, " custom attribute is null ");
                return false;
            }
            database = this.dbHelper.getWritableDb();
            database.beginTransaction();
            // The delete matches the appId argument, but each insert below uses the item's own app
            // id. Saving an empty list clears the app's rows, commits, and returns false because
            // rowId stays -1.
            database.delete("customAttribute", "ca_appId = ?", new String[]{appId});
            long rowId = -1L;
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ca_appId", list.get(i).getAppId());
                values.put("attributeName", list.get(i).getAttributeName());
                values.put("attributeType", list.get(i).getAttributeType());
                values.put("attributeValue", list.get(i).getAttributeValue());
                rowId = database.insert("customAttribute", null, values);
                // A failed insert is only logged. The loop goes on and the transaction still
                // commits the rows that did insert.
                if (rowId == -1L) {
                    FileLogger.logErrorMessages(TAG, "Error occurred while inserting custom attr ", list.get(i).getAttributeName());
                }
            }
            database.setTransactionSuccessful();
            // the result reflects the last insert only
            return rowId != -1L;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while inserting attributes for appId " + appId);
            return false;
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override // unnamed.ItemListStore
    public List<AppCustomAttribute> loadItems(String str, String str2) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            try {
                // Selects all columns of rows whose app id and attribute type both equal the
                // arguments.
                cursor = this.dbHelper.getReadableDb().query("customAttribute", null, String.format("%s =? AND %s =?", "ca_appId", "attributeType"), new String[]{str, str2}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        AppCustomAttribute appCustomAttribute = new AppCustomAttribute();
                        appCustomAttribute.readFromCursor(cursor);
                        arrayList.add(appCustomAttribute);
                    }
                }
                if (cursor == null) {
                    return arrayList;
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error getting custom attributes of type " + str2 + " for appId " + str);
                if (cursor == null) {
                    return arrayList;
                }
            }
            // Closes the cursor on both the normal path and the caught-exception path. The outer
            // catch closes it only for a Throwable that escapes, and then rethrows.
            cursor.close();
            return arrayList;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
