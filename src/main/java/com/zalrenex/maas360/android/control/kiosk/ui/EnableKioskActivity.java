/*
 * Drives the user through turning on kiosk mode from a single screen. onCreate builds the
 * main-thread handler and the KioskStatusView, then registers this activity with
 * KioskUiController. The controller's callbacks post onto that handler, so each stage is drawn by
 * KioskStatusView on the main thread: download, install, accessibility, default launcher and
 * enabling. The buttons on those screens open system settings or the package installer with
 * startActivityForResult. onActivityResult routes each request code to a check that either sends
 * an analytics event or finishes the activity, and onDestroy removes the registration.
 */
package com.zalrenex.maas360.android.control.kiosk.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.KioskMockHome;

import unnamed.BaseSecureActivity;
import unnamed.FileLogger;
import unnamed.StringResourceIds2;
import unnamed.KioskManager;
import unnamed.ServiceLocator2;
import unnamed.Analytics;
import unnamed.ControlUtils;
import unnamed.PlaybackCallback;
import unnamed.EnableKioskBinding;
import unnamed.ImeiPermissionHelper;
import unnamed.KioskPackageResolver;
import unnamed.KioskUiController;
import unnamed.KioskInstaller;
import unnamed.AppPackageHelper;
import unnamed.KioskLauncher;
import unnamed.KioskUtils2;

public class EnableKioskActivity extends BaseSecureActivity implements PlaybackCallback {

    private static final String LOG_TAG = EnableKioskActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to choose
     * which setting to re-check afterwards.
     */
    private static final int REQUEST_CODE_INSTALL_UNKNOWN_SOURCES = 1;
    private static final int REQUEST_CODE_INSTALL_PROMPT = 2;
    private static final int REQUEST_CODE_ENABLE_ACCESSIBILITY = 3;
    private static final int REQUEST_CODE_LAUNCHER_SETTINGS = 4;
    private static final int REQUEST_CODE_DOC_PERMISSION_READ_PHONE = 3;
    /**
     * Created in onCreate on the main thread, so every runnable posted from the callbacks below
     * runs there and may touch views.
     */
    private Handler handler;
    /**
     * One view object shared by every callback; each show call replaces the previous screen state
     * on the same layout.
     */
    private KioskStatusView kioskView;

    /**
     * Static accessors that take the activity explicitly; the inner listeners and posted runnables
     * reach private state and methods through them.
     */
    static String getTag() {
        return LOG_TAG;
    }

    static KioskStatusView getKioskView(EnableKioskActivity enableKioskActivity) {
        return enableKioskActivity.kioskView;
    }

    static void promptInstall(EnableKioskActivity enableKioskActivity, Uri uri) {
        enableKioskActivity.startInstall(uri);
    }

    static void launchLauncherSelector(EnableKioskActivity enableKioskActivity) {
        enableKioskActivity.selectLauncher();
    }

    static void onEnableConfirmed(EnableKioskActivity enableKioskActivity) {
        enableKioskActivity.reportEnableFromSettings();
    }

    // Briefly enables the mock home component while the home intent is resolved.
    private void resetLauncherComponent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        PackageManager packageManager = getPackageManager();
        ComponentName componentName =
                new ComponentName(getApplication(), KioskMockHome.class);
        // DONT_KILL_APP leaves the running process alone. The mock home is a home candidate only
        // for the resolveActivity call and is disabled again right after; only selectLauncher
        // calls this, and only below Android 12.
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Returns KioskInstaller.needsUpgrade for the config's latest version and the isFus flag;
     * onCreate passes it as the needsDownload flag that picks which confirmation text is shown.
     */
    private boolean canEnableKiosk() {
        ControlApplication application = ControlApplication.getInstance();
        int latestVersion = ServiceLocator2.getInstance().getConfigManager().getLatestVersion();
        boolean isFus = KioskUtils2.getInstance()
                .isFus();
        return KioskInstaller.getInstance(application)
                .needsUpgrade(latestVersion, isFus);
    }

    /**
     * The settings screen's resultCode is only logged. The outcome depends on the config manager's
     * current accessibility state: the enable event is sent or the activity closes.
     * checkDefaultLauncher and checkUnknownSources follow the same pattern for their settings.
     */
    private void checkAccessibilityEnabled(int resultCode) {
        if (ServiceLocator2.getInstance().getConfigManager()
                .isAccessibilityEnabled()) {
            FileLogger.logInfoMessages(LOG_TAG,
                    "Accessibility Settings enabled for Kiosk app. Continue ahead");
            reportEnableFromSettings();
        } else {
            FileLogger
                    .logWarningMessages(LOG_TAG,
                            "Accessibility settings not enabled for Kiosk app" + resultCode);
            finish();
        }
    }

