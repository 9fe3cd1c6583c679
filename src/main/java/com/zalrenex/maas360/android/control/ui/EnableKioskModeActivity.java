/*
 * Guides the user into kiosk mode and routes them to the next setup screen. onResume calls
 * updateInstructions, which does one of three things: follows the supportsLenovoManagement path,
 * registers KioskInfoReceiver and waits while kiosk app information still needs fetching, or
 * builds numbered setup steps from the device capabilities. A successful fetch broadcast runs
 * updateInstructions again. onConfirmClicked resets the kiosk state and starts
 * KioskInstallMassLauncherActivity, DownloadKioskAppActivity or KioskEnableAccessibilityActivity.
 * The choice depends on installation, the policy and the needsAppDownload flag that
 * updateInstructions may clear. KioskAppSyncTask compares the stored and installed launcher
 * version codes on a background thread.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;

import java.io.File;
import java.util.List;

import unnamed.AlertDialogCompat;
import unnamed.AppCatalog;
import unnamed.AppEntry;
import unnamed.AppResources;
import unnamed.BaseKioskActivity;
import unnamed.ConfigStore;
import unnamed.DeviceCapabilities;
import unnamed.DeviceIdentity;
import unnamed.DeviceVersionChecker;
import unnamed.KioskAppInfo;
import unnamed.KioskHelper;
import unnamed.KioskNotifier;
import unnamed.KioskPolicy;
import unnamed.LocalBroadcast;
import unnamed.Logger;
import unnamed.PackageInfoProvider;
import unnamed.PreferenceUtils;

/**
 * The activity that guides the user through enabling kiosk mode.
 */
public class EnableKioskModeActivity extends BaseKioskActivity {

    private static final String logTag = EnableKioskModeActivity.class
            .getSimpleName();

    private ControlApplication controlApplication;

    /**
     * Assigned only on the fetch path of updateInstructions, so onDestroy unregisters it only when
     * it was registered.
     */
    private BroadcastReceiver kioskInfoReceiver;

    /**
     * Flag used to represent if kiosk app needs to be downloaded.
     */
    private boolean needsAppDownload = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlApplication = ControlApplication.getInstance();

