/*
 * On Android 13 and later, reads a result intent, action id, result code and notification flag
 * from its launch intent. It then asks the eUICC wrapper to start the system resolution screen,
 * with a broadcast back into this package as the callback. When it cannot start the screen, it
 * marks the action as failed. When any extra is missing, the activity neither starts a resolution
 * nor finishes.
 */
package com.zalrenex.maas360.android.control.esim.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ActionStatusReporter;
import unnamed.ActionUtils;
import unnamed.EsimManager2;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.PendingIntentHelper;

public class EsimResolvableActivity extends AppCompatActivity {
    private static final String logTag = EsimResolvableActivity.class.getSimpleName();

    private EsimManager2 euiccManager;

    private boolean startResolutionActivity(Intent resultIntent, String actionId,
            int resultCode, boolean sendNotification) {
        // setPackage limits the callback broadcast to this app. The action id and notification
        // flag ride along so the receiver can tie the outcome to its action.
        Intent callBackIntent = new Intent("com.zalrenex.maas360.android.control.esim_download");
        callBackIntent.setPackage(getPackageName());
        callBackIntent.putExtra("actionId", actionId);
        callBackIntent.putExtra("sendNotification", sendNotification);
        // The action id doubles as the request code, so it must be a decimal int string. A
        // non-numeric id throws NumberFormatException here, outside the try below. FLAG_MUTABLE
        // lets the system fill in result extras when it fires the intent.
        PendingIntent callBackPendingIntent = PendingIntentHelper.getBroadcast(
                this, Integer.parseInt(actionId), callBackIntent, PendingIntent.FLAG_MUTABLE);
        // Any exception from the resolution call is logged and turned into false instead of
        // propagating.
        try {
            euiccManager.startResolutionActivity(this, resultCode, resultIntent, callBackPendingIntent);
            return true;
        } catch (Exception e) {
            FileLogger.logErrorMessages(logTag, "Exception in startResolutionActivity: " + e);
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FileLogger.logInfoMessages(logTag, "Esim resolvable activity started");

        // getParcelableExtra(String, Class) exists only from API 33. Below that, nothing runs and
        // the activity stays open.
        if (Build.VERSION.SDK_INT >= 33) {
            EuiccManager euicc = (EuiccManager) ControlApplication.getInstance().getSystemService(Context.EUICC_SERVICE);
            euiccManager = new EsimManager2(euicc);
            Intent resultIntent = getIntent().getParcelableExtra("resultIntent", Intent.class);
            String actionId = getIntent().getStringExtra("actionId");
            // -1111111111 is the default meaning no result code was supplied, and the check below
            // treats it as missing.
            int resultCode = getIntent().getIntExtra("resultCode", -1111111111);
            boolean sendNotification = getIntent().getBooleanExtra("sendNotification", false);
            if (resultIntent != null && actionId != null && resultCode != -1111111111) {
                boolean isResolutionActivityStarted = startResolutionActivity(resultIntent, actionId, resultCode, sendNotification);
                // Only a failed start is reported from here. On success this method reports
                // nothing.
                if(!isResolutionActivityStarted) {
                    ActionStatusReporter.markErrorWithData(actionId, ActionUtils.buildErrorMessage("eSIM configuration failed after force download"));
                }
                // Runs whether or not the resolution screen started.
                finish();
            }
        }

    }
}
