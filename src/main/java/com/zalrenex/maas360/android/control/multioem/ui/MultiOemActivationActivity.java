/*
 * Shows the activation screen for an OEM helper app and closes it when the helper reports that the
 * app is installed. onCreate registers a handler that holds the activity weakly with the
 * MultiOemHelper singleton, and onDestroy clears that handler. The screen then picks one of three
 * states: the app is installed, so activation starts behind a progress bar; the app is missing and
 * a market link can be resolved, so a button opens the Play Store; or the app is missing and
 * nothing resolves, so only explanatory text is shown.
 */
package com.zalrenex.maas360.android.control.multioem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppLogger;
import unnamed.EnrollmentState;
import unnamed.MultiOemHelper;
import unnamed.ResourceIds;

/**
 * The OEM helper app activation screen
 */
public class MultiOemActivationActivity extends BaseActivity {

    private static final String TAG = MultiOemActivationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info(TAG, "Creating Oem Activation Activity");
        MultiOemHelper multiOemHelper = MultiOemHelper.getInstance();
        // The handler is registered before any UI is built, so helper messages can reach this
        // screen from the moment it is created.
        multiOemHelper.setHandler(new ActivationHandler(this));
        setContentLayout(ResourceIds.layout.device_registration_pending_layout);
        String oemPkgName = multiOemHelper.getOemPackageName();
        // The Play Store check runs every time, even when the app turns out to be installed and
        // its result is ignored.
        showActivationState(multiOemHelper, isPlayStoreAvailable(oemPkgName));
    }
    
    public void showActivationState(final MultiOemHelper multiOemHelper,boolean isPlayStoreAvailable){
        final String packageName = multiOemHelper.getOemPackageName();
        String oemName = multiOemHelper.getOemName();
        String oemAppName = multiOemHelper.getOemAppName();
        setScreenTitle(getString(ResourceIds.string.enroll_helper_app_title, oemAppName));
        ProgressBar progressBar = (ProgressBar) findViewById(ResourceIds.id.progressBar);
        Button continueBtn = (Button) findViewById(ResourceIds.id.registrationContinue);
        TextView txtView = (TextView) findViewById(ResourceIds.id.txt_configure);
        setupActionBar();
        txtView.setVisibility(View.VISIBLE);
        
        // Activation is started from inside this method, so each call made while the app is
        // installed calls activateOemApp again.
        if(multiOemHelper.isOemAppInstalled()){
            multiOemHelper.activateOemApp();
            AppLogger.info(TAG, "Multi Oem App is installed showing activating");
            txtView.setText(getString(ResourceIds.string.activating_oem_app, oemName));
            progressBar.setVisibility(View.VISIBLE);
            continueBtn.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            if (isPlayStoreAvailable) {
                AppLogger.info(TAG, "Multi Oem App is not installed. Showing play store UI");
                txtView.setText(getString(ResourceIds.string.install_oem_app, oemName));
                continueBtn.setVisibility(View.VISIBLE);
                // The listener uses the final packageName captured at the start of this call, not
                // a fresh lookup from the helper.
                continueBtn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        AppLogger.info(TAG, "Opening Play Store for OEM Helper App");
                        EnrollmentState.openPlayStore(MultiOemActivationActivity.this, packageName);
                    }
                });
            } else {
                AppLogger.info(TAG, "Multi Oem App is not installed. Showing appropriate text");
                txtView.setText(getString(ResourceIds.string.install_oem_app_non_play, oemName));
                continueBtn.setVisibility(View.GONE);
            }
        }
    }

    private boolean isPlayStoreAvailable(String pkgName) {
        try {
            // Availability means some activity can handle a market details link for this package,
            // not that any particular store app is installed.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                return true;
            }
            return false;
        } catch(Exception ex){
            AppLogger.logException(TAG, ex);
            return true;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // After this point, helper messages no longer reach this screen's handler.
        MultiOemHelper.getInstance().setHandler((Handler)null);
    }

    private static class ActivationHandler extends Handler {
        /**
         * The weak reference lets the activity be garbage-collected while the singleton still
         * holds the handler; messages that arrive after that are logged and dropped.
         */
        private final WeakReference<Activity> mActivityRef;

        private ActivationHandler(MultiOemActivationActivity activityRef) {
            mActivityRef = new WeakReference<Activity>(activityRef);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity context = mActivityRef.get();
            if (context == null) {
                AppLogger.debug(TAG, "Activity Ref not found");
                return;
            }

            // Only code 1 closes the screen; any other code is logged as an error and ignored.
            switch (msg.what) {
                // app installed
                case 1:
                    AppLogger.info(TAG, "App Installed message received. Finishing");
                    context.finish();
                    break;
                default:
                    AppLogger.error(TAG, "Message not recognized " + msg.what);
            }
        }
    }
}
