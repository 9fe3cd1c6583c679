/*
 * Keeps an "apps" table of installed packages and their version codes in step with the platform's
 * package list, then tells the app's package-event receiver what changed. reconcile reads the
 * stored sequence number and asks the PackageManager for the packages changed since then. Each
 * package is sorted into new, updated or gone by comparing it with its table row, the rows are
 * written, and the new sequence number is stored before the changes are broadcast. The three name
 * sets hold one run's changes between processing and broadcasting and are emptied at the end of
 * every run. A static receiver separately turns system add and remove events into a posted resync
 * message.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ChangedPackages;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ActionPackageEventReceiver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class PackageReconciler implements Reconciler {

    /**
     * Outcome codes returned by getPackageState and consumed only by the switch in
     * processChangedPackages.
     */
    private static final int STATE_NEW = 0;
    private static final int STATE_UPDATE = 1;
    private static final int STATE_UNCHANGED = 2;

    private final ControlAgentDbHelper databaseProvider;
    private final Context context;

    private static final String TAG = "d14";
    /**
     * Pending names for the current run: collectChanges fills them, broadcastChanges reads them
     * and clearPending empties them. Being sets, they hold each name at most once per kind.
     */
    private Set<String> addedPackages;
    private Set<String> removedPackages;
    private Set<String> updatedPackages;
    /**
     * One shared static receiver; it ignores which action arrived and only posts a resync message.
     */
    private static BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            AppLogger.logDebugMessages(TAG, "Received action : " + intent.getAction());
            ThreadMessenger.post("resync", ResyncMessageHandler.class.getSimpleName());
        }
    };


    public PackageReconciler(ControlAgentDbHelper databaseProvider) {
        this.addedPackages = new HashSet<String>();
        this.removedPackages = new HashSet<String>();
        this.updatedPackages = new HashSet<String>();
        this.databaseProvider = databaseProvider;
        this.context = ControlApplication.getInstance();
    }

    /**
     * Compares the stored row with the installed package. Example: a stored versionCode of 10 and
     * an installed 11 give STATE_UPDATE, and equal codes give STATE_UNCHANGED. Because
     * queryPackage also returns null after a query error, such a package counts as new.
     */
    private int getPackageState(PackageInfo pi) {
        PackageVersionRecord record = queryPackage(pi);
        if (record == null) {
            return PackageReconciler.STATE_NEW;
        } else if (record.getVersionCode() != pi.versionCode) {
            return PackageReconciler.STATE_UPDATE;
        }
        return PackageReconciler.STATE_UNCHANGED;
    }

    private void clearPending() {
        addedPackages.clear();
        updatedPackages.clear();
        removedPackages.clear();
    }

    /**
     * Sends one explicit broadcast per pending name to ActionPackageEventReceiver; the package
     * name travels as the data URI's scheme-specific part.
     */
    private void broadcastChanges() {
        for (String newPackage : addedPackages) {
            Intent intent = new Intent("com.zalrenex.maas360.PACKAGE_ADDED");
            Uri packageUri = Uri.fromParts("scheme", newPackage, null);
            intent.setData(packageUri);
            intent.setClass(context, ActionPackageEventReceiver.class);
            AppLogger.logDebugMessages(TAG, "Action Added : " + newPackage);
            context.sendBroadcast(intent);
        }

        for (String updatedPackage : updatedPackages) {
            Intent replaceIntent = new Intent("com.zalrenex.maas360.PACKAGE_ADDED");
            Uri packageUri = Uri.fromParts("scheme", updatedPackage, null);
            replaceIntent.setData(packageUri);
            // Updates reuse the added action, so this extra is the only thing that separates them
            // from fresh installs.
            replaceIntent.putExtra(Intent.EXTRA_REPLACING, true); // Signal that this is a replace event.

            replaceIntent.setClass(context, ActionPackageEventReceiver.class);
            AppLogger.logDebugMessages(TAG, "Action Updated : " + updatedPackage);
            context.sendBroadcast(replaceIntent);
        }

        for (String removedPackage : removedPackages) {
            Intent removeIntent = new Intent("com.zalrenex.maas360.PACKAGE_REMOVED");
            Uri packageUri = Uri.fromParts("scheme", removedPackage, null);
            removeIntent.setData(packageUri);
            removeIntent.setClass(context, ActionPackageEventReceiver.class);
            AppLogger.logDebugMessages(TAG, "Action Removed : " + removedPackage);
            context.sendBroadcast(removeIntent);
        }
    }

    /**
     * Classifies every name in the change list and applies the database writes before recording
     * the names as pending, so broadcasts only follow completed writes.
     */
    private void processChangedPackages(ChangedPackages cp,
                                        PackageManager pm) {
        List<String> changedPackageNames = cp.getPackageNames();

        Set<PackageInfo> packageInfoToAdd = new HashSet<PackageInfo>();
        Set<PackageInfo> packageInfoToUpdate = new HashSet<PackageInfo>();
        Set<String> packagesToDelete = new HashSet<String>();

        for (String packageName : changedPackageNames) {
            PackageInfo packageInfo;
            try {
                packageInfo = pm.getPackageInfo(packageName,
                        0);
                int pm1 = getPackageState(packageInfo);
                switch (pm1) {
                    case STATE_NEW:
                        packageInfoToAdd.add(packageInfo);
                        break;
                    case STATE_UPDATE:
                        packageInfoToUpdate.add(packageInfo);
                        break;
                    case STATE_UNCHANGED:
                        break;
                    default:
                        break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.logDebugMessages(TAG, "Package Not found so adding to delete");
                packagesToDelete.add(packageName);
            }

        }
        // Each of these writes runs in its own transaction, so a failure in one set does not undo
        // the others.
        insertPackages(packageInfoToAdd);
        updatePackages(packageInfoToUpdate);
        deletePackages(packagesToDelete);
        //Collect the changes.
        collectChanges(packageInfoToAdd, packageInfoToUpdate, packagesToDelete);
    }

    private void collectChanges(
            Set<PackageInfo> packageInfoToAdd,
            Set<PackageInfo> packageInfoToUpdate,
            Set<String> packagesToDelete) {

        for (PackageInfo pkgInfo : packageInfoToAdd) {
            addedPackages.add(pkgInfo.packageName);
        }
        for (PackageInfo pkgInfo : packageInfoToUpdate) {
            updatedPackages.add(pkgInfo.packageName);
        }

        removedPackages.addAll(packagesToDelete);
    }


    /**
     * Listens for system package add and remove events; these broadcasts carry a package: data
     * URI, so the filter needs the "package" scheme to match them.
     */
    public static void registerReceiver() {
        IntentFilter intentFilterPackage = new IntentFilter();
        intentFilterPackage.addAction(android.content.Intent.ACTION_PACKAGE_ADDED);
        intentFilterPackage.addAction(android.content.Intent.ACTION_PACKAGE_REMOVED);
        intentFilterPackage.addDataScheme("package");
        DeviceCapabilities.registerReceiverCompat(ControlApplication.getInstance(), packageReceiver, intentFilterPackage, true);
    }

    /**
     * Unregistering a receiver that is not registered throws; every exception is swallowed so this
     * can be called in either state.
     */
    public static void unregisterReceiver2() {
        try {
            ControlApplication.getInstance().unregisterReceiver(packageReceiver);
        } catch (Exception iare) {
            //Swallow
        }
    }

    @Override
    public void reconcile() {

        PackageManager pm = context.getPackageManager();

        // Get the last recorded sequence number for us to process changes from.
        int sequence = ControlApplication.getInstance()
                .getSettingsManager().getPreferences().getInt("sequenceNumber", 0);
        // Request all changes to the currently installed packages since this.
        ChangedPackages cp = pm.getChangedPackages(sequence);
        // When nothing has been stored yet, the read above defaults to 0, so the first run
        // requests changes from sequence 0. The platform returns null when nothing changed since
        // that number.
        AppLogger.logInfoMessages(TAG, "Package manager reconciliation: sequenceNumber=" + sequence + " ChangedPackages=> " + (cp != null ? "cp.size=" + (cp.getPackageNames() != null ? cp.getPackageNames().size() : "0(null)") + " cp.sequenceNumber=" + cp.getSequenceNumber() : "null"));

        // With a null result nothing is processed or saved, and only the pending sets are cleared.
        if (cp != null) {
            try {
                // The sequence number is saved only after processing returns; if an exception
                // escapes first, it stays unchanged and the next run requests the same changes
                // again. Example: stored 5 and cp reporting 9 means the next run asks from 9.
                processChangedPackages(cp, pm);
                //Save the new sequence number.
                ControlApplication.getInstance()
                        .getSettingsManager().getPreferences().putInt("sequenceNumber", cp.getSequenceNumber());
                //Broadcast the collected package changes.
                broadcastChanges();
            } catch (Exception ex) {
                AppLogger.logErrorWithDetails(TAG, ex, "Failed to process the ChangedPackages object");
            }
        }
        //Clear the pending.
        clearPending();
    }

    /**
     * All inserts share one transaction. If an exception is thrown, setTransactionSuccessful is
     * skipped and endTransaction in the finally block rolls every insert back. The catch also logs
     * whether the current thread holds the database lock.
     */
    public void insertPackages(Set<PackageInfo> packageInfoToAdd) {
        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getWritableDb();
            db.beginTransaction();
            for (PackageInfo pi : packageInfoToAdd) {
                db.insert("apps", null, PackageVersionRecord.toContentValues(pi));
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            if (db != null) {
                AppLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByCurrentThread());
            }
            AppLogger.logError(TAG, ex);

        } finally {
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Returns the first row that matches the package name, or null when there is no row or the
     * query fails. The cursor is closed in every case.
     */
    public PackageVersionRecord queryPackage(PackageInfo pi) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getReadableDb();
            cursor = db.query(
                    "apps", null,
                    "_packageName = ?",
                    new String[]{pi.packageName},
                    null,
                    null,
                    null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return PackageVersionRecord.fromCursor(cursor);
            }
        } catch (Exception ex) {
            if (db != null) {
                AppLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByCurrentThread());
            }
            AppLogger.logError(TAG, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Deletes each named row in one transaction and rolls back on an exception as insertPackages
     * does; a name without a row deletes nothing.
     */
    public void deletePackages(Set<String> removedPackagesSet) {
        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getWritableDb();
            db.beginTransaction();
            for (String packageName : removedPackagesSet) {
                db.delete("apps",
                        "_packageName = ?",
                        new String[]{packageName});
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            if (db != null) {
                AppLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByCurrentThread());
            }
            AppLogger.logError(TAG, ex);
        } finally {
            if (db != null) db.endTransaction();
        }

    }

    /**
     * Rewrites each package's row from its current PackageInfo in one transaction; a package
     * without a row updates nothing.
     */
    public void updatePackages(Set<PackageInfo> updatedPackagesSet) {
        SQLiteDatabase db = null;
        try {
            db = databaseProvider.getWritableDb();
            db.beginTransaction();
            for (PackageInfo pi : updatedPackagesSet) {
                ContentValues values = PackageVersionRecord.toContentValues(pi);
                db.update(
                        "apps",
                        values,
                        "_packageName = ?",
                        new String[]{pi.packageName}
                );
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            if (db != null) {
                AppLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread().getId() + " " + db.isDbLockedByCurrentThread());
            }
            AppLogger.logError(TAG, ex);
        } finally {
            if (db != null) db.endTransaction();
        }
    }

}
