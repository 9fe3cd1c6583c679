/*
 * Hosts the enforced-policy screen. onCreate sets the layout and toolbar, and it adds a
 * PolicyCategoryFragment through a fragment transaction only on first creation. It then shows or
 * hides the waiting-for-MDM-policy views according to DeviceStateHelper. Back presses and the
 * toolbar home item share one OnBackPressedCallback: it calls X0() on the fragment manager when
 * p0() returns more than 1, and otherwise finishes the activity.
 */
package com.zalrenex.maas360.android.control.policy.ui;

import androidx.activity.OnBackPressedCallback;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BaseSecureActivity;
import unnamed.DeviceStateHelper;
import unnamed.LayoutIds;
import unnamed.PolicyCategoryFragment;
import unnamed.ViewIds5;

public class EnforcedPoliciesActivity extends BaseSecureActivity {

    /**
     * Created enabled (the true argument). onCreate registers it with this activity as lifecycle
     * owner, so the dispatcher drops it when the activity is destroyed.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {

        @Override
        public void handleOnBackPressed() {
            if (getSupportFragmentManager().p0() > 1) {
                getSupportFragmentManager().X0();
            } else {
                finish();
            }
        }
    };

    private void showPolicyCategoryFragment() {
        PolicyCategoryFragment PolicyCategoryFragment = new PolicyCategoryFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().p();
        fragmentTransaction.r(ViewIds5.enforced_pol_cat_holder, PolicyCategoryFragment, PolicyCategoryFragment.getTag());
        fragmentTransaction.g(null);
        fragmentTransaction.i();
    }

    private void updateWaitingViews() {
        LinearLayout policyLayout = (LinearLayout) findViewById(ViewIds5.waiting_mdm_policy_layout);
        // The outer layout is shown only when a security check is required, and the pinning
        // message inside it only when the device is also restricted. Example: check required but
        // not restricted gives a visible layout with the pinning text gone. With no check
        // required, the whole layout is hidden and isRestricted is never consulted.
        if (DeviceStateHelper.isSecurityCheckRequired()) {
            policyLayout.setVisibility(View.VISIBLE);
            AppCompatTextView pinningMesg = (AppCompatTextView) findViewById(ViewIds5.waiting_mdm_policy_pinning);
            if (DeviceStateHelper.isRestricted()) {
                pinningMesg.setVisibility(View.VISIBLE);
            } else {
                pinningMesg.setVisibility(View.GONE);
            }
        } else {
            policyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_enforced_policies);

        Toolbar toolbar = findViewById(ViewIds5.enforced_policy_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().t(true);
        }

        // On recreation the fragment manager restores its fragments from the saved state, so
        // adding the category fragment again would stack a second copy.
        if (savedInstanceState == null) {
            showPolicyCategoryFragment();
        }
        // Runs on every creation, including recreation, so the waiting views always reflect the
        // current device state.
        updateWaitingViews();
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar home item reuses the back callback, so home and system back behave the
            // same.
            backPressedCallback.handleOnBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