    /**
     * Runs after the package installer returns. finish() does not leave this method, so
     * onInstallPromptShown is reported to the installer whether or not the launcher package is
     * present.
     */
    private void onInstallPromptResult(int resultCode) {
        FileLogger.logInfoMessages(LOG_TAG, "Activity Result from Install Prompt " + resultCode);
        ControlApplication application = ControlApplication.getInstance();
        if (!isLauncherInstalled(application)) {
            FileLogger.logInfoMessages(LOG_TAG, "Kiosk Launcher not installed");
            finish();
        }
        KioskInstaller.getInstance(application)
                .onInstallPromptShown();
    }

    private void checkDefaultLauncher(int resultCode) {
        if (ServiceLocator2.getInstance().getConfigManager()
                .isDefaultLauncher()) {
            FileLogger.logInfoMessages(LOG_TAG, "Kiosk set as Default launcher. Continue ahead");
            reportEnableFromSettings();
        } else {
            FileLogger.logWarningMessages(LOG_TAG,
                    "Kiosk app not set as default launcher " + resultCode);
            finish();
        }
    }

    private void checkUnknownSources(int resultCode) {
        if (ServiceLocator2.getInstance().getConfigManager()
                .isUnknownSourcesEnabled()) {
            FileLogger.logInfoMessages(LOG_TAG, "Unknown Source enabled. Going forward");
            reportEnableFromSettings();
        } else {
            FileLogger.logWarningMessages(LOG_TAG, "Unknown Source not enabled " + resultCode);
            finish();
        }
    }

    /**
     * Resolves the kiosk package name from this app's own package name and asks whether that
     * package is installed.
     */
    private boolean isLauncherInstalled(ControlApplication application) {
        return AppPackageHelper.isPackageInstalled(application,
                KioskPackageResolver.resolveKioskPackage(
                        getPackageName()));
    }

    /**
     * A null uri is logged and ignored, leaving the current screen up. The read grant lets the
     * installer open a content URI owned by this app, and the archive MIME type routes the view
     * intent to the package installer.
     */
    private void startInstall(Uri uri) {
        FileLogger.logInfoMessages(LOG_TAG, "Prompting user to install");
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        startActivityForResult(intent, REQUEST_CODE_INSTALL_PROMPT);
    }

