/*
 * Takes the "referrer" extra from an install-referrer broadcast and passes it to
 * InstallReferrerManager for saving. It logs when the key is absent and swallows every exception.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.InstallReferrerManager;

public class GoogleCampaignReceiver extends BaseAlarmReceiver {

    private static final String TAG = GoogleCampaignReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        // Any exception from reading the extras or saving the referrer is logged and does not
        // propagate out of handleReceive.
        try {
            FileLogger.logXEntry(TAG, "Received Intent : " + intent.getAction());

            BaseBundle intentExtras = intent.getExtras();
            // An intent with no extras bundle saves nothing and writes no referrer log line.
            if (intentExtras != null) {
                if (intentExtras.containsKey("referrer")) {
                    // containsKey only checks that the key exists. If its value is not a String,
                    // getString returns null and that null is saved.
                    String referrer = intentExtras.getString("referrer");
                    InstallReferrerManager.getInstance().saveReferrerData(referrer);
                } else {
                    FileLogger.logXEntry(TAG, "Referrer not available");
                }
            }
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        }
    }
}