        // Kiosk mode is not entered without an IMEI, so promptForImei is called and the activity
        // finishes.
        if (DeviceIdentity.isImeiMissing()) {
            Logger.d(logTag, "Need imei so can't enter kiosk mode");
            DeviceIdentity.promptForImei(this, 3);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from settings or another screen rebuilds the
        // instructions from the current device state.
        updateInstructions(AppResources.string.enable_kiosk_mode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (kioskInfoReceiver != null) {
            LocalBroadcast.getInstance(controlApplication)
                    .unregisterReceiver(kioskInfoReceiver);
        }
    }

    /**
     * Updates the contents of the dialog to match the current state between
     * Kiosk and the istruction
     * 
     * @param messageId The id of the String that is to be updated.
     */
    @Override
    public void updateInstructions(int messageId) {
        super.updateInstructions(messageId);

        // On the supportsLenovoManagement path only a fixed message is shown, and
        // enableLenovoKiosk is called only when the vendor kiosk package is already installed.
        if (KioskHelper.supportsLenovoManagement()) {
            final String LENOVO_KIOSK_PACKAGE = "com.zalrenex.maas360.android.kiosk.lenovo";
            Logger.d(logTag, "Device supports Lenovo Device Management");
            instructionView.setText(AppResources.string.enable_kiosk_lenovo);
            if(PreferenceUtils.isPackageInstalled(LENOVO_KIOSK_PACKAGE)){
                KioskHelper.enableLenovoKiosk(controlApplication);
            }
            
        } else {
            KioskAppInfo kioskAppInfo = KioskHelper.getKioskAppInfo();
            // When the kiosk app information must be fetched, the receiver for the update
            // broadcast is registered and the dialog's buttons are hidden. The steps are built
            // later, when KioskInfoReceiver gets a successful result and calls this method again.
            if (kioskAppInfo.needsFetch()) {
                Logger.d(logTag, "Need to fetch kiosk apk info");
                ConfigStore configStore = ControlApplication.getInstance()
                        .getConfigManager().getConfigStore();
                kioskInfoReceiver = new KioskInfoReceiver();
                LocalBroadcast.getInstance(controlApplication).registerReceiver(
                        kioskInfoReceiver,
                        new IntentFilter(
                                "com.zalrenex.maas360.android.control.ACTION_KIOSK_INFO_UPDATE"));
                configStore.remove("NEXT_APP_ALLOWED_STATUS_INTERVAL");
                KioskNotifier.setInfoFetchPending(false);
                instructionView
                        .setText(AppResources.string.kiosk_information_fetch_progress_text);
                // Hiding both buttons keeps the user from confirming or cancelling while the
                // information is missing; they are hidden only when both buttons exist.
                if (this.dialog != null
                        && this.dialog instanceof AlertDialogCompat) {
                    Button confirmBuuton = ((AlertDialogCompat) dialog)
                            .getButton(AlertDialog.BUTTON_POSITIVE);
                    Button cancelButton = ((AlertDialogCompat) dialog)
                            .getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (confirmBuuton != null && cancelButton != null) {
                        confirmBuuton.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                    }
                }
            } else {
                DeviceCapabilities deviceCapabilities = controlApplication
                        .getDeviceCapabilities();
                // When the kiosk app is installed, a background check of its version code runs
                // alongside building the instructions.
                if (KioskHelper.isKioskAppInstalled(controlApplication)) {
                    startKioskSyncTask();
                }
                // Devices with automatic kiosk support get a single message, and all other devices
                // get a list of only the steps still outstanding.
                if (deviceCapabilities.isAutomaticKioskSupported()) {
                    Logger.d(logTag,
                            "Device supports Samsung/COSU/Silent MultiOem Kiosk");
                    instructionView
                            .setText(AppResources.string.enable_kiosk_mode_automatic);
                } else {
                    boolean kioskAppInstalled = deviceCapabilities
                            .isLauncherInstalled();
                    boolean accessibilityPermissionRequired = deviceCapabilities
                            .isAccessibilitySupported();
                    boolean isDefaultKioskLauncher = deviceCapabilities
                            .isDefaultLauncherSet();
                    // A required version that is known (not -1111111111) and that
                    // DeviceVersionChecker's current version meets or exceeds means no download is
                    // needed. For example, current 30 with required 28 clears the flag, while
                    // required 31 leaves it set.
                    if (kioskAppInfo.getVersionCode() != -1111111111
                            && DeviceVersionChecker.getCurrentVersion() >= kioskAppInfo
                                    .getVersionCode()) {
                        needsAppDownload = false;
                    }
                    // Steps are numbered in the order they are added, so the numbers have no gaps.
                    // With the launcher missing, accessibility off and no default launcher, the
                    // steps are 1, 2 and 3. With only the default launcher unset, that step is 1.
                    // With no step, the text is just the automatic message.
                    int step = 0;
                    StringBuilder builder = new StringBuilder();
                    builder.append(getString(AppResources.string.enable_kiosk_mode_automatic));
                    builder.append("\n\n");
                    
                    // The install step appears only when the launcher is not installed and a
                    // download is still needed.
                    if (!kioskAppInstalled && needsAppDownload) {
                        step++;
                        appendStep(builder, AppResources.string.kiosk_step_install_maas360,
                                step);
                    }
                    if (accessibilityPermissionRequired
                            && !KioskHelper
                                    .isAccessibilityServiceEnabled(
                                            controlApplication,
                                            "com.zalrenex.maas360.android.launcher/com.zalrenex.maas360.android.kiosk.services.KioskAccessibilityService")) {
                        step++;
                        appendStep(builder,
                                AppResources.string.kiosk_step_enable_accessibility, step);
                    }
                    if (!isDefaultKioskLauncher) {
                        step++;
                        appendStep(builder,
                                AppResources.string.kiosk_step_set_default_launcher, step);
                    }
                    instructionView.setText(builder.toString());
                }
            }
        }
        // Both views are hidden on every path; KioskEnableAccessibilityActivity shows them for its
        // own instructions.
        illustrationView.setVisibility(View.GONE);
        finalStepView.setVisibility(View.GONE);
    }

    /**
     * The general instruction header is inserted once, just before the first step. Each step
     * string is formatted with its number and ends with a newline.
     */
    private void appendStep(StringBuilder builder, int stringId, int step) {
        if (step == 1) {
            builder.append(getString(AppResources.string.enable_kiosk_mode_instruction));
            builder.append("\n\n");
        }
        String stepText = getString(stringId, step);
        builder.append(stepText);
        builder.append("\n");
    }

    @Override
    public void onCancelClicked() {
        // The dialog is dismissed and cleared before finishing, so later checks of this.dialog see
        // null.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        finish();
    }

    @Override
    public void onConfirmClicked() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        // The kiosk state is reset and the "ADMIN_DSABLED_KIOSK" preference removed before the
        // next screen is chosen.
        KioskHelper.resetKioskState(controlApplication);
        PreferenceUtils.remove("ADMIN_DSABLED_KIOSK");

        boolean shouldLaunchKiosk = true;
        // On the supportsLenovoManagement path, the other screens are started only when
        // launchLenovoKioskSetup returns true, which happens only when opening the market page
        // failed.
        if(KioskHelper.supportsLenovoManagement()) {
            shouldLaunchKiosk = launchLenovoKioskSetup();
        }

        if (shouldLaunchKiosk) {
            boolean kioskAppInstalled = KioskHelper
                    .isKioskAppInstalled(controlApplication);
            KioskPolicy kioskPolicy = KioskHelper.getKioskPolicy();
            boolean isKioskDisabledByAdmin = kioskPolicy != null
                    && kioskPolicy.disabled;
            Intent launchIntent;

            // The launcher screen is started when the kiosk app is installed and a policy exists
            // that is not disabled. Otherwise the download screen is started while
            // needsAppDownload is set, and the accessibility screen in all remaining cases. For
            // example, an installed app with a disabled policy and needsAppDownload false leads to
            // KioskEnableAccessibilityActivity.
            if (kioskAppInstalled && kioskPolicy != null
                    && !isKioskDisabledByAdmin) {
                launchIntent = new Intent(this,
                        KioskInstallMassLauncherActivity.class);
            } else if (needsAppDownload) {
                launchIntent = new Intent(this, DownloadKioskAppActivity.class);
            } else {
                launchIntent = new Intent(this,
                        KioskEnableAccessibilityActivity.class);
            }
            startActivity(launchIntent);
        }
        finish();
    }

