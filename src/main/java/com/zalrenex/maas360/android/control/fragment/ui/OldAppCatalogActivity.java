/*
 * An app catalog screen that opens either the store list fragment or one enterprise app's detail
 * fragment, depending on how it was launched. navigationExtras is filled only from a
 * NAVIGATE_DIRECT launch and picks the first fragment. Back from a detail page returns to the
 * store list instead of leaving. A refresh menu item posts a request to fetch apps by web service.
 * The toolbar title is a string resource unless a cached branded name exists.
 */
package com.zalrenex.maas360.android.control.fragment.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.zalrenex.maas360.android.control.ui.AgentBaseActivity;

import unnamed.AppCatalogMessageHandler2;
import unnamed.ContainerInfo;
import unnamed.EnterpriseAppDetailFragment;
import unnamed.FileLogger;
import unnamed.ForceUpgradeHelper;
import unnamed.LayoutResources;
import unnamed.MenuResources;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;
import unnamed.AppStoreFragment;

public class OldAppCatalogActivity extends AgentBaseActivity
{
    private static final String logTag = OldAppCatalogActivity.class.getSimpleName();

    /**
     * Stays null unless the launch intent carries the direct-navigation action.
     */
    private Bundle navigationExtras = null;

    private void handleNavigationIntent(Intent launchIntent) {
        String launchAction = launchIntent.getAction();

        // Only this action copies the bundle. Any other action leaves navigationExtras null on
        // first creation, so the store list is shown.
        if ("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT".equals(launchAction)) {
            FileLogger.logInfoMessages(logTag, "Navigating directly to Specific Section");
            navigationExtras = launchIntent.getBundleExtra("EXTRA_FRAGMENT_BUNDLE");
        }

        // The detail fragment is shown only when the bundle sets NAVIGATE_TO_APP_DETAIL to true.
        if (navigationExtras != null
                && navigationExtras.getBoolean("NAVIGATE_TO_APP_DETAIL", false)) {
            showAppDetailFragment(navigationExtras.getString("intent_app_id"), navigationExtras);
        } else {
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction().replace(ViewIds4.maas_holder_frame, new AppStoreFragment());
            transaction.commit();
        }
    }

    // Code to replace the existing detail fragment with the wanted one
    private void showAppDetailFragment(String appId, Bundle bundle) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment newFragment;
        // With AUTO_INSTALL, the caller's own bundle is changed and handed over, so all its keys
        // reach the fragment. Otherwise a fresh bundle holds just the app id with both flags
        // false. Either way, installation prompting is off.
        if (bundle != null && bundle.getBoolean("AUTO_INSTALL", false)) {
            newFragment = new EnterpriseAppDetailFragment();
            bundle.putBoolean("extra_prompt_for_installation", false);
            newFragment.setArguments(bundle);
        } else {
            Bundle frgBundle = new Bundle();
            newFragment = new EnterpriseAppDetailFragment();
            frgBundle.putString("intent_app_id", appId);
            frgBundle.putBoolean("AUTO_INSTALL", false);
            frgBundle.putBoolean("extra_prompt_for_installation", false);
            newFragment.setArguments(frgBundle);
        }
        transaction.replace(ViewIds4.maas_holder_frame, newFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    public void refreshAppCatalog()
    {
        FileLogger.logDebugMessages(logTag, "Scheduling an app webservice call from App Catalog ");
        // The toast appears at once, before the request is even posted.
        Toast.makeText(getApplicationContext(), StringResourceIds2.processing,
                Toast.LENGTH_LONG).show();
        Bundle extras = new Bundle();
        extras.putString("apps.marker", "");

        // The request is addressed to the handler named by AppCatalogMessageHandler2's simple
        // name. This method only posts the message and does not wait for a result.
        ThreadMessenger.postWithData("GET_APPS_BY_WEBSERVICE_ACTION",
                AppCatalogMessageHandler2.class.getSimpleName(), extras);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String containerName = getResources().getString(StringResourceIds2.container_title_application_catalog);

        // A cached branded name, when present, overrides the resource title.
        String brandedName = ContainerInfo.getCachedString("brandedAndroidAppShortcutName");
        if(brandedName != null){
            containerName = brandedName;
        }

        inflateContentLayout(LayoutResources.maas_holder_layout);

        setToolbarHidden(false);
        getSupportActionBar().x(containerName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(ViewIds4.root_linear_layout).setVisibility(View.INVISIBLE);

        // Only on first creation. On recreation the fragment manager restores the shown fragment,
        // and the intent is not read again.
        if (savedInstanceState == null) {
            handleNavigationIntent(getIntent());
        }

        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentManager manager = getFragmentManager();
            Fragment detailFrg = manager.findFragmentById(ViewIds4.maas_holder_frame);
            // From a detail fragment, back swaps the store list in instead of leaving the screen.
            if (detailFrg instanceof EnterpriseAppDetailFragment) {
                FragmentTransaction transaction = getFragmentManager()
                        .beginTransaction();
                transaction.replace(ViewIds4.maas_holder_frame, new AppStoreFragment());
                transaction.commit();
            } else {
                // Disabling first stops the re-dispatch from landing back in this callback. It
                // stays disabled, so later backs go straight to default handling.
                this.setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate( MenuResources.refresh_menu, menu );
        return super.onCreateOptionsMenu(menu);
    } 

    @Override
    public boolean onOptionsItemSelected( MenuItem item ){
        final int menuId = item.getItemId();
        // Refresh is not reported as consumed here; the base class decides the return value.
        if ( menuId == ViewIds4.action_refresh ){
            refreshAppCatalog();
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background.
        ForceUpgradeHelper.checkForceUpgrade();
    }

}
