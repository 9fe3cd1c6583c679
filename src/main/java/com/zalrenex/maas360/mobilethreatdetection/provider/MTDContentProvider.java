/*
 * Exposes a SQLCipher database of URL reputation requests and security events through Android's
 * ContentProvider interface. A static UriMatcher turns each incoming URI into an integer code. The
 * reputation codes share one table and differ only in the WHERE clause built around the caller's
 * own selection, while the security event codes map one-to-one onto their tables. Each public data
 * operation first calls verifyCallerSignature, then works through protected table helpers that
 * open the database from the SecurityEventDatabase taken in onCreate. After a change,
 * notifyUriChange alerts observers, except while a batch runs on the same thread, when
 * applyBatchInTransaction sends one notification at the end.
 */
package com.zalrenex.maas360.mobilethreatdetection.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.AppComponents2;
import unnamed.AppPackageHelper;
import unnamed.FileLogger;
import unnamed.MtdBroadcasts;
import unnamed.MtdProvider;
import unnamed.SecurityEventDatabase;

/**
 * <code>MTDContentProvider</code> class provides various CRUD operations for
 * reputation and security events data.
 */
public class MTDContentProvider extends ContentProvider {
  /**
   * Used as the log tag and as the prefix of the action name passed to verifyCallerSignature.
   */
  private static final String logTag = MTDContentProvider.class.getSimpleName();
  /**
   * Shared by all instances and filled once in the static block. A URI whose authority or path
   * matches none of the patterns ends in the default branch of every switch.
   */
  static final UriMatcher uriMatcher;
  /**
   * Per-thread flag, so only operations issued from inside a running batch skip their own
   * notifications, while calls on other threads still notify at once. A null value, for a thread
   * that never ran a batch, counts as false.
   */
  private final ThreadLocal<Boolean> batchInProgress = new ThreadLocal<Boolean>();

