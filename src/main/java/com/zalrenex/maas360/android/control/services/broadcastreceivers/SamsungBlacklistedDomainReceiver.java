/*
 * Shows a blocked-domain message when the firewall policy reports a blocked request. Each guard
 * returns silently: the check for the device type, the Knox API level that ControlApplication's
 * KPE manager reports, a null PolicyRegistry, and a firewall policy that is missing, disabled or
 * not locked. Only a BLOCKED_DOMAIN broadcast whose foreground extra is true reaches
 * showBlockedDomainMessage.
 */
package com.zalrenex.maas360.android.control.services.broadcastreceivers;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.BaseAlarmReceiver;
import unnamed.DeviceUtils;
import unnamed.FileLogger;
import unnamed.FirewallPolicy3;
import unnamed.MdmDetector;
import unnamed.PolicyRegistry;

public class SamsungBlacklistedDomainReceiver extends BaseAlarmReceiver {

    private static final String TAG = "SamsungBlacklistedDomainReceiver";

    @Override
    public void handleReceive(Context context, Intent intent) {
        if (!MdmDetector.isSamsungDevice()) {
            return;
        }
        ControlApplication controlApplication = ControlApplication.getInstance();

        int knoxAPILevel = controlApplication.getKpeManager().getKnoxApiLevel();

        // The method returns when compareInts ranks the reported API level below 20.
        if (DeviceUtils.compareInts(knoxAPILevel, 20) < 0) {
            return;
        }

        String action = intent.getAction();

        FileLogger.logInfoMessages(TAG, "Received Intent : ", action);

        PolicyRegistry policyDomain = controlApplication.getFeatureFlags().getStatus();
        if (policyDomain == null) {
            return;
        }
        FirewallPolicy3 firewallDomainPolicy = policyDomain.getFirewallWorkHandler();
        // The message is shown only when the policy is both enabled and locked. Either condition
        // alone is not enough.
        if (firewallDomainPolicy == null || !firewallDomainPolicy.isEnabled()
                || !firewallDomainPolicy.isLocked()) {
            return;

        }

        if ("com.samsung.android.knox.intent.action.BLOCKED_DOMAIN".equals(action)) {
            // A missing foreground extra defaults to false, so such broadcasts are dropped.
            boolean isForeGround =
                    intent.getBooleanExtra("com.samsung.android.knox.intent.extra.BLOCKED_DOMAIN_ISFOREGROUND",
                            false);
            if (!isForeGround) {
                return;
            }
            FileLogger.logInfoMessages(TAG, "Received intent for firewall blacklisted message");
            // The text shown to the user is the firewall policy's name, not any domain carried in
            // the intent.
            String blackListedDomainMessage = firewallDomainPolicy.getName();
            controlApplication.getFeatureFlags().showBlockedDomainMessage(blackListedDomainMessage);

        }
    }

}
