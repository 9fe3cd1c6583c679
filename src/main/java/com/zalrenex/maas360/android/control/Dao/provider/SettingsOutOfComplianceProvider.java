/*
 * Exposes one table of out-of-compliance settings through Android's content provider interface,
 * and every operation ignores the URI path and works directly on the "ooclist" table in the
 * SQLCipher database. Delete, insert and update run inside a transaction and log any exception
 * instead of rethrowing it, so a caller sees 0 or null rather than an error. The database helper
 * is fetched lazily from the application's settings manager on first use and cached. Deletes and
 * updates notify observers of the table URI only when rows changed, and query cursors are
 * registered on the caller's URI so those notifications reach them.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;

import net.zetetic.database.sqlcipher.SQLiteQueryBuilder;

import unnamed.ControlAgentDbHelper;
import unnamed.FileLogger;

/**
 * Content Provider for Settings Out of Compliance List...
 */
public class SettingsOutOfComplianceProvider extends ContentProvider
{
    /* Database Manager */
    private ControlAgentDbHelper databaseManager;
    
    /* Logging Tag*/
    public static final String logTag = SettingsOutOfComplianceProvider.class
            .getSimpleName();
    
    /**
     * The content URI for this table.
     */
    public static final Uri contentUri =
            Uri.parse("content://com.zalrenex.maas360.android.provider.settings.outofcompliance/ooclist");
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // Stays 0 if the delete throws, so a failed delete reports no rows removed and sends no
        // notification.
        int ret = 0;
        net.zetetic.database.sqlcipher.SQLiteDatabase db = getDatabaseManager().getWritableDatabase();
        try
        {
            db.beginTransaction();
            ret = db.delete("ooclist", selection, selectionArgs);
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while deleting settings out of compliance");
        }
        finally
        {
            // endTransaction commits only if setTransactionSuccessful was reached; after an
            // exception the transaction is rolled back.
            db.endTransaction();
        }
        // Observers hear about a change only when something was removed, so clearing an already
        // empty list produces no change event.
        if (ret > 0)
        {
            getContext().getContentResolver().notifyChange(contentUri, null);
        }
        return ret;
    }
    
    @Override
    public String getType(Uri uri)
    {
        return null;
    }
    
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        Uri ret = null;
        net.zetetic.database.sqlcipher.SQLiteDatabase db = getDatabaseManager().getWritableDatabase();
        try
        {
            db.beginTransaction();
            // CONFLICT_REPLACE removes any existing row that clashes on a unique constraint and
            // inserts the new one, so re-inserting an existing entry overwrites it.
            long rowId =
                    db.insertWithOnConflict("ooclist", null, values,
                            net.zetetic.database.sqlcipher.SQLiteDatabase.CONFLICT_REPLACE);
            // insertWithOnConflict returns -1 on failure, so only a positive row id yields a
            // result URI and otherwise null is returned; insert sends no change notification.
            if (rowId > 0)
            {
                ret = ContentUris.withAppendedId(contentUri, rowId);
            }
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while inserting settings out of compliance");
        }
        finally
        {
            db.endTransaction();
        }
        return ret;
    }
    
    @Override
    public boolean onCreate()
    {
        // Returning false does no setup here; the database is reached on demand through
        // getDatabaseManager.
        return false;
    }
    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder)
    {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("ooclist");
        Cursor cursor =
                queryBuilder.query(getDatabaseManager().getReadableDatabase(),
                        projection, selection, selectionArgs, null, null,
                        sortOrder);
        if (cursor != null)
        {
            // Registering the cursor on the request URI lets the notifyChange calls in delete and
            // update tell the cursor's observers to requery.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }
    
    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs)
    {
        net.zetetic.database.sqlcipher.SQLiteDatabase db = getDatabaseManager().getWritableDatabase();
        int ret = 0;
        try
        {
            db.beginTransaction();
            ret =
                    db.updateWithOnConflict("ooclist",
                            values, selection, selectionArgs,
                            net.zetetic.database.sqlcipher.SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while inserting settings out of compliance");
        }
        finally
        {
            db.endTransaction();
        }
        if (ret > 0)
        {
            getContext().getContentResolver().notifyChange(contentUri, null);
        }
        return ret;
    }
    
    /**
     * Gets the database manager.
     *
     * @return the database manager
     */
    private synchronized ControlAgentDbHelper getDatabaseManager()
    {
        // Synchronized so that concurrent first calls from different binder threads fetch and
        // assign the helper only once.
        if (null == databaseManager)
        {
            databaseManager =
                    ControlApplication.getInstance().getSettingsManager()
                            .getDbHelper();
        }
        return databaseManager;
    }
    
    /**
     * Clears the existing out of compliance list.
     */
    public static void clearOutOfComplianceList()
    {
        // The selection "1" is an always-true WHERE clause, so every row is deleted while the row
        // count is still returned, which lets delete notify observers when the list was not empty.
        ControlApplication.getInstance().getContentResolver()
                .delete(contentUri, "1", null);
    }
}
