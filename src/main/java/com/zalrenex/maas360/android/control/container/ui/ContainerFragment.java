/*
 * Builds a paged launcher grid of enabled container apps from the app inventory content provider,
 * plus sign-in, NFC admin, remove-control and migration buttons whose visibility follows
 * enrollment and account state. onCreateView inflates the layout, sets up the buttons, registers a
 * broadcast receiver that refreshes the sign-in and migration buttons, and waits for the first
 * global layout. Once the root view has a real height, onGlobalLayout starts loader 1, which runs
 * a favorites query and an apps query. When the load finishes, the cursors are copied into the
 * shared cursors map and the pager and page dots are rebuilt. Page 0 shows every favorite; later
 * pages show slices of the apps cursor sized to the rows that fit in the measured height.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.R;
import unnamed.ControlServices;
import unnamed.AppInventory;
import unnamed.ServerConfig;
import unnamed.AppGridAdapter;
import unnamed.MultiCursorLoader;
import unnamed.EnrollmentState;
import unnamed.AccountState;
import unnamed.AppLogger;

/**
 * Fragment to populate the container launcher app grid.
 */
public class ContainerFragment extends Fragment
        implements LoaderManager.LoaderCallbacks,
        ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = ContainerFragment.class.getSimpleName();
    /**
     * Each key names one MultiCursorLoader query and is also how getCursor finds that query's
     * cursor in the loaded map.
     */
    private static final String CURSOR_KEY_FAVORITE = "favorite";
    private static final String CURSOR_KEY_APPS = "Apps";
    /**
     * Bundle key under which finishOnSelect survives activity recreation; onCreate reads it back
     * and onSaveInstanceState writes it.
     */
    private static final String SAVE_ACTION_FINISH = "finishOnSelect";
    private static final String BROADCAST_SHARED_USER_STATE_CHANGE =
            "com.zalrenex.maas360.SHARED_USER_STATE_CHANGE";
    private static final String BROADCAST_DA_TO_PO_MIGRATION_AVAILABLE =
            "com.zalrenex.maas360.DA_TO_PO_MIGRATION_AVAILABLE";
    private static final String DA_TO_PO_MIGRATION_ACTION =
            "com.zalrenex.datopomigration.SHOW_MIGRATION_UI";
    /**
     * Holds the latest loaded cursors in insertion order; it is empty until the first load
     * finishes, so getCursor returns null before then.
     */
    private LinkedHashMap<String, Cursor> cursors = new LinkedHashMap<String, Cursor>();
    private ViewPager pager;
    private ViewGroup pageDots;
    private View rootView;
    private LayoutInflater inflater;
    /**
     * When true, tapping a grid item finishes the host activity before the delegator intent is
     * started.
     */
    private boolean finishOnSelect = false;
    private BroadcastReceiver receiver;
    private Button signInButton;
    private Button removeMdmButton;
    private Button daToPoButton;
    private ImageView headerImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finishOnSelect = savedInstanceState.getBoolean(SAVE_ACTION_FINISH, false);
        }
    }

    // Inflate the main view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        this.inflater = inflater;
        // The view is inflated without a parent; the fragment framework attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.container_layout, null);
        ServerConfig.applyBranding(rootView);
        headerImage = (ImageView) rootView.findViewById(R.id.container_layout_header_image);
        pager = (ViewPager) rootView.findViewById(R.id.container_pager);
        signInButton = (Button) rootView.findViewById(R.id.sign_in_btn);
        Button nfcAdminButton = (Button) rootView.findViewById(R.id.nfc_admin_btn);
        removeMdmButton = (Button) rootView.findViewById(R.id.remove_mdm_control);
        daToPoButton = (Button) rootView.findViewById(R.id.da_to_po_migration);
        // The receiver is registered only after signInButton and daToPoButton are assigned,
        // because its callbacks call the update methods that dereference them.
        registerReceiver2();
        updateSignInButton();
        boolean isNFCAdminAvailable = isNfcAdminAvailable();
        nfcAdminButton.setVisibility(isNFCAdminAvailable ? View.VISIBLE : View.GONE);
        if (isNFCAdminAvailable) {
            nfcAdminButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View controlContainer) {
                    // The intent carries only an action, so the system resolves the target by
                    // intent filter; the extras select the NFC admin container entry.
                    Intent intent = new Intent();
                    intent.setAction("com.zalrenex.maas360.android.control.START_DELEGATOR");
                    intent.putExtra("container_type", "container_mdm");
                    intent.putExtra("container_key",
                            "container_nfc_admin");
                    startActivity(intent);
                }
            });
        }
        updateRemoveMdmButton();
        updateDaToPoButton();
        // Apply branding to the heading image.
        ServerConfig.applyBranding(headerImage);

        // Before layout the root height is 0, which would give the pager adapter no rows; loading
        // is deferred until the first layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return rootView;
    }

    /**
     * Listens for the shared-user state change and migration-available broadcasts; registering
     * without a handler delivers onReceive on the main thread, so the button updates may touch
     * views directly.
     */
    private void registerReceiver2() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_SHARED_USER_STATE_CHANGE);
        filter.addAction(BROADCAST_DA_TO_PO_MIGRATION_AVAILABLE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                AppLogger.debug(TAG, "Received Broadcast ", action);
                if (BROADCAST_SHARED_USER_STATE_CHANGE.equals(action)) {
                    updateSignInButton();
                } else if (BROADCAST_DA_TO_PO_MIGRATION_AVAILABLE.equals(action)) {
                    updateDaToPoButton();
                }
            }
        };
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * NFC admin is offered only when the device has the NFC system feature and the agent's
     * NfcAdminAvailable setting is true.
     */
    private boolean isNfcAdminAvailable() {
        // Check if this Android supports NFC
        if (!ControlServices.getInstance().getContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_NFC)) {
            AppLogger.debug(TAG, "Device does not support NFC");
            return false;
        }

        return ControlServices.getInstance().getAgent().getBooleanSetting(
                "com.zalrenex.maas360.NfcAdminAvailable");
    }

    /**
     * Re-evaluated on view creation and on every shared-user state broadcast; the click listener
     * is attached only when the button is made visible.
     */
    private void updateSignInButton() {
        boolean standByMode = EnrollmentState.isSignInAvailable();
        signInButton.setVisibility((standByMode) ? View.VISIBLE : View.GONE);
        if (standByMode) {
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View controlContainer) {
                    // The fragment can be detached by the time of the click, in which case
                    // getActivity returns null and sign-in is skipped.
                    Activity activity = getActivity();
                    if (activity != null) {
                        ControlServices.getInstance().getAgent().startSignIn(activity);
                    }
                }
            });
        }
    }

    /**
     * Evaluated only in onCreateView; no broadcast refreshes this button, so its state holds until
     * the view is rebuilt.
     */
    private void updateRemoveMdmButton() {
        boolean isTerminated = AccountState.isNetworkCallBlockedOrAccntTerminated();
        removeMdmButton.setVisibility((isTerminated) ? View.VISIBLE : View.GONE);
        if (isTerminated) {
            AppLogger.warn(TAG, "Account is terminated. Show remove control button");
            removeMdmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View controlContainer) {
                    ControlServices.getInstance().getAgent().removeControl();
                }
            });
        }
    }

    /**
     * Refreshed both on view creation and whenever the migration-available broadcast arrives.
     */
    private void updateDaToPoButton() {
        boolean isDaToPoShared = EnrollmentState.isDaToPoMigrationAvailable();
        daToPoButton.setVisibility((isDaToPoShared) ? View.VISIBLE : View.GONE);
        if (isDaToPoShared) {
            daToPoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View controlContainer) {
                    AppLogger.debug(TAG, "DA to PO Migration initiated from Container");
                    Intent intent = new Intent();
                    intent.setAction(DA_TO_PO_MIGRATION_ACTION);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The loader belongs to the activity's LoaderManager, so it outlives this fragment's view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();
        LoaderManager loaderManager = activity.getLoaderManager();
        // An existing loader 1 (for example after recreation) is re-attached so its callbacks
        // reach this instance; when none exists, the first load is left to onGlobalLayout.
        if (loaderManager.getLoader(1) != null) {
            loaderManager.initLoader(1, null, this);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the header bitmap and root background releases those drawables when the view
        // goes away; unregistering here pairs with the registration in onCreateView.
        headerImage.setImageBitmap(null);
        getActivity().unregisterReceiver(receiver);
        rootView.setBackground(null);
        super.onDestroyView();
    }

    /**
     * Builds two queries on the same URI and projection: favorites are enabled rows of type
     * container_mdm with no sort order, and apps are enabled rows of the catalog or shortcut types
     * sorted by _name.
     */
    @Override
    public Loader<LinkedHashMap<String, Cursor>> onCreateLoader(int i, Bundle bundle) {
        ArrayList<MultiCursorLoader.Query> requests = new ArrayList<MultiCursorLoader.Query>();
        Uri uri = AppInventory.Apps.CONTENT_URI;
        // Values bind to the ? placeholders in order: "1" for _isEnabled, then the type.
        String[] selectionArgs = {"1", "container_mdm"};
        String selection = "_isEnabled=? AND _type=?";
        String[] columnNames = AppInventory.PROJECTION;
        requests.add(new MultiCursorLoader.Query(CURSOR_KEY_FAVORITE,
                uri, columnNames, selection, selectionArgs, null));

        // With the app catalog enabled, the apps page lists four types; otherwise it lists only
        // the web shortcut type. SQLite treats == the same as =.
        if (ControlServices.getInstance().getConfig().getAppCatalogConfig().isEnabled()) {
            selectionArgs = new String[]{"1", "container_maas_distributed__workplace_app",
                    "container_maas_distributed_web_clip", "container_sdk_app", "container_web_shorcut"};
            selection = "_isEnabled=? AND (_type == ? OR _type == ? OR _type == ? OR _type ==? )";
        } else {
            selectionArgs = new String[]{"1", "container_web_shorcut"};
            selection = "_isEnabled=? AND _type==?";
        }
        requests.add(new MultiCursorLoader.Query(CURSOR_KEY_APPS,
                uri, columnNames, selection, selectionArgs, "_name"));

        return new MultiCursorLoader(getActivity(), requests);
    }

    /**
     * Replaces the whole map with the new results, then rebuilds the pager and dots so page count
     * matches the new apps cursor.
     */
    public void onCursorsLoaded(Loader<LinkedHashMap<String, Cursor>> loader,
                                final LinkedHashMap<String, Cursor> cursorsMap) {
        cursors.clear();
        for (String key : cursorsMap.keySet()) {
            cursors.put(key, cursorsMap.get(key));
        }
        refreshPages();
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursorsMap) {
        // The unchecked cast holds because onCreateLoader always returns a MultiCursorLoader,
        // whose result is handed to onCursorsLoaded as this map.
        onCursorsLoaded(loader, (LinkedHashMap<String, Cursor>) cursorsMap);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    private void refreshPages() {
        setupPager();
        setupPageDots();
    }

    /**
     * A fresh adapter is created on every load, reading the current root height, so page size
     * follows the latest layout.
     */
    private void setupPager() {
        pager.setOnPageChangeListener(new PageChangeListener());

        int columns = getResources().getInteger(R.integer.container_column_count);
        GridPagerAdapter pagerAdapter = new GridPagerAdapter(rootView.getHeight(), columns);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; otherwise every later layout pass would
        // restart the load.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // Activity has laid out.
        getActivity().getLoaderManager().initLoader(1, null, ContainerFragment.this)
                .forceLoad();
    }

    /**
     * Position 0 maps to favorites and every other position maps to the single apps cursor; the
     * result is null until a load has finished.
     */
    private Cursor getCursor(int position) {
        // Return favorites
        if (position == 0) {
            return cursors.get(CURSOR_KEY_FAVORITE);
        } else {
            // Get the apps cursor, sorted by name
            return cursors.get(CURSOR_KEY_APPS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SAVE_ACTION_FINISH, finishOnSelect);
        super.onSaveInstanceState(outState);
    }

    /**
     * Dots are rebuilt from scratch on each refresh. Each dot is 10dp square with 5dp margins on
     * each side; at density 2.0 that is 20px with 10px margins.
     */
    private void setupPageDots() {
        pageDots = (ViewGroup) rootView.findViewById(R.id.page_dots);
        pageDots.removeAllViews();
        // No need to show the dots if only 1 page
        if (pager.getAdapter().getCount() <= 1) {
            return;
        }
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View view = new View(getActivity());
            float density = getResources().getDisplayMetrics().density;
            int sizeInDP = (int) (10 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizeInDP, sizeInDP);
            params.leftMargin = params.rightMargin = sizeInDP / 2;
            view.setLayoutParams(params);
            pageDots.addView(view);
        }
        selectPageDot(0);
    }

    /**
     * Highlights the dot at index and resets all others; child views may be missing, so each is
     * null-checked.
     */
    private void selectPageDot(int index) {
        int count = pager.getAdapter().getCount();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View view = pageDots.getChildAt(i);
            if (view != null) {
                view.setBackgroundResource(
                        i == index ? R.drawable.dot_selected : R.drawable.dot_unselected);
            }
        }
        pageDots.invalidate();
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int index) {
            // pageDots is assigned only in setupPageDots, so a page change before the first
            // refresh is ignored.
            if (pageDots == null) {
                return;
            }
            selectPageDot(index);
        }
    }

    /**
     * Page 0 holds all favorites and pages 1..n hold consecutive slices of the apps cursor, each
     * itemsPerPage long.
     */
    private class GridPagerAdapter extends PagerAdapter {

        private int itemsPerPage;

        //If columns is 1, ensure we has at least column and row
        private GridPagerAdapter(float height, int columns) {
            int gridItemHeight = (int) getResources().
                    getDimension(R.dimen.fragment_container_grid_item_height);
            int gridItemSpace = (int) getResources().
                    getDimension(R.dimen.fragment_container_grid_item_spacing);
            int gridHeaderHeight = (int) getResources().
                    getDimension(R.dimen.container_layout_header_size);
            // Rows are the number of items plus gaps that fit below the header; adding one spacing
            // covers n items having n-1 gaps. Example: height 1200, header 200, item 180, spacing
            // 20 gives floor(1020/200) = 5 rows.
            int rows = (int) Math.floor((height - gridHeaderHeight + gridItemSpace) /
                    (gridItemHeight + gridItemSpace));
            // Columns and rows are clamped to at least 1, so itemsPerPage is never 0 and getCount
            // never divides by zero, even when the height is smaller than the header.
            itemsPerPage = ((columns <= 1) ? 1 : columns) * ((rows <= 1) ? 1 : rows);
        }

        @Override
        public int getCount() {
            // One pager for each iteration over the apps cursor
            Cursor cur = getCursor(1);
            // Counts apps pages. For example, 45 apps at 20 per page gives ceil(2.25) = 3 and
            // returns 4; 10 apps gives 1 and returns 2; no apps returns 1.
            int count;
            if (cur == null || cur.getCount() <= 0) {
                count = 0;
            } else if (cur.getCount() < itemsPerPage) {
                count = 1;
            } else {
                count = (int) Math.ceil(cur.getCount() / (float) itemsPerPage);
            }
            return count + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = inflater.inflate(R.layout.container_grid, null);
            final GridView grid = (GridView) pageView.findViewById(R.id.container_grid_view);

            // App pages are capped at itemsPerPage, while the favorites page takes the full
            // favorites cursor count.
            int maxItems = itemsPerPage;
            if (position == 0) {
                // For first page, use all items
                maxItems = getCursor(position).getCount();
            }
            grid.setNumColumns(getResources().getInteger(R.integer.container_column_count));
            // The third argument is 0 for page 0 and position - 1 otherwise, so page 1 and the
            // favorites page both pass 0.
            grid.setAdapter(
                    new AppGridAdapter(getActivity(), getCursor(position),
                            ((position == 0) ? 0 : (position - 1)), maxItems));

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                        final long id) {
                    // The listener's own position parameter shadows the page position. The adapter
                    // maps the grid slot to a cursor row, then columns 1 and 2 of
                    // AppInventory.PROJECTION are read as the container key and type.
                    AppGridAdapter apps = (AppGridAdapter) grid.getAdapter();
                    Cursor cursor = apps.getCursor();
                    cursor.moveToPosition(apps.getCursorPosition(position));
                    String containerKey = cursor.getString(1);
                    String containerType = cursor.getString(2);

                    // The activity finish is requested before startActivity, which is still issued
                    // from this fragment.
                    if (finishOnSelect) {
                        getActivity().finish();
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.zalrenex.maas360.android.control.START_DELEGATOR");
                    intent.putExtra("container_type", containerType);
                    intent.putExtra("container_key", containerKey);
                    startActivity(intent);
                }
            });
            container.addView(pageView);
            return pageView;
        }

        /**
         * The adapter is invalidated and released before the page view is detached, so that page's
         * resources are freed along with it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            GridView grid = (GridView) view.findViewById(R.id.container_grid_view);
            AppGridAdapter apps = (AppGridAdapter) grid.getAdapter();
            apps.notifyDataSetInvalidated();
            apps.release();
            grid.setAdapter(null);
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the inflated view that instantiateItem returns, so identity
            // comparison is enough.
            return arg0 == arg1;
        }

    }

}
