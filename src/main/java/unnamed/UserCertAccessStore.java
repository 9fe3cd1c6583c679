/*
 * Stores, per package name, a comma-joined list of certificate names in the UserCertAccessGranted
 * table of a SQLCipher database fetched from the db helper on every call. Each write joins names
 * through joinCerts and runs in its own transaction, marked successful only after the statement
 * returns, so a thrown exception reaches endTransaction in finally unmarked. Reads split the
 * stored text back on commas. addHeader reads through getHeader, subtracts names, then rewrites
 * via setHeader or deletes through removeAllCertsForPackage. Each method catches its exceptions
 * and logs them, returning an empty, false or partial result instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * DB utility class for handling CRUD operations on the UserCertAccessGranted table that lists out packagenames and all certs that a
 * package is allowed to access.
 */
public class UserCertAccessStore implements HeaderStore {

    /**
     * The Log identifying instance.
     */
    private static final String TAG;

    /**
     * The db helper.
     */
    private final ControlAgentDbHelper databaseProvider;

    /**
     * Constructor.
     *
     * @param dbHelper
     */
    public UserCertAccessStore(final ControlAgentDbHelper dbHelper) {

        // Only the helper is kept; a readable or writable database is requested from it inside
        // each operation rather than held here.
        databaseProvider = dbHelper;
    }

    /**
     * Gets the non-empty cert names, each followed by ','.
     *
     * @param certNames
     * @return certNames the cert names
     */
    private String joinCerts(final List<String> certNames) {

        // Null and empty names are skipped and every kept name gets a trailing comma, e.g. ["a",
        // "", "b"] becomes "a,b,"; the readers' split drops that trailing empty piece, giving back
        // [a, b].
        final StringBuilder sb = new StringBuilder();
        for (final String certName : certNames) {
            if (!TextUtils.isEmpty(certName)) {
                sb.append(certName).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Delete table data.
     */
    @Override
    public void clear() {

        FileLogger.logInfoMessages(TAG, "Deleting all package names granted user cert access");
        SQLiteDatabase db = null;
        try {
            // If the helper returns null nothing is deleted and finally skips endTransaction.
            db = databaseProvider.getWritableDb();
            if (null != db) {
                db.beginTransaction();
                db.delete(
                        "UserCertAccessGranted",
                        null,
                        null);
                // Reached only when delete returned, so a failure leaves the transaction unmarked
                // and its deletion is not committed.
                db.setTransactionSuccessful();
            }
        } catch (final Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while deleting all package names granted user cert access");
        }
        finally {
            if (null != db) {
                db.endTransaction();
            }
        }
    }

    /**
     * Gets a list of all the certs.
     */
    @Override
    public Map<String, List<String>> getAllHeaders() {

        final Map<String, List<String>> retval = new HashMap<>();
        Cursor c = null;
        try {
            // Selects every column and every row; a null database from the helper throws here and
            // is logged, returning an empty map.
            c = databaseProvider.getReadableDb().query(
                    "UserCertAccessGranted",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);

            while (c.moveToNext()) {
                // Reads by position, taking column 1 as the package key and column 2 as the list,
                // so this depends on the table's column order; a later row for the same package
                // overwrites the earlier one, and the lists from Arrays.asList are fixed-size.
                retval.put(c.getString(1), Arrays.asList(c.getString(2)
                        .split(",")));
            }
        } catch (final Exception ex) {
            // Rows read before the failure stay in the returned map.
            FileLogger.logError(TAG, ex);
        }
        finally {
            if (null != c) {
                c.close();
            }
        }
        return retval;
    }

    /**
     * @param pkgName
     * @return true if it contains certs for the package. else false.
     */
    @Override
    public boolean containsHeader(final String pkgName) {

        Cursor c = null;
        try {
            c = databaseProvider.getReadableDb().query(
                    "UserCertAccessGranted",
                    null,
                    "package_name = ? ",
                    new String[] { pkgName, },
                    null,
                    null,
                    null);

            // Any one matching row is enough; the cursor is still closed by finally after this
            // early return.
            if (null != c && c.moveToFirst()) {
                return true;
            }
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    ex,
                    "Exception while querying for package name: ",
                    pkgName);
        }
        finally {
            if (null != c) {
                c.close();
            }
        }
        // Also returned when the query throws, so an error reads as no entry.
        return false;
    }

    /**
     * Sets cert list for the app to be used for authentication.
     *
     * @param packageName
     * @param certList    the cert list.
     */
    @Override
    public void setHeader(final String packageName, final List<String> certList) {

        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getWritableDb();
            // Nothing is written for a null database, an empty package name or a null or empty
            // list; a list holding only empty names passes and stores an empty string.
            if (null != db && !TextUtils.isEmpty(packageName) && null != certList && certList.size() > 0) {
                String joinedCertNames = joinCerts(certList);
                FileLogger.logDebugMessages(
                        TAG,
                        "Updating package ",
                        packageName,
                        "with certs ",
                        joinedCertNames);
                db.beginTransaction();
                final ContentValues recordcv = new ContentValues();
                recordcv.put(
                        "package_name",
                        packageName);
                recordcv.put(
                        "cert_list",
                        joinedCertNames);
                // Updates only an existing row for the package; with no matching row zero rows
                // change, and appendHeader is the method that inserts.
                db.update(
                        "UserCertAccessGranted",
                        recordcv,
                        "package_name = ? ",
                        new String[] { packageName, });
                db.setTransactionSuccessful();
            }
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    e,
                    "Error in updating package: ",
                    packageName);
        }
        finally {
            if (null != db) {
                db.endTransaction();
            }
        }
    }

