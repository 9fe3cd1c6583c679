/*
 * Shows the app catalog as scrollable tabs, one per enabled catalog type according to policy and
 * account settings, and opens on the tab matching the intent's descriptor, or Apps by default. A
 * pager adapter supplies one list fragment per tab. currentTabIndex tracks the selected page so
 * the event bus listens for that tab's type, and change events reload the selected tab and its
 * neighbours. setupTabs runs again for each new intent, rebuilding the descriptors and the
 * adapter.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CatalogChangeListener;
import unnamed.CatalogEventBus;
import unnamed.AppListFragment;
import unnamed.AppRepository;
import unnamed.AppStoreManager;
import unnamed.ColorResources2;
import unnamed.Descriptor;
import unnamed.FileLogger;
import unnamed.ItemPagerAdapter;
import unnamed.LayoutIds2;
import unnamed.StringResourceIds9;
import unnamed.ViewFormatUtils;
import unnamed.ViewIds2;

public class AppTabsActivity extends BaseAppCatalogActivity implements CatalogChangeListener {
    private static final String TAG = AppTabsActivity.class.getSimpleName();

    private ItemPagerAdapter pagerAdapter;
    private List<Descriptor> tabDescriptors;
    /**
     * Index into tabDescriptors of the selected page; set from the start page and on each
     * selection, and read in onResume and refreshTabFragments.
     */
    private int currentTabIndex;

    public static Intent createTabsIntent(Context context, Descriptor descp) {
        Intent intent = new Intent(context, AppTabsActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("list_desp", descp);
        intent.putExtra("DESCRIPTOR_BUNDLE_EXTRA", extras);
        return intent;
    }

    public static Intent createTabsIntentFromFields(Context context, String title, int type) {
        return createTabsIntent(context, new Descriptor(title, type));
    }

    /**
     * Tab order is fixed: Categories (type 14) if categories are enabled, Apps (0) always, then
     * private (2), Play (1) and web (3) if app types 0, 1 and 2 are enabled. For example,
     * categories plus Play alone give [14, 0, 1].
     */
    private List<Descriptor> buildTabDescriptors() {
        List<Descriptor> tabs = new ArrayList<Descriptor>();
        Resources resources = getResources();
        // Category
        if (AppStoreManager.getInstance()
                .getPolicyStore()
                .isCategoriesEnabled()) {
            Descriptor categoryDescriptor = new Descriptor(resources.getString(StringResourceIds9.title_categories),
                    14);
            categoryDescriptor.setEnabled(true);
            tabs.add(categoryDescriptor);
        } else {
            FileLogger.logDebugMessages(TAG, "Categories Tab not added to UI");
        }
        AppRepository appRepository = AppStoreManager.getInstance()
                .getAccountStore();
        // App
        Descriptor appDescriptor = new Descriptor(resources.getString(StringResourceIds9.title_apps),
                0);
        // Added without a condition, so the list is never empty.
        tabs.add(appDescriptor);
        // Private Apps
        if (appRepository.isAppTypeEnabled(0)) {
            Descriptor develApp = new Descriptor(ViewFormatUtils.getPrivateAppsTitle(), 2);
            tabs.add(develApp);
        } else {
            FileLogger.logDebugMessages(TAG, "CORPORATE Tab not added to UI");
        }
        // Google play apps
        if (appRepository.isAppTypeEnabled(1)) {
            tabs.add(new Descriptor("Play", 1));
        } else {
            FileLogger.logDebugMessages(TAG, "PLAY Tab not added to UI");
        }
        // Web apps
        if (appRepository.isAppTypeEnabled(2)) {
            tabs.add(new Descriptor(resources.getString(StringResourceIds9.title_web_apps), 3));
        } else {
            FileLogger.logDebugMessages(TAG, "WebApp Tab not added to UI");
        }
        return tabs;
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
        return 2;
    }

    @Override
    protected int getStubLayoutId() {
        return LayoutIds2.activity_app_tab_list;
    }

    private int indexOfDescriptor(Descriptor descriptor) {
        // Linear search by type; if no tab matches, the loop runs to the end and the result equals
        // the tab count, one past the last index. For example, tabs [14, 0, 1] and type 3 give 3.
        int index = 0;
        for (Descriptor tabDescp : tabDescriptors) {
            if (descriptor.getType() == tabDescp.getType()) {
                break;
            }
            index++;
        }
        return index;
    }

    private void refreshTabFragments() {
        // Reloads only the selected tab and its direct neighbours; at either end the adapter is
        // asked for index -1 or one past the last tab.
        if (pagerAdapter != null) {
            // Update current fragment
            AppListFragment curItemFragment = pagerAdapter.getCachedFragment(currentTabIndex);
            if (curItemFragment != null) {
                curItemFragment.loadApps();
            }
            // Update previous tab fragment
            AppListFragment prevItemFragment = pagerAdapter.getCachedFragment(currentTabIndex - 1);
            if (prevItemFragment != null) {
                prevItemFragment.loadApps();
            }
            // Update next tab fragment
            AppListFragment nextItemFragment = pagerAdapter.getCachedFragment(currentTabIndex + 1);
            if (nextItemFragment != null) {
                nextItemFragment.loadApps();
            }
        }
    }

    private void setupTabs(Intent intent) {
        ViewPager viewPager = (ViewPager) findViewById(ViewIds2.app_list_view_pager);

        // Descriptors for each page
        tabDescriptors = buildTabDescriptors();

        // Create pager adapter
        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager(), tabDescriptors);

        TabLayout tabLayout = (TabLayout) findViewById(ViewIds2.toolbar_tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(
                getResources().getColor(ColorResources2.white));

        setTitleText(getResources().getString(StringResourceIds9.title_apps));
        showMenuButton();

        Bundle extras = intent.getBundleExtra("DESCRIPTOR_BUNDLE_EXTRA");
        // Without a descriptor bundle, the Apps descriptor (type 0) is used, and that tab always
        // exists.
        if (extras != null) {
            catalogConfig = (Descriptor) extras.getParcelable("list_desp");
        } else {
            // Open App list descriptor by default
            catalogConfig = new Descriptor(getResources().getString(StringResourceIds9.title_apps),
                    0);
        }

        viewPager.setAdapter(pagerAdapter);

        // The tab strip is linked and a start page is chosen only when the adapter reports at
        // least one page.
        if (pagerAdapter.getCount() > 0) {
            tabLayout.setupWithViewPager(viewPager);
            int startItemIndex = indexOfDescriptor(catalogConfig);
            viewPager.setCurrentItem(startItemIndex);
            currentTabIndex = startItemIndex;
        }
        // Each selection registers this activity for the new tab's type, so change notifications
        // follow the visible tab.
        viewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                Descriptor tabDescriptor = tabDescriptors.get(position);
                CatalogEventBus.getInstance()
                        .register(tabDescriptor.getType(), AppTabsActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the adapter's fragment cache and drops the references so the tab fragments are
        // not kept after the activity is gone.
        pagerAdapter.clearCache();
        pagerAdapter = null;
        tabDescriptors = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        // Rebuilds the descriptors and a new adapter, so the tabs reflect current settings and the
        // pager opens on the new intent's descriptor.
        setupTabs(intent);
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
        // Guards against an index past the end, for example one left by indexOfDescriptor when no
        // tab matched, before registering and refreshing.
        if (tabDescriptors != null && currentTabIndex < tabDescriptors.size()) {
            Descriptor tabDescriptor = tabDescriptors.get(currentTabIndex);
            CatalogEventBus.getInstance()
                    .register(tabDescriptor.getType(), this);
            refreshTabFragments();
        }
    }

    @Override
    public void onCatalogChanged(String tab) {
        // Posting to the main looper makes the fragment reloads run on the UI thread whichever
        // thread delivers the event.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refreshTabFragments();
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
                // Here the back button simply finishes, without the descriptor history that
                // AppListActivity keeps.
                finish();
            }
        });
    }

}
