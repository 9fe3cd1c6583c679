/*
 * Persists app feedback models in the AppFeedback table of an SQLCipher database that the shared
 * helper supplies. getRecords returns every row as a model. indexOfRecord inserts only models that
 * have no id yet and writes each new row id back onto its model. lastIndexOfRecord deletes only
 * models that already have an id, and getCount empties the whole table and returns how many rows
 * it removed. Each write runs inside one transaction, and every method logs and swallows
 * exceptions, returning whatever it had collected or counted up to that point.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AppFeedbackStore implements RecordSource {

    private static final String LOG_TAG = "or";
    /**
     * Supplies a readable or writable database handle on each call; no handle is kept between
     * calls.
     */
    private final ControlAgentDbHelper dbHelper;

    public AppFeedbackStore(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Get all app feedbacks.
     * @return List of all stored app feedback models
     */
    @Override
    public List<AppFeedbackModel> getRecords() {
        // This list is returned even when the query throws, so callers get an empty or partial
        // list and never null.
        List<AppFeedbackModel> appFeedbacks = new ArrayList<AppFeedbackModel>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // Passing null for the columns and every filter selects all columns of all rows, in
            // the database's own order.
            cursor = db.query("AppFeedback", null, null, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each model reads its fields from the cursor's current row, so the model must
                    // be built before the cursor moves on.
                    appFeedbacks.add(new AppFeedbackModel(cursor));
                }
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(LOG_TAG, ex, "Error getting all app feedbacks");
        } finally {
            // Closing in finally releases the cursor whether the loop finished or threw.
            if (cursor != null) {
                cursor.close();
            }
        }

        return appFeedbacks;
    }

    /**
     * @param appFeedbacks list of fully populated App feedback models which need to be saved.
     * @return Total number of app feedback models which are saved.
     */
    @Override
    public int indexOfRecord(List<AppFeedbackModel> appFeedbacks) {
        int appFeedbacksSaved = 0;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // All inserts share one transaction, so a batch is committed together or not at all.
            db.beginTransaction();
            long appFeedbackId;

            for (AppFeedbackModel appFeedback : appFeedbacks) {
                //If app feedback is null or already saved, skip it
                if (appFeedback == null || appFeedback.hasId()) {
                    FileLogger.logErrorMessages(LOG_TAG, "App feedback already saved or is null: " + appFeedback);
                    continue;
                }

                // CONFLICT_REPLACE makes a row that clashes with a unique constraint overwrite the
                // old row instead of failing; the call returns the new row id, or -1 on failure.
                appFeedbackId = db.insertWithOnConflict(
                        "AppFeedback", null, appFeedback.toContentValues(),
                        SQLiteDatabase.CONFLICT_REPLACE);

                if (appFeedbackId != -1) {
                    // Writing the id back lets lastIndexOfRecord find this row later and makes a
                    // repeat save skip the model.
                    appFeedback.withId(appFeedbackId);
                    appFeedbacksSaved++;
                } else {
                    FileLogger.logErrorMessages("Error inserting app feedback: " + appFeedback);
                }
            }
            // This line is reached only if the loop completes. If an exception ends the loop
            // first, endTransaction rolls every insert back, while the returned count and any ids
            // already set on models stay as they are.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error adding app feedbacks");
        } finally {
            if (db != null) {
                // endTransaction commits if the transaction was marked successful and rolls it
                // back otherwise.
                db.endTransaction();
            }
        }

        return appFeedbacksSaved;
    }

    /**
     * Deletes the ids specified from the app feedbacks
     *
     * @param appFeedbacks list of app feedback objects.
     * @return total number of feedbacks deleted.
     */
    @Override
    public int lastIndexOfRecord(List<AppFeedbackModel> appFeedbacks) {
        int AppFeedbackDeleted = 0;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            for (AppFeedbackModel appFeedback : appFeedbacks) {
                // Deletion matches on _id, so a model without an id has no row to target and is
                // skipped.
                if (appFeedback == null || !appFeedback.hasId()) {
                    FileLogger.logErrorMessages(LOG_TAG, "App feedback not saved or is null: " + appFeedback);
                    continue;
                }
                // For example, a model with id 7 deletes the row where _id=7. If that row is
                // already gone, rows is 0, and the model is logged as a warning without stopping
                // the batch.
                int rows = db.delete("AppFeedback",
                        "_id=?",
                        new String[]{String.valueOf(appFeedback.getId())});
                if (rows > 0) {
                    AppFeedbackDeleted++;
                } else {
                    FileLogger.logWarningMessages(LOG_TAG, "Error deleting app feedback: " + appFeedback);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error deleting app feedbacks");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return AppFeedbackDeleted;
    }

    @Override
    public int getCount() {
        int appFeedbacksDeleted = 0;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // A null where clause deletes every row and returns the count removed; for example, a
            // table holding 12 feedbacks returns 12.
            appFeedbacksDeleted = db.delete("AppFeedback", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error deleting all app feedbacks");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return appFeedbacksDeleted;
    }
}
