// Stand-in for the Android Enterprise DPC support library (com.google.android.apps.work.dpcsupport),
// which no registry serves: it readies Google Play for a managed device and adds its work account.
package com.google.android.apps.work.dpcsupport;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** Lets Google Play apply the managed configurations of the admin's apps. */
public class ManagedConfigurationsSupport {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private final Context context;
    private final ComponentName admin;

    public ManagedConfigurationsSupport(Context context, ComponentName admin) {
        this.context = context;
        this.admin = admin;
    }

    /**
     * Throws SecurityException when the admin is not the device or profile owner, and
     * NameNotFoundException when Google Play is not installed.
     */
    public void enableManagedConfigurations() throws PackageManager.NameNotFoundException {
        DevicePolicyManager dpm =
                (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        dpm.setApplicationRestrictionsManagingPackage(admin, PLAY_STORE_PACKAGE);
    }
}
