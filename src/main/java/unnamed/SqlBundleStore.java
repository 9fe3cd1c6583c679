/*
 * Implements ItemRepository over the appBundles table of a SQLCipher database reached through
 * AppsDatabaseHelper. Rows become AppBundle objects of kind BUNDLE or AppBundle2 objects, and
 * AppBundle2 content values are written back. Reads open a cursor, copy each row into a fresh
 * object, and close the cursor in a finally block. Writes run one statement inside a transaction
 * that is marked successful only after the statement returns. Exceptions from the database work
 * are logged through FileLogger and not rethrown, so callers get an empty or partial list, null,
 * false, or an unchanged table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class SqlBundleStore implements ItemRepository {
    private static final String TAG = "nb0";
    /**
     * Supplies readable and writable database handles; every method asks it for a handle per call
     * instead of keeping one here.
     */
    private AppsDatabaseHelper dbManager;

    public SqlBundleStore(AppsDatabaseHelper appsDatabaseHelper) {
        this.dbManager = appsDatabaseHelper;
    }

    // Builds "?,?,...,?" with len placeholders for an IN clause
    private String makePlaceholders(int len) {
        // The builder is sized exactly at 2*len-1, so len 3 gives capacity 5 for "?,?,?". A length
        // below 1 throws instead of producing an empty list.
        if (len >= 1) {
            StringBuilder sb = new StringBuilder((len * 2) - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
        throw new RuntimeException("No placeholders");
    }

    @Override
    public Map<String, AppBundle> getItemsByKeys(List<String> bundleIds) {
        Cursor cursor = null;
        // Null or empty input returns null, not an empty map, so callers must handle both; the
        // early return also keeps makePlaceholders from reaching its throw.
        if (bundleIds == null || bundleIds.size() == 0) {
            return null;
        }
        Map<String, AppBundle> bundleMap = new HashMap<>();
        try {
            SQLiteDatabase db = this.dbManager.getReadableDb();
            // One bind argument per id, in the same order as the placeholders built below, so the
            // ids are bound and never pasted into the SQL text.
            String[] selectionArgs = bundleIds.toArray(new String[bundleIds.size()]);
            cursor = db.query("appBundles", null, "bundleServerId IN (" + makePlaceholders(bundleIds.size()) + " )", selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    AppBundle appBundle = new AppBundle(AppBundle.AppKind.BUNDLE);
                    appBundle.loadFromCursor(cursor);
                    // Keyed by the row's bundleServerId column, so ids with no matching row are
                    // simply absent from the map.
                    bundleMap.put(cursor.getString(cursor.getColumnIndex("bundleServerId")), appBundle);
                }
            }
        } catch (Exception e) {
            // If a row fails mid-iteration, the map still holds the rows read so far, and that
            // partial map is returned.
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting bundles for bundleIds: " + bundleIds.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bundleMap;
    }

    @Override
    public void updateStatus(String bundleServerId, boolean isEnabled, int enabledOrder) {
        SQLiteDatabase db = null;
        try {
            try {
                db = this.dbManager.getWritableDb();
                // If the update throws, setTransactionSuccessful is never reached and the
                // endTransaction in the finally block rolls the change back. The boolean is stored
                // as 1 or 0, which the featured queries below compare against "1".
                db.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("bundleFeaturedOrder", Integer.valueOf(enabledOrder));
                contentValues.put("isFeaturedBundle", Boolean.valueOf(isEnabled));
                db.update("appBundles", contentValues, "bundleServerId = ? ", new String[]{bundleServerId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception in updating featured bundle with bundleId: " + bundleServerId);
            }
        } finally {
            // db stays null when getWritableDb itself throws, so endTransaction is only called
            // once a handle was obtained.
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void removeByKey(String serverId) {
        SQLiteDatabase db = null;
        try {
            try {
                String str = serverId;
                String[] selectionArgs = {str};
                db = this.dbManager.getWritableDb();
                db.beginTransaction();
                // Deletes every row carrying this server id; an id with no row deletes nothing and
                // is not treated as an error.
                db.delete("appBundles", "bundleServerId=?", selectionArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception deleting bundle : " + serverId);
            }
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<AppBundle> getEnabledItems() {
        List<AppBundle> arrayList = new ArrayList<>();
        Cursor cursorQuery = null;
        try {
            // Returns every row, featured or not, sorted by name without regard to case, so
            // "apple" comes before "Banana".
            cursorQuery = this.dbManager.getReadableDb().query("appBundles", null, null, null, null, null, "bundleName COLLATE NOCASE ASC ");
            if (cursorQuery != null && cursorQuery.getCount() > 0) {
                while (cursorQuery.moveToNext()) {
                    AppBundle appBundle = new AppBundle(AppBundle.AppKind.BUNDLE);
                    appBundle.loadFromCursor(cursorQuery);
                    arrayList.add(appBundle);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting all bundles list params");
        } finally {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
        return arrayList;
    }

    @Override
    public boolean hasItems() {
        Cursor cursorRawQuery = null;
        try {
            cursorRawQuery = this.dbManager.getReadableDb().rawQuery("SELECT COUNT(*) FROM appBundles", null);
            // COUNT(*) yields a single row, so the getCount check only guards against a null or
            // empty cursor before reading column 0.
            if (cursorRawQuery != null && cursorRawQuery.getCount() > 0) {
                cursorRawQuery.moveToFirst();
                return cursorRawQuery.getInt(0) > 0;
            }
            return false;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting bundle count.");
            return false;
        } finally {
            if (cursorRawQuery != null) {
                cursorRawQuery.close();
            }
        }
    }

    @Override
    public List<AppBundle2> getAllEntries() {
        List<AppBundle2> bundleList = new ArrayList<>();
        Cursor cursorQuery = null;
        try {
            // Here the sort uses the default case-sensitive collation, unlike getEnabledItems, so
            // "Banana" comes before "apple".
            cursorQuery = this.dbManager.getReadableDb().query("appBundles", null, null, null, null, null, "bundleName ASC ");
            if (cursorQuery != null && cursorQuery.getCount() > 0) {
                while (cursorQuery.moveToNext()) {
                    AppBundle2 bundle = new AppBundle2();
                    bundle.readFromCursor(cursorQuery);
                    bundleList.add(bundle);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting all bundles");
        } finally {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
        return bundleList;
    }

    @Override
    public boolean isLoaded() {
        Cursor cursorRawQuery = null;
        try {
            // Counts only rows whose isFeaturedBundle equals 1. A table with rows but none
            // featured returns false here while hasItems returns true.
            cursorRawQuery = this.dbManager.getReadableDb().rawQuery("SELECT COUNT(*) FROM appBundles WHERE isFeaturedBundle=?", new String[]{"1"});
            if (cursorRawQuery != null && cursorRawQuery.getCount() > 0) {
                cursorRawQuery.moveToFirst();
                return cursorRawQuery.getInt(0) > 0;
            }
            return false;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting featured count.");
            return false;
        } finally {
            if (cursorRawQuery != null) {
                cursorRawQuery.close();
            }
        }
    }

    @Override
    public void addEntry(AppBundle2 bundle) {
        SQLiteDatabase db = null;
        try {
            try {
                db = this.dbManager.getWritableDb();
                db.beginTransaction();
                // Overwrites the columns of the row whose bundleServerId matches the bundle's
                // server id. When no row matches, nothing is written and no row is inserted.
                db.update("appBundles", bundle.toContentValues(), "bundleServerId = ? ", new String[]{bundle.getServerId()});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception updating bundle with bundleId: " + bundle.getServerId());
            }
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public AppBundle2 findEntry(String serverId) {
        Cursor cursorQuery = null;
        AppBundle2 bundle = null;
        try {
            SQLiteDatabase db = this.dbManager.getReadableDb();
            cursorQuery = db.query("appBundles", null, "bundleServerId=?", new String[]{serverId}, null, null, null);
            // moveToFirst is false when nothing matches, leaving bundle null; when several rows
            // match, only the first is read.
            if (cursorQuery != null && cursorQuery.moveToFirst()) {
                bundle = new AppBundle2();
                bundle.readFromCursor(cursorQuery);
            }
        } catch (Exception e) {
            // The method still returns whatever bundle holds at this point: null, or an object
            // only partly filled if readFromCursor threw.
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting bundle : ", serverId);
        } finally {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
        return bundle;
    }

    @Override
    public boolean containsKey(String serverId) {
        Cursor cursorQuery = null;
        try {
            cursorQuery = this.dbManager.getReadableDb().query("appBundles", null, "bundleServerId=?", new String[]{serverId}, null, null, null);
            // True only when more than one row carries this id; a single matching row gives false.
            return cursorQuery != null && cursorQuery.getCount() > 1;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while querying for bundle with id : ", serverId);
            return false;
        } finally {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
    }

    @Override
    public void removeEntry(AppBundle2 bundle) {
        SQLiteDatabase db = null;
        try {
            try {
                db = this.dbManager.getWritableDb();
                db.beginTransaction();
                // Adds the bundle as a new row built from its content values; no existing row is
                // removed.
                db.insert("appBundles", null, bundle.toContentValues());
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception in inserting bundle with bundleId: " + bundle.getServerId());
            }
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void clearEntries() {
        SQLiteDatabase db = null;
        try {
            try {
                db = this.dbManager.getWritableDb();
                db.beginTransaction();
                // A null where clause deletes all rows of appBundles but leaves the table itself
                // in place.
                db.delete("appBundles", null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception deleting bundle table data ");
            }
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<AppBundle> getPendingItems() {
        List<AppBundle> arrayList = new ArrayList<>();
        Cursor cursorQuery = null;
        try {
            // Only featured rows, highest bundleFeaturedOrder first: orders 5, 2 and 9 come back
            // as 9, 5, 2.
            cursorQuery = this.dbManager.getReadableDb().query("appBundles", null, "isFeaturedBundle = ?", new String[]{"1"}, null, null, "bundleFeaturedOrder DESC ");
            if (cursorQuery != null && cursorQuery.getCount() > 0) {
                while (cursorQuery.moveToNext()) {
                    AppBundle appBundle = new AppBundle(AppBundle.AppKind.BUNDLE);
                    appBundle.loadFromCursor(cursorQuery);
                    arrayList.add(appBundle);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception getting featured bundles");
        } finally {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
        return arrayList;
    }
}
