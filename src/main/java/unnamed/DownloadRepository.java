/*
 * Stores download records in the SQLCipher table genericDownloads, exposed through the
 * CertificateStore interface. Each row holds a source, a tag, a URL and a download manager id. The
 * source is saved as the text of its CertificateCategory ordinal, so reordering that enum would
 * make existing rows map to other categories. Every method gets its database from the shared
 * ControlAgentDbHelper and catches any exception. It logs the exception with the thread's lock
 * state and returns a fallback (false, -1, null or a possibly partial collection) instead of
 * throwing. Writes run in a transaction that commits only if setTransactionSuccessful was reached
 * before endTransaction in the finally block.
 */
package unnamed;

import android.database.Cursor;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class DownloadRepository implements CertificateStore{
    private final String TAG = DownloadRepository.class.getSimpleName();
    /**
     * Supplies readable and writable database handles to every method; it is set once in the
     * constructor and not changed afterwards.
     */
    private ControlAgentDbHelper dbProvider;

    /**
     * With INSERT OR REPLACE, SQLite deletes any existing row that would break a unique or primary
     * key constraint of the table and inserts the new row in its place, instead of failing.
     */
    private final String insertQuery =
            "INSERT OR REPLACE INTO genericDownloads (downloadSource,downloadTag,downloadUrl," +
                    "downloadManagerId) values (?,?,?,?)";

    private final String selectIdQuery =
            "SELECT downloadManagerId FROM genericDownloads WHERE downloadSource = ? AND " +
                    "downloadTag = ?";

    private final String selectTagsQuery =
            "SELECT downloadTag, downloadManagerId FROM genericDownloads WHERE downloadSource= ? ";

    private final String selectTagsUrlQuery =
            "SELECT downloadTag, downloadManagerId, downloadUrl FROM genericDownloads" +
                    " WHERE downloadSource= ? ";

    private final String selectIdUrlQuery =
            "SELECT downloadManagerId, downloadUrl FROM genericDownloads WHERE downloadSource = ? " +
                    "AND downloadTag = ?";

    private final String deleteByTagQuery =
            "DELETE FROM genericDownloads WHERE downloadSource = ? AND downloadTag = ?";

    /**
     * Used by getEntryById. Its first column is read back as a string and parsed into an ordinal,
     * the reverse of how the other methods bind the source.
     */
    private final String selectByIdQuery =
            "SELECT downloadSource, downloadTag, downloadUrl FROM genericDownloads" +
                    " WHERE downloadManagerId= ?";

    private final String deleteAllQuery = "DELETE FROM genericDownloads";

    public DownloadRepository(ControlAgentDbHelper dbProvider) {
        this.dbProvider = dbProvider;
    }

    /**
     * Deletes every row of genericDownloads in one transaction and returns true. If the delete
     * throws, setTransactionSuccessful is never reached, so endTransaction rolls back and the
     * method returns false.
     */
    @Override
    public boolean isAvailable(){
        SQLiteDatabase db = null;
        try{
            db = dbProvider.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(deleteAllQuery);

            // This must run before the return so that the endTransaction in finally commits the
            // delete rather than rolling it back.
            db.setTransactionSuccessful();
            FileLogger.logDebugMessages(TAG,"Deleted all entries for app configs");
            return true;
        } catch(Exception e){
            if (db != null){
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() + " " +
                        db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG,e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return false;
    }

    /**
     * Deletes the rows whose downloadManagerId equals downloadId; for example, 42 is bound as
     * "42". It returns true even when no row matched, and only logs a warning in that case. It
     * returns false only when an exception occurs.
     */
    @Override
    public boolean isRevoked(long downloadId) {
        SQLiteDatabase db = null;
        try{
            db = dbProvider.getWritableDatabase();
            db.beginTransaction();
            int rows = db.delete("genericDownloads",
                    "downloadManagerId = ?",
                    new String[]{Long.toString(downloadId)});

            if (rows > 0) {
                FileLogger.logDebugMessages(TAG,"Deleted entry for downloadManagerId: " + downloadId);
            } else {
                FileLogger.logWarningMessages(TAG, "No entry found for downloadManagerId: " + downloadId);
            }
            db.setTransactionSuccessful();
            return true;

        } catch (Exception e){
            if (db != null) {
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() +
                        " " + db.isDbLockedByCurrentThread());
            }

            FileLogger.logError(TAG,e);

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return false;
    }

    /**
     * Returns the tag and downloadManagerId of each row for the given source. The list is empty
     * when nothing matches. If an exception is thrown partway through the loop, the pairs added so
     * far are still returned.
     */
    @Override
    public List<Pair<String, Long>> listEntries(CertificateCategory source) {
        List<Pair<String, Long>> pairs = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try{
            db = dbProvider.getReadableDatabase();
            db.beginTransaction();

            // The source is bound as its ordinal in text form; for example, ordinal 3 becomes "3",
            // matching what storeEntry writes.
            cursor = db.rawQuery(selectTagsQuery,
                    new String[]{Integer.toString(source.ordinal())});

            if (cursor != null && cursor.getCount() > 0){
                while (cursor.moveToNext()) {
                    Pair<String, Long> pair = new Pair<>(cursor.getString(0), cursor.getLong(1));
                    pairs.add(pair);
                }
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() +
                        " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG,e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
            }
        }
        return pairs;
    }

    /**
     * Returns the downloadManagerId stored for the source and tag, or -1 when no row matches or
     * the query fails. If several rows match, only the first one the cursor returns is used.
     */
    @Override
    public long getEntryTimestamp(CertificateCategory source, String tag) {
        long downloadId = -1;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = dbProvider.getReadableDatabase();
            db.beginTransaction();

            cursor = db.rawQuery(selectIdQuery, new String[]{Integer.toString(source.ordinal()),
                    tag});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                downloadId = cursor.getLong(0);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() +
                        " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG,e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
            }
        }
        return downloadId;
    }

    /**
     * Builds a TimestampedEntry from the id and URL of the first matching row, or returns null
     * when there is none or the query fails. Unlike the methods above, it opens no transaction;
     * only the cursor is closed afterwards.
     */
    @Override
    public TimestampedEntry getEntry(CertificateCategory source, String tag) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        TimestampedEntry entry = null;

        try {
            db = dbProvider.getReadableDatabase();
            cursor = db.rawQuery(selectIdUrlQuery, new String[]{Integer.toString(source.ordinal()),
                    tag});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long downloadId = cursor.getLong(0);
                String url = cursor.getString(1);
                entry = new TimestampedEntry(source, tag, downloadId, url);
            }

        } catch (Exception e) {
            if (db != null) {
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() +
                        " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG,e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entry;
    }

    /**
     * Looks up rows by downloadManagerId. When several rows match, each overwrites entry, so the
     * last row the cursor returns wins.
     */
    @Override
    public TimestampedEntry getEntryById(long id){
        TimestampedEntry entry =  null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbProvider.getReadableDatabase();

            cursor = db.rawQuery(selectByIdQuery, new String[]{Long.toString(id)});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()){
                    // The stored source text is parsed back to an index into
                    // CertificateCategory.values(); for example, "2" selects the third constant. A
                    // non-numeric or out-of-range value throws, and the method then returns
                    // whatever entry was built before the throw, or null.
                    CertificateCategory source = CertificateCategory.values()[Integer.valueOf(cursor.getString(0))];
                    entry = new TimestampedEntry(source, cursor.getString(1),
                            id, cursor.getString(2));
                }
            }

        } catch (Exception e){
            if (db != null) {
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() +
                        " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG,e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entry;
    }

    /**
     * Collects every row for the source into a map keyed by TimestampedEntry.getKey(). Rows whose
     * entries produce equal keys overwrite each other, so the last one read remains. A failure
     * mid-loop returns the entries gathered so far.
     */
    @Override
    public Map<String, TimestampedEntry> getAllEntries(CertificateCategory source) {
        Map<String, TimestampedEntry> all = new HashMap<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbProvider.getReadableDatabase();
            cursor = db.rawQuery(selectTagsUrlQuery,
                    new String[]{Integer.toString(source.ordinal())});

            if (cursor != null && cursor.getCount() > 0){
                String tag;
                String url;
                long id ;
                while (cursor.moveToNext()) {
                    tag = cursor.getString(0);
                    id = cursor.getLong(1);
                    url = cursor.getString(2);
                    TimestampedEntry entry = new TimestampedEntry(source, tag, id, url);
                    all.put(entry.getKey(), entry);
                }
            }
        } catch (Exception e){
            if (db != null) {
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() +
                        " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG,e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return all;
    }

    /**
     * Deletes the rows for the given source and tag in a transaction. It returns true whether or
     * not such a row existed, and false only when the delete throws.
     */
    @Override
    public boolean hasEntry(CertificateCategory source, String tag) {
        SQLiteDatabase db = null;
        try{
            db = dbProvider.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(deleteByTagQuery, new String[]{Integer.toString(source.ordinal()), tag});
            db.setTransactionSuccessful();

            FileLogger.logDebugMessages(TAG,"Deleted entry for source ", source.name(),
                                        " tag: " , tag);
            return true;
        } catch(Exception e){
            if (db != null) {
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() +
                        " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG,e);

        } finally{
            if (db != null) {
                db.endTransaction();
            }
        }

        return false;
    }

    /**
     * Writes a row for source, tag and URL, and binds timestamp into the downloadManagerId column;
     * for example, 1000 is stored as "1000". It returns true once the transaction is marked
     * successful, and false on any exception, in which case nothing is committed.
     */
    @Override
    public boolean storeEntry(CertificateCategory source, String tag, String url, long timestamp) {
        SQLiteDatabase db = null;
        try {
            db = dbProvider.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(insertQuery, new String[]{Integer.toString(source.ordinal()), tag, url,
                          Long.toString(timestamp)});
            db.setTransactionSuccessful();
            return true;

        } catch(Exception e){
            if (db != null) {
                FileLogger.logErrorMessages(TAG,"Exception in thread " +
                        Thread.currentThread().getId() + " " + db.isDbLockedByOtherThreads() +
                        " " + db.isDbLockedByCurrentThread());
            }
            FileLogger.logError(TAG,e);
        } finally{
            if (db != null) {
                db.endTransaction();
            }
        }
        return false;
    }
}
