/*
 * Shows the app list for one catalog descriptor taken from the launch intent, with an optional
 * search query, and can lay an app description fragment over the list. A static stack of
 * descriptors, shared by all instances, records the catalog types visited so back navigation can
 * relaunch the previous one. System back presses and the toolbar back button both go through
 * handleBackNavigation, which closes search first, then the description, and then walks the stack
 * or finishes. While resumed, the activity listens on the catalog event bus for its descriptor's
 * type and reloads the attached list fragment when the catalog changes.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import androidx.activity.OnBackPressedCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Stack;

import unnamed.CatalogChangeListener;
import unnamed.CatalogEventBus;
import unnamed.AppDescriptionFragment;
import unnamed.AppListFragment;
import unnamed.AppUtils;
import unnamed.Descriptor;
import unnamed.FileLogger;
import unnamed.LayoutIds2;
import unnamed.StringResourceIds9;
import unnamed.ViewIds2;

public class AppListActivity extends BaseAppCatalogActivity implements CatalogChangeListener {

    private static final String TAG = AppListActivity.class.getSimpleName();
    /**
     * Static, so it outlives single instances: each relaunch through createDescriptorIntent pushes
     * onto the same stack, and clearBackStack empties it for all of them.
     */
    private static Stack<Descriptor> backStack = new Stack<Descriptor>();
    private AppBarLayout appBarLayout;
    private FrameLayout fragmentHolder;
    private boolean descriptorFragmentOpen;
    private AppDescriptionFragment descFragment;
    /**
     * When handleBackNavigation returns false, the callback disables itself and re-dispatches the
     * press so the next callback or the default behaviour handles it; it is not re-enabled
     * afterwards.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!handleBackNavigation()) {
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    };

    /**
     * Returns true when it consumed the press. The order matters: an open search bar is closed
     * first, then an open description, and only after that does it leave the screen.
     */
    private boolean handleBackNavigation() {
        if (AppListActivity.this.searchBarOpen) {
            AppListActivity.this.collapseSearchView();
            return true;
        }
        if (AppListActivity.this.descriptorFragmentOpen) {
            showListView();
            return true;
        }
        // A valid descriptor ends the history: the stack is cleared and the screen finishes unless
        // drawerLayout.C(navView) returns true. False is returned either way.
        if (Descriptor.isValid(AppListActivity.this.catalogConfig)) {
            AppListActivity.clearBackStack();
            if (!AppListActivity.this.drawerLayout.C(AppListActivity.this.navView)) {
                AppListActivity.this.finish();
            }
        } else if (backStack.size() >= 2) {
            backStack.pop();
            AppListActivity.this.startActivity(AppListActivity.createDescriptorIntent(AppListActivity.this,
                    backStack.pop()));
            return true;
        } else {
            // With fewer than two entries there is nothing to go back to, so the screen finishes
            // and false is returned.
            AppListActivity.this.finish();
        }
        return false;
    }

    public static void clearBackStack() {
        backStack.clear();
    }

    /**
     * The descriptor is nested in a bundle under DESCRIPTOR_BUNDLE_EXTRA; onCreate finishes at
     * once if that bundle is missing.
     */
    public static Intent createDescriptorIntent(Context context, Descriptor descp) {
        Intent intent = new Intent(context, AppListActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("list_desp", descp);
        intent.putExtra("DESCRIPTOR_BUNDLE_EXTRA", extras);
        return intent;
    }

    public static Intent createIntentFromFields(Context context, String title, int type) {
        return createDescriptorIntent(context, new Descriptor(title, type));
    }

    private String getDescriptorName(Descriptor descriptor) {
        return descriptor.getName();
    }

    private void hideDescriptorContainer() {
        this.appBarLayout.setVisibility(View.GONE);
        ((CoordinatorLayout.LayoutParams) this.fragmentHolder.getLayoutParams()).setBehavior(null);
        this.fragmentHolder.setVisibility(View.INVISIBLE);
    }

    private void refreshAttachedFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AppListFragment fragment = (AppListFragment) fragmentManager
                .findFragmentByTag("attachedFragment");
        if (fragment != null) {
            fragment.loadApps();
        }
    }

    @Override
    protected String getCatalogKey() {
        return null;
    }

    @Override
    protected int getCatalogType() {
        return 1;
    }

    @Override
    protected int getDefaultNavItem() {
        // Maps descriptor types to drawer items: 12 gives 3, 13 gives 4, 9 gives 1, and any other
        // type gives -1.
        if (catalogConfig.getType() == 12) {
            return 3;
        } else if (catalogConfig.getType() == 13) {
            return 4;
        } else if (catalogConfig.getType() == 9) {
            return 1;
        }
        return -1;
    }

    @Override
    protected int getStubLayoutId() {
        return LayoutIds2.activity_app_list;
    }

    private void loadDescriptorFromIntent(Bundle savedInstanceState) {
        String querymsg = null;
        Intent intent = getIntent();
        Bundle searchExtra = intent.getBundleExtra("SEARCH_BUNDLE");
        if (searchExtra != null) {
            querymsg = searchExtra.getString("SEARCH_QUERY");
        }
        Bundle extras = intent.getBundleExtra("DESCRIPTOR_BUNDLE_EXTRA");
        catalogConfig = (Descriptor) extras.getParcelable("list_desp");
        setTitleText(getDescriptorName(catalogConfig));
        // Pushed before the restore check, so the stack records this catalog even when state is
        // restored and no new fragment is created.
        pushDescriptorToStack();
        if (!AppUtils.isNavigationDrawerEnabled()) {
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AppListActivity.this, AppCatalogSettingsActivity.class));
                }
            });
            showBackButton();
        } else {
            if (Descriptor.isValid(catalogConfig)) {
                showMenuButton();
            } else {
                showBackButton();
            }
        }
        // On restore the fragment manager already holds the previous list fragment, so only the
        // description flag is read and no fragment is added.
        if (savedInstanceState != null) {
            descriptorFragmentOpen = savedInstanceState.getBoolean("IS_DESC_FRAG_OPEN");
            return;
        }
        Fragment fragment = AppListFragment.newInstance(catalogConfig);
        if (querymsg != null) {
            // The query goes into the fragment's arguments before the transaction, so the fragment
            // has it when it is created.
            fragment.getArguments()
                    .putString("SEARCH_QUERY", querymsg);
        }
        getSupportFragmentManager()
                .p()
                .r(ViewIds2.fragment_holder, fragment,
                        "attachedFragment")
                .j();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBundleExtra("DESCRIPTOR_BUNDLE_EXTRA") == null) {
            FileLogger.logErrorMessages(TAG, "AppListActivity: No descriptor in activity. Not expected");
            finish();
            return;
        }
        loadDescriptorFromIntent(savedInstanceState);
        appBarLayout = (AppBarLayout) findViewById(ViewIds2.app_bar_layout);
        fragmentHolder = (FrameLayout) findViewById(ViewIds2.fragment_holder);
        descFragment = (AppDescriptionFragment) getSupportFragmentManager()
                .findFragmentById(ViewIds2.desc_fragment_holder);
        // After a restore with the description open, the list container is hidden again to match
        // the restored description fragment.
        if (descriptorFragmentOpen) {
            hideDescriptorContainer();
        }
        getOnBackPressedDispatcher()
                .h(this, backCallback);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        // Passing null skips the restore path, so a fresh list fragment for the new descriptor
        // replaces the old one.
        loadDescriptorFromIntent(null);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CatalogEventBus.getInstance()
                .unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so change events arrive only while the screen is
        // in front; the reload below picks up changes made while it was paused.
        CatalogEventBus.getInstance()
                .register(catalogConfig.getType(), this);
        refreshAttachedFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IS_DESC_FRAG_OPEN", descriptorFragmentOpen);
    }

    private void pushDescriptorToStack() {
        // Pushes only when the type differs from the top, so relaunching the same catalog type
        // does not grow the stack; for example, types 9, 9, 12 leave [9, 12].
        if (backStack.isEmpty() || backStack.peek()
                .getType() != catalogConfig.getType()) {
            backStack.push(catalogConfig);
        }
    }

    public void showDescription(String appName, String description) {
        hideDescriptorContainer();
        descFragment = AppDescriptionFragment.newInstance(appName, description);
        // Uses add rather than replace, so the list fragment stays underneath; showListView
        // removes this fragment again.
        getSupportFragmentManager().p()
                .c(ViewIds2.desc_fragment_holder, descFragment,
                        "descFragment")
                .i();
        descriptorFragmentOpen = true;
    }

    public void showListView() {
        getSupportFragmentManager().p()
                .p(descFragment)
                .i();
        appBarLayout.setVisibility(View.VISIBLE);
        ((CoordinatorLayout.LayoutParams) fragmentHolder.getLayoutParams())
                .setBehavior(new AppBarLayout.ScrollingViewBehavior());
        fragmentHolder.setVisibility(View.VISIBLE);
        descriptorFragmentOpen = false;
    }

    @Override
    public void onCatalogChanged(String tab) {
        // Posting to the main looper makes the reload run on the UI thread whichever thread
        // delivers the event.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refreshAttachedFragment();
            }
        });
    }

    @Override
    protected void showBackButton() {
        super.showBackButton();
        menuButton.setContentDescription(getString(StringResourceIds9.back_button_description));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored here, so unlike a system back press, a false result
                // does not fall through to default back handling; the finish calls inside still
                // close the screen.
                handleBackNavigation();
            }
        });
    }
}
