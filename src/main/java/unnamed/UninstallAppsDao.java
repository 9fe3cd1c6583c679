/*
 * Keeps apps marked for uninstall in the appsMarkedForUninstall table of an SQLCipher database
 * supplied by the provider. Each write runs in a transaction that commits only if every step
 * before setTransactionSuccessful completes without an exception. Errors are logged and swallowed,
 * so callers see no exception and have to read the return values instead.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class UninstallAppsDao implements UninstallAppsStore {

    private static final String TAG = "nu";

    private final DatabaseProvider databaseProvider;

    public UninstallAppsDao(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void addMarkedApps(List<MarkedApp> markedApps) {
        FileLogger.logInfoMessages(TAG, "Adding apps that are marked for uninstall");
        SQLiteDatabase database = null;
        try {
            // If an exception occurs, setTransactionSuccessful is skipped, so endTransaction rolls
            // back all inserts made in this batch.
            database = databaseProvider.getWritableDatabase();
            database.beginTransaction();
            for (MarkedApp markedApp : markedApps) {
                ContentValues values = MarkedApp.toContentValues(markedApp);
                database.insert("appsMarkedForUninstall", null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while adding apps");
        } finally {
            // database stays null only when opening it threw; in that case no transaction was
            // begun and none is ended.
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override
    public List<MarkedApp> getMarkedApps() {
        // The result stays null, not an empty list, when the table has no rows or the read fails.
        LinkedList<MarkedApp> markedApps = null;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = databaseProvider.getReadableDatabase();
            // The query reads all columns of all rows with no ordering, so the rows come back in
            // the order the database returns them.
            cursor = database.query("appsMarkedForUninstall", null, null,
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                markedApps = new LinkedList<MarkedApp>();
                do {
                    MarkedApp markedApp = MarkedApp.fromCursor(cursor);
                    markedApps.add(markedApp);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Only logged when the database could be opened
            if (database != null) {
                FileLogger.logErrorWithDetails(TAG, e, "Error while retrieving apps");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return markedApps;
    }

    @Override
    public String removeMarkedApp(String packageId) {
        FileLogger.logInfoMessages(TAG, "Removing app " + packageId + " from marked for uninstall");
        SQLiteDatabase database = null;
        String actionID = null;
        Cursor cursor = null;
        try {
            database = databaseProvider.getWritableDatabase();
            database.beginTransaction();
            cursor = database.query("appsMarkedForUninstall",
                    new String[] { "actionID" },
                    "packageID=?", new String[] { packageId }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is actionID because the query asks for that single column.
                actionID = cursor.getString(0);
            }
            database.delete("appsMarkedForUninstall",
                    "packageID=?", new String[] { packageId });
            database.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while removing apps");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.endTransaction();
            }
        }

        // This is null when no row matched or the lookup failed.
        return actionID;
    }
}
