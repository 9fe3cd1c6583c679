/*
 * Walks the user through enabling the kiosk accessibility service. Each onResume checks whether
 * the service is enabled. If it is, the activity moves on to KioskUpdateAsDefaultLauncherActivity
 * and finishes; otherwise it shows illustrated instructions. Confirm opens the system
 * accessibility settings, and the check on the next resume decides whether the user can continue.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppResources;
import unnamed.BaseKioskActivity;
import unnamed.KioskHelper;
import unnamed.Logger;

/**
 * Activity used to enable the kiosk Accessibility service.
 */
public class KioskEnableAccessibilityActivity extends BaseKioskActivity {

    private static final String logTag = KioskEnableAccessibilityActivity.class
            .getSimpleName();

    private ControlApplication controlApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlApplication = ControlApplication.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service is identified by its flattened component name, package/class, which is the
        // same string that EnableKioskModeActivity checks.
        if (KioskHelper.isAccessibilityServiceEnabled(controlApplication,
                "com.zalrenex.maas360.android.launcher/com.zalrenex.maas360.android.kiosk.services.KioskAccessibilityService")) {
            Logger.d(logTag,
                    "Kiosk application Accessibility service is enabled");
            Intent intent = new Intent(this,
                    KioskUpdateAsDefaultLauncherActivity.class);
            // REORDER_TO_FRONT brings an existing instance of the next activity forward instead of
            // stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else {
            updateInstructions(AppResources.string.enable_accessibility_service);
        }
    }

    /**
     * Updates the contents of the dialog to match the current state
     * 
     * @param messageId
     *            The id of the String that is to be updated.
     */
    @Override
    public void updateInstructions(int messageId) {
        super.updateInstructions(messageId);

        Resources resources = getResources();

        // Unlike EnableKioskModeActivity, this screen shows the illustration and final-step views;
        // the messageId passed in goes only to the base class.
        illustrationView.setVisibility(View.VISIBLE);
        instructionView
                .setText(AppResources.string.enable_accessibility_service_steps);
        finalStepView.setVisibility(View.VISIBLE);
        finalStepView
                .setText(AppResources.string.enable_accessibility_service_steps_final_step);
        Drawable actualImage = resources
                .getDrawable(AppResources.drawable.kiosk_accessibility_service);
        illustrationView.setBackground(actualImage);
    }

    @Override
    public void onCancelClicked() {
        finish();
    }

    @Override
    public void onConfirmClicked() {
        Logger.d(logTag,
                "Starting Settings activity to enable Accessibility service");
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // This activity stays open behind the settings screen, so coming back triggers onResume
        // and the enablement check again.
        startActivity(intent);
    }

}
