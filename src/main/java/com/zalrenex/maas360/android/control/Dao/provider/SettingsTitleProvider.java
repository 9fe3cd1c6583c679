/*
 * Keeps settings titles, each with a "_key" and an "_actionableItems" count, in the
 * "settingstitle" table behind a content provider. Static helpers read and clear that table
 * through the application's content resolver, so each call reaches this provider's query or
 * delete, including the change notification that delete sends. The provider methods ignore the URI
 * path, run writes in transactions and log and swallow exceptions. Query failures in the helpers
 * are logged and turned into defaults of false or 0.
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
 * Content Provider for Settings Title
 */
public class SettingsTitleProvider extends ContentProvider
{
    /* Database Manager */
    private ControlAgentDbHelper databaseManager;
    
    /* Logging Tag */
    private static final String logTag = SettingsTitleProvider.class
            .getSimpleName();
    
    /**
     * The content URI for this table.
     */
    public static final Uri contentUri =
            Uri.parse("content://com.zalrenex.maas360.android.provider.settings.title/settingstitle");
    
    /**
     * Deletes all stored settings titles.
     */
    public static void clearTitles()
    {
        // The selection "1" matches every row, so all titles are removed, and delete notifies
        // observers when at least one row existed.
        ControlApplication.getInstance().getContentResolver()
                .delete(contentUri, "1", null);
    }
    
    /**
     * Checks whether a title with the given key is stored.
     */
    public static boolean hasTitleKey(String titleKey)
    {
        // Only the key column is projected, because the check needs a row to be present, not its
        // contents.
        String projection[] = { "_key" };
        String selection = "_key=?";
        String selectionArgs[] = { titleKey };
        Cursor cursor = null;
        try
        {
            cursor =
                    ControlApplication
                            .getInstance()
                            .getContentResolver()
                            .query(SettingsTitleProvider.contentUri,
                                    projection, selection, selectionArgs, null);
            // A null cursor and an empty result are treated alike: both fall through to return
            // false.
            if (cursor != null && cursor.moveToFirst())
            {
                return true;
            }
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while querying titles model db");
        }
        finally
        {
            if (cursor != null)
            {
                // The finally block closes the cursor even after the early return true.
                cursor.close();
            }
        }
        return false;
    }
    
    /**
     * Returns the actionable item count of the title with the given key, or 0.
     */
    public static int getActionableItemCount(String titleKey)
    {
        String projection[] = { "_actionableItems" };
        String selection = "_key=?";
        String selectionArgs[] = { titleKey };
        Cursor cursor = null;
        try
        {
            cursor =
                    ControlApplication
                            .getInstance()
                            .getContentResolver()
                            .query(SettingsTitleProvider.contentUri,
                                    projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst())
            {
                // Column 0 is "_actionableItems", the only projected column; if several rows share
                // the key, the first row returned supplies the value.
                return cursor.getInt(0);
            }
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while querying titles model db");
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        // The 0 covers a missing key, a null cursor and a query exception alike, so callers cannot
        // tell these cases apart.
        return 0;
    }
    
    /**
     * Sums the actionable items of all titles.
     */
    public static int getTotalActionableItems()
    {
        int totalItems = 0;
        String projection[] = { "_actionableItems" };
        // Rows with zero items are filtered out in SQL because they would add nothing to the sum.
        String selection = "_actionableItems!=0";
        Cursor cursor = null;
        try
        {
            cursor =
                    ControlApplication.getInstance().getContentResolver()
                            .query(contentUri, projection, selection, null,
                                    null);
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    // Adds each row's count in turn; for example, titles holding 3, 0 and 2 items
                    // return 5, with the 0 row never read.
                    totalItems =
                            totalItems
                                    + cursor.getInt(0);
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while querying titles model db");
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return totalItems;
    }
    
    /**
     * Delegates to the wipe manager's initialize and then logs; this method itself writes nothing
     * to the titles table.
     */
    public static void initializeTitles()
    {
        ControlApplication.getInstance().getWipeManager().initialize();
        FileLogger.logInfoMessages(logTag,
                "Settings titles initialized");
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // Stays 0 when the delete throws, which also suppresses the notification below.
        int ret = 0;
        net.zetetic.database.sqlcipher.SQLiteDatabase db = getDatabaseManager().getWritableDatabase();
        try
        {
            db.beginTransaction();
            ret =
                    db.delete("settingstitle",
                            selection, selectionArgs);
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while deleting settings out of compliance");
        }
        finally
        {
            // Commits only if setTransactionSuccessful ran; otherwise the delete is rolled back.
            db.endTransaction();
        }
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
            // CONFLICT_REPLACE replaces any row that clashes on a unique constraint, so inserting
            // a title whose key already exists can overwrite it, depending on the table's
            // constraints.
            long rowId =
                    db.insertWithOnConflict("settingstitle", null, values,
                            net.zetetic.database.sqlcipher.SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId > 0)
            {
                ret = ContentUris.withAppendedId(contentUri, rowId);
                // Observers are notified with the new row's URI; a cursor whose notification URI
                // is contentUri also receives it, because cursors register for descendant URIs.
                getContext().getContentResolver().notifyChange(ret, null);
            }
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while inserting settings title");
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
        // No setup happens at creation; the database helper is fetched on first use by
        // getDatabaseManager.
        return false;
    }
    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder)
    {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("settingstitle");
        Cursor cursor =
                queryBuilder.query(getDatabaseManager().getReadableDatabase(),
                        projection, selection, selectionArgs, null, null,
                        sortOrder);
        if (cursor != null)
        {
            // Registering on the request URI lets the notifications sent by delete, insert and
            // update reach open cursors.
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
            // Uses the same replace-on-conflict rule as insert, so an update that produces a
            // duplicate unique key replaces the clashing row.
            ret =
                    db.updateWithOnConflict("settingstitle",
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
        // A notification goes out only when rows changed, and it is sent on the table URI rather
        // than on the URI that was passed in.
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
        // Synchronized lazy initialization, so the settings manager's helper is looked up once and
        // then reused.
        if (null == databaseManager)
        {
            databaseManager =
                    ControlApplication.getInstance().getSettingsManager()
                            .getDatabaseHelper();
        }
        return databaseManager;
    }
}
