/*
 * Shows a swipe-refreshable list of app catalog sections built from a Descriptor passed in the
 * fragment arguments. onCreateView reads the arguments, picks a grid or list layout and calls
 * loadApps. loadApps may first start a prefetch command, whose handler reloads the list when it
 * gets message 100, and then starts a LoadAppsTask on the thread pool. The task either searches by
 * the stored query or loads the descriptor's sections, and hands them to applyList on the main
 * thread through static accessors. The task and the handler hold a back-reference to the fragment,
 * which onDestroyView clears so late results are dropped.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrenex.maas360.android.appcatalog.ui.activities.BaseAppCatalogActivity;
import com.zalrenex.maas360.android.appcatalog.ui.views.AppCatalogRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for displaying the App list
 */
public class AppListFragment extends BaseRefreshFragment {
    /**
     * Loads sections off the main thread and holds a plain fragment reference, which detach sets
     * to null so callbacks after onDestroyView do nothing.
     */
    private static class LoadAppsTask extends AsyncTask<Descriptor, Void, List<AppListSection>> {
        private AppListFragment owner;

        private LoadAppsTask(AppListFragment owner) {
            this.owner = owner;
        }

        static void detach(LoadAppsTask task) {
            task.clearOwner();
        }

        private void clearOwner() {
            this.owner = null;
        }

        @Override
        protected List<AppListSection> doInBackground(Descriptor... params) {
            // The query is read on the worker thread; if the owner was already detached, the task
            // takes the descriptor path instead of searching.
            String searchQuery = owner != null ? getSearchQuery(owner) : null;
            List<AppListSection> sections;

            // Only a non-null query on a build where search is supported takes the search route;
            // an empty string still searches.
            if (searchQuery != null && AppUtils.isSearchSupported()) {
                // Search by the query
                try {
                    AppSearchClient searchClient = new AppSearchClient();
                    com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppSearchResponse response = searchClient.searchApps(searchQuery);
                    // Filtered results are wrapped in a single item section, so a successful
                    // search always yields a one-element list.
                    List<AppBundle> appBundleSet = new AppSearchFilter().filterSearchResults(response);
                    AppItemSection appItemSection = new AppItemSection();
                    appItemSection.setItems(appBundleSet);
                    sections = new ArrayList<AppListSection>();
                    sections.add(appItemSection);
                } catch (AppSearchClient.AppSearchException e) {
                    // Fall back to the descriptor's list if the search fails
                    AppListDataLoader loader = new AppListDataLoader(
                            params[0]);//Params has the descriptor at index 0
                    // Only AppSearchException falls back here, loading the same sections as the
                    // non-search path; other exceptions are not caught.
                    sections = loader.loadItems();
                }

            } else {
                // params[0] is the descriptor; both callers of executeOnExecutor pass exactly one.
                AppListDataLoader loader = new AppListDataLoader(params[0]);//Params has the descriptor at index 0
                sections = loader.loadItems();
            }

            return sections;
        }

        @Override
        protected void onPostExecute(List<AppListSection> sections) {
            // AsyncTask skips onPostExecute for a cancelled task, so only the latest uncancelled
            // load gets here; the owner check covers a detached task.
            if (owner != null) {
                owner.hideRefreshing();
                updateList(owner, sections);
                // Clearing the slot records that no load is running, so the next reload has
                // nothing to cancel.
                setLoadTask(owner, null);
            }
        }

        @Override
        protected void onPreExecute() {
            if (owner != null) {
                owner.showRefreshing();
            }
        }

    }

    /**
     * Handler handed to the prefetch command; on message 100 it replaces any running load with a
     * fresh one that uses the fragment's descriptor.
     */
    private static class RefreshHandler extends unnamed.RefreshHandler {
        private AppListFragment owner;

        private RefreshHandler(AppListFragment owner, SwipeRefreshLayout swipeRefreshLayout) {
            super(swipeRefreshLayout);
            this.owner = owner;
        }

        static void detach(RefreshHandler handler) {
            handler.clear();
        }

