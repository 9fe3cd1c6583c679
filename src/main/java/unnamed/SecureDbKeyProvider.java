/*
 * Looks up the stored database key for an app id in the encrypted FirstPartyAppsKey table.
 */
package unnamed;

import android.database.Cursor;

/**
 * Convenience class to provide encryption key to open encrypted database.
 */
public class SecureDbKeyProvider implements StringResolver {

    private static final String TAG = "gb2";
    private ControlDatabaseHelper database;

    public SecureDbKeyProvider(ControlDatabaseHelper dbHelper) {
        database = dbHelper;
    }

    @Override
    public String resolve(String appId) {
        // This literal is returned unchanged when no row matches or any step throws, so callers
        // never get null from this method.
        String appKey = "empty_secure_db_key";
        Cursor cursor = null;
        try {
            // The app id is bound as a parameter, and only the first matching row's dbKey is read.
            cursor = database.openEncrypted().rawQuery("select * from FirstPartyAppsKey where appId = ?", new String[]{
                    appId
            });
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("dbKey");
                appKey = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        } finally {
            // The cursor is closed even when the query or the read fails.
            if (cursor != null) {
                cursor.close();
            }
        }
        return appKey;
    }

    @Override
    public void onSuccess() {
        // DO nothing
    }

    @Override
    public void onError() {
        // Do nothing
    }

}
