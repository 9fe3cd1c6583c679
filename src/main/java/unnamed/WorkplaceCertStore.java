/*
 * Keeps identifier and public-key pairs in the workplaceCertInfo table through
 * ControlDatabaseHelper. Lookups run by public key (containsPackage) or by identifier (isBlocked),
 * and getCount counts rows. Identifiers are always stored and matched with the prefix
 * "workplaceCertFileCRC_", so callers pass the bare identifier to every method. Reads open the
 * database through openEncrypted, while inserts and deletes use openReadable inside a transaction.
 * Every method catches exceptions and logs them, returning false, 0 or nothing instead of
 * throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class WorkplaceCertStore implements AppListStore2 {
    private static final String TAG = "jh7";

    /**
     * Source of database handles for every query and write here.
     */
    private ControlDatabaseHelper dbProvider;

    WorkplaceCertStore(ControlDatabaseHelper dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public boolean containsPackage(String publicKey) {
        // A null or empty key returns false without touching the database.
        if (TextUtils.isEmpty(publicKey)) {
            return false;
        }

        Cursor cursor = null;
        try {
            String query = "SELECT * FROM workplaceCertInfo WHERE publicKey=?";
            SQLiteDatabase database = this.dbProvider.openEncrypted();
            cursor = database.rawQuery(query, new String[]{publicKey});
            // Any number of matching rows gives true, so duplicate keys still count as present.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception exception) {
            Logger2.logError(TAG, exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public void putEntry(String identifier, String publicKey) {
        SQLiteDatabase database = null;
        try {
            database = dbProvider.openReadable();
            ContentValues values = new ContentValues();
            // Identifier "abc" is stored as "workplaceCertFileCRC_abc", matching the prefixed form
            // that isBlocked and removeEntry search for.
            values.put("identifier", "workplaceCertFileCRC_" + identifier);
            values.put("publicKey", publicKey);
            // If an exception comes before setTransactionSuccessful, endTransaction in the finally
            // block ends the transaction without committing the insert.
            database.beginTransaction();
            database.insert("workplaceCertInfo", null, values);
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            Logger2.logError(TAG, exception);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public boolean isBlocked(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return false;
        }

        Cursor cursor = null;
        try {
            String whereClause = "identifier=?";
            // Adds the same prefix as putEntry, so a bare identifier matches the stored row.
            String[] whereArgs = new String[]{"workplaceCertFileCRC_" + identifier};
            SQLiteDatabase database = this.dbProvider.openEncrypted();
            cursor = database.query("workplaceCertInfo", null, whereClause, whereArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception exception) {
            Logger2.logError(TAG, exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * No-op; this store does nothing on these callbacks.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }

    @Override
    public int getCount() {
        Cursor cursor = null;
        int count = 0;
        try {
            // COUNT(*) yields a single row whose first column is the total; on error the method
            // returns 0.
            String query = "SELECT COUNT(*) FROM workplaceCertInfo";
            SQLiteDatabase database = this.dbProvider.openEncrypted();
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } catch (Exception exception) {
            Logger2.logError(TAG, exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    @Override
    public void removeEntry(String identifier) {
        SQLiteDatabase database = null;
        try {
            database = this.dbProvider.openReadable();
            String whereClause = "identifier=?";
            // Deletes every row with the prefixed identifier, whether there is one, several or
            // none.
            String[] whereArgs = new String[]{"workplaceCertFileCRC_" + identifier};
            database.beginTransaction();
            database.delete("workplaceCertInfo", whereClause, whereArgs);
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            Logger2.logError(TAG, exception);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }
}
