/*
 * Handles an app link URI from the launch intent. onCreate creates a main-thread handler, exposed
 * through getHandler, and then gives the URI to an AppLinkInstaller built with this activity. The
 * handler's message codes drive the screen: show a loading dialog, record the app id, start an
 * install, or show a failure toast and finish. If the link cannot be parsed, the activity finishes
 * at once.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import unnamed.AppComponent;
import unnamed.AppLinkInstaller;
import unnamed.BaseSecureActivity;
import unnamed.FileLogger;
import unnamed.LayoutIds2;
import unnamed.StringResourceIds9;

public class AppLinkActivity extends BaseSecureActivity {
    /**
     * Bound to the main looper, so the dialog and toast calls run on the UI thread whichever
     * thread sends the message.
     */
    private class InstallHandler extends Handler {

        InstallHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = AppComponent.getInstance()
                    .getContext();
            switch (msg.what) {
            // Code 99 opens a loading dialog that ignores outside touches; codes 2, 100 and 101
            // dismiss it if it was created.
            case 99:
                progressDialog = new ProgressDialog(AppLinkActivity.this);
                progressDialog.setMessage(getResources().getString(StringResourceIds9.loading_text));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                break;
            case 2:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context, getResources().getString(StringResourceIds9.link_parsing_failure),
                        Toast.LENGTH_SHORT)
                        .show();
                finish();
                break;
            case 3:
                Bundle appMap = (Bundle) msg.getData();
                // Stored in the field so a later code 100 can install the same app without the id
                // being sent again.
                appId = appMap.getString("appId");
                final boolean autoInstall = appMap.getBoolean("AUTO_INSTALL", false);
                installer.install(context, appId, autoInstall);
                break;
            case 1:
                appId = msg.getData()
                        .getString("appId");
                break;
            case 4:
                Toast.makeText(context, getResources().getString(StringResourceIds9.app_not_found), Toast.LENGTH_SHORT)
                        .show();
                finish();
                break;
            case 100:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Code 100 installs the id stored by an earlier code 1 or 3, using the installer's
                // own auto-install flag rather than a value from the message.
                installer.install(context, appId, installer.isAutoInstall());
                break;
            case 101:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                int responseCode = msg.arg1;
                // A response code of 400 is shown as distribution stopped; any other value, for
                // example 500, gets the generic sync failure toast. The screen finishes in both
                // cases.
                if (responseCode == 400) {
                    Toast.makeText(context, getResources().getString(StringResourceIds9.app_distribution_stopped),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(context, getResources().getString(StringResourceIds9.sync_webservice_failure),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                finish();
                break;
            case 102:
                Toast.makeText(context, getResources().getString(StringResourceIds9.network_not_available),
                        Toast.LENGTH_SHORT)
                        .show();
                finish();
                break;
            }
        }
    }

    public static final String TAG = AppLinkActivity.class.getSimpleName();
    private AppLinkInstaller installer;
    private String appId;

    private ProgressDialog progressDialog = null;

    private Handler handler;

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_app_link);
        // Created before the installer, so getHandler already returns a handler once the installer
        // holds this activity.
        handler = new InstallHandler(Looper.getMainLooper());
        Intent intent = getIntent();
        Uri uri = intent.getData();
        installer = new AppLinkInstaller(this);
        // A false result ends the activity with only a log entry and no toast, unlike the failures
        // reported through the message codes.
        if (!installer.parseLink(uri)) {
            FileLogger.logErrorMessages(TAG, "Invalid uri cannot install");
            finish();
        }
    }
}