  // Codes: 1-4 and 8 address the reputation request table, 5-7 the security event tables
  static {
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    // In the patterns below "*" matches any one path segment and "#" only a numeric one, so a byId
    // URI with a non-numeric tail gets no match.
    uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.mtdprovider",
        "reputationRequest", 1);
    uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.mtdprovider",
        "reputationRequest/byUrl/*", 2);
    uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.mtdprovider",
        "reputationRequest/byTag/*", 3);
    uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.mtdprovider",
        "reputationRequest/byId/#", 4);
    uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.mtdprovider",
        "reputationRequest/byNormalizedUrl/*", 8);
    uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.mtdprovider",
        "securityEvent", 5);
    uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.mtdprovider",
        "securityEventCoa", 6);
    uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.mtdprovider",
        "securityEventKeyValue", 7);
  }

  /**
   * Assigned in onCreate. Every table helper opens its database through it, so it must be set
   * before any query or write.
   */
  SecurityEventDatabase dbManager;

  /**
   * Narrows the caller's selection to one row and wraps it in parentheses so an OR inside cannot
   * escape the id test. For example, "a=1 OR b=2" with id 7 becomes "(a=1 OR b=2) AND _id=7". An
   * id of -1 leaves the selection untouched.
   */
  private String appendIdSelection(String selection, long id) {
    if (id != -1L) {
      if (!TextUtils.isEmpty(selection)) {
        selection = "(" + selection + ") AND _id=" + id;
      } else {
        selection = "_id=" + id;
      }
    }
    return selection;
  }

  private boolean isBatchInProgress() {
    return batchInProgress.get() != null
           && batchInProgress.get();
  }

  /**
   * deleteRows method is used for deleting rows from the table based on the
   * passed in URI.
   * 
   * @param uri which identifies the delete request
   * @param selection in SQL delete statement
   * @param selectionArgs in SQL delete statement
   */
  private int deleteRows(Uri uri, String selection, String[] selectionArgs) {
    int deletedRows = 0;
    // Each reputation sub-path turns its last path segment into a bound argument placed ahead of
    // the caller's own arguments, matching the order of the ? marks in the clause it puts in
    // front.
    switch (uriMatcher.match(uri)) {
      case 5:
      case 6:
      case 7:
      case 1:
        deletedRows = deleteFromTable(getTableName(uri), selection, selectionArgs);
        break;
      case 3:
        {
          // byTag: "reputationRequest/byTag/t1" with no selection deletes where requestTag = 't1'.
          // A caller selection is ANDed on in parentheses, and its arguments follow the tag.
          selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
          selection = "requestTag = ? "
                      + (selection != null ? " AND (" + selection + ")"
                          : "");
          deletedRows = deleteFromTable(getTableName(uri), selection, selectionArgs);
        }
        break;
      case 2:
        {
          // Prepending the segment first and then "url" leaves the array as ["url", segment,
          // caller args...], the order the two ? marks in the clause below expect.
          selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
          selectionArgs = prependArg(selectionArgs, "url");
          selection = "requestParameterType = ? AND requestParameterValue = ?"
                      + (selection != null ? " AND (" + selection + ")"
                          : "");
          deletedRows = deleteFromTable(getTableName(uri), selection, selectionArgs);
        }
        break;
      case 4:
        {
          // byId: the numeric last segment becomes an _id condition through appendIdSelection. No
          // argument is added because the id is written into the SQL text.
          long id = ContentUris.parseId(uri);
          selection = appendIdSelection(selection, id);
          deletedRows = deleteFromTable(getTableName(uri), selection, selectionArgs);
        }
        break;
      case 8:
        // Same as byUrl, but matched against the normalized_url column, which insert fills from
        // requestParameterValue.
        selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
        selectionArgs = prependArg(selectionArgs, "url");
        selection = "requestParameterType = ? AND normalized_url = ?"
                + (selection != null ? " AND (" + selection + ")"
                : "");
        deletedRows = deleteFromTable(getTableName(uri), selection, selectionArgs);
        break;
      default:
        // Insert-only or unknown paths are rejected here before any table is touched.
        throw new IllegalArgumentException("MTD: Cannot identify uri:" + uri);
    }

    return deletedRows;
  }

  /**
   * Returns a new array one longer, with arg at index 0 and the old entries shifted right. A null
   * array yields a one-element array, so callers need not pass arguments.
   */
  private String[] prependArg(String[] oldArray, String arg) {
    if(oldArray == null) {
      return new String[]{arg};
    }

    int newSize = oldArray.length + 1;
    String[] newArray = new String[newSize];
    newArray[0] = arg;
    System.arraycopy(oldArray, 0, newArray, 1, oldArray.length);
    return newArray;
  }

  /** 
   * @param uri for which the data changed
   */
  private void notifyUriChange(Uri uri) {
    // Maps the changed URI to a fixed observer URI per table rather than echoing the request URI.
    // For reputation codes, the IS_FROM_REPUTATION_SERVICE query flag, false when absent, picks
    // between two observer URIs.
    int matchedUriCode = uriMatcher.match(uri);
    Uri changeUri = null;
    boolean isFromReputationService = uri.getBooleanQueryParameter("IS_FROM_REPUTATION_SERVICE", false);
    switch (matchedUriCode) {
      case 5:
        changeUri = MtdProvider.SECURITY_EVENTS_URI;
        break;
      case 6:
        changeUri = MtdProvider.ACTIONS_URI;
        break;
      case 7:
        changeUri = MtdProvider.KEY_VALUES_URI;
        break;
      case 1:
      case 3:
      case 2:
      case 4:
      case 8:
        if(isFromReputationService) {
          changeUri = MtdProvider.REPUTATION_SERVICE_URI;
        } else {
          changeUri = MtdProvider.REPUTATION_URI;
        }
        break;
    }

    if(changeUri != null) {
      getContext().getContentResolver().notifyChange(changeUri, null);
    } else {
      // An unmatched URI sends no notification at all, only an error log.
      FileLogger.logErrorMessages(logTag, "Unable to match uri for notify: " + uri);
    }
  }

  private int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int updatedRows = 0;
    // Builds the same WHERE clauses as deleteRows for each code, then applies the given values to
    // the rows they select.
    switch (uriMatcher.match(uri)) {
      case 5:
      case 6:
      case 7:
      case 1:
        updatedRows = updateTable(getTableName(uri), values, selection, selectionArgs);
        break;
      case 3:
        {
          selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
          selection = "requestTag = ? "
                      + (selection != null ? " AND (" + selection + ")"
                          : "");
          updatedRows = updateTable(getTableName(uri), values, selection, selectionArgs);
        }
        break;
      case 2:
        {
          selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
          selectionArgs = prependArg(selectionArgs, "url");
          selection = "requestParameterType = ? AND requestParameterValue = ?"
                      + (selection != null ? " AND (" + selection + ")"
                          : "");
          updatedRows = updateTable(getTableName(uri), values, selection, selectionArgs);
        }
        break;
      case 4:
        {
          long id = ContentUris.parseId(uri);
          selection = appendIdSelection(selection, id);
          updatedRows = updateTable(getTableName(uri), values, selection, selectionArgs);
        }
        break;
      case 8:
        selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
        selectionArgs = prependArg(selectionArgs, "url");
        selection = "requestParameterType = ? AND normalized_url = ?"
                + (selection != null ? " AND (" + selection + ")"
                : "");
        updatedRows = updateTable(getTableName(uri), values, selection, selectionArgs);
        break;
      default:
        throw new IllegalArgumentException("Cannot identify uri:" + uri);
    }
    return updatedRows;
  }

  /**
   * Verifies the caller and applies the operations in a single transaction.
   * 
   * @param operations
   * @return array of ContentProviderResults
   * @throws OperationApplicationException
   */
  @Override
  public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
      throws OperationApplicationException {
    // The caller check comes before any database work, so a rejected caller leaves the database
    // and observers untouched.
    verifyCallerSignature(getContext(), logTag + "#applyBatch");
    ContentProviderResult[] results = applyBatchInTransaction(operations);
    return results;
  }

  /**
   * Returns the table name to be used by the database based on the uri passed
   * in.
   * 
   * @param uri from which the table name is to be fetched
   */
  protected String getTableName(Uri uri) {
    // Codes 1-4 and 8 share one table, so the path variant only affects the WHERE clause. Any
    // other code is logged and rejected.
    switch (uriMatcher.match(uri)) {
      case 1:
      case 4:
      case 2:
      case 3:
      case 8:
        return "reputationRequest";
      case 5:
        return "securityEvent";
      case 6:
        return "securityEventCoa";
      case 7:
        return "securityEventKeyValue";
      default:
        FileLogger.logDebugMessages(logTag, "MTD: Not a valid URI to get table name:", uri.toString());
        throw new IllegalArgumentException("MTD: Unknown Uri:" + uri);
    }
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    FileLogger.logDebugMessages(logTag, "MTD: Delete requested:", uri.toString());
    verifyCallerSignature(getContext(), logTag + "#delete");
    int deletedRows = deleteRows(uri, selection, selectionArgs);
    // Zero deleted rows sends nothing. Inside a batch, the batch sends one notification instead.
    if (!isBatchInProgress() && deletedRows > 0) {
      notifyUriChange(uri);
    }
    return deletedRows;
  }

  /**
   * Applies a batch of {@link ContentProviderOperation}s in such a way so that
   * if one fails, all fail. Listeners are notified once, for the uri of the
   * first operation, after the batch.
   * 
   * 
   * @param operations the operations to apply
   * @return the results of the operations
   * @throws OperationApplicationException thrown if any operation fails
   */
  protected ContentProviderResult[] applyBatchInTransaction(
      ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
    // While the transaction is open, each operation is applied through this provider's own insert,
    // update or delete. results is passed along so a later operation can refer back to the results
    // of earlier ones.
    SQLiteDatabase db = dbManager.getWritableDatabase();
    db.beginTransaction();
    try {
      // Set before the first operation so none of them notifies on its own.
      batchInProgress.set(Boolean.TRUE);

      int numOperations = operations.size();
      ContentProviderResult[] results = new ContentProviderResult[numOperations];
      for (int i = 0; i < numOperations; i++) {
        results[i] = operations.get(i).apply(this, results, i);
      }
      // Reached only if every operation applied without throwing. If any throws, endTransaction
      // rolls the whole batch back.
      db.setTransactionSuccessful();

      return results;
    } finally {
      // The finally block runs on success and on failure. It ends the transaction, clears this
      // thread's flag, and notifies once for the first operation's URI whether or not the batch
      // committed.
      db.endTransaction();
      batchInProgress.set(Boolean.FALSE);
      // Only the first operation's URI is notified, so other tables changed in the same batch
      // raise no notification of their own. An empty batch sends none.
      if (!operations.isEmpty()) {
        notifyUriChange(operations.get(0).getUri());
      }
    }
  }

  @Override
  public String getType(Uri uri) {
    // Every call throws, so the provider reports no MIME types.
    throw new UnsupportedOperationException("getType is not supported");
  }

  /**
   * Delete rows from the underlying SQLiteDatabase.
   * 
   * @param tableName table name
   * @param whereClause where clause
   * @param whereArgs where arguments
   * @return number of deleted rows
   */
  protected int deleteFromTable(String tableName, String whereClause, String[] whereArgs) {
    SQLiteDatabase db = dbManager.getWritableDatabase();
    // Returns the number of rows removed. Under SQLite's delete contract, a null whereClause
    // removes every row of the table.
    return db.delete(tableName, whereClause, whereArgs);
  }

  /**
   * Inserts the value into the underlying SQLiteDatabase.
   * 
   * @param tableName table name
   * @param nullColumnHack null column hack
   * @param values content values
   * @return the row id
   * @see SQLiteDatabase#insert(String, String, android.content.ContentValues)
   */
  protected long insertIntoTable(String tableName, String nullColumnHack, ContentValues values) {
    SQLiteDatabase db = dbManager.getWritableDatabase();
    // Returns -1 on failure, which insert turns into a RuntimeException.
    return db.insert(tableName, nullColumnHack, values);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    FileLogger.logDebugMessages(logTag, "MTD: Insert requested:", uri.toString());
    verifyCallerSignature(getContext(), logTag + "#insert");
    int matchedUriCode = uriMatcher.match(uri);

    switch (matchedUriCode) {
      case 1:
        // Storing normalized_url at insert time lets byNormalizedUrl lookups find the row. The
        // caller's ContentValues object is modified in place, and only when it carries
        // requestParameterValue.
        if(values != null && values.containsKey("requestParameterValue")) {
          values.put("normalized_url",
                  MtdBroadcasts.normalizeUrl(values.getAsString("requestParameterValue")));
        }
        long insertedRowForRequest = insertIntoTable(getTableName(uri), null,
            values);
        // A failed insert throws. Inside applyBatchInTransaction that stops the loop, and the
        // transaction is rolled back.
        if (insertedRowForRequest == -1) {
          throw new RuntimeException("Insert failed for uri:" + uri + " with values:" + values);
        }
        // The returned URI is the request URI plus the new row id, such as reputationRequest/12.
        // This form matches none of the provider's own patterns; row lookups by id go through
        // reputationRequest/byId/#.
        Uri newReputationRequestUri = ContentUris.withAppendedId(uri, insertedRowForRequest);
        if (!isBatchInProgress()) {
          notifyUriChange(uri);
        } 
        return newReputationRequestUri;
      case 5:
      case 6:
      case 7:
        // Security event rows are inserted exactly as given, with no derived columns.
        long insertedRow = insertIntoTable(getTableName(uri), null,
            values);
        if (insertedRow == -1) {
          throw new RuntimeException("Insert failed for uri for SE db:" + uri + " with values:" + values);
        }
        Uri newSecurityEventUri = ContentUris.withAppendedId(uri, insertedRow);
        if (!isBatchInProgress()) {
          notifyUriChange(uri);
        }
        return newSecurityEventUri;
      default:
        // byUrl, byTag, byId and byNormalizedUrl are lookup paths, not insert targets, so they
        // land here too.
        FileLogger.logDebugMessages(logTag, "MTD: Not a valid URI for insert:", uri.toString());
        throw new IllegalArgumentException("MTD: Unknown Uri:" + uri);
    }
  }

  /**
   * Performs a query.
   * 
   * @see SQLiteDatabase#query(String,
   *      String[], String, String[], String, String, String)
   */
  protected Cursor queryTable(String tableName, String[] projection, String selection,
      String[] selectionArgs, String groupBy, String having, String sortOrder) {
    // Uses the readable database. The returned cursor belongs to the caller, who closes it.
    SQLiteDatabase db = dbManager.getReadableDatabase();
    return db.query(tableName, projection, selection, selectionArgs, groupBy, having, sortOrder);
  }

  /**
   * Updates the given table with the given URI, values, selection fields and
   * selection field arguments from the database.
   * 
   * @param tableName table name
   * @param values content values
   * @param selection where statement
   * @param selectionArgs variables in the where statement
   * @return the number of updated rows
   */
  protected int updateTable(String tableName, ContentValues values, String selection,
      String[] selectionArgs) {
    SQLiteDatabase db = dbManager.getWritableDatabase();
    // Returns the count of changed rows, which update uses to decide whether to notify.
    return db.update(tableName, values, selection, selectionArgs);
  }

  /**
   * Do a signature check and throw an exception if the caller doesn't have
   * permission to access this provider.
   * 
   * @param context the context
   * @param action the action
   */
  protected void verifyCallerSignature(Context context, String action) {
    // The calling package must pass both the managed-package check against this app's own package
    // name and the installed check. Failing either throws UnsupportedOperationException, which the
    // caller sees instead of data.
    String callingPackageName = AppPackageHelper.getCallingPackageName(context);
    boolean isManagedPackage = AppPackageHelper.isManagedPackage(callingPackageName, context.getPackageName());
    boolean isAppInstalled = AppPackageHelper.isAppInstalled(context, callingPackageName);
    FileLogger.logDebugMessages(logTag, "Doing a signature check and validating calling package:" + callingPackageName
        + " is internal maas360 app:" + isManagedPackage + " is package valid:" + isAppInstalled + " for caller:" + action);
    if (!isManagedPackage || !isAppInstalled) {
      throw new UnsupportedOperationException("Unsupported operation");
    }
  }

  @Override
  public boolean onCreate() {
    // Takes the database manager from the AppComponents2 singleton and casts it. onCreate itself
    // runs no query.
    dbManager = (SecurityEventDatabase) AppComponents2.getInstance().getDeviceService();
    return true;
  }
  
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    FileLogger.logDebugMessages(logTag, "MTD: Query requested:", uri.toString());
    verifyCallerSignature(getContext(), logTag + "#query");
    Cursor queryCursor = null;
    // Each branch registers the returned cursor for change notifications on the request URI.
    switch (uriMatcher.match(uri)) {
      case 5:
      case 6:
      case 7:
      case 1:
        queryCursor = queryTable(getTableName(uri), projection, selection, selectionArgs, null,
            null, sortOrder);
        queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
        break;
      case 4:
        {
          long id = ContentUris.parseId(uri);
          selection = appendIdSelection(selection, id);
          queryCursor = queryTable(getTableName(uri), projection, selection, selectionArgs, null,
              null, sortOrder);
          queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        break;
      case 2:
        // byUrl: "reputationRequest/byUrl/x" becomes requestParameterType = 'url' AND
        // requestParameterValue = 'x', plus the caller's selection in parentheses.
        selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
        selectionArgs = prependArg(selectionArgs, "url");
        selection = "requestParameterType = ? AND requestParameterValue = ?"
                    + (selection != null ? " AND (" + selection + ")"
                        : "");
        queryCursor = queryTable(getTableName(uri), projection, selection, selectionArgs, null,
            null, sortOrder);
        queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
        break;
      case 8:
        selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
        selectionArgs = prependArg(selectionArgs, "url");
        selection = "requestParameterType = ? AND normalized_url = ?"
                + (selection != null ? " AND (" + selection + ")"
                : "");
        queryCursor = queryTable(getTableName(uri), projection, selection, selectionArgs, null,
                null, sortOrder);
        queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
      break;      
      case 3:
        // byTag's clause has a single ? mark, so only the tag is prepended.
        selectionArgs = prependArg(selectionArgs, uri.getLastPathSegment());
        selection = "requestTag = ? "
                    + (selection != null ? " AND (" + selection + ")"
                        : "");
        queryCursor = queryTable(getTableName(uri),
            projection, selection, selectionArgs, null, null, sortOrder);
        queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
        break;
      default:
        // Unknown URIs throw rather than returning a null cursor.
        throw new IllegalArgumentException("Cannot identify uri:" + uri);
    }

    return queryCursor;
  }
  
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    FileLogger.logDebugMessages(logTag, "MTD: Update requested:", uri.toString());
    verifyCallerSignature(getContext(), logTag + "#update");
    int updatedRows = updateRows(uri, values, selection, selectionArgs);
    // Same rule as delete: notify only when rows changed and no batch is running on this thread.
    if (!isBatchInProgress() && updatedRows > 0) {
      notifyUriChange(uri);
    }
    return updatedRows;
  }
}
