/*
 * Launched to ask for a Knox container and shows no layout of its own. It first checks whether any
 * network is connected. If none is, an OK dialog explains this and finishes the activity.
 * Otherwise the launching intent's action is sent as an event to the control handler thread and
 * the activity finishes.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.handlerthreads.ControlHandlerThread;
import com.zalrenex.maas360.android.utilities.EventDispatcher;

import unnamed.Logger;
import unnamed.StringResources;

public class CreateKnoxContainer extends Activity {

    private static final String logTag = CreateKnoxContainer.class.getSimpleName();

    /**
     * A null action sends no event and only finishes the activity.
     */
    private void broadcastResultAndFinish(final String action) {
        if (action != null) {
            EventDispatcher.sendEvent(action, ControlHandlerThread.class.getSimpleName());
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConnectivityManager manager = (ConnectivityManager) ControlApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays false when the service or the network array is null, which is handled the same as
        // having no connection.
        boolean containerInstallPrereqsSatisfied = false;
        if (manager != null) {
            NetworkInfo[] allNetworkInfos = manager.getAllNetworkInfo();
            if (allNetworkInfos != null) {
                // The first connected network is enough to satisfy the check.
                for (NetworkInfo networkInfo : allNetworkInfos) {
                    if (networkInfo.isConnected()) {
                        containerInstallPrereqsSatisfied = true;
                        break;
                    }
                }
            }
        }
        if (!containerInstallPrereqsSatisfied) {
            Logger.info(logTag, "data connection is not available. Promption user to enable data connection");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringResources.network_issue);
            builder.setMessage(StringResources.data_connection);
            builder.setPositiveButton(StringResources.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.show();
        } else {
            // The launching intent's action is itself the event name sent onward.
            Intent intent = getIntent();
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }
            broadcastResultAndFinish(action);
        }

    }

}
