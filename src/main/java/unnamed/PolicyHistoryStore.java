/*
 * Keeps policy change records in the policyHistory table through a DatabaseAccess handle, so
 * callers can add a record, list all records newest first, and delete either every record or those
 * at or before a timestamp. Each method catches and logs its own exceptions rather than throwing.
 * Insert and the timestamp delete report failure through their return values, getAll returns an
 * empty or partial list, and deleteAll reports nothing.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PolicyHistoryStore implements Notifier {

    private static final String TAG = PolicyHistoryStore.class.getSimpleName();
    public final DatabaseAccess database;

    PolicyHistoryStore(DatabaseAccess database) {
        this.database = database;
    }

    /**
     * Reads columns by name, so it does not depend on column order in getAll's all-column query;
     * the cursor must already be positioned on a row.
     */
    private PolicyChangeRecord toPolicyChange(Cursor cr) {
        long timestamp = cr.getLong(cr.getColumnIndex("timestamp"));
        String oldPolicyName = cr.getString(cr.getColumnIndex("oldPolicyName"));
        String oldPolicyVersion = cr.getString(cr.getColumnIndex("oldPolicyVersion"));
        String newPolicyName = cr.getString(cr.getColumnIndex("newPolicyName"));
        String newPolicyVersion = cr.getString(cr.getColumnIndex("newPolicyVersion"));
        return new PolicyChangeRecord(timestamp, oldPolicyName, oldPolicyVersion, newPolicyName, newPolicyVersion);
    }

    @Override
    public void deleteAll() {
        try {
            // A null where clause targets every row of the table.
            database.delete4("policyHistory", null, null);
            FileLogger.logWarningMessages(TAG, "LOC: Deleting all Policy Change History for Locations");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Exception in deleting all values");
        }
    }

    @Override
    public long insert(PolicyChangeRecord record) {
        // Stays 0 if insert2 throws, so callers see 0 for that failure.
        long policyHistoryRowId = 0;
        try {
            FileLogger.logInfoMessages(TAG, "LOC: Inserting Data in Policy History");
            policyHistoryRowId = database.insert2("policyHistory", null, record.toContentValues());
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Exception inserting history");
        }
        return policyHistoryRowId;
    }

    @Override
    public boolean deleteUploadedBefore(long timestamp) {
        try {
            // The bound is inclusive: passing 1000 removes a row stamped 1000 along with older
            // ones. True comes back even when no row matched; only an exception gives false.
            database.delete4("policyHistory", "timestamp <= ? ", new String[]{Long.toString(timestamp)});
            FileLogger.logWarningMessages(TAG, "LOC: Deleting uploaded Policy Change History " + timestamp);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Exception in deleting uploaded policy history values");
            return false;
        }

        return true;
    }

    @Override
    public List<PolicyChangeRecord> getAll() {
        List<PolicyChangeRecord> elements = new ArrayList<>();
        Cursor cr = null;
        try {
            // Null columns select every column, newest first; a failure partway through keeps the
            // rows read so far, and finally closes the cursor either way.
            cr = database.query2("policyHistory", null, null, null, null, null,
                    "timestamp DESC");
            if (cr != null && cr.moveToFirst()) {
                do {
                    elements.add(toPolicyChange(cr));
                } while (cr.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "LOC: Exception in getting All Elements");
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
        return elements;
    }
}
