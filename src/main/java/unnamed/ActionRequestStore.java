/*
 * Persists action requests in an SQLCipher database across three tables, all keyed by
 * action_req_id: action_req holds one row per request, action_req_params holds its name/value
 * parameters, and action_req_dyn_params holds typed dynamic entries. Readers query action_req and
 * then call loadParams once per row to attach parameters, while dynamic entries are read
 * separately, by type, through getDynamicParams. Writers run inside one transaction, so a failure
 * rolls the whole batch back. Every method catches its exceptions and logs them, then reports
 * failure as false or as an empty or partial result instead of throwing.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ActionRequestStore implements CertificateRepository {
    private static final String TAG = "a44";

    /**
     * Source of the database handles; each method asks for a handle on every call and treats a
     * null handle as nothing to do.
     */
    private DatabaseProvider databaseProvider;

    public ActionRequestStore(DatabaseProvider dbProvider) {
        this.databaseProvider = dbProvider;
    }

    /**
     * Returns every request whose action_name equals actionName, with parameters filled from
     * action_req_params; dynamicParameters is left unset. If reading fails midway, the rows
     * already built stay in the returned list.
     */
    @Override
    public List<AppStoreAction> getByName(String actionName) {
        SQLiteDatabase database = this.databaseProvider.getReadableDb();
        Cursor cursor = null;
        List<AppStoreAction> requestList = new ArrayList<>();
        if (database != null) {
            try {
                if (Logger2.isDebugEnabled()) {
                    Logger2.logDebugMessages(TAG, "Getting Action Requests for Name:", actionName);
                }
                cursor = database.rawQuery("SELECT ar.action_name, ar.action_req_id, ar.state, " +
                        " ar.version, ar.publish_date, ar.expire_date, ar.min_core_version " +
                        " FROM action_req ar " +
                        " WHERE ar.action_name = ? ", new String[]{actionName});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        AppStoreAction data = new AppStoreAction();
                        // Columns are read by position, so these indexes must follow the SELECT
                        // list: 0 name, 1 id, 2 state, 3 version, 4 publish date, 5 expire date, 6
                        // min core version.
                        data.name = cursor.getString(0);
                        data.actionId = cursor.getString(1);
                        data.state = cursor.getString(2);
                        data.version = cursor.getString(3);
                        data.publishDate = cursor.getString(4);
                        data.expireDate = cursor.getString(5);
                        data.minCoreVersion = cursor.getString(6);
                        // This is one extra query per row. loadParams catches its own errors and
                        // yields an empty map, so a parameter failure does not end this loop.
                        data.parameters = loadParams(data.actionId);
                        requestList.add(data);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                Logger2.logError(TAG, e);
            } finally {
                // Closing in finally releases the cursor on the error path as well.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return requestList;
    }

    /**
     * Clears all three tables in one transaction and returns true only when all three deletes ran;
     * on any exception the transaction is never marked successful, so no table is left half
     * cleared.
     */
    @Override
    public boolean deleteAll() {
        SQLiteDatabase database = this.databaseProvider.getWritableDb();
        boolean success = false;

        if (database != null) {
            try {
                Logger2.logDebugMessages(TAG, "Deleting Action Requests Data");
                database.beginTransaction(); // Start a transaction

                database.execSQL("DELETE FROM action_req_dyn_params ");
                database.execSQL("DELETE FROM action_req_params ");
                database.execSQL("DELETE FROM action_req ");
                database.setTransactionSuccessful(); // Mark as successful
                success = true;
            } catch (Exception e) {
                Logger2.logError(TAG, e);
            } finally {
                // This runs in finally and commits only if setTransactionSuccessful was reached;
                // otherwise every statement since beginTransaction is rolled back.
                database.endTransaction(); // End the transaction
            }
        }
        return success;
    }

    /**
     * Writes each request row, then one action_req_params row per parameter entry and one
     * action_req_dyn_params row per dynamic entry, all tagged with the request's actionId. If any
     * insert throws, nothing from the batch is kept and false is returned; an empty list commits
     * nothing and returns true, and a null list throws inside the try and returns false.
     */
    @Override
    public boolean insertAll(List<AppStoreAction> requests) {
        SQLiteDatabase database = this.databaseProvider.getWritableDb();
        boolean success = false;

        if (database != null) {
            try {
                database.beginTransaction(); // Start a transaction

                Logger2.logDebugMessages(TAG, "Inserting Action Request Data");
                for (AppStoreAction data : requests) {
                    database.execSQL("INSERT INTO action_req  (action_name, action_req_id, state, " +
                                    "version, publish_date, expire_date, min_core_version) " +
                                    " VALUES(?, ?, ?, ?, ?, ?, ?)",
                            new Object[]{data.name, data.actionId, data.state, data.version, data.publishDate, data.expireDate, data.minCoreVersion});

                    if (data.parameters != null) {
                        // Each key becomes one row, and the value is looked up again by key, so an
                        // entry with a null value stores NULL.
                        for (String paramName : data.parameters.keySet()) {
                            database.execSQL("INSERT INTO action_req_params  (action_req_id," +
                                            " param_name, param_value) " +
                                            " VALUES(?, ?, ?)",
                                    new Object[]{data.actionId, paramName, data.parameters.get(paramName)});
                        }
                    }

                    if (data.dynamicParameters != null) {
                        for (String type : data.dynamicParameters.keySet()) {
                            database.execSQL("INSERT INTO action_req_dyn_params  (action_req_id," +
                                            " type, param_info) " +
                                            " VALUES(?, ?, ?)",
                                    new Object[]{data.actionId, type, data.dynamicParameters.get(type)});
                        }
                    }
                }
                database.setTransactionSuccessful(); // Mark as successful
                success = true;
            } catch (Exception e) {
                Logger2.logError(TAG, e);
            } finally {
                database.endTransaction(); // End the transaction
            }
        }
        return success;
    }


    /**
     * With exclude false it removes the requests named actionName; with exclude true it removes
     * every request not so named. For example, with requests named A, B and C, deleteByName("A",
     * true) removes B and C with their parameter rows and keeps A.
     */
    @Override
    public boolean deleteByName(String actionName, boolean exclude) {
        SQLiteDatabase database = this.databaseProvider.getWritableDb();
        boolean success = false;

        if (database != null) {
            try {
                Logger2.logDebugMessages(TAG, "Deleting Action Requests Data by Name ", actionName);
                database.beginTransaction(); // Start a transaction

                // The target ids are collected from action_req before anything is deleted, because
                // once the parent rows are gone their ids can no longer be found for clearing the
                // two child tables.
                List<AppStoreAction> targetRequests;
                if (!exclude) {
                    targetRequests = getByName(actionName);
                } else {
                    targetRequests = getRequestsExcluding(actionName);
                }

                if (targetRequests != null) {
                    for (AppStoreAction data : targetRequests) {
                        database.execSQL("DELETE FROM action_req_dyn_params WHERE action_req_id = ? ",
                                new String[]{data.actionId});
                        database.execSQL("DELETE FROM action_req_params WHERE action_req_id = ?",
                                new String[]{data.actionId});
                    }
                }

                // The parent delete repeats the = or != test used by the lookup, so it removes
                // exactly the requests whose child rows were just cleared.
                if (!exclude) {
                    database.execSQL("DELETE FROM action_req WHERE action_name = ?",
                            new String[]{actionName});
                } else {
                    database.execSQL("DELETE FROM action_req WHERE action_name != ?",
                            new String[]{actionName});
                }
                database.setTransactionSuccessful(); // Mark as successful
                success = true;
            } catch (Exception e) {
                Logger2.logError(TAG, e);
            } finally {
                database.endTransaction(); // End the transaction
            }
        }
        return success;
    }


    /**
     * Returns the param_info of every dynamic entry whose type equals category, across all
     * requests, in whatever order SQLite yields. The list is empty when nothing matches, the
     * database is null or the query fails.
     */
    @Override
    public List<String> getDynamicParams(String category) {
        SQLiteDatabase database = this.databaseProvider.getReadableDb();
        Cursor cursor = null;
        List<String> paramList = new ArrayList<>();
        if (database != null) {
            try {
                Logger2.logDebugMessages(TAG, "Getting DynamicParams for Type", category);
                cursor = database.rawQuery("SELECT param_info " +
                        " FROM action_req_dyn_params WHERE type = ?", new String[]{category});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        paramList.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                }

            } catch (Exception e) {
                Logger2.logError(TAG, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return paramList;
    }


    /**
     * Builds a name-to-value map of one request's parameters. If two rows share a param_name, the
     * row read later replaces the earlier one.
     */
    private Map<String, String> loadParams(String key) {
        SQLiteDatabase database = this.databaseProvider.getReadableDb();
        Cursor cursor = null;
        Map<String, String> paramMap = new HashMap<>();
        if (database != null) {
            try {
                Logger2.logDebugMessages(TAG, "Getting Action Request Params for Request Id:", key);
                cursor = database.rawQuery("SELECT param_name, param_value " +
                        " FROM action_req_params WHERE action_req_id = ?", new String[]{key});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        paramMap.put(cursor.getString(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                Logger2.logError(TAG, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return paramMap;
    }


    /**
     * Same as getByName except for != in the WHERE clause; deleteByName uses it when exclude is
     * true. The column positions must stay in step with getByName. Rows whose action_name is NULL
     * fail != in SQL, so they are neither returned here nor deleted by the exclude branch.
     */
    public List<AppStoreAction> getRequestsExcluding(String actionName) {
        SQLiteDatabase database = this.databaseProvider.getReadableDb();
        Cursor cursor = null;
        List<AppStoreAction> requestList = new ArrayList<>();
        if (database != null) {

            try {
                cursor = database.rawQuery("SELECT ar.action_name, ar.action_req_id, ar.state, " +
                        " ar.version, ar.publish_date, ar.expire_date, ar.min_core_version " +
                        " FROM action_req ar " +
                        " WHERE ar.action_name != ? ", new String[]{actionName});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        AppStoreAction requestData = new AppStoreAction();
                        requestData.name = cursor.getString(0);
                        requestData.actionId = cursor.getString(1);
                        requestData.state = cursor.getString(2);
                        requestData.version = cursor.getString(3);
                        requestData.publishDate = cursor.getString(4);
                        requestData.expireDate = cursor.getString(5);
                        requestData.minCoreVersion = cursor.getString(6);
                        requestData.parameters = loadParams(requestData.actionId);
                        requestList.add(requestData);
                        cursor.moveToNext();
                    }
                }

            } catch (Exception e) {
                Logger2.logError(TAG, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return requestList;
    }


}
