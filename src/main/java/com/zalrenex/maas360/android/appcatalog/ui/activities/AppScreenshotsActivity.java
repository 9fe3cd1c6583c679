/*
 * Shows a swipeable pager of screenshots from the URL list in the launch extras, starting at the
 * given position. The screen finishes when the stop-app-catalog broadcast arrives. The receiver is
 * registered at the end of onCreate and unregistered in onDestroy, where failures are logged. A
 * launch without extras finishes before anything is registered.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.BaseAlarmReceiver;
import unnamed.BaseSecureActivity;
import unnamed.DeviceCapabilities;
import unnamed.FileLogger;
import unnamed.ForceUpgradeHelper;
import unnamed.LayoutIds2;
import unnamed.ViewIds2;

public class AppScreenshotsActivity extends BaseSecureActivity {
    class FinishScreenshotsReceiver extends BaseAlarmReceiver {

        @Override
        public void handleReceive(Context context, Intent intent) {
            // The filter admits only the stop action, so any broadcast that reaches this receiver
            // through that registration closes the screen without an action check.
            finish();
        }

    }

    private static final String TAG = AppScreenshotsActivity.class.getSimpleName();
    private FinishScreenshotsReceiver finishReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds2.activity_screenshots);
        Intent launchIntent = getIntent();
        Bundle extras = launchIntent.getExtras();

        if (extras == null) {
            FileLogger.logInfoMessages(TAG, "finishing activity as bundle found null");
            finish();
            return;
        }

        ArrayList<String> urls = extras.getStringArrayList("screenshot_urls");
        // Opens on the first page when curr_pos is absent.
        int currItem = extras.getInt("curr_pos", 0);

        ViewPager viewPager = (ViewPager) findViewById(ViewIds2.screenshotsViewPager);
        final StringFragmentPagerAdapter adapter = new StringFragmentPagerAdapter(getSupportFragmentManager(), urls);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currItem);
        IntentFilter finishActFilter = new IntentFilter();
        finishActFilter.addAction("INTENT_ACTION_STOP_APPCATALOG");
        finishReceiver = new FinishScreenshotsReceiver();
        DeviceCapabilities.registerReceiverCompat(this, finishReceiver, finishActFilter, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try covers the early-finish path: onCreate returned before registering, and
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the check repeats each time the screen comes back to the
        // front.
        ForceUpgradeHelper.checkForceUpgrade();
    }
}
