/*
 * Declares the table-level counting, updating, row-removal and querying operations a database
 * accessor offers, on top of what AsyncCallback requires.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Table-level database access operations.
 */
public interface DatabaseAccess2 extends AsyncCallback {
    public int getCount();
    public int update(String table, ContentValues values);
    public int removeRows(String table);
    Cursor queryAll();
    Cursor query(String table);
    int countRows(String tableName);
    String[] getColumnNames();
}
