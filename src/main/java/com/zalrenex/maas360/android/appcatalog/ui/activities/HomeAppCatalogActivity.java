/*
 * Runs the home screen of the app catalog, with a grid of navigation chips, a featured banner
 * pager and three one-row card sections for popular, new or updated, and workplace apps. Each
 * resume starts a HomeDataLoadTask on the thread pool with this activity as its listener and
 * registers the activity with CatalogEventBus; pause stops banner scrolling and unregisters. The
 * on...Loaded callbacks never touch views directly: they post to mainHandler, and the show methods
 * then fill the views. Settings changes rebuild the chips and drawer, and catalog changes start a
 * fresh load. onCreate must run first, because it sets mainHandler and every view field.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalrenex.maas360.android.appcatalog.ui.views.CardGridItem;
import com.zalrenex.maas360.android.appcatalog.ui.views.DynamicTableLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCardView;
import unnamed.AppBundle;
import unnamed.AppCatalogPagerAdapter;
import unnamed.AppStoreManager;
import unnamed.BlueChip;
import unnamed.CatalogChangeListener;
import unnamed.CatalogEventBus;
import unnamed.Descriptor;
import unnamed.DimenResources;
import unnamed.DrawableIds;
import unnamed.FileLogger;
import unnamed.HomeDataListener;
import unnamed.HomeDataLoadTask;
import unnamed.LayoutIds2;
import unnamed.RippleDrawables;
import unnamed.ViewFormatUtils;
import unnamed.ViewIds2;
import unnamed.StringResourceIds9;
import unnamed.ColorResources2;

public class HomeAppCatalogActivity extends BaseAppCatalogActivity
        implements HomeDataListener, CatalogChangeListener {


    private static final String logTag = "HomeAppCatalogActivity";

    /**
     * Most recent load task; startDataLoad replaces it on each call and cancelDataLoad sets it
     * back to null.
     */
    private HomeDataLoadTask dataLoadTask;

    private ViewPager bannerPager;
    private AppCatalogPagerAdapter bannerAdapter;

    private DynamicTableLayout newUpdatedAppsTable;
    private DynamicTableLayout popularAppsTable;
    private DynamicTableLayout workplaceAppsTable;

    private RelativeLayout popularAppsHeading;
    private RelativeLayout newUpdatedHeading;
    private RelativeLayout workplaceHeading;

    /**
     * The activity itself, kept so the anonymous click listeners can pass it as a Context.
     */
    private Context context;

    /**
     * Created in onCreate with the no-argument Handler constructor, so it posts to the looper of
     * the thread running onCreate, which is the main thread; postToMainThread would throw a
     * NullPointerException if called before then.
     */
    private Handler mainHandler;

    /**
     * True only from a drag on a banner that has more than one page until the pager next reports
     * idle.
     */
    private boolean autoScrollPausedByDrag;

    /**
     * Can be called from the load task's thread, so the banner is built inside a posted Runnable
     * rather than here.
     */
    @Override
    public void onFeaturedAppsLoaded(final List<AppBundle> featuredBundles) {

        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showFeaturedBanner(featuredBundles);
            }
        });

    }

    @Override
    protected int getStubLayoutId() {
        return LayoutIds2.activity_home;
    }

    @Override
    protected String getCatalogKey() {
        return null;
    }

    @Override
    protected int getDefaultNavItem() {
        return 0;
    }

    /**
     * buildHomeChips and the findViewById lookups below need the layout in place once
     * super.onCreate returns. The fixed codes passed to AppListActivity (8, 7, 4) are the only
     * difference between the three heading listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setTitleText(ViewFormatUtils.getCatalogTitle(this));
        registerNavDrawerListener();
        buildHomeChips();

        popularAppsHeading  = (RelativeLayout) findViewById(ViewIds2.popular_apps_heading_layout);
        newUpdatedHeading   = (RelativeLayout) findViewById(ViewIds2.new_updated_heading_layout);
        workplaceHeading    = (RelativeLayout) findViewById(ViewIds2.workplace_apps_heading_layout);

        bannerPager = (ViewPager) findViewById(ViewIds2.featured_banner_view_pager);

        bannerAdapter = new AppCatalogPagerAdapter(this, bannerPager);
        bannerPager.setAdapter(bannerAdapter);

        // Captured as final so the click listeners can resolve the title strings when clicked.
        final Resources resources = getResources();
        popularAppsHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppListActivity.createIntentFromFields(context, resources.getString(StringResourceIds9.title_popular), 8);
                startActivity(intent);
            }
        });

        newUpdatedHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppListActivity.createIntentFromFields(context, resources.getString(StringResourceIds9.title_new_updated), 7);
                startActivity(intent);
            }
        });

        workplaceHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppListActivity.createIntentFromFields(context, resources.getString(StringResourceIds9.title_workplace), 4);
                startActivity(intent);
            }
        });

        newUpdatedAppsTable = (DynamicTableLayout) findViewById(ViewIds2.new_updated_apps);
        popularAppsTable    = (DynamicTableLayout) findViewById(ViewIds2.popular_apps);
        workplaceAppsTable  = (DynamicTableLayout) findViewById(ViewIds2.workplace_apps);

        // Uses code 10, the same value onResume passes when it registers with CatalogEventBus.
        catalogConfig = new Descriptor(ViewFormatUtils.getCatalogTitle(this), 10);

        mainHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cancelDataLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (bannerAdapter != null) {
            bannerAdapter.stopAutoScroll();
        }

        CatalogEventBus.getInstance().unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();

        startDataLoad();

        CatalogEventBus.getInstance()
                .register(10, this);

        AppListActivity.clearBackStack();

        if (bannerAdapter != null) {
            bannerAdapter.stopAutoScroll();
        }
    }

    /**
     * Cancels with interruption only when the task has not FINISHED; either way the field ends up
     * null, and that also holds when getStatus or cancel throws. For a finished task, nothing is
     * cancelled or logged, and the field is just cleared.
     */
    private void cancelDataLoad() {
        try {
            if (dataLoadTask != null) {
                if (dataLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    dataLoadTask.cancel(true);
                    FileLogger.logDebugMessages(logTag, "Interrupted existing data load task");
                }

                dataLoadTask = null;
            }
        } catch (Exception e) {
            FileLogger.logDebugWithDetails(logTag, e, "Error cancelling task ");
            dataLoadTask = null;
        }
    }

    private void startDataLoad() {
        // executeOnExecutor with THREAD_POOL_EXECUTOR runs the load alongside other AsyncTasks
        // instead of queuing it on the default serial executor.
        dataLoadTask = new HomeDataLoadTask(this);
        dataLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected int getCatalogType() {
        return 1;
    }

    /**
     * Adds chips in the order bundles, apps, featured, my apps. Apps and My Apps are always added,
     * Bundles only when the network state enables bundles, and Featured when the account has
     * featured apps or the network state enables them. For example, with bundles off and featured
     * on, three chips go into the two-column grid. refreshHomeChips clears the layout before
     * calling this again.
     */
    private void buildHomeChips() {

        List<View> chips = new ArrayList<View>();

        final Resources resources = getResources();

        // Bundles Chip
        if (AppStoreManager.getInstance().getNetworkState().isBundlesEnabled()) {

            BlueChip bundlesChip = new BlueChip(this,
                    StringResourceIds9.title_bundles,
                    DrawableIds.ac_bundles_white_24dp,
                    RippleDrawables.createRipple(
                            ColorResources2.home_page_bundles_chip_bg_color));
            bundlesChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = AppListActivity.createIntentFromFields(HomeAppCatalogActivity.this, resources.getString(StringResourceIds9.title_bundles), 12);

                    startActivity(intent);
                }
            });

            chips.add(bundlesChip);
        }

        // Apps Chip
        BlueChip appsChip = new BlueChip(this,
                StringResourceIds9.title_apps,
                DrawableIds.ac_apps_white_24dp,
                RippleDrawables.createRipple(ColorResources2.home_page_apps_chip_bg_color));
        appsChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other chips, this one opens AppTabsActivity directly rather than a
                // titled AppListActivity list.
                Intent intent = new Intent(HomeAppCatalogActivity.this, AppTabsActivity.class);
                startActivity(intent);
            }
        });

        chips.add(appsChip);

        // Featured Chip
        if (AppStoreManager.getInstance().getAccountStore().hasFeaturedApps()
                || AppStoreManager.getInstance().getNetworkState().isFeaturedEnabled()) {

            BlueChip featuredChip = new BlueChip(this,
                    StringResourceIds9.title_featured,
                    DrawableIds.ac_featured_white_24dp,
                    RippleDrawables.createRipple(
                            ColorResources2.home_page_featured_chip_bg_color));
            featuredChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = AppListActivity.createIntentFromFields(HomeAppCatalogActivity.this, resources.getString(StringResourceIds9.title_featured), 9);

                    startActivity(intent);
                }
            });

            chips.add(featuredChip);
        }

        // My Apps Chip
        BlueChip myAppsChip = new BlueChip(this,
                StringResourceIds9.title_my_apps,
                DrawableIds.ac_my_apps_white_24dp,
                RippleDrawables.createRipple(
                        ColorResources2.home_page_my_apps_chip_bg_color));
        myAppsChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a Descriptor with code 13, enables it and passes it through
                // createDescriptorIntent, instead of passing a title and code.
                Descriptor descriptor = new Descriptor(resources.getString(StringResourceIds9.title_my_apps), 13);
                descriptor.setEnabled(true);

                Intent intent = AppListActivity.createDescriptorIntent(HomeAppCatalogActivity.this, descriptor);

                startActivity(intent);
            }
        });

        chips.add(myAppsChip);

        DynamicTableLayout chipsLayout = (DynamicTableLayout) findViewById(ViewIds2.home_chips);
        chipsLayout.setColumns(2);
        chipsLayout.setSpacing(8, 8);
        chipsLayout.addChildViews(chips);
    }

    /**
     * bundles must not be null, since size() is read first. An empty list hides the pager.
     * Otherwise the adapter gets the bundles and auto scroll is stopped, then restarted only when
     * there is more than one page. With one bundle, the banner shows but stays still. Must run on
     * the main thread, as the posted callback does.
     */
    public void showFeaturedBanner(List<AppBundle> bundles) {

        if (bundles.size() > 0) {
            bannerAdapter.setActivity(this);
            bannerAdapter.setApps(bundles);
            bannerAdapter.stopAutoScroll();

            if (bundles.size() > 1) {
                bannerAdapter.startAutoScroll();
            }

            bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Fake drags are skipped, so only real drag and settle states change the pause
                    // flag through onPagerDragging and onPagerIdle.
                    if (!bannerPager.isFakeDragging()) {
                        super.onPageScrollStateChanged(state);

                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            onPagerIdle();
                        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            onPagerDragging();
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Called on each scroll frame, so the adapter is told the current position
                    // continually, not only once a page settles.
                    bannerAdapter.onPageChanged(position);

                }
            });
            bannerAdapter.notifyDataSetChanged();

            bannerPager.setVisibility(View.VISIBLE);
        } else {
            // There are no featured apps. Hide the viewpager
            bannerPager.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most one row: the loop stops at whichever is smaller, the column span or the list
     * size. With a span of 3, five apps give three cards and two apps give two cards.
     */
    public void showPopularApps(List<AppBundle> apps) {

        List<View> appCards = new ArrayList<View>();

        // Cleared before the size check, so an empty result also removes cards left from an
        // earlier load; only the heading is hidden in that case.
        popularAppsTable.removeAllViews();

        if (apps.size() > 0) {

            popularAppsHeading.setVisibility(View.VISIBLE);

            int columns = getResources().getInteger(DimenResources.span_grid_card_small);

            for (int i=0; i < columns && i < apps.size(); ++i) {
                AppCardView appCard = new CardGridItem(context);
                appCard.setAppParams(apps.get(i));
                appCard.hideStatus();
                appCards.add(appCard);
            }

            popularAppsTable.setSpacing(8, 0);
            popularAppsTable.setColumns(columns);
            popularAppsTable.addChildViews(appCards);

        } else {
            popularAppsHeading.setVisibility(View.GONE);
        }
    }

    /**
     * Works like showPopularApps, but for the new or updated table and heading: clears the table,
     * then shows at most one row of cards or hides the heading.
     */
    public void showNewUpdatedApps(List<AppBundle> apps) {

        List<View> appCards = new ArrayList<View>();

        newUpdatedAppsTable.removeAllViews();

        if (apps.size() > 0) {

            newUpdatedHeading.setVisibility(View.VISIBLE);

            int columns = getResources().getInteger(DimenResources.span_grid_card_small);

            for (int i=0; i < columns && i < apps.size(); ++i) {
                AppCardView appCard = new CardGridItem(context);
                appCard.setAppParams(apps.get(i));
                appCard.hideStatus();
                appCards.add(appCard);
            }

            newUpdatedAppsTable.setSpacing(8, 0);
            newUpdatedAppsTable.setColumns(columns);
            newUpdatedAppsTable.addChildViews(appCards);

        } else {
            newUpdatedHeading.setVisibility(View.GONE);
        }
    }

    /**
     * Works like showPopularApps, but for the workplace table and heading.
     */
    public void showWorkplaceApps(List<AppBundle> apps) {

        List<View> appCards = new ArrayList<View>();

        workplaceAppsTable.removeAllViews();

        if (apps.size() > 0) {

            workplaceHeading.setVisibility(View.VISIBLE);

            int columns = getResources().getInteger(DimenResources.span_grid_card_small);

            for (int i=0; i < columns && i < apps.size(); ++i) {
                AppCardView appCard = new CardGridItem(context);
                appCard.setAppParams(apps.get(i));
                appCard.hideStatus();
                appCards.add(appCard);
            }

            workplaceAppsTable.setSpacing(8, 0);
            workplaceAppsTable.setColumns(columns);
            workplaceAppsTable.addChildViews(appCards);

        } else {
            workplaceHeading.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the chip layout before rebuilding, since buildHomeChips only adds views; then
     * refreshes the navigation drawer so it matches.
     */
    public void refreshHomeChips() {

        final DynamicTableLayout chipsLayout = (DynamicTableLayout) findViewById(ViewIds2.home_chips);
        chipsLayout.removeAllViews();

        buildHomeChips();

        refreshDrawer();
    }

    @Override
    public void onSettingsChanged() {

        postToMainThread(new Runnable() {
            @Override
            public void run() {
                refreshHomeChips();
            }
        });
    }

    @Override
    public void onNewUpdatedAppsLoaded(final List<AppBundle> list) {

        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showNewUpdatedApps(list);
            }
        });

    }

    @Override
    public void onWorkplaceAppsLoaded(final List<AppBundle> list) {

        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showWorkplaceApps(list);
            }
        });
    }

    @Override
    public void onPopularAppsLoaded(final List<AppBundle> list) {

        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showPopularApps(list);
            }
        });

    }

    /**
     * The user let go of the banner: auto scroll resumes if a drag paused it.
     */
    private void onPagerIdle() {
        // The flag is cleared before scrolling restarts, so a later drag can pause it again.
        if (autoScrollPausedByDrag) {
            autoScrollPausedByDrag = false;
            bannerAdapter.startAutoScroll();
        }
    }

    /**
     * The user drags the banner: auto scroll pauses until the pager is idle again.
     */
    private void onPagerDragging() {
        // With one page or none, the flag stays false, so the next idle state does not start auto
        // scroll for a banner that never had it.
        if (!autoScrollPausedByDrag && bannerAdapter.getCount() > 1) {
            autoScrollPausedByDrag = true;
            bannerAdapter.stopAutoScroll();
        }
    }

    /**
     * Runnables run on the handler's thread in the order they were posted.
     */
    public void postToMainThread(final Runnable r) {

        mainHandler.post(r);
    }

    /**
     * Only changes visibility; the adapter keeps whatever apps it already has.
     */
    public void showBanner() {

        bannerPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCatalogChanged(String catalog) {

        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                startDataLoad();
            }
        });

    }
}
