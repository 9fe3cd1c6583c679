/*
 * Converts package version data between PackageInfo, ContentValues and a database Cursor using the
 * columns _packageName, _versionCode and _versionName. Instances come only from fromCursor, since
 * the constructor is private.
 */
package unnamed;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;

public class PackageVersionRecord {
    private String packageName;
    private int versionCode;
    private String versionName;

    private PackageVersionRecord(String packageName, String versionName, int versionCode) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /**
     * Stores the int versionCode boxed as an Integer. The column names must match those read back
     * in fromCursor.
     */
    public static ContentValues toContentValues(PackageInfo packageInfo) {
        ContentValues values = new ContentValues();
        values.put("_packageName", packageInfo.packageName);
        values.put("_versionCode", Integer.valueOf(packageInfo.versionCode));
        values.put("_versionName", packageInfo.versionName);
        return values;
    }

    public static PackageVersionRecord fromCursor(Cursor cursor) {
        // getColumnIndex returns -1 for a missing column, so the cursor must come from a query
        // that selected all three columns and must be positioned on a row.
        return new PackageVersionRecord(cursor.getString(cursor.getColumnIndex("_packageName")), cursor.getString(cursor.getColumnIndex("_versionName")), cursor.getInt(cursor.getColumnIndex("_versionCode")));
    }

    public int getVersionCode() {
        return this.versionCode;
    }
}
