/*
 * Stores and reads user sign-in rows in the user-info table through ControlDatabaseHelper. Deletes
 * and inserts use openReadable(), while queries use openEncrypted(). Every database call catches
 * any Exception, logs it and falls back to 0, null or an empty list, so database errors never
 * reach callers. getEntries and getIds close the cursor they get from getAll; getAll and
 * queryByIds return an open cursor, or null, that the caller must close.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDao implements ContentDao {
    private final ControlDatabaseHelper database;
    private static final String TAG = "hg4";

    UserInfoDao(ControlDatabaseHelper database) {
        this.database = database;
    }

    /**
     * Deletes every row, since the where clause is null, and returns the number removed, or 0 when
     * the delete throws.
     */
    @Override
    public int count() {
        int nbDeleted=0;
        try {
            nbDeleted = this.database.openReadable().delete("msalUserInfoTable", null, null);
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
        }

        return nbDeleted;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
            // An error clears the whole table, because count() deletes all rows.
            count();
    }

    /**
     * The key is ignored: the row is identified by values, and a conflicting row is replaced. The
     * long row id is cast to int.
     */
    @Override
    public int update(final String key, final ContentValues values) {
        return (int) insertEntry(values);
    }

    /**
     * Returns the new row id, -1 if the database reports a failure, or 0 if an exception was
     * thrown.
     */
    private long insertEntry(ContentValues values) {
        long result = 0;
        try {
            // 5: replace the existing row on conflict
            result = database.openReadable().insertWithOnConflict("msalUserInfoTable", null, values, 5);
        } catch (final Exception ex) {
            FileLogger.logError(TAG, ex);
        }

        return result;

    }

    /**
     * Returns every column of every row, or null if the query throws.
     */
    @Override
    public Cursor getAll() {
        Cursor queryData = null;
        try {
            queryData = this.database.openEncrypted().query("msalUserInfoTable", null, null, null, null, null, null);
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
        }
        return queryData;
    }

    @Override
    public int deleteById(String id) {
        int nbDeleted=0;
        try {
            nbDeleted = this.database.openReadable().delete("msalUserInfoTable", "_user_key=?", new String[]{id});
        } catch (final Exception e) {
            FileLogger.logError(TAG,  e);
        }
        return nbDeleted;
    }

    @Override
    public List<UserInfo> getEntries() {
        List<UserInfo> tokenCacheEntries = new ArrayList<>();
        Cursor cursor = getAll();

        try {

            // A null or empty cursor keeps the initial empty list; otherwise the list is presized
            // to the row count.
            if (cursor != null && cursor.getCount() > 0) {
                tokenCacheEntries = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {

                    String id = cursor.getString
                            (cursor.getColumnIndex("IDENTIFICATION_USER"));
                    String userId = cursor.getString
                            (cursor.getColumnIndex("USER_ID"));
                    String clientId = cursor.getString
                            (cursor.getColumnIndex("CLIENT_ID"));
                    int userSignIn = cursor.getInt
                            (cursor.getColumnIndex("USER_SIGNED_IN"));
                    // Only a stored 1 counts as signed in, so 0 or 2 both give false.
                    boolean userSignedIn = userSignIn == 1;
                    String loginType = cursor.getString
                            (cursor.getColumnIndex("LOGIN_TYPE"));
                    String authority = cursor.getString
                            (cursor.getColumnIndex("AUTHORITY"));
                    String loginApp = cursor.getString
                            (cursor.getColumnIndex("LOGIN_APP"));
                    long loginTimestamp = cursor.getLong
                            (cursor.getColumnIndex("LOGIN_TIMESTAMP"));

                    // LoginType.valueOf throws on unknown or null text; the catch below then ends
                    // the loop, so the method returns the rows read before the bad one.
                    UserInfo userInfo = new UserInfo(id,
                                                    userId,
                                                    clientId,
                                                    userSignedIn,
                                                    AuthConstants.LoginType.valueOf(loginType),
                                                    authority,
                                                    loginApp,
                                                    loginTimestamp);
                    tokenCacheEntries.add(userInfo);
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            // The cursor is closed on both the normal path and the exception path.
            if (cursor != null){
                cursor.close();
            }
        }

        return tokenCacheEntries;
    }


    @Override
    public Cursor queryByIds(String key, String currentVersion) {
        // An empty, null or unparsable version stays at -1, which selects the smallest column set.
        int version = -1;
        if (!TextUtils.isEmpty(currentVersion)) {
            try {
                version = Integer.parseInt(currentVersion);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, ("unable to parse this value : " + currentVersion));
            }
        }

        Cursor cursor = null;
        // newer versions read more columns
        String[] columns;
        // Examples: "805" parses to 805 and reads eight columns; "775" reads six; "abc" is logged,
        // stays at -1 and reads five.
        if (version >= 800) {
            columns = new String[] {"IDENTIFICATION_USER", "USER_ID",
                "CLIENT_ID", "USER_SIGNED_IN", "LOGIN_TYPE",
                "AUTHORITY", "LOGIN_APP", "LOGIN_TIMESTAMP"};
        } else if (version >= 770) {
            columns = new String[] {"IDENTIFICATION_USER", "USER_ID",
                "CLIENT_ID", "USER_SIGNED_IN", "LOGIN_TYPE",
                "AUTHORITY"};
        } else {
            columns = new String[] {"IDENTIFICATION_USER", "USER_ID",
                "CLIENT_ID", "USER_SIGNED_IN", "LOGIN_TYPE"};
        }
        try {
            // Rows are matched on _user_key; the result is null if the query throws, otherwise an
            // open cursor the caller must close.
            cursor = this.database.openEncrypted().query(
                    "msalUserInfoTable",
                    columns,
                    "_user_key=?",
                    new String[]{key},
                    null, null, null);
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
        }

        return cursor;
    }

    @Override
    public List<String> getIds() {
        List<String> tokenCacheKeys = new ArrayList<>();
        Cursor cursor = getAll();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                tokenCacheKeys = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Each key comes from the _user_key column of the full-table cursor returned
                    // by getAll.
                    tokenCacheKeys.add(cursor.getString(cursor.getColumnIndex("_user_key")));
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return tokenCacheKeys;
    }

}
