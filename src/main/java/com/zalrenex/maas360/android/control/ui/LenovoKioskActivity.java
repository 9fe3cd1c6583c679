/*
 * Shows a non-cancelable dialog each time the activity resumes, asking the user to enable kiosk
 * mode. On Continue it records a state and then either starts the kiosk app's activity or sends
 * the user to get the required apps. onCreate finishes early when the IMEI permission still has to
 * be requested or the helper reports kiosk as unsupported. The dialog is held in kioskDialog so
 * that onPause, Cancel and Continue can dismiss it, and onResume rebuilds it, so coming back to
 * the activity shows it again. launchLenovoKioskApp checks in turn that the kiosk package is
 * installed, that the kiosk policy names an auto-launch package, and that this app is installed or
 * ready, before it starts the kiosk component.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;

import java.io.File;
import java.util.List;

import unnamed.AppCatalog;
import unnamed.AppInfo;
import unnamed.AppLogger;
import unnamed.DeviceUtils;
import unnamed.ImeiPermissionHelper;
import unnamed.KioskPackageResolver;
import unnamed.KioskPolicy;
import unnamed.Layouts;
import unnamed.LenovoKioskHelper;
import unnamed.AppStrings;
import unnamed.ViewIds;

/**
 * Asks the user to enable the Lenovo kiosk mode and launches the kiosk app.
 */
public class LenovoKioskActivity extends androidx.appcompat.app.AppCompatActivity {
    
    /** TAG for logging */
    private static final String TAG = LenovoKioskActivity.class.getSimpleName();

    /**
     * Application singleton read in onCreate; it supplies the policy manager, the app manager, the
     * Toast context and the intent context.
     */
    private ControlApplication controlApp;
    
    /**
     * Dialog currently on screen, or null. Every path that dismisses it also sets it to null, so a
     * later dismiss never acts on a stale dialog.
     */
    private Dialog kioskDialog;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        AppLogger.info(TAG, "Device supports Lenovo Device Management");

        controlApp = ControlApplication.getInstance();

