/*
 * Exposes an AIDL binder through which bound clients query kiosk status, installed package info
 * and an OTP counter, and trigger kiosk-related actions. Every binder method first calls
 * CallerValidator.validateSignature with a method-specific tag, and only then does its work.
 * Methods that start activities, change profile values or send analytics clear the Binder calling
 * identity, and restore it in a finally block, so the work runs as this app even when an exception
 * is thrown. onBind returns the same binder instance for every bind request.
 */
package com.zalrenex.maas360.android.control.services.impl;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.IFirstPartyRemoteService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.CallerValidator;
import unnamed.DeviceUtils;
import unnamed.FileLogger;
import unnamed.OtpManager;

public class FirstPartyRemoteService extends Service {
    private static final String TAG = "FirstPartyRemoteService";
    /**
     * This field is captured once, when the service object is constructed, and is used for the
     * validation calls. Some methods still look up ControlApplication.getInstance() again.
     */
    private final ControlApplication controlApplication = ControlApplication.getInstance();

    private final IFirstPartyRemoteService.Stub binder = new IFirstPartyRemoteService.Stub() {

        @Override
        public int getKioskModeCheckResult() {
            CallerValidator.validateSignature(controlApplication,
                    TAG + "#getKioskModeCheckResult");
            FileLogger.logInfoMessages(TAG, "getting kiosk mode check result");
            return ControlApplication.getInstance().getWipeManager().getKioskDisableStatus();
        }

        @Override
        public void showChangePasswordPrompt(long accountId) throws RemoteException {
            CallerValidator.validateSignature(controlApplication,
                    TAG + "#showChangePasswordScreen");
            // With the identity cleared, startActivity runs as this app rather than as the remote
            // caller.
            long ident = Binder.clearCallingIdentity();
            try {
                Intent changePasswordIntent = new Intent();
                changePasswordIntent.setPackage(ControlApplication.getInstance().getPackageName());
                changePasswordIntent.setAction("com.zalrenex.android.maas360.CHANGE_PASSWORD_EMAIL");
                changePasswordIntent.putExtra("account_id", accountId);
                changePasswordIntent.putExtra("from_email", true);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an
                // application context rather than from an Activity.
                changePasswordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ControlApplication.getInstance().startActivity(changePasswordIntent);
            } finally {
                Binder.restoreCallingIdentity(ident);
            }
        }

        @Override
        public void disableKioskMode() throws RemoteException {
            CallerValidator.validateSignature(controlApplication,
                    TAG + "#disableKioskMode");
            long ident = Binder.clearCallingIdentity();
            try {
                // Removing this profile value and sending the analytics event is the whole of the
                // work done here. The method does not call any kiosk API directly.
                DeviceUtils.deleteProfileValue("WAITING_TO_DISABLE_KIOSK");
                Analytics.sendEvent("EXIT_KIOSK_VIA_PASSWORD");
            } finally {
                Binder.restoreCallingIdentity(ident);
            }
        }

        @Override
        public void disableKioskModeWithReason(int reason) throws RemoteException {
            CallerValidator.validateSignature(controlApplication,
                    TAG + "#disableKioskModeWithReason");

            long ident = Binder.clearCallingIdentity();
            try {
                DeviceUtils.deleteProfileValue("WAITING_TO_DISABLE_KIOSK");
                FileLogger.logInfoMessages(TAG, "Disable Kiosk due to " + reason);
                Bundle disableKioskReason = new Bundle();
                disableKioskReason.putInt("EXTRA_DISABLE_REASON_FROM_KIOSK", reason);
                Analytics.sendEventWithData("DISABLE_KIOSK_FROM_KIOSK", disableKioskReason);
            } finally {
                Binder.restoreCallingIdentity(ident);
            }

        }

        @Override
        public void evaluateKioskPolicy() throws RemoteException {
            CallerValidator.validateSignature(controlApplication,
                    TAG + "#evaluateKioskPolicy");
            // This method calls no Binder.clearCallingIdentity, unlike the other methods that send
            // analytics events.
            Analytics.sendEvent("EVALUATE_DEFAULT_LAUNCHER_POLICY_VIA_AIDL");

        }

        @Override
        public Map getPackageInfo(List<String> packageList) throws RemoteException {
            CallerValidator.validateSignature(controlApplication,
                    TAG + "#getPackageInfo");
            // A null or empty list returns null rather than an empty map. Otherwise the map holds
            // only names that are installed. For example, the list ["a", null, "b"] with only "a"
            // installed returns {a}, and null entries are skipped.
            Map<String, PackageInfo> packageInfoMap = null;
            if (packageList != null && packageList.size() != 0) {
                packageInfoMap = new HashMap<String, PackageInfo>();
                Map<String, PackageInfo> installedPackagesMap = controlApplication
                        .getBroadcastManager().getInstalledPackages();
                for (String pkgName : packageList) {
                    if (pkgName != null && installedPackagesMap.containsKey(pkgName)) {
                        packageInfoMap.put(pkgName, installedPackagesMap.get(pkgName));
                    }
                }
            }
            return packageInfoMap;
        }

        @Override
        public int syncAndGetOTPCounter(int counterWindowSize) throws RemoteException {
            CallerValidator.validateSignature(controlApplication,
                    TAG + "#syncAndGetOTPCounter");
            // The window size is passed straight to OtpManager, with no range check here.
            return OtpManager.getInstance().syncAndGetCounter(counterWindowSize);
        }

        @Override
        public void sendKioskEnabled() {
            CallerValidator.validateSignature(controlApplication,
                    TAG + "#sendKioskEnabled");
            long ident = Binder.clearCallingIdentity();
            try {
                // The event is sent only when isDeviceCompliant() is true. Otherwise the call only
                // logs a message.
                if (controlApplication.isDeviceCompliant()) {
                    Analytics.sendEvent("ON_KIOSK_MODE_ENABLED_AIDL_RECEIVED");
                } else {
                    FileLogger.logInfoMessages(TAG,
                            "Kiosk mode is not enabled, so not doing anything");
                }

            } finally {
                Binder.restoreCallingIdentity(ident);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // No check is made on the bind intent, so caller checks rely on the per-method signature
        // validation.
        FileLogger.logWarningMessages(TAG, "Received Client service BIND request");
        return binder;
    }

}
