/*
 * Receives the SCEP certificate retry alarm and logs each action it gets. It starts a new download
 * attempt only when the action matches the retry string, and logs any other action as an error.
 */
package com.zalrenex.maas360.android.scep.jobs;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import unnamed.ScepCertDownloader;

/**
 * Handles the SCEP certificate download retry alarm.
 */
public class ScepCertAlarmReceiver extends BaseAlarmReceiver {

    private static final String tag = ScepCertAlarmReceiver.class.getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        FileLogger.logInfoMessages(tag, "ScepCert alarm Received action " + action);
        // The action must equal this exact literal text, compared case-sensitively, for the retry
        // to run.
        if ("ScepConstants.ACTION_SCEP_CERT_DOWNLOAD_RETRY".equals(action)) {
            ScepCertDownloader.retryDownload();
        } else {
            FileLogger.logErrorMessages(tag, "invalid action");
        }
    }
}
