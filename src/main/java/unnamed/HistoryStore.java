/*
 * Keeps a bounded, ordered history of hashed values in an in-memory list mirrored to a SQLCipher
 * history table. The list loads lazily on first use. containsValue recomputes each entry's hash
 * from a candidate through ContainerAuthManager.computeValidationHash and compares it to the
 * stored hash. addHistoryEntry appends, trims to the newest entries and rewrites the whole table
 * in one transaction. clearHistory drops the list and deletes all rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class HistoryStore {
    private static final String TAG = "by4";
    private static final Object lock = new Object();
    private static HistoryStore instance = null;
    /**
     * Null means the list is not loaded yet; both loadHistory and clearHistory set it.
     */
    private ArrayList<HistoryEntry> history = null;

    private HistoryStore() {
    }

    private ContainerDatabase getDatabaseHelper() {
        return (ContainerDatabase) ServiceHolder3.getInstance(AppComponent.getInstance().getContext());
    }

    public static HistoryStore getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HistoryStore();
                }
            }
        }
        return instance;
    }

    /**
     * The list is replaced before the query runs, so if the query fails it keeps only the rows
     * read so far, possibly none. Rows arrive sorted by history_order, oldest first.
     */
    private List<HistoryEntry> loadHistory() {
        SQLiteDatabase sQLiteDatabase;
        Cursor cursor = null;
        try {
            sQLiteDatabase = getDatabaseHelper().getReadableDb();
            history = new ArrayList<>();
            cursor = sQLiteDatabase.query("history", null, null, null, null, null, "history_order ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String string = cursor.getString(cursor.getColumnIndex("value_hash"));
                    String string2 = cursor.getString(cursor.getColumnIndex("validation_key"));
                    // Read as an int, matching the int that addHistoryEntry writes to this column.
                    int i = cursor.getInt(cursor.getColumnIndex("version_hash"));
                    history.add(new HistoryEntry(string, string2, i));
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in loading from database.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return history;
    }

    /**
     * Keeps only the newest i entries. For example, 5 entries with i = 3 keeps indexes 2, 3 and 4,
     * and i = 0 empties a non-empty list. A list already at or below i is left as it is.
     */
    private void trimHistory(int i) {
        if (history.size() > i) {
            ArrayList<HistoryEntry> arrayList = new ArrayList<>();
            for (int size = history.size() - i; size < history.size(); size++) {
                arrayList.add(history.get(size));
            }
            history.clear();
            history = arrayList;
        }
    }

    public void clearHistory() {
        // Memory is dropped before the delete, so the next read reloads from the table even if the
        // delete fails.
        history = null;
        SQLiteDatabase sQLiteDatabase = null;
        try {
            sQLiteDatabase = getDatabaseHelper().getWritableDb();
            sQLiteDatabase.beginTransaction();
            sQLiteDatabase.delete("history", null, null);
            sQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in deleting history.");
        } finally {
            if (sQLiteDatabase != null) {
                // endTransaction rolls back unless setTransactionSuccessful ran, so a failed
                // delete leaves the rows in place.
                sQLiteDatabase.endTransaction();
            }
        }
    }

    public boolean containsValue(String str, int i) {
        if (history == null) {
            loadHistory();
        }
        // Trims only the in-memory list, so a smaller limit here also shrinks what the next
        // addHistoryEntry writes back.
        trimHistory(i);
        Iterator<HistoryEntry> it = history.iterator();
        while (it.hasNext()) {
            HistoryEntry next = it.next();
            String computeValidationHash = ContainerAuthManager.computeValidationHash(str, next.validationKey, next.versionHash);
            // An empty computed hash never counts as a match, even when the stored hash is empty
            // too.
            if (!TextUtils.isEmpty(computeValidationHash) && computeValidationHash.equals(next.valueHash)) {
                return true;
            }
        }
        return false;
    }

    /**
     * str is the stored hash, str2 the validation key, i the version value and i2 the maximum
     * number kept. Returns false on a database error, but by then the new entry is already in the
     * in-memory list.
     */
    public synchronized boolean addHistoryEntry(String str, String str2, int i, int i2) {
        if (history == null) {
            loadHistory();
        }
        history.add(new HistoryEntry(str, str2, i));
        trimHistory(i2);
        SQLiteDatabase sQLiteDatabase = null;
        try {
            sQLiteDatabase = getDatabaseHelper().getWritableDb();
            sQLiteDatabase.beginTransaction();
            // The table is emptied and every kept entry is reinserted with history_order 1 to n,
            // so loading again restores the list order.
            sQLiteDatabase.delete("history", null, null);
            for (int i3 = 0; i3 < history.size(); i3++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("history_order", Integer.valueOf(i3 + 1));
                contentValues.put("value_hash", history.get(i3).valueHash);
                contentValues.put("version_hash", Integer.valueOf(history.get(i3).versionHash));
                contentValues.put("validation_key", history.get(i3).validationKey);
                sQLiteDatabase.insert("history", null, contentValues);
            }
            sQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in adding to database.");
            return false;
        } finally {
            if (sQLiteDatabase != null) {
                sQLiteDatabase.endTransaction();
            }
        }
        return true;
    }

    private class HistoryEntry {
        String validationKey;
        String valueHash;
        int versionHash;

        /**
         * The hash comes first and the key second, the reverse of the field declaration order.
         */
        private HistoryEntry(String str, String str2, int i) {
            this.validationKey = str2;
            this.valueHash = str;
            this.versionHash = i;
        }
    }
}
