/*
 * Waits for one of two local broadcasts, enrollment aborted or enrollment finished, and then
 * closes itself with RESULT_CANCELED or RESULT_OK. The receiver is registered with
 * LocalBroadcastManager in onCreate and unregistered in onDestroy, so only broadcasts sent through
 * this process's local manager while the activity exists can reach it. Failures to register or
 * unregister are logged rather than rethrown, so the activity still starts and closes.
 */
package com.zalrenex.maas360.android.amapi.setupactions;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import unnamed.BaseAlarmReceiver;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Waits for the enrollment to finish or abort and returns the matching result.
 */
public class AMAPISetupActionActivity extends AppCompatActivity {
    private static final String TAG = AMAPISetupActionActivity.class
            .getSimpleName();

    /**
     * Kept in a field so the instance registered in onCreate is the same one removed in onDestroy;
     * unregistering a different instance would leave this one registered.
     */
    private final BroadcastReceiver enrollmentReceiver = new BaseAlarmReceiver() {
        @Override
        public void handleReceive(Context context, Intent intent) {
            FileLogger.logInfoMessages(TAG,
                    "Action " + intent.getAction() + " received");
            // Any action other than these two is logged and ignored.
            if ("com.zalrenex.maas360.ENROLLMENT_ABORT".equals(intent
                    .getAction())) {
                setResultAndFinish(Activity.RESULT_CANCELED);
            } else if ("com.zalrenex.maas360.ENROLLMENT_FINISHED"
                    .equals(intent.getAction())) {
                setResultAndFinish(Activity.RESULT_OK);
            }
        }
    };

    private void setResultAndFinish(int resultCode) {
        FileLogger.logInfoMessages(TAG, "Set result code " + resultCode + " finishing activity");
        // setResult must run before finish so the caller receives this code; without it the caller
        // gets the default RESULT_CANCELED.
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.logInfoMessages(TAG, "onCreate");
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zalrenex.maas360.ENROLLMENT_ABORT");
            intentFilter
                    .addAction("com.zalrenex.maas360.ENROLLMENT_FINISHED");
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .registerReceiver(enrollmentReceiver, intentFilter);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    @Override
    protected void onDestroy() {
        FileLogger.logInfoMessages(TAG, "onDestroy");
        try {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                    enrollmentReceiver);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent does not re-register the receiver or change the pending result; it is only
        // logged.
        super.onNewIntent(intent);
        FileLogger.logInfoMessages(TAG, "onNewIntent");
    }
}
