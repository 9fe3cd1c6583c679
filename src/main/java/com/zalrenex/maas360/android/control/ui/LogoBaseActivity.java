/*
 * Provides a shared screen frame: a layout with title, subtitle, logo and a content area that
 * inflateContent fills. onCreate looks up these views, loads a cached branded logo when branding
 * is enabled and sets up the help link, so the other helpers here depend on onCreate having run
 * first. When the screen is pinned at creation, a connectivity receiver is registered. If the
 * network is lost, it shows an indefinite snackbar whose action opens Wi-Fi settings. onDestroy
 * unregisters that receiver and clears the application's UI handler only if it is the one this
 * activity holds.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.android.material.snackbar.Snackbar;

import unnamed.AppPackageHelper;
import unnamed.BaseAlarmReceiver;
import unnamed.BaseSecureActivity;
import unnamed.ColorResources4;
import unnamed.ContainerInfo;
import unnamed.DeviceCapabilities;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.LockTaskManager2;
import unnamed.LogReportDialog;
import unnamed.NeedHelpDialog;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class LogoBaseActivity extends BaseSecureActivity {

    private static final String TAG = "h";
    /**
     * Assigned in onCreate; loadBrandedLogo and setupHelpButton read it, so they must not run
     * earlier.
     */
    protected ControlApplication app;
    protected BaseHandler uiHandler;
    /**
     * Null unless the screen was pinned during onCreate; onDestroy unregisters it only when it is
     * set.
     */
    protected BroadcastReceiver connectivityReceiver;
    /**
     * Anchor view for the network snackbar.
     */
    private FrameLayout rootLayout;
    private TextView titleView, subTitleView;
    private ImageView logoView;
    private LinearLayout contentParent;

    private FrameLayout getRootLayout() {
        return rootLayout;
    }

    private class ConnectivityReceiver extends BaseAlarmReceiver {

        @Override
        public void handleReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                FileLogger.logInfoMessages(TAG, "network connection change action received");
                ControlApplication ctrlAppl = ControlApplication.getInstance();

                // Pinning is checked again on each broadcast, so a screen unpinned since creation
                // gets no snackbar.
                if (LockTaskManager2.isScreenPinned()) {
                    ConnectivityManager cm = (ConnectivityManager)ctrlAppl.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null) {
                        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

                        // A null active network counts as disconnected, as does one that exists
                        // but is not connected.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            FileLogger.logInfoMessages(TAG, "Showing snackbar since network connectivity lost");
                            showNetworkSnackbar();
                        }
                    }
                }
            }
        }
    }

    class WifiSettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            try {
                FileLogger.logInfoMessages(TAG, "Configure wifi network");
                // The settings package is passed to LockTaskManager2 before launch, because this
                // action is offered only while the screen is pinned.
                LockTaskManager2.whitelistPackage("com.android.settings");
                Intent intent = new Intent();
                intent.setAction("android.settings.WIFI_SETTINGS");
                // NEW_TASK is needed because the start goes through the application context rather
                // than an activity; CLEAR_TASK replaces any existing task for it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ControlApplication.getInstance().startActivity(intent);
            } catch (Exception e) {
                // Any failure is logged and swallowed, so tapping the action never crashes the
                // screen.
                FileLogger.logError(TAG, e);
            }
        }
    }

    private void showNetworkSnackbar() {
        if (LockTaskManager2.isScreenPinned()) {
            FileLogger.logInfoMessages(TAG, "show snack bar to configure network");
            Context context = ControlApplication.getInstance();
            FrameLayout currentRootLayout = getRootLayout();

            // Null before onCreate has found the root layout, in which case no snackbar is shown.
            if (currentRootLayout != null) {
                // LENGTH_INDEFINITE keeps the message up until the action is tapped or the
                // snackbar is dismissed.
                Snackbar snackbar = Snackbar.make(currentRootLayout, StringResourceIds2.lock_task_snackbar_txt, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(StringResourceIds2.ok, new WifiSettingsClickListener());
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(context.getResources().getColor(ColorResources4.color_primary_setting));
                // These ids belong to the Material library's snackbar layout and let the text and
                // action views be restyled directly.
                TextView textView = (TextView) snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextColor(context.getResources().getColor(ColorResources4.white));
                textView.setTextSize(16);

                TextView action = (TextView) snackBarView.findViewById(com.google.android.material.R.id.snackbar_action);
                action.setTextSize(16);
                action.setBackgroundColor(context.getResources().getColor(ColorResources4.color_primary_dark_setting));
                snackbar.setActionTextColor(context.getResources().getColor(ColorResources4.white));
                snackbar.show();
            }
        }
    }

    protected void inflateContent(int resource) {
        // Attaches the inflated layout to the content area; contentParent must already have been
        // found by onCreate.
        LayoutInflater.from(this).inflate(resource, contentParent, true);
    }

    protected void loadBrandedLogo() {

        if (app.getCryptoHelper().isBrandingEnabled()) {
            // Falls back in order: the device enrollment logo, then the branded enrollment screen
            // logo, then the branded launcher logo. With none cached, the layout's own image
            // stays.
            Bitmap enrollmentLogoBitmap = ContainerInfo.getCachedBitmap("deviceEnrollmentLogo");
            if (enrollmentLogoBitmap == null) {
                enrollmentLogoBitmap = ContainerInfo
                        .getCachedBitmap("brandedAndroidEnrollmentScreenLogo");
                if (enrollmentLogoBitmap == null) {
                    enrollmentLogoBitmap = ContainerInfo.getCachedBitmap("brandedAndroidLauncherLogo");
                }
            }
            if (enrollmentLogoBitmap != null) {
                BitmapDrawable canvasDrawable = new BitmapDrawable(getResources(), enrollmentLogoBitmap);
                ViewGroup.LayoutParams logoIconParams = logoView.getLayoutParams();
                // The branded image is sized to match the logo view's parent on both axes.
                logoIconParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                logoIconParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                logoView.setLayoutParams(logoIconParams);
                logoView.setImageDrawable(canvasDrawable);
            }
        }
    }

    protected void setupHelpButton() {
        TextView needHelpTextView = (TextView) findViewById(ViewIds4.need_help);
        // TextUtils.isEmpty treats null and "" alike, so a missing support entry also leads to the
        // send-logs branch.
        String helpString = app.getSettingsManager().getProfile().getValue("supportInformation");
        if (TextUtils.isEmpty(helpString)) {
            needHelpTextView.setText(getString(StringResourceIds2.send_logs));
            needHelpTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showLogDetailDialog();
                }
            });
        } else {
            needHelpTextView.setText(StringResourceIds2.need_help);
            needHelpTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        NeedHelpDialog needHelpDialog = new NeedHelpDialog();
                        // Exceptions from the fragment transaction are logged, so the tap does
                        // nothing instead of crashing.
                        needHelpDialog.show(fragmentTransaction, "MyDialog");
                    } catch (Exception e) {
                        FileLogger.logError(TAG, e);
                    }
                }
            });
        }
    }

    protected void hideSubTitle() {
        subTitleView.setVisibility(View.GONE);
    }

    public void showLogDetailDialog() {
        ControlApplication app = ControlApplication.getInstance();
        // When the license is valid, the policy allows it, no mail app is present and there is no
        // selective wipe reason, the user is prompted to set up secure email and the log dialog is
        // not shown.
        if (app.getLicenseService().isValid() && app.getSettings().getPolicy().isAllowed()
                && !AppPackageHelper.isMailAppAvailable(app)
                && !app.hasSelectiveWipeReason()) {
            DeviceUtils2.promptSecureEmailSetup();
            return;
        }
        LogReportDialog logReportDialog = new LogReportDialog();
        logReportDialog.show(getFragmentManager(), "LOG_DETAIL_DIALOG");
    }

    protected void setTitles(int title, int subtitle) {
        // Empty strings are skipped, leaving the text already in the layout.
        if (!TextUtils.isEmpty(getString(title))) {
            titleView.setText(getString(title));
        }
        if (!TextUtils.isEmpty(getString(subtitle))) {
            subTitleView.setText(getString(subtitle));
        }
    }

    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ControlApplication)getApplication();
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(LayoutResources.logo_base_activity);

        rootLayout = findViewById(ViewIds4.base_root_layout);
        titleView = (TextView) findViewById(ViewIds4.title);
        subTitleView = (TextView) findViewById(ViewIds4.sub_title);
        logoView = (ImageView) findViewById(ViewIds4.logo_view);
        contentParent = (LinearLayout) findViewById(ViewIds4.content_parent);

        // Pinning is sampled once here; if it starts later, this activity has no receiver.
        if (LockTaskManager2.isScreenPinned()) {
            connectivityReceiver = new ConnectivityReceiver();
            DeviceCapabilities.registerReceiverCompat(this, connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), true);
        }
        loadBrandedLogo();
        setupHelpButton();
    }

    @Override
    protected void onDestroy() {
        BaseHandler handler = app.getUiHandler();
        // The equality check leaves a handler set by another screen in place.
        if (uiHandler != null && handler != null && uiHandler.equals(handler)) {
            FileLogger.logDebugMessages(TAG, "Resetting ui handler to null for ", uiHandler.getName());
            app.setUiHandler(null);
            uiHandler = null;
        }

        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

}
