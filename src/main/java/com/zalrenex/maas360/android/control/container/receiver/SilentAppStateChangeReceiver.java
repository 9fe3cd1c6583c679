/*
 * Handles two custom broadcasts that carry PackageInstaller results for silently installed or
 * removed apps. Both actions read the status and package name from the standard PackageInstaller
 * extras. The install-update action looks up a listener in ListenerRegistry2 by the appName extra.
 * The removal action looks up a listener in ListenerRegistry3 by package name. Each then calls one
 * of two callbacks, depending on whether the status equals STATUS_SUCCESS, and no state is kept
 * between broadcasts.
 */
package com.zalrenex.maas360.android.control.container.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.ListenerRegistry2;
import unnamed.ListenerRegistry3;

public class SilentAppStateChangeReceiver extends BaseAlarmReceiver {
    private static final String TAG = SilentAppStateChangeReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        if ("com.zalrenex.maas360.android.control.PACKAGE_INFO_UPDATED".equals(intent.getAction())
                || "com.zalrenex.maas360.android.control.PACKAGE_REMOVED".equals(intent.getAction())) {
            // A missing status extra defaults to STATUS_FAILURE, so a broadcast without it takes
            // the non-success branch of either action.
            int statusCode = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
            if("com.zalrenex.maas360.android.control.PACKAGE_INFO_UPDATED".equals(intent.getAction())) {
                String aeId = intent.getStringExtra("appName");
                FileLogger.logInfoMessages(TAG, "AE Apps Install API Result: statusCode= " + statusCode, " packageName= ", packageName, " appName : ", aeId);
                // The registry key here is the appName extra, not the package name; if nothing is
                // registered under it, the result is only logged.
                ListenerRegistry2.Listener appListener = ListenerRegistry2.getInstance().get(aeId);
                if(statusCode != PackageInstaller.STATUS_SUCCESS) {
                    FileLogger.logErrorMessages(TAG, "Install failed.", "statusCode : " + statusCode);
                    if(appListener != null) {
                        appListener.onAdded(aeId);
                    }
                } else {
                    if(appListener != null) {
                        appListener.onRemoved(aeId);
                    }
                    FileLogger.logInfoMessages(TAG, "Package installed successfully. PackageName: " + packageName);
                }
            }
            if ("com.zalrenex.maas360.android.control.PACKAGE_REMOVED".equals(intent.getAction())) {
                FileLogger.logInfoMessages(TAG,"AE Apps Uninstall API Result: statusCode= " + statusCode," packageName= ", packageName);
                // Removal listeners are keyed by package name instead; when no listener matches,
                // only the log line above records the outcome.
                ListenerRegistry3.Listener appListener = ListenerRegistry3.getInstance().getListener(packageName);
                if(statusCode == PackageInstaller.STATUS_SUCCESS) {
                    if(appListener != null) {
                        appListener.onUninstalled(packageName);
                    }
                } else {
                    if(appListener != null) {
                        appListener.onUninstallFailed(packageName);
                    }
                }
            }
        }
    }
}
