/*
 * Handles the launch that signals a managed work profile was created, and does all its work in
 * onCreate before finishing. When the migration manager reports the device is not ready, it only
 * forwards a work-profile-created flag to enrollment. Otherwise it cancels the scheduled
 * corp-control removal broadcast. It then either aborts the DA to PO migration when the launching
 * intent carries a failure reason, or posts an immediate corp-control removal message to
 * ControlMessageHandler2.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import unnamed.AlarmScheduler2;
import unnamed.ControlMessageHandler2;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;
import unnamed.PendingIntentHelper;
import unnamed.ProvisioningCleaner;
import unnamed.ThreadMessenger;

/**
 * Activity to handle broadcasts from Managed Work Profile.
 */
public class DPCProfileCreatedActivity extends Activity {
    private static final String TAG = DPCProfileCreatedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FileLogger.logInfoMessages(TAG, "DPC Profile Activity Created");

        // When the device is not ready, the event goes to the enrollment flow and no migration
        // steps run.
        if (!DaToPoMigrationManager.getInstance().isDeviceReady()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_WORK_PROFILE_CREATED", true);
            EnrollmentUtils.sendEnrollmentData(bundle, new int[]{50});
        } else {
            ProvisioningCleaner.prepareForCorpControlRemoval();

            Intent removeCorpControl =
                    new Intent("REMOVE_CORP_CONTROL_DA_PO");
            // Builds the removal broadcast aimed at ScheduledEventReceiver so that its alarm and
            // pending intent can be cancelled. Both branches below then act now rather than
            // through that alarm.
            removeCorpControl.setClass(this, ScheduledEventReceiver.class);
            PendingIntent pendingIntent =
                    PendingIntentHelper.getBroadcast(this, 250, removeCorpControl,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmScheduler2.cancelAlarm(TAG, this, pendingIntent);
            if (pendingIntent != null) {
                pendingIntent.cancel();
            }
            if (hasMigrationFailedReason()) {
                abortDaToPoMigration();
            } else {
                FileLogger.logInfoMessages(TAG, "Removing Corp Control");
                ThreadMessenger.post("REMOVE_CORP_CONTROL_DA_PO",
                        ControlMessageHandler2.class.getSimpleName());
            }
        }
        finish();
    }

    /**
     * Only the presence of the key is checked, so a null or empty value still counts and leads to
     * the default reason in abortDaToPoMigration.
     */
    private boolean hasMigrationFailedReason() {
        return getIntent().hasExtra("DAtoPO.MIGRATION_FAILED_REASON_KEY");
    }

    private void abortDaToPoMigration() {
        try {
            FileLogger.logErrorMessages(TAG, "Aborting DA to PO Migration");
            // The reason arrives as a string: "7" is stored as 7, and a null or empty value
            // becomes 100. A non-numeric value makes parseInt throw, so the catch logs it and
            // neither the setting write nor stopMigration happens.
            String failReasonKey =
                    getIntent().getStringExtra("DAtoPO.MIGRATION_FAILED_REASON_KEY");
            int failReason;
            if (!TextUtils.isEmpty(failReasonKey)) {
                failReason = Integer.parseInt(failReasonKey);
            } else {
                failReason = 100;
            }
            FileLogger.logErrorMessages(TAG, "Failure Key Received from Profile app " + failReason);
            ControlApplication
                    .getInstance()
                    .getSettingsManager()
                    .getSettingsStore()
                    .putInt("DAtoPO.MIGRATION_FAILED_REASON_KEY",
                            failReason);
            DaToPoMigrationManager.getInstance().stopMigration();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }
}