    /**
     * Below Android 12 the home chooser is started for a result, so checkDefaultLauncher runs
     * afterwards. On 12 and later, home settings open with plain startActivity, so no result comes
     * back for this step.
     */
    private void selectLauncher() {
        FileLogger.logInfoMessages(LOG_TAG, "Starting an intent to select the launcher");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            resetLauncherComponent();
            Intent launcher = new Intent(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_HOME);
            launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(launcher, REQUEST_CODE_LAUNCHER_SETTINGS);
        } else {
            startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        }
    }

    /**
     * Only sends the analytics event; reached from the confirm button, from onRelease, and from
     * each settings check that passes.
     */
    private void reportEnableFromSettings() {
        Analytics.sendEvent("ENABLE_KIOSK_FROM_SETTINGS_UI");
    }

    /**
     * Sent from onCreate when an enabler flow is already running.
     */
    private void reportEvaluateDownload() {
        Analytics.sendEvent("EVALUATE_DOWNLOAD_FROM_UI");
    }

    class FinishClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }

    class SelectLauncherClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            launchLauncherSelector(EnableKioskActivity.this);
        }
    }

    /**
     * Continue handler for the unknown-sources prompt; holds the package URI handed over by
     * onSourceLoaded.
     */
    class UnknownSourcesClickListener implements View.OnClickListener {

        private final Uri uri;

        public UnknownSourcesClickListener(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void onClick(View view) {
            // Switches the view to the installing state first. On Android 8 and later it goes
            // straight to the install prompt through onSourceChanged. Earlier versions open the
            // security settings for a result that checkUnknownSources handles.
            onComplete();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                onSourceChanged(uri);
            } else {
                FileLogger.logDebugMessages(getTag(),
                        "Starting Settings activity to enable install unknown sources");
                Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                startActivityForResult(intent, REQUEST_CODE_INSTALL_UNKNOWN_SOURCES);
            }
        }
    }

    class AccessibilitySettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FileLogger.logInfoMessages(getTag(),
                    "Starting Settings activity to enable Accessibility service");
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivityForResult(intent, REQUEST_CODE_ENABLE_ACCESSIBILITY);
        }
    }

    class ConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onEnableConfirmed(EnableKioskActivity.this);
        }
    }

    @Override
    public void onShuffle() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When isContextReady is false, the view shows the alternative download message
                // and a single Close button that finishes the activity.
                boolean isContextReady = ControlUtils.isContextReady();
                getKioskView(EnableKioskActivity.this).showDownloadState(isContextReady,
                        new FinishClickListener());
            }
        });
    }

    @Override
    public void onBuffering() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getKioskView(EnableKioskActivity.this).showPostProcessing();
            }
        });
    }

    @Override
    public void onProgress(final long bytes, final long totalBytes) {
        // Computed before posting so the runnable captures a final value. Float arithmetic keeps
        // the fraction, so 512 of 2048 bytes gives 25.0, which the view later truncates to an int.
        final float percentage = (float) bytes * 100 / totalBytes;
        handler.post(new Runnable() {
            @Override
            public void run() {
                getKioskView(EnableKioskActivity.this).showDownloadProgress(percentage);
            }
        });
    }

    @Override
    public void onComplete() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getKioskView(EnableKioskActivity.this).showInstalling();
            }
        });
    }

    @Override
    public void onSourceLoaded(Uri uri) {
        // Copied into a final local so the anonymous runnable can capture it; the Continue button
        // carries it on into UnknownSourcesClickListener.
        final Uri finalUri = uri;
        handler.post(new Runnable() {
            @Override
            public void run() {
                getKioskView(EnableKioskActivity.this).showInstallUnknownSources(
                        new UnknownSourcesClickListener(finalUri), new FinishClickListener());
            }
        });
    }

    @Override
    public void onSourceChanged(Uri uri) {
        final Uri finalUri = uri;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Posted rather than called directly so that startActivityForResult runs on the
                // main thread.
                promptInstall(EnableKioskActivity.this, finalUri);
            }
        });
    }

    @Override
    public void onSeek(final int messageId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // messageId is a string resource id; the toast is shown and then the activity
                // closes.
                Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onMuteChanged(final boolean success) {
        FileLogger.logInfoMessages(LOG_TAG, "On Enable Kiosk Mode Success " + success);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a successful enable launches the kiosk app; the activity finishes in both
                // cases.
                if (success) {
                    KioskLauncher.getInstance()
                            .launchKioskApp(EnableKioskActivity.this);
                }
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileLogger.logInfoMessages(LOG_TAG,
                "Received requestCode : " + requestCode + " resultCode : " + resultCode);
        // Any other request code is ignored apart from the log line.
        switch (requestCode) {
            case REQUEST_CODE_INSTALL_UNKNOWN_SOURCES:
                checkUnknownSources(resultCode);
                break;
            case REQUEST_CODE_INSTALL_PROMPT:
                onInstallPromptResult(resultCode);
                break;
            case REQUEST_CODE_ENABLE_ACCESSIBILITY:
                checkAccessibilityEnabled(resultCode);
                break;
            case REQUEST_CODE_LAUNCHER_SETTINGS:
                checkDefaultLauncher(resultCode);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.logInfoMessages(LOG_TAG, "Enable Kiosk Mode Activity - On create");
        // When the IMEI permission is needed, the activity requests it and then finishes. It does
        // this before the handler and view exist and before registering with the controller, so
        // none of the callbacks below run for this instance.
        if (ImeiPermissionHelper.isImeiPermissionRequired()) {
            FileLogger.logInfoMessages(LOG_TAG, "Need IMEI so can't enter kiosk mode");
            ImeiPermissionHelper.requestImeiPermission(this, REQUEST_CODE_DOC_PERMISSION_READ_PHONE);
            finish();
            return;
        }
        // The handler and kioskView must be set before registerUiListener, because every callback
        // posts to the handler and draws on the view.
        handler = new Handler();
        EnableKioskBinding binding =
                EnableKioskBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        kioskView = new KioskStatusView(getApplication(), binding);
        KioskUiController.getInstance()
                .registerUiListener(this);
        // With no enabler flow running, the user is asked to confirm. Otherwise a generic enabling
        // state is shown with no buttons and only the evaluate event is sent.
        if (!KioskManager.getInstance().isEnablerFlowOngoing()) {
            FileLogger.logInfoMessages(LOG_TAG, "Showing Kiosk confirmation dialog");
            kioskView.showEnableConfirmation(canEnableKiosk(), new ConfirmClickListener(),
                    new FinishClickListener());
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Kiosk Enable Ongoing. Showing Generic Message");
            kioskView.showEnabling();
            reportEvaluateDownload();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in onCreate before the activity is torn down.
        KioskUiController.getInstance()
                .unregisterUiListener();
        super.onDestroy();
    }

    @Override
    public void onAccessibilityRequired() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Continue opens accessibility settings for a result that
                // checkAccessibilityEnabled handles; Cancel finishes.
                getKioskView(EnableKioskActivity.this).showAccessibilityPrompt(
                        new AccessibilitySettingsClickListener(),
                        new FinishClickListener());
            }
        });
    }

    @Override
    public void onPause2() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getKioskView(EnableKioskActivity.this).showFetching();
            }
        });
    }

    @Override
    public void onResume2() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Shows the not-compliant message and closes the activity, ending the flow.
                Toast.makeText(getApplicationContext(),
                        getString(StringResourceIds2.kiosk_mode_not_compliant),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onRepeat() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Continue opens the launcher chooser or home settings through selectLauncher.
                getKioskView(EnableKioskActivity.this).showSetDefaultLauncher(
                        new SelectLauncherClickListener(), new FinishClickListener());
            }
        });
    }

    @Override
    public void onError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getKioskView(EnableKioskActivity.this).showSilentEnabling();
            }
        });
    }

    @Override
    public void onRelease() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Behaves the same as pressing the confirm button.
                onEnableConfirmed(EnableKioskActivity.this);
            }
        });
    }
}
