/*
 * Thin wrappers over the context's PackageManager for application info, package info, permission
 * checks and labels, plus an app-ops check that a package belongs to a given id. Name lookups let
 * NameNotFoundException reach the caller instead of returning null.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PackageHelper {

    /**
     * Every call fetches the PackageManager or system service from this context at call time.
     */
    protected final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    @Nullable
    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @Nullable
    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public int checkPermission2(String permission, String packageName) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED rather than a boolean.
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        // Fetches the application info with flags 0 and then its label, so an unknown package
        // throws NameNotFoundException.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when the package does not belong to the
     * given id; that case is turned into false.
     */
    public final boolean isAppOpAllowed(int pid, String packageName) {
        try {
            // "appops" is the string value of Context.APP_OPS_SERVICE.
            AppOpsManager appOps = (AppOpsManager)this.context.getSystemService("appops");
            if (appOps != null) {
                appOps.checkPackage(pid, packageName);
                return true;
            }
            // Only SecurityException is caught, so a missing service reaches the caller as this
            // exception instead of a false result.
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        } catch (SecurityException e) {
            return false;
        }
    }
}