        private void clear() {
            owner = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // The base handler runs first for every message, whatever its what value.
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (owner != null) {
                    if (getLoadTask(owner) != null) {
                        // cancel(false) lets the old background work finish but keeps its result
                        // out of the list, so a stale load cannot overwrite the new one.
                        getLoadTask(owner).cancel(false);
                    }
                    LoadAppsTask loadAppsTask = new LoadAppsTask(owner);
                    setLoadTask(owner, loadAppsTask);
                    loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getDescriptor(owner));
                }
            }
        }
    }

    /**
     * Read from the "list_desp" argument in onCreateView; loadApps, hideRefreshing and
     * showRefreshing dereference it, so they need onCreateView to have run first.
     */
    private Descriptor descriptor;

    private SectionedAdapter adapter;

    private AppCatalogRecyclerView recyclerView;
    private LinearLayout emptyView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Comes from the "SEARCH_QUERY" argument, which newInstance does not set; null means a plain
     * descriptor load.
     */
    private String searchQuery;
    private Activity activity;
    private LoadAppsTask loadTask;
    /**
     * Handle returned by the prefetch command, kept so onDestroyView can cancel it.
     */
    private AsyncTask prefetchTask;
    private RefreshHandler timeoutHandler;

    public AppListFragment() {
    }

    /* package */
    static Descriptor getDescriptor(AppListFragment f) {
        return f.descriptor;
    }

    static LoadAppsTask getLoadTask(AppListFragment f) {
        return f.loadTask;
    }

    static String getSearchQuery(AppListFragment f) {
        return f.searchQuery;
    }

    /* package */
    static void setLoadTask(AppListFragment f, LoadAppsTask lt) {
        f.loadTask = lt;
    }

    static void updateList(AppListFragment f, List<AppListSection> sections) {
        f.applyList(sections);
    }

    private void applyList(List<AppListSection> sections) {
        // With a query, the empty view names it; for example, a search for "mail" shows the
        // empty-search string formatted with "mail".
        if (searchQuery != null) {
            ((TextView) emptyView.findViewById(ViewIds.emptyTextView)).setText(getString(StringResourceIds.empty_searched_view, searchQuery));
        }
        // onDestroyView nulls recyclerView and adapter together, so this check also keeps a late
        // update from touching a null adapter.
        if (recyclerView != null) {
            recyclerView.setEmptyView(emptyView);
            adapter.setSections(sections);
        }
    }

    /**
     * Only the descriptor is stored, under the same "list_desp" key that onCreateView reads back.
     */
    public static AppListFragment newInstance(Descriptor listDesp) {
        AppListFragment baseListFragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putParcelable("list_desp", listDesp);
        baseListFragment.setArguments(args);
        return baseListFragment;
    }

    /**
     * A swipe asks the hosting catalog screen to fetch its catalog again from the server.
     */
    @Override
    public void onRefresh() {
        if (activity instanceof BaseAppCatalogActivity) {
            ((BaseAppCatalogActivity) activity).requestCatalog(true);
        }
    }

    @Override
    public void refreshActivityState() {
        // Gives the catalog activity this fragment's swipe layout before asking it to refresh its
        // state.
        if (activity instanceof BaseAppCatalogActivity) {
            ((BaseAppCatalogActivity) activity).setSwipeRefreshLayout(refreshLayout);
            ((BaseAppCatalogActivity) activity).refreshState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_refreshable_list, container, false);
        activity = getActivity();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        emptyView = (LinearLayout) view.findViewById(ViewIds.empty_view);
        searchQuery = getArguments().getString("SEARCH_QUERY");
        descriptor = getArguments().getParcelable("list_desp");
        recyclerView = (AppCatalogRecyclerView) view.findViewById(ViewIds.item_list);

        // Tablet-sized screens get a grid with the column count from resources and an 8 dp margin
        // converted to pixels, but only when the descriptor is not enabled; every other case uses
        // a list.
        if (ViewFormatUtils.isTabletSized(getActivity()) && !descriptor.isEnabled()) {
            int columnCount = getActivity().getResources().getInteger(DimenResources.span_grid_card_large);
            int margin = (int) ViewFormatUtils.dpToPx(getActivity(), 8);
            recyclerView.setGridLayout(columnCount, margin);
        } else {
            recyclerView.setListLayout();
        }
        adapter = new SectionedAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Loading starts only after the recycler and adapter are set, because the task's result is
        // applied to them.
        loadApps();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown cancels the prefetch, silences the handler and detaches the load before the
        // views are nulled, so no callback can reach them afterwards.
        if (prefetchTask != null) {
            prefetchTask.cancel(true);
            prefetchTask = null;
        }

        if (timeoutHandler != null) {
            // A null token removes every pending message, so a queued message 100 cannot start a
            // load after teardown.
            timeoutHandler.removeCallbacksAndMessages(null);
            RefreshHandler.detach(timeoutHandler);
            timeoutHandler = null;
        }

        if (loadTask != null) {
            // Detach comes before cancel, so even a result that is already posted finds no owner.
            LoadAppsTask.detach(loadTask);
            loadTask.cancel(false);
            loadTask = null;
        }
        adapter = null;
        recyclerView.removeAllViews();
        recyclerView = null;

        emptyView = null;

        super.onDestroyView();
    }

    /**
     * Only a type 5 descriptor whose value is missing from the category cache starts the prefetch,
     * whose handler reloads later; the load below always runs at once on current data.
     */
    public void loadApps() {
        // Prefetch the apps when the descriptor's value is not cached yet
        if (descriptor.getType() == 5
                && !AppStoreManager.getInstance().getCategoryCache().contains(descriptor.getValue())) {
            timeoutHandler = new RefreshHandler(this, refreshLayout);
            prefetchTask = RemoteServiceBridgeImpl.getInstance().requestCommand(1, null, true, timeoutHandler);
        }

        // A previous load is cancelled so its result cannot land after the new one.
        if (loadTask != null) {
            loadTask.cancel(false);
        }

        loadTask = new LoadAppsTask(AppListFragment.this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, descriptor);
    }

    public void hideRefreshing() {
        // The spinner is switched only for type 15 descriptors; other types leave it unchanged.
        if ((refreshLayout != null)
                && (15 == descriptor.getType())) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showRefreshing() {
        if ((refreshLayout != null)
                && (15 == descriptor.getType())) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // activity is null until onCreateView, so a visibility change before that changes nothing.
        if (isVisibleToUser) {
            if (activity instanceof BaseAppCatalogActivity) {
                ((BaseAppCatalogActivity) activity).setSwipeRefreshLayout(refreshLayout);
            }
        }
    }
}
