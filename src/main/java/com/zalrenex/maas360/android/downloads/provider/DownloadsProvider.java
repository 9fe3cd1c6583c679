/*
 * Content provider over two tables, downloads and postprocessFailures, each reachable as a
 * whole-table URI or as a row URI ending in a numeric id under the
 * com.zalrenex.maas360.android.downloads authority. Each operation maps the URI through the static
 * matcher to a match code and table name, then runs SQL through the DownloadContentValues helper
 * built in onCreate. Row URIs restrict the statement to that _id. Inserts, row deletes and updates
 * that change rows notify observers of the URI, and query cursors register on the URI for those
 * notifications.
 */
package com.zalrenex.maas360.android.downloads.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.DownloadContentValues;

public class DownloadsProvider extends ContentProvider
{
  /**
   * Shared by every instance and filled once in the static block below.
   */
  private static UriMatcher uriMatcher;

  /**
   * Stays null until onCreate runs, and every row helper dereferences it.
   */
  private DownloadContentValues dbHelper = null;

  // Match codes: 1 = downloads, 2 = downloads/#, 3 = postprocessFailures, 4 = postprocessFailures/#
  static
  {
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    uriMatcher.addURI("com.zalrenex.maas360.android.downloads", "downloads", 1);
    uriMatcher.addURI("com.zalrenex.maas360.android.downloads", "downloads/#", 2);
    uriMatcher.addURI("com.zalrenex.maas360.android.downloads", "postprocessFailures", 3);
    uriMatcher.addURI("com.zalrenex.maas360.android.downloads", "postprocessFailures/#", 4);
  }

  protected int matchUri(Uri uri)
  {
    return uriMatcher.match(uri);
  }

  /**
   * Returns null for an unknown URI; the public operations call it only after their own match
   * succeeded, so null never reaches SQL.
   */
  protected String getTableName(Uri uri)
  {
    switch (uriMatcher.match(uri))
    {
    case 1:
    case 2:
      return "downloads";
    case 3:
    case 4:
      return "postprocessFailures";
    default:
      return null;
    }
  }

  protected int deleteRows(String table, String selection, String[] selectionArgs)
  {
    return dbHelper.getWritableDb().delete(table, selection, selectionArgs);
  }

  protected long insertRow(String table, String nullColumnHack, ContentValues values)
  {
    return dbHelper.getWritableDb().insert(table, nullColumnHack, values);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    switch (matchUri(uri))
    {
    case 2:
    case 4:
      // The id comes from the last path segment, so downloads/42 deletes where _id=42; any caller
      // selection and arguments are ignored for row URIs.
      final int count = deleteRows(getTableName(uri), "_id=" + ContentUris.parseId(uri), null);
      if (count > 0)
      {
        getContext().getContentResolver().notifyChange(uri, null);
      }
      return count;
    case 3:
      // Table-wide deletes pass the caller's selection through and, unlike row deletes, send no
      // change notification.
      return deleteRows(getTableName(uri), selection, selectionArgs);
    case 1:
      return deleteRows(getTableName(uri), selection, selectionArgs);
    default:
      throw new IllegalArgumentException("Cannot identify uri:" + uri);
    }
  }

  protected Cursor queryRows(String table, String[] projection, String selection, String[] selectionArgs,
      String groupBy, String having, String sortOrder)
  {
    return dbHelper.getReadableDb().query(table, projection, selection, selectionArgs, groupBy, having, sortOrder);
  }

  protected int updateRows(String table, ContentValues values, String selection, String[] selectionArgs)
  {
    return dbHelper.getWritableDb().update(table, values, selection, selectionArgs);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    switch (matchUri(uri))
    {
    case 1:
    case 3:
      // SQLite's insert returns -1 on failure, which becomes a RuntimeException; otherwise the row
      // id is appended, so inserting into downloads yields downloads/7 for id 7. Row URIs are not
      // insertable and fall to the default case.
      final long id = insertRow(getTableName(uri), null, values);
      if (id != -1)
      {
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
      }
      else
      {
        throw new RuntimeException("Insert failed for uri:" + uri + " with values:" + values.toString());
      }
    default:
      throw new IllegalArgumentException("Cannot identify uri:" + uri);
    }
  }

  @Override
  public boolean onCreate()
  {
    // If the library cannot be loaded, this throws UnsatisfiedLinkError and the helper is never
    // created.
    System.loadLibrary("sqlcipher");
    dbHelper = new DownloadContentValues(getContext());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    switch (matchUri(uri))
    {
    case 2:
    case 4:
      final long id = ContentUris.parseId(uri);
      // For downloads/5 with selection "state=2" the query becomes _id=5 AND (state=2); the
      // parentheses keep an OR in the caller's clause from escaping the id restriction.
      if (TextUtils.isEmpty(selection))
      {
        selection = "_id" + "=" + id;
      }
      else
      {
        selection = "_id" + "=" + id + " AND " + "(" + selection + ")";
      }
      //break statement not needed as intentionally falling through to the table-wide cases.
    case 1:
    case 3:
      // Row and table queries share this step, and the cursor watches the requested URI so
      // notifyChange calls on it refresh the cursor's observers.
      Cursor cu = queryRows(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);
      cu.setNotificationUri(getContext().getContentResolver(), uri);
      return cu;
    default:
      throw new IllegalArgumentException("Cannot identify uri:" + uri);
    }
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    int count = 0;
    switch (matchUri(uri))
    {
    case 2:
    case 4:
      // Row updates ignore the caller's selection and arguments and match only the parsed _id.
      count =
          updateRows(getTableName(uri), values, "_id" + "=" + ContentUris.parseId(uri), null);
      if (count > 0)
      {
        getContext().getContentResolver().notifyChange(uri, null);
      }
      return count;
    case 1:
    case 3:
      count = updateRows(getTableName(uri), values, selection, selectionArgs);
      if (count > 0)
      {
        getContext().getContentResolver().notifyChange(uri, null);
      }
      return count;
    default:
      throw new IllegalArgumentException("Cannot identify uri:" + uri);
    }
  }

  @Override
  public String getType(Uri uri)
  {
    // No MIME type is reported for any URI.
    return null;
  }
}
