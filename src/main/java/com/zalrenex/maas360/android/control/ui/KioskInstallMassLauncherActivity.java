/*
 * Decides on each resume whether to go straight to kiosk mode or to install the kiosk app first.
 * The install happens in one of three ways: silently on a background thread that reports back
 * through installHandler, by opening the system package installer with request code 1, or, when
 * neither is possible, by showing instructions to allow unknown sources. The progressDialog field
 * marks an install in progress, so a repeated onResume does not start a second one. Each success
 * path ends in enableKioskMode, which dismisses the dialog and finishes the activity. The version
 * code captured before the installer prompt is compared in onActivityResult to detect an upgrade.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

import unnamed.AppResources;
import unnamed.BaseKioskActivity;
import unnamed.DeviceCapabilities;
import unnamed.KioskHelper;
import unnamed.Logger;
import unnamed.PreferenceUtils;

/**
 * Activity to install the kiosk app.
 */
public class KioskInstallMassLauncherActivity extends BaseKioskActivity {

    private static final String TAG = KioskInstallMassLauncherActivity.class.getSimpleName();

    private ControlApplication application;

    /**
     * Non-null from the moment an install starts until enableKioskMode or onDestroy clears it;
     * onResume checks it before starting any install.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in promptInstall before the installer opens, so onActivityResult can compare it with the
     * version present afterwards.
     */
    private int installedVersionCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = ControlApplication.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean isUpgradeAvailable = PreferenceUtils
                .getBooleanPref("kiosk.upgradedKioskAppAvailable");
        
