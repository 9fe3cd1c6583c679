/*
 * Declares table operations that work with ContentValues and where clauses: two inserts returning
 * a long, one of which also takes an int conflict algorithm, a query returning a Cursor, and
 * update and delete returning an int.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

public interface DatabaseAccess {
    public abstract long insert2(String table, String nullColumnHack, ContentValues values);

    public abstract long insertWithOnConflict2(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm);

    public abstract Cursor query2(String table, String columns[], String selection, String selectionArgs[], String groupBy, String having, String orderBy);

    public abstract int update2(String table, ContentValues values, String whereClause, String whereArgs[]);
    public abstract int delete4(String table, String whereClause, String[] whereArgs);
}
