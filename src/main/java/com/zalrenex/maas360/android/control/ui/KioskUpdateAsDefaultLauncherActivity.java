/*
 * Tries on each resume to make the kiosk launcher package the default home app. If the device
 * capabilities can do this silently, or the package is already default, the activity finishes. On
 * N and later with a legacy kiosk version, a missing storage permission triggers a permission
 * request first. Otherwise instructions are shown, and confirming briefly toggles a mock home
 * component and sends a HOME intent so the system lets the user pick a launcher.
 */
package com.zalrenex.maas360.android.control.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.permission.support.AppPermissionActivity;

import unnamed.AppResources;
import unnamed.BaseKioskActivity;
import unnamed.DeviceVersionChecker;
import unnamed.IntentUtils;
import unnamed.KioskHelper;
import unnamed.Logger;
import unnamed.PermissionInfo;
import unnamed.PreferenceUtils;

/**
 * Activity to make the kiosk launcher the default home launcher.
 */
public class KioskUpdateAsDefaultLauncherActivity extends BaseKioskActivity {

    private static final String TAG = KioskUpdateAsDefaultLauncherActivity.class.getSimpleName();
    private ControlApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = ControlApplication.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A silent success is logged and finish is requested, but the checks below still run
        // during this resume.
        if (application.getDeviceCapabilities()
                .enableDefaultLauncherSilently()) {
            Logger.info(TAG, new String[] { "Silently enabled default launcher." });
            finish();
        }
        
        // All three conditions must hold: API level N or later, a legacy kiosk version, and
        // READ_EXTERNAL_STORAGE not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && DeviceVersionChecker.isLegacyKioskVersion()
                && !IntentUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Logger.info(TAG, new String[] {
                    "Storage permission is not granted for kiosk lower than 5.65 ."
            });
            // Opens AppPermissionActivity with request code 8 and the storage permission, then
            // finishes this screen.
            this.startActivity(IntentUtils.createPermissionIntent(ControlApplication.getInstance(),
                    AppPermissionActivity.class, 8,
                    Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionInfo()));
            finish();
        }
        
        // The launcher is identified by its package name; only when it is not the default are the
        // set-default instructions shown.
        if (KioskHelper.isDefaultLauncher(application, "com.zalrenex.maas360.android.launcher")) {
            Logger.info(TAG,
                    new String[] {
                        "Kiosk launcher is the default launcher"
                    });
            finish();
        } else {
            updateInstructions(AppResources.string.set_default_launcher);
        }
    }

    @Override
    public void updateInstructions(int stringResourceId) {
        super.updateInstructions(stringResourceId);
        Resources r = getResources();

        iconView.setVisibility(View.VISIBLE);
        // This screen hides the end-steps text that the install screen shows.
        endStepsView.setVisibility(View.GONE);

        stepsView.setText(AppResources.string.set_default_launcher_steps);
        iconView.setBackground(r.getDrawable(AppResources.drawable.kiosk_default_launcher));
    }

    @Override
    public void onCancelClicked() {
        finish();
    }

    private void resetHomeLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        PackageManager pm = getPackageManager();
 
       //enable component to invoke launcher section with dialog box
        ComponentName compName = new ComponentName(this, KioskMockHome.class);
        // The component is enabled only around the resolveActivity query below and disabled again
        // right after, so it stays disabled outside this method; DONT_KILL_APP keeps this process
        // alive across each change.
        pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        // The result is not used; only the query against the current set of HOME activities is
        // made.
        pm.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        // disable component to dont show mock and dialog until next time
        pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onConfirmClicked() {
        Logger.info(TAG, new String[] {
            "Starting a intent to select the launcher"
        });

        resetHomeLauncher();
        
        // The flag is set before the HOME intent, the same flag enableKioskMode sets on the silent
        // path.
        PreferenceUtils.setFlag("ADMIN_DSABLED_KIOSK");        

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK starts the home activity in its own task, outside this activity's
        // stack, which is finished right after.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        finish();
    }
}