        // Kiosk mode is entered directly only when the app is installed and the stored upgrade
        // flag is false; a missing app or a set flag both lead to an install attempt.
        if (KioskHelper.isKioskAppInstalled(application)
                && (!isUpgradeAvailable)) {
            Logger.info(TAG, new String[] {
                    "Latest Kiosk application installed"
            });
            enableKioskMode();
        } else {
            
            // A non-empty INSTALL_PACKAGE_INTENT config value is enough on its own; a null or
            // empty value falls back to the KioskHelper check, because TextUtils.isEmpty treats
            // null as empty.
            boolean canInstallSilently = (!TextUtils.isEmpty(application
                    .getConfigValue("INSTALL_PACKAGE_INTENT"))) || KioskHelper.canInstallSilently();
            
            if (canInstallSilently) {

                // Without this check, returning to the activity while the install thread still
                // runs would start another dialog and another install.
                if (progressDialog == null) {
                    showProgressDialog();
                    installSilently();
                }
            } else {
                if (KioskHelper.areUnknownSourcesEnabled(application)) {
                    Logger.debug(TAG, new String[] {
                            "Install unknown sources enabled on the devices"
                    });

                    if (progressDialog == null) {
                        showProgressDialog();
                        promptInstall();
                    }
                } else {
                    // Neither install route is available, so the user is shown steps; after
                    // returning from settings, onResume runs this whole decision again.
                    updateInstructions(AppResources.string.install_maas360);
                }
            }
        }
    }

    @Override
    public void updateInstructions(int stringResourceId) {
        super.updateInstructions(stringResourceId);

        Resources r = getResources();

        // Unlike the default-launcher screen, this one shows the end-steps text as well as the
        // icon.
        iconView.setVisibility(View.VISIBLE);
        endStepsView.setVisibility(View.VISIBLE);

        stepsView.setText(AppResources.string.install_maas360_steps);
        endStepsView.setText(AppResources.string.install_maas360_end_steps);
        iconView.setBackground(r
                .getDrawable(AppResources.drawable.kiosk_unknown_sources));
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog
                .setMessage(getString(AppResources.string.installing) + "...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void enableKioskMode() {
        // The field is nulled after dismissing so that onDestroy does not dismiss the same dialog
        // a second time.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        
        if (application.getDeviceCapabilities()
                .supportsSilentKioskMode()) {
            
            Logger.info(TAG, new String[]{ "Device supports Safe/COSU/MultiOem silent kiosk mode, evaluating kiosk mode settings"});
            // The flag is set on the main thread before the settings work starts; the activity
            // then finishes without waiting for that thread.
            PreferenceUtils.setFlag("ADMIN_DSABLED_KIOSK");    
            
            (new Thread() {
                @Override
                public void run() {
                    application.getDeviceCapabilities().applyKioskSettings();
                };
            }).start();
        } 
        else {
            startActivity(new Intent(this, KioskEnableAccessibilityActivity.class));            
        }            
        // Reached on both branches, so this screen always closes once kiosk mode is handed off.
        finish();
    }

    public void promptInstall() {
        Logger.info(TAG, new String[] {
            "Prompting user to install"
        });

        // Read before the installer runs, so this is the old version code, or whatever KioskHelper
        // reports when nothing is installed.
        installedVersionCode = KioskHelper
                .getInstalledVersionCode(application);

        File file = new File(KioskHelper.getKioskApkPath());
        Uri uri = PreferenceUtils.getFileUri(application, file);

        Intent promptInstall = new Intent(Intent.ACTION_VIEW);
        // Lets the installer read the APK through the Uri from getFileUri without holding file
        // permissions of its own.
        promptInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        promptInstall.setDataAndType(uri,
                "application/vnd.android.package-archive");

        // Request code 1 is the only code onActivityResult treats as an install result; any other
        // code just finishes the activity.
        startActivityForResult(promptInstall, 1);
    }

    private void installSilently() {

        Logger.info(TAG, new String[] {
                "Device supports silent installing of kiosk app"
        });

        // Create a thread to avoid blocking the UI
        (new Thread() {
            @Override
            public void run() {
                // installKioskApp runs off the main thread; its boolean is turned into message 1
                // or 0, which installHandler processes on the thread that created it.
                if (application.getDeviceCapabilities().installKioskApp()) {
                    installHandler.sendEmptyMessage(1);
                } else {
                    installHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
    
    @Override
    public void onCancelClicked() {
        finish();
    }

    @Override
    public void onConfirmClicked() {
        Logger.debug(TAG, new String[]{
                "Starting Settings activity to enable install unknown sources"
        });
        
         startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that built the activity.
     */
    Handler installHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Logger.info(TAG, new String[] {
                        "Kiosk app installation success"
                    });
                    PreferenceUtils
                            .setFlag("kiosk.upgradedKioskAppAvailable");
                    DeviceCapabilities capabilities = application
                            .getDeviceCapabilities();
                    // The kiosk state is refreshed before checking for a pending update, so that
                    // check sees the newly installed app.
                    KioskHelper.refreshKioskState();

                    if (capabilities.isPendingUpdate()) {
                        capabilities.applyPendingUpdate();
                    }
                    enableKioskMode();
                    break;
                }
                case 0: {
                    Logger.error(TAG, "Kiosk app installation failed");
                    
                    // On failure the dialog is only dismissed here; enableKioskMode then clears
                    // the field when the old app is still present.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // A failed upgrade leaves the earlier version installed, so kiosk mode still
                    // starts; with no app at all the activity simply closes.
                    if (KioskHelper.isKioskAppInstalled(application)) {
                        Toast.makeText(application,
                                AppResources.string.kiosk_upgrade_failed,
                                Toast.LENGTH_SHORT).show();
                        enableKioskMode();
                    } else {
                       
                        Toast.makeText(application,
                                AppResources.string.kiosk_installation_failed,
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                default:
                    Logger.info(TAG, new String[] {
                        "Handler received default value"
                    });
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing before the window goes away keeps a showing dialog from outliving its
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.info(TAG, new String[] {
            "onActivityResult Received result  requestCode : " + requestCode
                    + " resultCode : " + resultCode
        });

        if (requestCode == 1) {

            int kioskVersionCode = KioskHelper.getInstalledVersionCode(application);

            // Check if app is installed 
            if (KioskHelper.isKioskAppInstalled(application)) {
                enableKioskMode();
                // The upgrade steps run only when the version rose, e.g. 10 before and 11 after; a
                // cancelled install leaves both equal and just enables kiosk mode.
                if (kioskVersionCode > installedVersionCode) {
                    PreferenceUtils.setFlag("kiosk.upgradedKioskAppAvailable");
                    DeviceCapabilities capabilities = application.getDeviceCapabilities();
                    KioskHelper.refreshKioskState();

                    if (capabilities.isPendingUpdate()) {
                        capabilities.applyPendingUpdate();
                    }
                }
            } else {
                // The user left the installer without installing, so there is nothing to enable.
                finish();
            }
        } else {
            finish();
        }
    }

}