        /* 
         * Kiosk mode can't be entered while the IMEI permission is missing
         */
        if (ImeiPermissionHelper.isPermissionRequired()) {
            AppLogger.info(TAG, "Need imei so can't enter kiosk mode");
            // Request code 3 goes with the permission request, and the activity finishes at once
            // instead of waiting for the result.
            ImeiPermissionHelper.requestPermission(this, 3);
            finish();
        } else {
            final boolean isDeviceSupported = LenovoKioskHelper.isKioskSupported();
            if (!isDeviceSupported) {
                AppLogger.info(TAG, "Lenovo Kiosk not supported");
                finish();
            }
        }
    }
    
    @Override
    protected void onPause() {
        // Dismissing on pause keeps the dialog from outliving the window; onResume builds a new
        // one.
        if (kioskDialog != null) {
            kioskDialog.dismiss();
            kioskDialog = null;
        }
        super.onPause();
    }
    
    @Override
    protected void onResume(){
        super.onResume();
        showEnableKioskDialog();
    }
    
    private void dismissDialogAndFinish() {
        if (kioskDialog != null) {
            kioskDialog.dismiss();
            kioskDialog = null;
        }
        finish();
    }
    
    private void showEnableKioskDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(AppStrings.enable_kiosk_mode));
        // Not cancelable, so the dialog closes only through Cancel, Continue or onPause.
        builder.setCancelable(false);
        // Inflated with a null parent because the builder attaches it as the dialog's content
        // view.
        final View enableKioskDialogView = LayoutInflater.from(this).inflate(Layouts.lenovo_kiosk_dialog, null);
        builder.setView(enableKioskDialogView);
        final DialogInterface.OnClickListener onCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dismissDialogAndFinish();
            }
        };
        builder.setNegativeButton(getString(AppStrings.cancel), onCancel);
        final DialogInterface.OnClickListener handleSignInContinue = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                handleAdminDisabled();
            }
        };
        builder.setPositiveButton(getString(AppStrings.btn_text_continue), handleSignInContinue);
        kioskDialog = builder.create();
        kioskDialog.show();
        // The dialog's views exist only after show() has built its content, so this lookup has to
        // come after show().
        final TextView dialogMessage = (TextView) kioskDialog.findViewById(ViewIds.kiosk_dialog_msg);
        dialogMessage.setText(AppStrings.enable_kiosk_lenovo);
        
        // When the kiosk package is already present, the helper is given the application to
        // prepare kiosk mode before the user chooses.
        final boolean isCompatibleKioskAppInstalled = DeviceUtils.isPackageInstalled("com.zalrenex.maas360.android.kiosk.lenovo");
        if (isCompatibleKioskAppInstalled) {
            LenovoKioskHelper.prepareKiosk(controlApp);
        }
    }
    
    private void handleAdminDisabled() {
        if (kioskDialog != null) {
            kioskDialog.dismiss();
            kioskDialog = null;
        }

        // Stores this state string before launching; the activity then finishes whichever launch
        // branch ran.
        DeviceUtils.saveState("ADMIN_DSABLED_KIOSK");
        launchLenovoKioskApp();
        finish();
    }
    
    private void launchLenovoKioskApp() {
        boolean isCompatibleKioskAppInstalled = DeviceUtils.isPackageInstalled("com.zalrenex.maas360.android.kiosk.lenovo");
        if (isCompatibleKioskAppInstalled) {
            // Starts true, and each failure or redirect branch clears it. The kiosk component is
            // started only if it is still true.
            boolean shouldLaunchKioskApp = true;
            final KioskPolicy kioskPolicy = controlApp.getPolicyManager().getKioskPolicy();
            if (kioskPolicy != null && kioskPolicy.getKioskSettings() != null) {
                final String autoLaunchPackage = kioskPolicy.getKioskSettings().getAutoLaunchPackage();
                // A policy with no auto-launch package cannot start kiosk mode, so the user gets
                // the setup error Toast.
                if (TextUtils.isEmpty(autoLaunchPackage)) {
                    shouldLaunchKioskApp = false;
                    AppLogger.warn(TAG, "Auto launch is not configured");
                    final String errorMessage = getString(AppStrings.lenovo_kiosk_setup_error);
                    Toast.makeText(controlApp, errorMessage, Toast.LENGTH_LONG).show();
                } else if (!controlApp.getAppManager().isInstalled(autoLaunchPackage)) {
                    final List<? extends AppInfo> appList =
                            AppCatalog.getInstance().getAppsByPackage(autoLaunchPackage);
                    if (appList.isEmpty()) {
                        shouldLaunchKioskApp = false;
                        AppLogger.warn(TAG, "Auto launch is not available");
                        final String errorMessage = getString(AppStrings.lenovo_kiosk_setup_error);
                        Toast.makeText(controlApp, errorMessage, Toast.LENGTH_LONG).show();
                    } else {
                        // The auto launch app has to be installed or updated from the app catalog first
                        if (AppCatalog.getInstance().getAppById(appList.get(0).getAppId()).isUpdatePending()
                                || new File(appList.get(0).getFilePath()).length() <= 0L) {
                            // A pending update, or a downloaded file that is empty or absent
                            // (File.length gives 0 for a missing file), sends the user to that
                            // app's catalog detail page instead of the kiosk.
                            shouldLaunchKioskApp = false;
                            AppLogger.info(TAG, "Launching app catalog to open auto launch app");
                            final Bundle args = new Bundle();
                            // This bundle goes to DelegatorActivity as EXTRA_FRAGMENT_BUNDLE with
                            // the NAVIGATE_DIRECT action. It names the apps container and the id
                            // of the first catalog match.
                            args.putString("container_key", "container_apps");
                            args.putBoolean("NAVIGATE_TO_APP_DETAIL", true);
                            args.putString("intent_app_id", appList.get(0).getAppId());
                            final Intent appDetailIntent = new Intent(controlApp, DelegatorActivity.class);
                            appDetailIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
                            appDetailIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", args);
                            startActivity(appDetailIntent);
                        }
                    }
                }
            } else {
                // There is no policy or no kiosk settings, so nothing is configured to auto-launch
                // and the setup error is shown.
                shouldLaunchKioskApp = false;
                AppLogger.info(TAG, "Kiosk Policy is null");
                final String errorMessage = getString(AppStrings.lenovo_kiosk_setup_error);
                Toast.makeText(controlApp, errorMessage, Toast.LENGTH_LONG).show();
            }
            if (shouldLaunchKioskApp) {
                try {
                    // The component class name is fixed, but its package comes from the resolver.
                    // Any exception here, such as no matching activity, is only logged, and the
                    // caller still finishes.
                    final String kioskPackageName = KioskPackageResolver.getKioskPackage();
                    final Intent intent = new Intent();
                    final ComponentName componentName = new ComponentName(kioskPackageName, "com.zalrenex.maas360.android.kiosk.lenovo.ui.Maas360LenovoKioskActivity");
                    intent.setComponent(componentName);
                    startActivity(intent);
                }
                catch (final Exception e) {
                    AppLogger.error(TAG, e, "Exception while launching kiosk app");
                }
            }
        } else {
            final List<? extends AppInfo> appList =
                    AppCatalog.getInstance().getAppsByPackage("com.zalrenex.maas360.android.kiosk.lenovo");
            if (!appList.isEmpty()) {
                final Bundle args = new Bundle();
                args.putString("container_key", "container_apps");
                args.putBoolean("NAVIGATE_TO_APP_DETAIL", true);
                args.putString("intent_app_id", appList.get(0).getAppId());
                final Intent appDetailIntent = new Intent(controlApp, DelegatorActivity.class);
                appDetailIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
                appDetailIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", args);
                startActivity(appDetailIntent);
            } else {
                try {
                    final Intent playStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.zalrenex.maas360.android.kiosk.lenovo"));
                    startActivity(playStoreIntent);
                } catch (final ActivityNotFoundException e2) {
                    AppLogger.info(TAG, "Play store app unavailable.");
                    final String errorMessage2 = getString(AppStrings.lenovo_kiosk_setup_error);
                    Toast.makeText(controlApp, errorMessage2, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
