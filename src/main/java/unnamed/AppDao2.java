/*
 * Reads and writes rows of the "app" table through an SQLCipher database supplied by
 * AppsDatabaseHelper, as the AppRepository implementation. Most read methods open a readable
 * database, run one query, turn each row into an AppBundle or AppEntry with readFromCursor, and
 * close the cursor in finally. Write methods wrap their update or delete in a transaction that
 * commits only when setTransactionSuccessful was reached before endTransaction runs. Most failures
 * inside the database work are logged through FileLogger and swallowed, so callers get an empty
 * collection, null, false or -1 rather than an exception. Category filters bind AppCategory keys
 * as query arguments, and some status flags are tested with BitMaskUtils in Java after the rows
 * are read.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AppDao2 implements AppRepository{

    private static final String TAG = "vq" ;
    /**
     * Source of the readable and writable database handles; each method asks for a handle per call
     * instead of keeping one in a field.
     */
    private AppsDatabaseHelper dbHelper;

    /**
     * Package-private, so instances are created from within the unnamed package with an existing
     * helper.
     */
    AppDao2(AppsDatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Builds the comma-separated "?" list for an SQL IN clause so each id is bound as an argument
     * rather than pasted into the SQL; the builder is sized exactly, e.g. len 3 gives capacity 5
     * and the result "?,?,?".
     */
    private String makePlaceholders(int len) {
        // Zero or negative counts are rejected because "IN ()" is not valid SQL; the
        // RuntimeException is caught by the caller's catch block.
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    @Override
    public List<AppBundle> getFeaturedApps() {
        List<AppBundle> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{"1"};
            cursor = db.query("app", null, "isFeatured=?", args, null, null, null);
            // moveToFirst returns false on an empty result, so the do-while body only runs when at
            // least one row exists and never reads from a cursor positioned before the first row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppBundle app = new AppBundle(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // Any failure is logged and the rows collected so far are still returned, so a caller
            // cannot tell a failed query from a short or empty one.
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting featured apps");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public void clearInstallTriedBits() {
        FileLogger.logInfoMessages(TAG, "Clearing Install Tried Bits for all apps");
        // getAllApps runs on the readable handle and finishes before the write transaction begins;
        // on error it returns an empty list, so the loop then does nothing and an empty
        // transaction commits.
        List<AppEntry> appEntries = getAllApps();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            // Because all updates share one transaction, an exception on any row skips
            // setTransactionSuccessful and endTransaction rolls back every row already updated in
            // this loop.
            for (AppEntry entry : appEntries) {
                int statusBitmask = entry.getStatusBitMask();
                statusBitmask = BitMaskUtils.setBit(statusBitmask, 2);
                statusBitmask = BitMaskUtils.setBit(statusBitmask, 8);
                //create values
                ContentValues values = new ContentValues();
                values.put("statusBitMask",statusBitmask);

                // Rows are matched by appServerId, so entries sharing one server id all receive
                // the mask computed from the last such entry read.
                int rowsUpdated = db.update("app", values, "appServerId = ? ", new String[]{entry.getServerId()});
                if (rowsUpdated > 0) {
                    FileLogger.logInfoMessages(TAG, "Updating status bitmask for " + entry.getServerId());
                }
            }
            // Reached only when every update in the loop completed; endTransaction in finally then
            // commits.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while Clearing Install Tried Bits");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<AppBundle> queryApps(SortOrder sortOrder, int maxApps, int... filterParams) {
        List<AppBundle> apps = new ArrayList<>();
        Cursor cursor = null;
        String sortClause;
        // A null sortOrder leaves the order to the database; otherwise the enum supplies the raw
        // ORDER BY text.
        if (sortOrder == null) {
            sortClause = null;
        } else {
            sortClause = sortOrder.getSortClause();
        }
        String maxAppsClause;
        // Zero means no limit; any other value, negative included, is passed to the query as the
        // LIMIT text unchanged.
        if (maxApps == 0) {
            maxAppsClause = null;
        } else {
            maxAppsClause = String.valueOf(maxApps);
        }
        String whereClause = null;
        List<String> whereArgsList = new ArrayList<>();
        String [] whereArgs = null;
        // Calling with no varargs gives an empty array, not null, so this branch still runs and
        // leaves whereClause as "" with zero arguments; null is only seen when a null array is
        // passed explicitly.
        if (filterParams != null) {
            whereClause = "";
            int length = filterParams.length;
            // Example: filters {a, b} whose selections are "x=?" with ["1"] and "y=?" with ["2"]
            // produce "x=? AND y=?" with ["1","2"]; keeping clause and argument order together
            // keeps each "?" bound to its own value.
            for(int i = 0; i < length; i++) {
                int filterParam = filterParams[i];
                // buildSelection runs outside the try below, so an exception it throws propagates
                // to the caller instead of being logged here.
                Pair<String, String[]> whereClauseArgsPair = FilterUtils.buildSelection(filterParam);
                whereClause += whereClauseArgsPair.first;
                if (i != (length -1)) {
                    whereClause += " AND ";
                }
                Collections.addAll(whereArgsList, whereClauseArgsPair.second);
            }
            // The array is sized only once all arguments are collected; it stays null when
            // filterParams was null, which the next line uses to choose between null and the
            // filled array.
            whereArgs = new String[whereArgsList.size()];
        }
        whereArgs = whereArgs == null ? null : whereArgsList.toArray(whereArgs);

        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            // The eight-argument query form is used so the LIMIT text can be supplied; null
            // clauses simply omit that part.
            cursor = db.query("app", null, whereClause, whereArgs, null, null, sortClause, maxAppsClause);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppBundle app = new AppBundle(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting All Apps param list");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public Set<String> getDistributedPackageNames() {
        Set<String> packageNames = new HashSet<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey()};
            // Only the appPackageName column is fetched, so index 0 on the cursor is that column.
            cursor = db.query("app", new String[]{"appPackageName"}, "appType IN (?, ?, ?)", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String packageName = cursor.getString(0);
                    packageNames.add(packageName);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error getting all distributed package names.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return packageNames;
    }

    @Override
    public List<AgentSettings> getInstantInstallApps() {
        List<AgentSettings> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            // The status values are bound as decimal strings of the enum ordinals, so the stored
            // appStatus column must hold ordinals as written by updateInstallInfo; reordering
            // AppStatus constants changes which rows match.
            String[] args = new String[]{AppBundle.AppCategory.WEBAPP.getKey(),"1", Integer.toString(AppStatus.FREE_NOT_INSTALLED.ordinal()),Integer.toString(AppStatus.UPDATE_PENDING.ordinal())};
            cursor = db.query("app", null, "appType=? AND instantInstall =? AND (appStatus =? OR appStatus =? )", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // AppEntry objects are added to a List of AgentSettings, so AppEntry is an
                    // AgentSettings implementation as well as an AppBundle.
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    // The bit test happens in Java after the row is read, so filtered-out rows are
                    // still fetched and parsed.
                    if (!BitMaskUtils.isBitSet(app.getStatusBitMask(), 2)) {
                        apps.add(app);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(TAG,ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }
    @Override
    public boolean hasApps() {
        Cursor cursor = null;
        int rowCount;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();

            cursor = db.query("app", null, null, null, null, null, null);
            // moveToFirst already fails on an empty table, so the count check below only matters
            // once at least one row exists.
            if (cursor != null && cursor.moveToFirst()) {
                rowCount = cursor.getCount();
                if (rowCount > 0) {
                    FileLogger.logInfoMessages(TAG, "Cursor for app count returned : " + rowCount);
                    return true;
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error checking if apps are available.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public List<AppEntry> getAppsByPackageName(String packageName) {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            // Argument order matters: the package name binds to the first "?" and the three
            // category keys fill the IN list.
            String[] args = new String[]{packageName, AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey()};
            cursor = db.query("app", null, "appPackageName =? AND appType IN (?, ?, ?)", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting All Apps for packageName ", packageName);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public boolean hasAppsWithAuthOnUse() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey(), "1"};

            cursor = db.query("app", null, "appType IN (?, ?, ?) AND authOnUse =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }
            // The false inside try covers the no-match case; the false after finally is only
            // reached when the catch block ran.
            return false;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error getting apps available with auth on use.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public AppEntry getAppByServerId(String appServerId) {
        AppEntry entry = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            cursor = db.query("app", null, "appServerId = ? ", new String[]{appServerId}, null, null, null);
            // If several rows share the id, only the first one returned by the database is read.
            if (cursor != null && cursor.moveToFirst()) {
                {
                    entry = new AppEntry(AppBundle.AppKind.APP);
                    entry.readFromCursor(cursor);
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while querying for App with id ", appServerId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entry;
    }

    @Override
    public void updateReportingStatus(String appId, int status) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("appReportingStatus", status);
            values.put("reportingActionTime", System.currentTimeMillis());
            db.update("app", values, "appServerId = ? ", new String[]{appId});
            // The log line below runs after the transaction is marked successful, so if the
            // AppInstallStatus lookup throws for an out-of-range status the update is still
            // committed by endTransaction and the exception is only logged.
            db.setTransactionSuccessful();

            FileLogger.logInfoMessages(TAG, "Reporting status updated for the appId: "+appId+" new status: "+AppInstallStatus.values()[status]);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating App Reporting status of app ", appId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public boolean hasUnreportedApps(List<String> installedPackages) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();

            cursor = db.query("app", null, null, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // getColumnIndex looks up columns by name because all columns are selected and
                    // their positions are not fixed here.
                    String packageName = cursor.getString(cursor.getColumnIndex("appPackageName"));
                    // Here appType is read as an integer and used as an index into
                    // AppCategory.values(); an index outside that array throws, which the catch
                    // turns into a false result.
                    AppBundle.AppCategory type = AppBundle.AppCategory.values()[cursor.getInt(cursor.getColumnIndex("appType"))];
                    // Any app of another type counts as unreported
                    if (type != AppBundle.AppCategory.PLAY && type != AppBundle.AppCategory.CORPORATE && type != AppBundle.AppCategory.PRIVATE_CHANNEL) {
                        return true;
                    }
                    // Lookup in the supplied list is linear per row; a null list throws and is
                    // reported as false by the catch.
                    if (!installedPackages.contains(packageName)) {
                        return true;
                    }
                } while (cursor.moveToNext());
            }
            return false;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting applications to Report");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public List<AppEntry> getAppsToRemoveOnMdmRemove() {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey(), "1"};
            cursor = db.query("app", null, "appType IN (?, ?, ?) AND removeOnMDMRemove =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry entry = new AppEntry(AppBundle.AppKind.APP);
                    entry.readFromCursor(cursor);
                    apps.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error while getting apps to be removed on MDM removal.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public boolean hasAppsForFilter(int filterParam) {
        boolean result = false;
        Cursor cursor = null;
        // The selection is built outside the try, so exceptions from FilterUtils reach the caller
        // rather than the log.
        Pair<String, String[]> whereClauseArgsPair = FilterUtils.buildSelection(filterParam);
        // Only the selection text is concatenated into the SQL; its values are bound separately
        // from the pair's second element.
        String where = "SELECT COUNT(*) FROM app WHERE " + whereClauseArgsPair.first;
        int count;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();

            cursor = db.rawQuery(where, whereClauseArgsPair.second);

            // COUNT(*) always yields one row, so getCount guards only a failed or empty cursor;
            // the value in column 0 is the number of matches.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
                FileLogger.logDebugMessages(TAG, count + " Apps for Filter type " + filterParam);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception getting apps for filter type : " + filterParam);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    @Override
    public int updateAppValues(ContentValues values, String appId) {
        // -1 is returned for null values and when the database work throws before update returns;
        // 0 means the update ran but no row had that id.
        int rowsUpdated = -1;
        if (values == null) {
            return rowsUpdated;
        }

        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();

            rowsUpdated = db.update("app", values, "appServerId = ? ", new String[]{appId});
            if (rowsUpdated > 0) {
                FileLogger.logInfoMessages(TAG, "Values for app ", appId, " updated");
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating Installation Status for app ", appId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return rowsUpdated;
    }

    @Override
    public boolean hasAppsForDefaultFilter() {
        int filterParam = 4;
        return hasAppsForFilter(filterParam);
    }

    @Override
    public void updateStatusBitmask(String appId, int statusBitmask) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            //create values
            ContentValues values = new ContentValues();
            values.put("statusBitMask",statusBitmask);
            int rowsUpdated = db.update("app", values, "appServerId = ? ", new String[]{appId});
            if (rowsUpdated > 0) {
                FileLogger.logInfoMessages(TAG, "Updating status bitmask for " + appId);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating Status Bitmask for app ", appId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<AppEntry> getCorporateAppsToRemoveOnSelectiveWipe() {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), "1"};
            cursor = db.query("app", null, "appType =? AND removeOnSelectiveWipe =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // App Entries
                    AppEntry appEntry = new AppEntry(AppBundle.AppKind.APP);
                    appEntry.readFromCursor(cursor);
                    apps.add(appEntry);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error getting applications to be removed on selective wipe.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public boolean deleteAllApps() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();

            db.delete("app", null, null);
            db.setTransactionSuccessful();
            FileLogger.logWarningMessages(TAG, "Deleted all apps. Please NOTE!!");
            // Returning from inside try still runs finally, so the transaction is ended and
            // committed before the caller sees true.
            return true;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception deleting all apps");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return false;
    }

    @Override
    public List<AppEntry> getAllCorporatePlayApps() {
        List<AppEntry> appEntries = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey()};
            cursor = db.query("app", null, "appType IN (?, ?, ?)", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry entry = new AppEntry(AppBundle.AppKind.APP);
                    entry.readFromCursor(cursor);
                    appEntries.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting All Corporate Play Apps");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appEntries;
    }

    @Override
    public String getPackageNameByServerId(String serverId) {
        Cursor cursor = null;
        String packageName = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            cursor = db.query("app", new String[]{"appPackageName"}, "appServerId = ? ", new String[]{serverId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                packageName = cursor.getString(0);
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while querying for packageName with id ", serverId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return packageName;
    }

    @Override
    public AppEntry getLatestCorporateApp(String packageName) {
        AppEntry entry = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{packageName, AppBundle.AppCategory.CORPORATE.getKey()};
            // Ties on versionCode leave the choice among equal rows to the database.
            cursor = db.query("app", null, "appPackageName =? AND appType =? ", args, null, null, "versionCode DESC");
            if (cursor != null && cursor.moveToFirst()) {
                {
                    entry = new AppEntry(AppBundle.AppKind.APP);
                    entry.readFromCursor(cursor);
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting latest corporate app for packageName ", packageName);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entry;
    }

    @Override
    public List<AppEntry> getWebAppsToRemoveOnSignOut() {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.WEBAPP.getKey(), "1"};
            cursor = db.query("app", null, "appType =? AND removeAppOnSignOut =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error getting webapps to be removed on sign out");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public List<AppEntry> getAllWebApps() {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.WEBAPP.getKey()};
            cursor = db.query("app", null, "appType =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting All WebApps");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public List<AppEntry> getAllApps() {
        List<AppEntry> appEntries = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            cursor = db.query("app", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry entry = new AppEntry(AppBundle.AppKind.APP);
                    entry.readFromCursor(cursor);
                    appEntries.add(entry);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting All Apps");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appEntries;
    }

    @Override
    public boolean hasAppWithPackageName(String packageName) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{packageName};
            cursor = db.query("app", null, "appPackageName =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error getting apps available ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public List<AppEntry> getAppsToRemoveOnSelectiveWipeForPackage(String packageName) {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            // Arguments follow the placeholder order: three category keys for the IN list, then
            // the package name, then the flag value "1".
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(),
                    AppBundle.AppCategory.PRIVATE_CHANNEL.getKey(), packageName, "1"};

            cursor = db.query("app", null, "appType IN (?, ?, ?) AND appPackageName =? AND removeOnSelectiveWipe =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry appEntry = new AppEntry(AppBundle.AppKind.APP);
                    appEntry.readFromCursor(cursor);
                    apps.add(appEntry);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error getting applications to be removed on selective wipe.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public List<AppEntry> getAppsToReport(String lastEventTime) {
        List<AppEntry> appEntries = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] args;
            SQLiteDatabase db = dbHelper.getReadableDb();
            // A null or empty lastEventTime is replaced by "0", so every row with a positive
            // reportingActionTime is returned; for example a value "1000" returns only rows
            // stamped after 1000.
            if (TextUtils.isEmpty(lastEventTime)) {
                args = new String[]{"0", AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.WEBAPP.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey()};
            } else {
                args = new String[]{lastEventTime, AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.WEBAPP.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey()};
            }
            cursor = db.query("app", null, "reportingActionTime > ? AND appType IN (?, ?, ?, ?)", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    appEntries.add(app);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting applications to Report");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appEntries;
    }

    @Override
    public void updateFeaturedApp(String appId, boolean isFeatured, int featureOrder) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("featureOrder", featureOrder);
            values.put("isFeatured", isFeatured);
            db.update("app", values, "appServerId = ? ", new String[]{appId});
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception in updating featured app with appId: " + appId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<AppEntry> getAppsToBlockOnOoc() {
        List<AppEntry> appEntries = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey(), "1"};
            cursor = db.query("app", null, "appType IN (?, ?, ?) AND blockOnOOC =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // After a successful moveToFirst the count is always above zero, so this test
                // never changes the outcome.
                if (cursor.getCount() > 0) {
                    do {
                        AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                        app.readFromCursor(cursor);
                        appEntries.add(app);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error while getting apps to be blocked on OOC.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appEntries;
    }

    @Override
    public void updateFilePath(String appId, String filePath) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("appFilePath", filePath);

            db.update("app", values, "appServerId = ? ", new String[]{appId});
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating FilePath of app ", appId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public Map<String, AppBundle> getAppsByIds(List<String> appIds) {
        Cursor cursor = null;
        // Null or empty input returns null rather than an empty map, which also keeps
        // makePlaceholders from being called with zero.
        if (appIds == null || appIds.size() == 0) {
            return null;
        } else {
            Map<String, AppBundle> appsById = new HashMap<>();
            try {
                SQLiteDatabase db = dbHelper.getReadableDb();
                // Ids are bound as arguments, one per "?" produced by makePlaceholders, so the two
                // lists must have the same length.
                String[] args = appIds.toArray(new String[appIds.size()]);
                cursor = db.query("app", null, "appServerId IN (" + makePlaceholders(appIds.size()) + " )", args, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        AppBundle entry = new AppEntry(AppBundle.AppKind.APP);
                        entry.readFromCursor(cursor);
                        // Ids with no row are simply absent from the map; when several rows share
                        // an id the last one read replaces the earlier ones.
                        appsById.put(cursor.getString(cursor.getColumnIndex("appServerId")), entry);
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting apps for ids: " + appIds.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return appsById;
        }
    }

    @Override
    public List<AppEntry> getSelectiveWipeApps() {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey(), "1"};
            cursor = db.query("app", null, "appType IN (?, ?, ?) AND removeOnSelectiveWipe =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error getting applications to be removed on selective wipe.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public AppBundle getAppRecordByServerId(String appServerId) {
        AppBundle entry = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            cursor = db.query("app", null, "appServerId = ? ", new String[]{appServerId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                {
                    entry = new AppBundle(AppBundle.AppKind.APP);
                    entry.readFromCursor(cursor);
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while querying for App with id ", appServerId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entry;
    }

    @Override
    public List<AppEntry> getAppsToRemoveOnSignOut() {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey(),  "1"};
            cursor = db.query("app", null, "appType IN (?, ?, ?) AND removeAppOnSignOut =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    apps.add(app);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error getting applications to be removed on sign out.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public List<AppEntry> getAuthOnUseAppsExcludingPackage(String packageToIgnore) {
        List<AppEntry> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(), AppBundle.AppCategory.PLAY.getKey(), AppBundle.AppCategory.PRIVATE_CHANNEL.getKey(), "1"};
            cursor = db.query("app", null, "appType IN (?, ?, ?) AND authOnUse =? ", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    do {
                        AppEntry appEntry = new AppEntry(AppBundle.AppKind.APP);
                        appEntry.readFromCursor(cursor);
                        // Inside a do-while, continue jumps to the moveToNext condition, so a
                        // skipped row still advances the cursor; a null package name on a row
                        // throws and the catch returns the rows gathered so far.
                        if (appEntry.getPackageName().equals(packageToIgnore)) {
                            continue;
                        }
                        apps.add(appEntry);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error while getting applications with auth on use.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public List<AgentSettings> getInstantInstallCorporateApps(List<String> availablePackages) {
        List<AgentSettings> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(),"1",Integer.toString(AppStatus.FREE_NOT_INSTALLED.ordinal())};
            cursor = db.query("app", null, "appType=? AND instantInstall =? AND appStatus =?", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    // Either condition is enough: a package listed in availablePackages is kept
                    // even when that bit is set; a null list throws on the first row and the catch
                    // returns an empty result.
                    if(availablePackages.contains(app.getPackageName()) || !BitMaskUtils.isBitSet(app.getStatusBitMask(), 2)) {
                        apps.add(app);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(TAG,ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public boolean hasAppWithServerId(String appServerId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            cursor = db.query("app", null, "appServerId = ? ", new String[]{appServerId}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while querying for App with id ", appServerId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public String getIconUrls(List<String> appIds, int limit) {
        Cursor cursor = null;
        int size = 0;
        String urls = "";
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            for (String appId : appIds) {
                // Each iteration reassigns cursor; the previous one is closed in the size < limit
                // branch below, and the last one is closed in finally.
                cursor = db.query("app", new String[]{"iconDownloadUrl"}, "appServerId = ? ", new String[]{appId}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String url = cursor.getString(0);
                    if (!TextUtils.isEmpty(url)) {
                        urls += url;
                        size++;
                    }
                }
                // A comma follows every id processed before the limit is reached, including ids
                // with no row or an empty URL. Example: limit 2, ids a, b, c with URLs "u1", "",
                // "u3" give "u1,", then "u1,,", then "u1,,u3" and the loop stops; a limit of 0 or
                // less stops after the first id.
                if (size < limit) {
                    urls += ",";
                    if (cursor != null) {
                        cursor.close();
                    }
                } else {
                    break;
                }
            }
            FileLogger.logDebugMessages(TAG, "parsed icon url list");
            return urls;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception parsing icon url list");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception, returning whatever part of the string was built before
        // it.
        return urls;
    }

    @Override
    public List<AgentSettings> getInstantUpgradeApps() {
        List<AgentSettings> apps = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDb();
            String[] args = new String[]{AppBundle.AppCategory.CORPORATE.getKey(),"1",Integer.toString(AppStatus.UPDATE_PENDING.ordinal())};
            cursor = db.query("app", null, "appType=? AND instantUpgrade =? AND appStatus =?", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    AppEntry app = new AppEntry(AppBundle.AppKind.APP);
                    app.readFromCursor(cursor);
                    if(!BitMaskUtils.isBitSet(app.getStatusBitMask(), 8)) {
                        apps.add(app);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(TAG,ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    @Override
    public void updateDownloadMgrId(String appId, long id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("downloadMgrId", id);

            db.update("app", values, "appServerId = ? ", new String[]{appId});
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating DownloadMgr Id of app ", appId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void updateInstallInfo(String appId, InstallInfo installInfo, int statusBitmask) {

        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDb();
            db.beginTransaction();
            //create values
            ContentValues values = new ContentValues();

            // The ordinal stored here is what the instant-install and upgrade queries compare
            // against, so the AppStatus constant order is part of the stored format; a null
            // installInfo throws here and the transaction rolls back.
            values.put("appStatus", installInfo.getStatus().ordinal());
            values.put("appLastInstallTime", installInfo.getLastInstallTime());
            values.put("appFirstInstallTime", installInfo.getFirstInstallTime());
            // Stamping reportingActionTime makes the row appear in the next getAppsToReport call
            // whose lastEventTime is earlier than this moment.
            values.put("reportingActionTime", System.currentTimeMillis());
            values.put("statusBitMask", statusBitmask);

            int rowsUpdated = db.update("app", values, "appServerId = ? ", new String[]{appId});

            if (rowsUpdated > 0) {
                FileLogger.logInfoMessages(TAG, "Status for app ", appId, "updated to ", installInfo.getStatus().name());
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while updating Installation Status for app ", appId);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }
}