    /**
     * @param pkgName
     * @return all certs for the provided package name.
     */
    @Override
    public List<String> getHeader(final String pkgName) {

        // Starts as an empty list, which is what callers get for an unknown package or a failed
        // query.
        List<String> retval = new ArrayList<>();
        Cursor c = null;
        try {
            c = databaseProvider.getReadableDb().query(
                    "UserCertAccessGranted",
                    null,
                    "package_name = ? ",
                    new String[] { pkgName, },
                    null,
                    null,
                    null);

            // Only the first matching row is read; its cert_list column is looked up by name.
            if (null != c && c.moveToFirst()) {
                String joinedCertNames = c.getString(c.getColumnIndex("cert_list"));
                // Copied into a LinkedList so callers can remove elements, which addHeader relies
                // on; "a,b," yields [a, b], while an empty stored string yields a single
                // empty-string element.
                retval = new LinkedList<>(Arrays.asList(joinedCertNames.split(",")));
            }
        } catch (final Exception ex) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    ex,
                    "Exception while querying for certs for package name: ",
                    pkgName);
        }
        finally {
            if (null != c) {
                c.close();
            }
        }
        return retval;
    }

    /**
     * Removes the provided cert names from the certs stored for the package name. Removes the package entirely if no cert is left.
     *
     * @param pkgName
     * @param certNames
     */
    @Override
    public void addHeader(final String pkgName, final List<String> certNames) {

        // For a package with no row this is empty, so the branch below deletes and nothing
        // changes.
        final List<String> existingCertList = getHeader(pkgName);
        if (null != certNames) {
            // Removes every occurrence of each given name, e.g. stored [a, b] minus [a] leaves
            // [b], which setHeader writes back as "b,".
            existingCertList.removeAll(certNames);
            if (0 == existingCertList.size()) {
                // With [a, b] minus [a, b] nothing is left, so the whole row is deleted instead of
                // storing an empty list.
                removeAllCertsForPackage(pkgName);
            }
            else {
                setHeader(
                        pkgName,
                        existingCertList);
            }
        }
    }

    /**
     * Inserts the package name with the provided list of certnames in the database.
     *
     * @param pkgName
     * @param certNames
     */
    @Override
    public void appendHeader(final String pkgName, final List<String> certNames) {

        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getWritableDb();
            // Uses the same guards as setHeader: null database, empty package name or null or
            // empty list means no insert.
            if (null != db && !TextUtils.isEmpty(pkgName) && null != certNames && certNames.size() > 0) {
                String joinedCertNames = joinCerts(certNames);
                FileLogger.logDebugMessages(
                        TAG,
                        "Inserting package ",
                        pkgName,
                        "with certs ",
                        joinedCertNames);
                db.beginTransaction();
                final ContentValues recordcv = new ContentValues();
                recordcv.put(
                        "package_name",
                        pkgName);
                recordcv.put(
                        "cert_list",
                        joinedCertNames);
                // Adds a new row without first looking for an existing one for the package.
                db.insert(
                        "UserCertAccessGranted",
                        null,
                        recordcv);
                db.setTransactionSuccessful();
            }
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    e,
                    "Error in inserting package: ",
                    pkgName);
        }
        finally {
            if (null != db) {
                db.endTransaction();
            }
        }
    }

    /**
     * To remove all rows associated with a package from the table.
     *
     * @param packageName
     */
    public void removeAllCertsForPackage(final String packageName) {

        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getWritableDb();
            if (null != db) {
                FileLogger.logDebugMessages(
                        TAG,
                        "Removing access for all certs for package name ",
                        packageName);
                db.beginTransaction();
                // Deletes every row whose package_name matches, not just the first; called by
                // addHeader once no names remain.
                db.delete(
                        "UserCertAccessGranted",
                        "package_name = ? ",
                        new String[] { packageName, });
                db.setTransactionSuccessful();
            }
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(
                    TAG,
                    e,
                    "Error in removing access for all certs for package name: ",
                    packageName);
        }
        finally {
            if (null != db) {
                db.endTransaction();
            }
        }
    }

    static {
        // Set in a static initializer, so TAG is assigned before any method logs with it.
        TAG = "n47";
    }
}
