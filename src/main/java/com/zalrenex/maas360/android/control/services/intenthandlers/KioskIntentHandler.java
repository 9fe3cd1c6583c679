/*
 * Answers three kiosk action strings. onHandleIntent matches the action case-insensitively against
 * those strings. Two of the actions push a kiosk mode update, but only while the device is
 * compliant; otherwise they just log. The third action makes sendBasicKioskInfo build a reply from
 * the managed flag and the kiosk policy, and start a handler service inside the resolved kiosk
 * package.
 */
package com.zalrenex.maas360.android.control.services.intenthandlers;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.FileLogger;
import unnamed.InstallConfig;
import unnamed.IntentScheduler;
import unnamed.KioskPackageResolver;
import unnamed.KioskUtils;
import unnamed.KioskUtils2;

@Deprecated
public class KioskIntentHandler extends IntentService {
    /**
     * Taken once in the constructor and shared by both methods, so every request reads the same
     * application instance.
     */
    private final ControlApplication controlApplication;
    private static final String logTag = KioskIntentHandler.class.getSimpleName();

    public KioskIntentHandler() {
        super("Kiosk Service");
        controlApplication = ControlApplication.getInstance();
        FileLogger.logDebugMessages(logTag, " intent handler");
    }

    /**
     * This method sends the safe kiosk mode status to Kiosk package.
     */
    private void sendBasicKioskInfo() {
        // The "safe kiosk mode" flag sent to the kiosk package is the application's managed state.
        boolean isSafeKioskModeActive = controlApplication.isManaged();
        boolean isKioskEnabledInPolicy;
        InstallConfig kioskPolicy = KioskUtils2.getInstance()
                .getKioskPolicy();
        if (null != kioskPolicy) {
            isKioskEnabledInPolicy = kioskPolicy.isWhitelistEnabled();
        } else {
            // A missing policy is reported as kiosk enabled rather than disabled.
            isKioskEnabledInPolicy = true;
            FileLogger.logInfoMessages(logTag, "Kiosk policy is null, so sending as Kiosk enabled");
        }
        // The target package is derived from this app's own package name, so the reply goes to the
        // paired kiosk package.
        String packageToSendData = KioskPackageResolver.resolveKioskPackage(controlApplication.getPackageName());
        Intent requestBasicKioskInfo = new Intent("com.zalrenex.maas360.android.control.kiosk.kioskBasicInfoResponse");
        // An explicit component means only that one handler class in the kiosk package receives
        // the reply.
        requestBasicKioskInfo.setComponent(new ComponentName(packageToSendData,
                "com.zalrenex.maas360.android.kiosk.intenthandlers.KioskIntentHandler"));
        Bundle bundle = new Bundle();
        bundle.putBoolean("kiosk.isSafeKioskMode", isSafeKioskModeActive);
        bundle.putBoolean("kiosk.isKioskEnabledInPolicy", isKioskEnabledInPolicy);
        // Includes this app's package name so the receiver knows which controller sent the data.
        bundle.putString("package_name", controlApplication.getPackageName());
        requestBasicKioskInfo.putExtras(bundle);
        IntentScheduler.startServiceCompat(controlApplication, requestBasicKioskInfo);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        FileLogger.logInfoMessages(logTag, "Received action : ", action);

        // The constant is the receiver of equalsIgnoreCase, so a null action matches no branch and
        // the intent is simply ignored.
        if ("com.zalrenex.maas360.android.control.kiosk.REQUEST_KIOSK_DATA".equalsIgnoreCase(action)) {
            if (controlApplication.isDeviceCompliant()) {
                KioskUtils.sendKioskModeUpdate(true);
            } else {
                FileLogger.logInfoMessages(logTag, "Kiosk mode is not enabled, so not collecting Kiosk data");
            }
        } else if ("com.zalrenex.maas360.android.control.kiosk.requestBasicKioskInfo".equalsIgnoreCase(action)) {
            sendBasicKioskInfo();
        } else if ("com.zalrenex.maas360.android.control.kiosk.sendKioskEnabledState".equalsIgnoreCase(action)) {
            if (controlApplication.isDeviceCompliant()) {
                KioskUtils.sendKioskModeUpdate(true);
            } else {
                FileLogger.logInfoMessages(logTag, "Kiosk mode is not enabled, so not uploading Kiosk state to portal");
            }
        }
    }
}