    /**
     * Starts the vendor kiosk setup. If the vendor package is installed, its activity is launched
     * once the policy's auto-launch app is installed or has a finished, non-empty catalog file;
     * otherwise the catalog detail page or an error toast is shown. If the package is missing, its
     * catalog entry is opened or, failing that, the market page. Returns true only when the market
     * page could not be opened.
     */
    private boolean launchLenovoKioskSetup() {

        String LENOVO_KIOSK_PACKAGE = "com.zalrenex.maas360.android.kiosk.lenovo";
        // Here we will launch Lenovo Kiosk setup.
        boolean isPlayStorePackageAbsent = false;
        if (PreferenceUtils.isPackageInstalled(LENOVO_KIOSK_PACKAGE)) {
            boolean isAutoLaunchInstalled = false;
            String autoLaunchApp = controlApplication.getPolicyManager()
                    .getPolicyStore().getLatestPolicy().autoLaunchApp;
            // An empty autoLaunchApp in the latest policy means none is configured, which the else
            // branch reports with a toast.
            if (!TextUtils.isEmpty(autoLaunchApp)) {
                if (controlApplication.getPackageInfoProvider().isAppInstalled(autoLaunchApp)) {
                    isAutoLaunchInstalled = true;
                } else {
                    List<? extends AppEntry> autoLaunchApps = AppCatalog
                            .getInstance().findApps(autoLaunchApp);

                    if (autoLaunchApps.isEmpty()) {
                        Logger.e(logTag, "Auto launch is not available");
                        Toast.makeText(controlApplication,
                                getString(AppResources.string.lenovo_kiosk_setup_error),
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Only the first catalog match is used. A pending download, or a file of
                        // zero length (File.length returns 0 for a missing file), sends the user
                        // to the app's catalog detail page instead of launching.
                        if (AppCatalog.getInstance()
                                .getAppEntry(autoLaunchApps.get(0).getAppId()).isDownloadPending()
                                || new File(autoLaunchApps.get(0).getFilePath())
                                        .length() <= 0) {
                            Logger.d(logTag,
                                    "Launching app catalog to open auto launch app");
                            // The same bundle shape, with the container key, detail flag and app
                            // id, is used below for the vendor package's own catalog entry.
                            Bundle bundle = new Bundle();
                            bundle.putString(
                                    "container_key",
                                    "container_apps");
                            bundle.putBoolean("NAVIGATE_TO_APP_DETAIL",
                                    true);
                            bundle.putString("intent_app_id",
                                    autoLaunchApps.get(0).getAppId());
                            Intent intent = new Intent(controlApplication,
                                    DelegatorActivity.class);
                            intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
                            intent.putExtra(
                                    "EXTRA_FRAGMENT_BUNDLE",
                                    bundle);
                            startActivity(intent);
                        } else {
                            isAutoLaunchInstalled = true;
                        }
                    }
                }
            } else {
                Logger.e(logTag, "Auto launch is not configured");
                Toast.makeText(controlApplication,
                        getString(AppResources.string.lenovo_kiosk_setup_error),
                        Toast.LENGTH_LONG).show();
            }

            // The explicit component launch can throw; any exception is logged, and the method
            // still returns its flag.
            if (isAutoLaunchInstalled) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(
                            LENOVO_KIOSK_PACKAGE,
                            "com.zalrenex.maas360.android.kiosk.lenovo.ui.Maas360LenovoKioskActivity"));
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.e(logTag, e,
                            "Exception while launching kiosk app");
                }
            }
        } else {
            List<? extends AppEntry> lenovoKioskApps = AppCatalog.getInstance()
                    .findApps("com.zalrenex.maas360.android.kiosk.lenovo");
            if (!lenovoKioskApps.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString(
                        "container_key",
                        "container_apps");
                bundle.putBoolean("NAVIGATE_TO_APP_DETAIL", true);
                bundle.putString("intent_app_id",
                        lenovoKioskApps.get(0).getAppId());
                Intent intent = new Intent(controlApplication,
                        DelegatorActivity.class);
                intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
                intent.putExtra("EXTRA_FRAGMENT_BUNDLE", bundle);
                startActivity(intent);
            } else {
                // With no catalog entry, the market details page for the package is opened, and
                // only a missing handler for that URI sets the returned flag.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + LENOVO_KIOSK_PACKAGE));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Logger.d(logTag, "Play store app unavailable.");
                    isPlayStorePackageAbsent = true;
                }
            }
        }
        return isPlayStorePackageAbsent;
    }

    /**
     * Refreshes the kiosk state in the background when the stored
     * "KIOSK_INSTALLED_APP_VERSION_CODE" preference doesn't match the
     * installed launcher's version code.
     */
    private void startKioskSyncTask() {
        // The check runs on a plain new thread, so the package lookup and refreshKioskState stay
        // off the calling thread.
        KioskAppSyncTask updateAppTask = new KioskAppSyncTask();
        Thread t = new Thread(updateAppTask);
        t.start();
    }

    /**
     * Background task that compares the stored kiosk version code with the
     * installed launcher's version code and refreshes the kiosk state when
     * they differ.
     */
    static class KioskAppSyncTask implements Runnable {

        @Override
        public void run() {
            int installedKioskAppVersionCodeFromPreference;
            installedKioskAppVersionCodeFromPreference = PreferenceUtils
                    .getInt("KIOSK_INSTALLED_APP_VERSION_CODE");
            PackageInfoProvider packageInfoprovider = ControlApplication
                    .getInstance().getPackageInfoProvider();
            // Stays -1111111111 when the launcher package is missing, so a stored code different
            // from that value also triggers a refresh.
            int installedLauncherAppVersionCode = -1111111111;
            try {
                PackageInfo packageInfo = packageInfoprovider
                        .getPackageInfo("com.zalrenex.maas360.android.launcher");
                if (packageInfo != null) {
                    installedLauncherAppVersionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // launcher not found; the version code stays unknown
            }

            // Any mismatch refreshes the state: stored 40 with installed 41 refreshes, while
            // stored 41 with installed 41 does nothing.
            if (installedKioskAppVersionCodeFromPreference != installedLauncherAppVersionCode) {
                KioskHelper.refreshKioskState();
            }
        }

    }

    /**
     * Broadcast receiver to receive the result of fetching the kiosk app information.
     */
    class KioskInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d(logTag, "action received : ", action);
            if ("com.zalrenex.maas360.android.control.ACTION_KIOSK_INFO_UPDATE".equals(action)) {
                // A missing extra reads as false and is treated as a failed fetch, which finishes
                // the activity.
                boolean status = intent.getBooleanExtra(
                        "IS_KIOSK_APK_UPDATE_SUCCESSFUL",
                        false);
                if (status) {
                    // On success the current dialog is dismissed and the instructions are rebuilt,
                    // reading the kiosk app information again.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    updateInstructions(AppResources.string.enable_kiosk_mode);
                } else {
                    Logger.d(logTag,
                            "Failed to fetch kiosk information , finishing activity");
                    finish();
                }
            }
        }
    }
}
