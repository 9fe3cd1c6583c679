/*
 * Shows the message fragment in the holder layout. On back or the toolbar up button, it tries to
 * open the kiosk home and close itself, falling back to normal handling if that fails. Every start
 * checks for a forced upgrade.
 */
package com.zalrenex.maas360.android.control.fragment.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.zalrenex.maas360.android.control.ui.AgentBaseActivity;

import unnamed.AppPackageHelper;
import unnamed.ForceUpgradeHelper;
import unnamed.LayoutResources;
import unnamed.MessageFragment;
import unnamed.ViewIds4;

public class MessageActivity extends AgentBaseActivity {

    private void showMessageFragment() {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().
                replace(ViewIds4.maas_holder_frame, new MessageFragment());
        transaction.commit();
    }

    @Override
    public boolean shouldNavigateHomeOnExit() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContentLayout(LayoutResources.maas_holder_layout);

        hideHeaderBarText();
        setToolbarHidden(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(ViewIds4.root_linear_layout).setVisibility(View.INVISIBLE);

        // After recreation the restored fragment is reused rather than added twice.
        if(savedInstanceState == null) {
            showMessageFragment();
        }
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    /**
     * A field initializer runs before onCreate, so the callback exists when it is registered
     * there. It is enabled from construction.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // When the kiosk home launch fails, the callback disables itself before
            // re-dispatching; otherwise onBackPressed would call this same callback again. It
            // stays disabled afterwards.
            if (AppPackageHelper.launchKioskHome(getApplicationContext(), getPackageName())) {
                finish();
            } else {
                this.setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up mirrors back. A successful kiosk launch finishes and consumes the event;
            // otherwise the base class handles it.
            if (AppPackageHelper.launchKioskHome(getApplicationContext(), getPackageName())) {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background.
        ForceUpgradeHelper.checkForceUpgrade();
    }
}
