/*
 * Base screen shared by the catalog activities. onCreate inflates a common shell and puts the
 * subclass layout into a stub, then sets up the drawer, toolbar, search bar, swipe-to-refresh and
 * a RefreshHandler. Subclasses supply the catalog type and key, the stub layout and the nav item
 * to highlight. onResume requests the catalog without forcing, while a swipe forces an update when
 * the network is up; results report through the same RefreshHandler, which drives the spinner.
 * searchBarOpen and lastSearchedText survive recreation through the saved-state bundle,
 * selectedNavItem is static and shared by all instances, and a broadcast receiver finishes the
 * screen on a stop action.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import androidx.activity.OnBackPressedCallback;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.AppComponent;
import unnamed.AppComponents;
import unnamed.AppCatalogNavigation;
import unnamed.AppPackageHelper;
import unnamed.AppsNavItem;
import unnamed.AppStoreManager;
import unnamed.AppSuggestionAdapter;
import unnamed.AppUtils;
import unnamed.BaseAlarmReceiver;
import unnamed.BaseSecureActivity;
import unnamed.BundlesNavItem;
import unnamed.ColorResources2;
import unnamed.ContainerInfo;
import unnamed.ControlUtils;
import unnamed.DeviceCapabilities;
import unnamed.DeviceStatusProvider;
import unnamed.Descriptor;
import unnamed.DrawableIds;
import unnamed.DrawerToggleBinder;
import unnamed.FeaturedNavItem;
import unnamed.FileLogger;
import unnamed.ForceUpgradeHelper;
import unnamed.HtmlMessageDialog;
import unnamed.LayoutIds2;
import unnamed.MyAppsNavItem;
import unnamed.NamedFlag;
import unnamed.PermissionChecker2;
import unnamed.RefreshHandler;
import unnamed.RemoteServiceBridge;
import unnamed.RemoteServiceBridgeImpl;
import androidx.cursoradapter.widget.CursorAdapter;
import unnamed.SearchResultCursorAdapter;
import unnamed.SettingsNavItem;
import unnamed.StringResourceIds9;
import unnamed.ViewFormatUtils;
import unnamed.ViewIds2;
import unnamed.WebserviceTask;

public abstract class BaseAppCatalogActivity extends BaseSecureActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String LOG_TAG = "a";
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RefreshHandler refreshCallback;
    protected DrawerLayout drawerLayout;
    protected View navView;
    ImageView menuButton;
    protected Descriptor catalogConfig;
    /**
     * Shared by every instance because it is static; -1 until selectNavItem runs in advanced mode.
     */
    protected static int selectedNavItem = -1;
    protected SearchView searchView;
    protected ImageView settingsButton;
    private TextView titleView;
    /**
     * Holds the task returned by the most recent requestCatalog call.
     */
    WebserviceTask pendingLoad = null;
    private AppCatalogNavigation homeNavItem;
    private AppsNavItem appsNavItem;
    private MyAppsNavItem myAppsNavItem;
    private SettingsNavItem settingsNavItem;
    private FeaturedNavItem featuredNavItem;
    private BundlesNavItem bundlesNavItem;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only lives while the activity
     * exists.
     */
    private AppStopReceiver stopReceiver = null;
    protected boolean searchBarOpen;
    private String lastSearchedText;
    /**
     * Time in milliseconds of the last text change that passed the 100 ms throttle in
     * onQueryTextChange.
     */
    private long lastSearchTime;
    private Toolbar toolbar;

    /**
     * A callback class for the back button pressed event
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {

            // Back presses are used up in order: first they close an open drawer, then an open
            // search bar, and only then do they leave the screen.
            if (drawerLayout.isDrawerOpen(navView)) {
                drawerLayout.closeDrawers();
            } else if (searchBarOpen) {
                collapseSearchView();
            } else {
                //Disable the callback and trigger the default back button press behaviour.
                setEnabled(false);
                // Without the setEnabled(false) above, the dispatcher would call this same
                // callback again and loop; nothing in this class enables it again.
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    };

    /**
     * Passing false closes the drawer; refreshDrawer passes true so a drawer that is already open
     * stays open while its contents are rebuilt.
     */
    private void setUpDrawer(boolean openDrawer) {

        drawerLayout = findViewById(ViewIds2.drawer_layout);

        navView = drawerLayout.findViewById(ViewIds2.nav_view);
        if (!openDrawer) {
            drawerLayout.closeDrawers();
        }

        // In basic mode the nav items are never built and stay null, which is why selectNavItem
        // checks the mode before it touches them.
        if (!AppUtils.isAdvancedMode()) {
            /*leave basic menu*/
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            setUpNavMenu();
        }
    }

    /**
     * Fills the drawer header and creates the six nav items. It is called from setUpDrawer in
     * advanced mode, and again from selectNavItem if homeNavItem is still null.
     */
    private void setUpNavMenu() {

        ImageView drawerImage = findViewById(ViewIds2.nav_drawer_image);
        if (drawerImage != null) {
            // A configured drawer bitmap takes priority; the bundled drawable is only a fallback
            // when the config has none.
            Bitmap icon = ContainerInfo.getConfigBitmap("androidAppCatalogDrawer");
            if (icon != null) {
                drawerImage.setImageBitmap(icon);
            } else {
                drawerImage.setImageDrawable(PermissionChecker2.getDrawable(this, DrawableIds.ac_drawer_bg));
            }
        }
        ImageView launcherImage = findViewById(ViewIds2.maas_launcher_image);
        if (launcherImage != null)
        {
            launcherImage.setImageDrawable(PermissionChecker2.getDrawable(this, DrawableIds.navigator_launcher));
            launcherImage.setContentDescription(getString(StringResourceIds9.launcher_description));
            launcherImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing when this package already is the main app; otherwise it
                    // launches the main app and closes this screen.
                    if (!AppPackageHelper.isMainAppPackage(getApplicationContext(),
                            getPackageName())) {
                        Intent launchIntent = ControlUtils
                                .getMainAppLaunchIntent();
                        startActivity(launchIntent);
                        finish();
                    }
                }
            });
        }

        TextView emailID = findViewById(ViewIds2.nav_drawer_user_email);
        // Unlike the two images above there is no null check here, so the base layout must contain
        // this view.
        emailID.setText(AppComponent.getInstance().getUserInfo().getEmail());
        String welcomeMessage = ContainerInfo.getConfigString("welcomeMsgForAndroidAppCatalog");
        // The what's-new item, and its announcement dot, only appear when the configured welcome
        // message is non-empty.
        if (welcomeMessage != null && !welcomeMessage.isEmpty()) {
            DrawerToggleBinder htmlMessageDialog = new HtmlMessageDialog(this, drawerLayout,
                    ViewIds2.nav_drawer_item_whats_new, welcomeMessage);
            if (AppUtils.hasNewAnnouncement()) {
                View notify = findViewById(ViewIds2.notify_circle_announcement);
                notify.setVisibility(View.VISIBLE);
            }
            htmlMessageDialog.setToggleVisibility(View.VISIBLE);
        }

        AppComponents appStore = AppStoreManager.getInstance();
        homeNavItem = new AppCatalogNavigation(this, drawerLayout, ViewIds2.nav_drawer_item_home);
        appsNavItem = new AppsNavItem(this, drawerLayout, ViewIds2.nav_drawer_item_apps);
        myAppsNavItem = new MyAppsNavItem(this, drawerLayout, ViewIds2.nav_drawer_item_my_apps);
        settingsNavItem = new SettingsNavItem(this, drawerLayout, ViewIds2.nav_drawer_item_settings);
        featuredNavItem = new FeaturedNavItem(this, drawerLayout, ViewIds2.nav_drawer_item_featured);
        // The item is hidden only when both checks are negative: no featured apps and featured
        // disabled. Having featured apps with the feature disabled still shows it.
        if (!appStore.getAccountStore().hasFeaturedApps() && !appStore.getNetworkState().isFeaturedEnabled()) {
            featuredNavItem.setToggleVisibility(View.GONE);
        } else {
            featuredNavItem.setToggleVisibility(View.VISIBLE);
        }

        bundlesNavItem = new BundlesNavItem(this, drawerLayout, ViewIds2.nav_drawer_item_bundles);
        // Bundles visibility follows the network-state flag alone.
        if (appStore.getNetworkState().isBundlesEnabled()) {
            bundlesNavItem.setToggleVisibility(View.VISIBLE);
        } else {
            bundlesNavItem.setToggleVisibility(View.GONE);
        }
    }

    /**
     * The layout is optional: every later use of swipeRefreshLayout checks for null first.
     */
    private void setUpSwipeRefresh() {

        swipeRefreshLayout = findViewById(ViewIds2.swipe_refresh_layout);
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Must run after setUpSwipeRefresh, because the handler is built around the refresh layout
     * found there; in the other order it would get null or a stale view.
     */
    private void setUpRefreshHandler() {

        // setup callback responsible for refresh status
        refreshCallback = new RefreshHandler(swipeRefreshLayout);
        RemoteServiceBridge wsClient = RemoteServiceBridgeImpl.getInstance();
        // a catalog request already running reports to this screen too
        if (wsClient.isBound(getCatalogKey(), getCatalogType())) {
            wsClient.connect(getCatalogKey(), getCatalogType(), refreshCallback);
            if (swipeRefreshLayout != null){
                // The spinner is turned on at once because the request has already started and
                // will not fire a new start event.
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * The suppression covers the getIdentifier lookups below, which find SearchView's inner views
     * by resource name at runtime.
     */
    @SuppressLint("DiscouragedApi")
    private void setUpSearchBar() {

        searchView = findViewById(ViewIds2.searchBar);
        settingsButton = findViewById(ViewIds2.settings_img_button);
        // Both adapters start with no cursor. resultsAdapter shows matching apps and
        // suggestionsAdapter shows recent searches, and the listeners below swap which one the
        // SearchView uses.
        final CursorAdapter resultsAdapter = new SearchResultCursorAdapter(this, null);
        final ImageView searchButton = findViewById(ViewIds2.search_img_button);
        final CursorAdapter suggestionsAdapter = new AppSuggestionAdapter(this, null, searchView);

        // Get the id for search src text.
        int id = getResources().getIdentifier("search_src_text", "id", getPackageName());
        // Get search src text field.
        final SearchView.SearchAutoComplete searchTv = searchView
                .findViewById(id);

        int id_close_search = getResources().getIdentifier("search_close_btn", "id", getPackageName());
        // There is no null check, so the lookup by name must succeed.
        final ImageView searchCloseBtn = searchView.findViewById(id_close_search);
        searchCloseBtn.setImageResource(DrawableIds.ac_close_black_24dp);


        if (searchTv != null) {
            // A threshold of 0 lets the dropdown open with no typed characters, which the
            // empty-query branch needs to list recent searches.
            searchTv.setThreshold(0);
            searchTv.setDropDownWidth(searchView.getWidth());
            searchTv.setTextColor(Color.BLACK);
        }

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recent searches are loaded before the bar opens. If the swap fails (closed
                // cursor or adapter error) the bar stays closed; a null cursor from a failed query
                // still swaps and opens an empty list.
                if(!trySwapCursor(suggestionsAdapter,queryRecentSearches())){
                    return;
                }
                titleView.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                searchView.setSuggestionsAdapter(suggestionsAdapter);
                searchView.setIconified(false);
                searchView.setQueryHint(getResources().getString(StringResourceIds9.search_apps));
                // Must come after the search view is made visible, as its own documentation
                // requires.
                applySearchToolbarStyle();
                settingsButton.setColorFilter(Color.BLACK);
                searchBarOpen = true;
                searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_ACTION_SEARCH);
            }
        });

        // Returning false from here leaves the close to SearchView's default handling. On success
        // both cursors are released through changeCursor and the toolbar is put back to its normal
        // look.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if(!trySwapCursor(resultsAdapter,null)){
                    return false;
                }
                if(!trySwapCursor(suggestionsAdapter, null)){
                    return false;
                }
                titleView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                if (AppUtils.isAdvancedMode()) {
                    // The drawer button is only restored in advanced mode with a valid catalog
                    // descriptor; every other case gets a back button that finishes the screen.
                    if (Descriptor.isValid(catalogConfig)) {
                        showDrawerButton();
                    } else {
                        showBackButton();
                    }
                } else {
                    showBackButton();
                }
                toolbar.setBackgroundColor(PermissionChecker2.getColor(BaseAppCatalogActivity.this,
                        ColorResources2.ac_color_primary));
                menuButton.setColorFilter(Color.WHITE);
                settingsButton.setColorFilter(Color.WHITE);
                searchBarOpen = false;
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit does nothing and still reports the event as handled.
                if (!TextUtils.isEmpty(query)) {
                    query = query.trim();
                    // The search is run again on the trimmed submitted text, because
                    // onQueryTextChange may have skipped it through the throttle, the duplicate
                    // check or the two-character minimum.
                    if(!trySwapCursor(resultsAdapter,queryAppSuggestions(query))) {
                        return false;
                    }
                    searchView.setSuggestionsAdapter(resultsAdapter);
                    // The items come from the cursor that was just swapped in; the result is null
                    // when nothing matched.
                    NamedFlag[] apps = cursorToAppItems(searchView
                            .getSuggestionsAdapter().getCursor());

                    Descriptor appList = new Descriptor(getString(StringResourceIds9.search_results)
                            , 15, apps);
                    Intent i = AppListActivity.createDescriptorIntent(BaseAppCatalogActivity.this, appList);
                    Bundle bundle = new Bundle();
                    // The raw query travels with the intent in its own bundle, next to the
                    // descriptor of matched items.
                    bundle.putString("SEARCH_QUERY", query);
                    i.putExtra("SEARCH_BUNDLE", bundle);

                    // set the last search query
                    AppStoreManager.getInstance().getSessionStore().setLastSearchQuery(query);

                    // clear the cursor in result adapter
                    if(!trySwapCursor(resultsAdapter,null)){
                        return false;
                    }
                    if(!trySwapCursor(resultsAdapter, null)){
                        return false;
                    }
                    // The bar is collapsed before the results screen starts, so it is closed when
                    // the user comes back.
                    collapseSearchView();
                    startActivity(i);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Non-empty changes within 100 ms of the last handled one are dropped. For
                // example, with one handled at t=1000, "ab" at t=1050 is ignored and "abc" at
                // t=1120 is handled. An empty query always passes, so clearing the field takes
                // effect at once.
                if ((System.currentTimeMillis() - lastSearchTime < 100)
                        && !TextUtils.isEmpty(query)) {
                    // too quick, bail
                    return false;
                }

                query = query.trim();
                lastSearchTime = System.currentTimeMillis();
                // Text that trims to the last searched value is skipped; for example "ab " after
                // "ab". lastSearchedText is only updated for queries of two or more characters.
                if (lastSearchedText != null
                        && lastSearchedText.equals(query)) {
                    return false;
                }

                // For an empty field the adapter is first cleared, then given fresh recent
                // searches.
                if (TextUtils.isEmpty(query)) {
                    if(!trySwapCursor(suggestionsAdapter,null)){
                        return false;
                    }
                    if(!trySwapCursor(suggestionsAdapter,queryRecentSearches())){
                        return false;
                    }
                    searchView.setSuggestionsAdapter(suggestionsAdapter);
                } else if (!TextUtils.isEmpty(query) && query.length() >= 2) {
                    lastSearchedText = query;
                    if(!trySwapCursor(resultsAdapter,queryAppSuggestions(query))){
                        return false;
                    }
                    searchView.setSuggestionsAdapter(resultsAdapter);
                }
                return true;
            }
        });
    }

    /**
     * Builds the app items from the rows of the cursor
     */
    private NamedFlag[] cursorToAppItems(final Cursor cursor) {

        if (cursor != null && cursor.getCount() > 0) {
            final NamedFlag[] appItems = new NamedFlag[cursor.getCount()];
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); ++i) {
                final String appServerId = cursor.getString(cursor
                        .getColumnIndex("appServerId"));
                final int value = cursor.getInt(cursor
                        .getColumnIndex("isBundle"));
                final boolean isBundle = (value == 1) ? true : false;
                appItems[i] = new NamedFlag(appServerId, isBundle);
                cursor.moveToNext();
            }
            return appItems;
        } else {
            return null;
        }
    }

    /**
     * Return the cursor of the recent search queries
     */
    private Cursor queryRecentSearches() {
        // Only IllegalStateException is caught. The null returned after logging makes
        // trySwapCursor clear the adapter instead of failing.
        try {
            return AppStoreManager.getInstance()
                    .getSessionStore().getRecentSearches();
        } catch (final IllegalStateException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Cursor error in search queries");
            return null;
        }
    }

    /**
     * Return a cursor with the matching apps
     *
     * @param filter The filter query parameter
     */
    private Cursor queryAppSuggestions(String filter) {

        // Any exception from the cache search is logged and turned into null, so callers see an
        // empty result, not a crash.
        try {
            return AppStoreManager.getInstance().getCacheStore().searchApps(filter);
        } catch (final Exception exception) {
            FileLogger.logErrorWithDetails(LOG_TAG, exception, "Error while retrieving cursor");
            return null;
        }
    }

    /**
     * Returns false for an already-closed cursor and for adapter errors, and every caller then
     * stops its listener early. Passing null is allowed and empties the adapter; changeCursor also
     * closes the cursor being replaced.
     */
    private boolean trySwapCursor(CursorAdapter adapter, Cursor c){
        if( c != null && c.isClosed()) return false;
        try{
            adapter.changeCursor(c);
            return true;
        } catch (final IllegalStateException exception) {
            FileLogger.logErrorWithDetails(LOG_TAG, exception, "Error in swapping cursor");
        }
        return false;
    }

    /**
     * Apply the Search Bar Specific toolbar styles.
     * This should be called after the search view has been made visible.
     */
    private void applySearchToolbarStyle() {
        toolbar.setBackgroundColor(getResources().getColor(ColorResources2.toolbar_background_color, null));
        menuButton.setImageResource(DrawableIds.ac_arrow_back_white_24dp);
        menuButton.setContentDescription(getString(StringResourceIds9.close_search_description));
        menuButton.setColorFilter(getResources().getColor(ColorResources2.toolbar_filter_color, null));
        // The menu button turns into a close-search control, replacing its drawer or back listener
        // until onClose installs one again.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseSearchView();
            }
        });
    }

    @Override
    public void onRefresh() {

        // A swipe forces a fresh fetch. When offline, the spinner that the gesture started is
        // stopped here, since no request will ever finish to stop it.
        if (ViewFormatUtils.isNetworkAvailable(true)) {
            requestCatalog(true);
        }
        else {
            // Stop the SwipeRefreshLayout from showing the refreshing progress dialog
            if (swipeRefreshLayout != null){
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    protected void initAppContext(Context context) {
        // Called near the end of onCreate, after the views are set up; subclasses may override it.
        AppUtils.init(getApplicationContext());
    }

    /**
     * Request a catalog using the method defined in getCatalogKey()
     */
    public void requestCatalog(boolean forceUpdate) {
        // Results report through refreshCallback, so setUpRefreshHandler must have run first.
        // forceUpdate is true from a swipe and false from onResume.
        pendingLoad = RemoteServiceBridgeImpl.getInstance()
                .requestCommand(getCatalogType(), getCatalogKey(), forceUpdate, refreshCallback);
    }

    /**
     * Finishes this activity
     */
    protected void finishActivity() {
        // Used by the back button so subclasses can override what leaving the screen means.
        finish();
    }

    /**
     * Collapses the search view.
     */
    public void collapseSearchView() {
        // Called on back press, by the close arrow, after a submit and in onStop.
        searchView.onActionViewCollapsed();
        searchView.setIconified(true);
    }

    /**
     * Called when the swipe refresh layout needs to be disabled
     */
    protected void disableSwipeRefresh() {
        // make swipeRefreshLayout disabled
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Called when the swipe refresh layout needs to be enabled
     */
    protected void enableSwipeRefresh() {
        // make swipeRefreshLayout enabled
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The shell layout must be set before setUpDrawer, which looks up the drawer inside it.
        setContentView(LayoutIds2.activity_base);
        setUpDrawer(false);

        ViewStub stub = findViewById(ViewIds2.stub);
        stub.setLayoutResource(getStubLayoutId());
        // The subclass layout is inflated before any of the lookups below, so views from either
        // layout can be found.
        stub.inflate();

        toolbar = findViewById(ViewIds2.toolbar);
        menuButton = findViewById(ViewIds2.menu_button);
        // The toolbar and menu button must be assigned before setUpSearchBar, whose listeners
        // restyle them.
        setSupportActionBar(toolbar);
        titleView = findViewById(ViewIds2.appcatalogTitle);
        setUpSearchBar();
        setUpSwipeRefresh();
        setUpRefreshHandler();
        initAppContext(getApplicationContext());

        // Restores an open search bar with the same visual steps as the search button, but without
        // loading recent searches. A missing or null saved string comes back as "".
        if (savedInstanceState != null) {
            searchBarOpen = savedInstanceState.getBoolean("searchBarState", false);
            lastSearchedText = savedInstanceState.getString("lastSearchedString", "");
            if (searchBarOpen) {
                titleView.setVisibility(View.GONE);
                final ImageView searchBtn = findViewById(ViewIds2.search_img_button);
                searchBtn.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                searchView.setIconified(false);
                applySearchToolbarStyle();
                settingsButton.setColorFilter(Color.BLACK);
                searchView.setQuery(lastSearchedText, false);
            }
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_STOP_APPCATALOG");
        stopReceiver = new AppStopReceiver();
        // Only the stop action is in the filter, so this receiver fires for nothing else.
        DeviceCapabilities.registerReceiverCompat(this, stopReceiver, intentFilter, false);

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(stopReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets a new RefreshHandler, so a request already in flight for its key
        // and type reports here again.
        setUpSwipeRefresh();
        setUpRefreshHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the subclass's nav item is highlighted again and a non-forced
        // catalog request is issued.
        selectNavItem(getDefaultNavItem());
        requestCatalog(false);
        final DeviceStatusProvider deviceStatus = AppComponent.getInstance().getDeviceStatusProvider();
        // The reset check waits 100 ms on a Handler for the current thread's looper, and
        // isResetRequired is checked again when it runs.
        if (deviceStatus.isResetPending()) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (deviceStatus.isResetRequired(BaseAppCatalogActivity.this)) {
                        final Intent resetRequiredIntent = deviceStatus
                                .createResetIntent(BaseAppCatalogActivity.this, true);
                        startActivity(resetRequiredIntent);
                    }
                }

            }, 100);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same keys.
        outState.putBoolean("searchBarState", searchBarOpen);
        outState.putString("lastSearchedString", lastSearchedText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, including a return from another screen.
        ForceUpgradeHelper.checkForceUpgrade();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Collapsing here means a screen that comes back to the foreground always shows a closed
        // search bar.
        collapseSearchView();
    }

    /**
     * Method to return the type of catalog that should be shown.
     *
     * @return the catalog type
     */
    protected abstract int getCatalogType();

    /**
     * Method to return the catalog key that should be shown.
     *
     * @return the catalog key
     */
    protected abstract String getCatalogKey();

    /**
     * Get the Layout Id for the subclass to be inflated.
     *
     * @return The Layout Id of the class that needs to be inflated.
     */
    protected abstract int getStubLayoutId();

    /**
     * Get the Id for the nav item that should be highlighted when this screen is opened
     * @return the nav item that should be selected.
     */
    protected abstract int getDefaultNavItem();

    /**
     * Highlights the nav item with the selected color. And the unselected items with unselected color
     *
     * @param item the id of the nav item that should be highlighted
     */
    protected void selectNavItem(int item) {

        // Only acts in advanced mode. All six items are reset to the unselected color, then the
        // one matching item is colored: 0 home, 1 featured, 2 apps, 3 bundles, 4 my apps, 5
        // settings. Any other value leaves all of them unselected but is still stored.
        if (AppUtils.isAdvancedMode()) {
            //if the nav menu is not set up, set it up again
            if (homeNavItem == null) {
                FileLogger.logInfoMessages(LOG_TAG, "in advance mode navmenu is not set up.. Setting again");
                setUpNavMenu();
            }
            selectedNavItem = item;
            int selectedColor = PermissionChecker2.getColor(this, ColorResources2.nav_bar_selected_item_bg_color);
            int nonSelectedColor = PermissionChecker2.getColor(this, ColorResources2.nav_bar_unselected_item_bg_color);
            //Lets first make all the item back to unselected color
            homeNavItem.setToggleColor(nonSelectedColor);
            featuredNavItem.setToggleColor(nonSelectedColor);
            appsNavItem.setToggleColor(nonSelectedColor);
            bundlesNavItem.setToggleColor(nonSelectedColor);
            myAppsNavItem.setToggleColor(nonSelectedColor);
            settingsNavItem.setToggleColor(nonSelectedColor);

            //now set the selected item to the selected color
            if (item == 0) {
                homeNavItem.setToggleColor(selectedColor);
            } else if (item == 1) {
                featuredNavItem.setToggleColor(selectedColor);
            } else if (item == 2) {
                appsNavItem.setToggleColor(selectedColor);
            } else if (item == 3) {
                bundlesNavItem.setToggleColor(selectedColor);
            } else if (item == 4) {
                myAppsNavItem.setToggleColor(selectedColor);
            } else if (item == 5) {
                settingsNavItem.setToggleColor(selectedColor);
            }
        }
    }

    void refreshDrawer() {
        // Rebuilds the drawer contents, and in advanced mode new nav item objects, without closing
        // the drawer.
        setUpDrawer(true);
    }

    protected void setTitleText(String title) {
        // Sets both the activity title and the custom title view in the toolbar.
        setTitle(title);
        titleView.setText(title);
    }


    /**
     * Lets a subclass supply its own layout. It is also passed to any existing handler, so request
     * results move the right spinner.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeLayout) {
        this.swipeRefreshLayout = swipeLayout;
        if (refreshCallback != null) {
            refreshCallback.setRefreshLayout(swipeLayout);
        }
    }

    /**
     * Shows the refresh spinner while this screen's catalog request is still running.
     */
    public void refreshState() {
        if (swipeRefreshLayout != null) {
            // Turns the spinner on while a request for this screen's key and type is bound and off
            // otherwise.
            swipeRefreshLayout.setRefreshing(
                    RemoteServiceBridgeImpl.getInstance().isBound(getCatalogKey(), getCatalogType()));
        }
    }

    protected void showBackButton() {
        menuButton.setImageResource(DrawableIds.ac_arrow_back_white_24dp);
        menuButton.setContentDescription(getString(StringResourceIds9.back_button_description));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through finishActivity so a subclass override applies here too.
                finishActivity();
            }
        });
    }

    protected void showDrawerButton() {
        menuButton.setImageResource(DrawableIds.ac_menu_white_24dp);
        menuButton.setContentDescription(getString(StringResourceIds9.navigation_drawer_description));
        if (AppUtils.hasNewAnnouncement()) {
            // The announcement dot is only made visible here, never hidden.
            View notify = findViewById(ViewIds2.notify_circle);
            notify.setVisibility(View.VISIBLE);
        }
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }


    /**
     * Finishes the activity it belongs to when the stop broadcast arrives.
     */
    class AppStopReceiver extends BaseAlarmReceiver {
        @Override
        public void handleReceive(Context context, Intent intent) {
            BaseAppCatalogActivity.this.finish();
        }
    }
}
