/*
 * Content provider that maps every insert, query, update and delete onto the launcherui table of
 * the database from ServiceHolder3, whatever the request URI. Each operation fetches the database
 * per call, logs and swallows exceptions, and notifies observers only when rows actually changed.
 * Failures show up to callers as a -1 count or a null result.
 */
package com.zalrenex.maas360.android.control.container.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;

import unnamed.DatabaseAccess;
import unnamed.FileLogger;
import unnamed.LauncherContract;
import unnamed.ServiceHolder3;

public class ContainerProvider extends ContentProvider {

    private static final String LOG_TAG = ContainerProvider.class.getSimpleName();

    /**
     * Looked up again on every operation instead of once in onCreate.
     */
    private DatabaseAccess getDatabase() {
        return ServiceHolder3.getInstance(getContext());
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        // Stays -1 if the delete throws, so callers can tell an error apart from zero deleted
        // rows.
        int count = -1;
        try {
            DatabaseAccess db = getDatabase();
            count = db.delete4("launcherui", where, selectionArgs);
            if (count > 0) {
                // Observers of the request URI are notified only when at least one row was
                // removed.
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception while deleting container item");
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri returnuri = null;
        try {
            DatabaseAccess db = getDatabase();
            // CONFLICT_REPLACE makes an insert whose unique key collides replace the existing row
            // instead of failing.
            long rowid = db.insertWithOnConflict2("launcherui", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            if (rowid != -1) {
                // The returned URI is built from LauncherUi.CONTENT_URI and the row id, not from
                // the request URI, and the change is announced on that new URI, so row 7 gives
                // CONTENT_URI/7.
                returnuri = ContentUris.withAppendedId(LauncherContract.LauncherUi.CONTENT_URI, rowid);
                getContext().getContentResolver().notifyChange(returnuri, null);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception while inserting container item");
        }
        return returnuri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor cursor = null;
        try {
            DatabaseAccess db = getDatabase();
            // Rows are sorted by _displayOrder, then by _name ignoring case, with no grouping.
            cursor = db.query2("launcherui", projection, selection, selectionArgs, null,
                    null, "_displayOrder ASC, _name COLLATE NOCASE ASC");
            if (cursor != null) {
                // Registers the cursor on the request URI, so a notifyChange on that URI refreshes
                // it.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception while querying container item");
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        int count = -1;
        try {
            DatabaseAccess db = getDatabase();

            count = db.update2("launcherui", values, where, whereArgs);
            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (Exception e) {
            // The whereArgs are logged with the error, but the values are not.
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception while updating container items "
                    + Arrays.toString(whereArgs));
        }
        return count;
    }
}
