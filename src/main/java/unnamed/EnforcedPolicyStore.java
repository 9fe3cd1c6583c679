/*
 * Persists per-policy enforcement outcomes in the enforcedPolicies table of the database from
 * ControlAgentDbHelper. Each report method turns its value into a string and goes through
 * insertPolicyRecord with profile 0. The remove and clear methods delete rows by key, by category
 * or all at once, and two query methods read rows back. Each write runs in its own transaction,
 * committed only if setTransactionSuccessful is reached. Failures are logged and swallowed, so
 * callers get no error signal.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class EnforcedPolicyStore implements PolicyEnforcer {
    private static final String TAG = "iv1";

    private final ControlAgentDbHelper dbHelper;

    public EnforcedPolicyStore(ControlAgentDbHelper controlAgentDbHelper) {
        this.dbHelper = controlAgentDbHelper;
    }

    @Override
    public void reportResult(EnforcementCategory enforcementCategory, String policyKey, String value, ApplyResult applyResult) {
        insertPolicyRecord(enforcementCategory, policyKey, value, applyResult, 0);
    }

    @Override
    public void clearEnforcements() {
         SQLiteDatabase db = null;
         try {
            db = dbHelper.getWritableDatabase();
            if (db != null) {
                // A null where clause deletes every row. If delete throws, the transaction ends
                // without being marked successful and is rolled back.
                db.beginTransaction();
                db.delete("enforcedPolicies", null, null);
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            FileLogger.logErrorMessages(TAG, "Failed to clear enforced policy table");
        } finally {
            // Ending the transaction in finally closes it on both the success and the exception
            // path.
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<EnforcedPolicyItem> getPoliciesForCategory(int category) {
        // Rows come back ordered by profile. No rows, or an exception such as failing to open the
        // database, yields an empty list; an exception partway through yields the rows read so
        // far.
        List<EnforcedPolicyItem> result = new ArrayList<>();

        Cursor c = null;
        try {
             SQLiteDatabase db = dbHelper.getReadableDatabase();
            c = db.query("enforcedPolicies", null, "category = ? ",
                    new String [] {String.valueOf(category)},
                    null, null, "profile");

            // moveToFirst is false for an empty result, which skips the do-while loop; that loop
            // reads a row before it checks for more.
            if (c != null && c.moveToFirst()) {
                do {
                    EnforcedPolicyItem item = new EnforcedPolicyItem();
                    item.readFromCursor(c);
                    result.add(item);
                } while (c.moveToNext());
            }

        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting policies for category " + category);
        } finally {
            if (c != null) {
                // Closing in finally releases the cursor even when reading fails.
                c.close();
            }
        }
        return result;
    }

    @Override
    public void reportBooleanResult(EnforcementCategory enforcementCategory, String policyKey, boolean enabled, ApplyResult applyResult) {
        // Booleans are stored as "true" or "false" and ints as decimal text, so readers must parse
        // the value column back.
        insertPolicyRecord(enforcementCategory, policyKey, String.valueOf(enabled), applyResult, 0);
    }

    @Override
    public void reportIntResult(EnforcementCategory enforcementCategory, String policyKey, int value, ApplyResult applyResult) {
        insertPolicyRecord(enforcementCategory, policyKey, String.valueOf(value), applyResult, 0);
    }

    @Override
    public void removePolicy(String policyKey) {
         SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            if (db != null) {
                String[] args = {policyKey};
                db.beginTransaction();
                // Deletes every row with this key, across all categories and profiles.
                db.delete("enforcedPolicies", "key = ? ", args);
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            FileLogger.logErrorMessages(TAG, "Failed to clear enforced policy table");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

    }

    @Override
    public void removeCategory(int category) {
         SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            if (db != null) {
                String[] args = {String.valueOf(category)};
                db.beginTransaction();
                // Category ids are bound as strings, so 5 becomes "5", the same way
                // getPoliciesForCategory queries them.
                db.delete("enforcedPolicies", "category = ? ", args);
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            FileLogger.logErrorMessages(TAG, "Failed to clear enforced policy table");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public List<Integer> getAppliedCategoryIds() {
        List<Integer> result = new ArrayList<>();

        Cursor c = null;
        try {
             SQLiteDatabase db = dbHelper.getReadableDatabase();
            // A distinct query on the category column alone, ordered by category. Each category
            // with at least one row therefore appears once, in ascending order.
            c = db.query(true, "enforcedPolicies", new String[]{"category"},
                    null, null, null, null, "category", null);

            if (c != null && c.moveToFirst()) {
                do {
                    result.add(c.getInt(0));
                } while (c.moveToNext());
            }

        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while getting All Enforced Policies");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Writes one row, storing the getValue codes of the category and result enums. A row that
     * conflicts with a uniqueness constraint of the table replaces the old row instead of adding a
     * duplicate.
     */
    protected void insertPolicyRecord(EnforcementCategory category, String key, String value, ApplyResult applyResult, int profile) {
         SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("category", category.getValue());
                values.put("key", key);
                values.put("value", value);
                values.put("status", applyResult.getValue());
                values.put("profile", profile);
                //Insert or replace.
                db.insertWithOnConflict("enforcedPolicies", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            FileLogger.logErrorMessages(TAG, "Failed to insert enforced policy status for " + key);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }
}
