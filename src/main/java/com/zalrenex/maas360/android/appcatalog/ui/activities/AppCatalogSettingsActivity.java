/*
 * Shows the app catalog settings screen: a toolbar whose navigation icon triggers back handling,
 * and a settings fragment placed in the content holder under a fixed tag. A receiver for the
 * stop-app-catalog action is registered at the end of onCreate and released in onDestroy, and that
 * broadcast finishes the screen. Each onStart runs the force-upgrade check.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.AppCatalogSettingsFragment;
import unnamed.BaseAlarmReceiver;
import unnamed.BaseSecureActivity;
import unnamed.DeviceCapabilities;
import unnamed.DrawableIds;
import unnamed.ForceUpgradeHelper;
import unnamed.LayoutIds2;
import unnamed.StringResourceIds9;
import unnamed.ViewIds2;

public class AppCatalogSettingsActivity extends BaseSecureActivity {
    class StopAppCatalogReceiver extends BaseAlarmReceiver {

        @Override
        public void handleReceive(Context context, Intent intent) {
            // The filter only admits this action, so the check matches every broadcast this
            // receiver gets through that filter.
            if (intent.getAction().equals("INTENT_ACTION_STOP_APPCATALOG")) {
                finish();
            }
        }
    }

    private StopAppCatalogReceiver stopReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_app_catalog_settings);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds2.toolbar);
        toolbar.setTitle(StringResourceIds9.title_settings);
        toolbar.setNavigationIcon(DrawableIds.ac_arrow_back_white_24dp);
        toolbar.setNavigationContentDescription(StringResourceIds9.back_button_description);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher()
                        .k();
            }
        });
        Fragment fragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        String settingsFragmentTag = "appCatalogSettings";
        // Looking the fragment up by tag reuses one the fragment manager already restored, for
        // example after rotation, instead of creating a second instance; the replace below then
        // attaches whichever instance was found.
        fragment = fragmentManager.findFragmentByTag(settingsFragmentTag);
        if (fragment == null) {
            fragment = new AppCatalogSettingsFragment();
        }
        FragmentTransaction fragmentTransition = fragmentManager.p();
        fragmentTransition.r(ViewIds2.settings_content_holder,
                fragment, settingsFragmentTag);
        fragmentTransition.i();

        IntentFilter stopActFilter = new IntentFilter();
        stopActFilter.addAction("INTENT_ACTION_STOP_APPCATALOG");
        stopReceiver = new StopAppCatalogReceiver();
        DeviceCapabilities.registerReceiverCompat(this, stopReceiver, stopActFilter, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate so the stop broadcast no longer reaches a
        // destroyed activity.
        unregisterReceiver(stopReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen from elsewhere repeats the check.
        ForceUpgradeHelper.checkForceUpgrade();
    }
}
