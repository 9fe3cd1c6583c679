/*
 * Serves the settings_status table through a content provider, using a UriMatcher to tell a
 * whole-table URI from one that ends in a numeric row id. Delete and update on the id form combine
 * "_id=<id>" with any caller selection, and query adds the same restriction through appendWhere.
 * Insert accepts only the whole-table URI, runs in a transaction and logs failures instead of
 * throwing, whereas delete and update throw UnsupportedOperationException for an unmatched URI.
 * The database helper is taken lazily from the settings manager and cached.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;

import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

import unnamed.ControlAgentDbHelper;
import unnamed.FileLogger;
import unnamed.SettingsContract;

/**
 * Content Provider for the settings status table.
 */
public class SettingsProvider extends ContentProvider
{
    /*
     * Log Tag
     */
    private static final String logTag = SettingsProvider.class.getSimpleName();

    /*
     * Selector ID's for CRUD Operations on Settings
     */
    private static final int SETTINGS_STATUS_ITEMS = 2000;
    /**
     * The "#" pattern registered below matches one numeric segment, so "settings_status/5" maps to
     * this code while "settings_status/abc" gives NO_MATCH.
     */
    private static final int SETTINGS_STATUS_ITEM_ID = 2001;

    private static final UriMatcher uriMatcher;
    static
    {
        // NO_MATCH is the code returned for the root and for any URI not registered below.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(
                "com.zalrenex.maas360.android.control.settings",
                "settings_status",
                SETTINGS_STATUS_ITEMS);
        uriMatcher.addURI(
                "com.zalrenex.maas360.android.control.settings",
                "settings_status"
                        + "/#",
                SETTINGS_STATUS_ITEM_ID);
    }

    /* Database Manager */
    private ControlAgentDbHelper databaseManager;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int delCount = 0;
        int uriType = uriMatcher.match(uri);
        net.zetetic.database.sqlcipher.SQLiteDatabase sqlDB =
                getDatabaseManager().getWritableDatabase();

        switch (uriType)
        {
        case SETTINGS_STATUS_ITEMS:
            delCount =
                    sqlDB.delete("settings_status",
                            selection, selectionArgs);
            break;
        case SETTINGS_STATUS_ITEM_ID:
            // Path segment 0 is "settings_status" and segment 1 is the id matched by "#"; for
            // example, a URI ending in settings_status/42 gives "42".
            String id = uri.getPathSegments().get(1);
            String innerSelection =
                    "_id" + "="
                            + id;

            // The caller's selection is wrapped in parentheses so an OR inside it cannot widen the
            // match beyond the id, giving for example "_id=42 AND (a=1 OR b=2)".
            if (selection != null)
            {
                innerSelection += " AND (" + selection + ")";
            }
            delCount =
                    sqlDB.delete("settings_status",
                            innerSelection, selectionArgs);
            break;
        default:
            throw new UnsupportedOperationException("Invalid URI " + uri);
        }
        // The notification is sent on the request URI even when delCount is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return delCount;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {

        Uri result = null;

        int uriType = uriMatcher.match(uri);
        net.zetetic.database.sqlcipher.SQLiteDatabase sqlDB =
                getDatabaseManager().getWritableDatabase();
        try
        {
            sqlDB.beginTransaction();
            long id = 0;
            switch (uriType)
            {
            case SETTINGS_STATUS_ITEMS:
                id =
                        sqlDB.insertWithOnConflict(
                                "settings_status", null,
                                values,
                                net.zetetic.database.sqlcipher.SQLiteDatabase.CONFLICT_REPLACE);
                // A return of -1 signals failure, so result stays null and no notification is
                // sent.
                if (id > 0)
                {
                    // The result URI is built from SettingsContract.CONTENT_URI rather than from
                    // the incoming URI.
                    result =
                            ContentUris.withAppendedId(
                                    SettingsContract.CONTENT_URI, id);
                }

                break;
            default:
                // This exception is caught and logged below, so an unsupported URI makes insert
                // return null instead of throwing.
                throw new UnsupportedOperationException("Invalid URI " + uri);
            }
            if (result != null)
            {
                getContext().getContentResolver().notifyChange(result, null);
            }
            sqlDB.setTransactionSuccessful();

        }
        catch (Exception ex)
        {
            // Logging here without setTransactionSuccessful means endTransaction rolls the insert
            // back.
            FileLogger.logError(logTag, ex);
        }
        finally
        {
            sqlDB.endTransaction();
        }
        return result;
    }

    @Override
    public boolean onCreate()
    {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder)
    {

        SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();

        int uriType = uriMatcher.match(uri);
        switch (uriType)
        {
        case SETTINGS_STATUS_ITEMS:
            sqb.setTables("settings_status");
            break;
        case SETTINGS_STATUS_ITEM_ID:
            sqb.setTables("settings_status");
            // The query builder ANDs this appended condition with the caller's selection, so only
            // the row with that id can be returned.
            sqb.appendWhere("_id"
                    + "=" + uri.getPathSegments().get(1));
            break;
        default:
            break;
        }

        Cursor c =
                sqb.query(getDatabaseManager().getReadableDatabase(),
                        projection, selection, selectionArgs, null, null,
                        sortOrder);
        if (c != null)
        {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs)
    {

        int uriType = uriMatcher.match(uri);
        net.zetetic.database.sqlcipher.SQLiteDatabase sqlDB =
                getDatabaseManager().getWritableDatabase();
        int rowsUpdated = 0;

        switch (uriType)
        {
        // Only single-row URIs are accepted, so an update aimed at the whole-table URI throws.
        case SETTINGS_STATUS_ITEM_ID:
            String id = uri.getPathSegments().get(1);
            String innerSelection =
                    "_id"
                            + "=" + id;
            if (selection != null)
            {
                innerSelection += " AND (" + selection + ")";
            }
            // With CONFLICT_REPLACE, new values that clash with another row's unique key replace
            // that row; no change notification is sent from update.
            rowsUpdated =
                    sqlDB.updateWithOnConflict(
                            "settings_status",
                            values, innerSelection, selectionArgs,
                            net.zetetic.database.sqlcipher.SQLiteDatabase.CONFLICT_REPLACE);
            break;
        default:
            throw new UnsupportedOperationException("Invalid URI " + uri);
        }

        return rowsUpdated;
    }

    /**
     * Gets the database manager.
     *
     * @return the database manager
     */
    private synchronized ControlAgentDbHelper getDatabaseManager()
    {
        // Lazy lookup, synchronized so concurrent first callers assign the helper once.
        if (null == databaseManager)
        {
            databaseManager =
                    ControlApplication.getInstance().getSettingsManager()
                            .getDatabaseHelper();
        }
        return databaseManager;
    }
}
