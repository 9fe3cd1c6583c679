/*
 * Shows the compliance settings list and keeps it current. Loader 2, built on a compliance data
 * provider, produces SettingsData. onLoadFinished posts a ReloadTask to the fragment's handler,
 * which installs or updates the adapter, applies any pending direct-navigation bundle and reports
 * the activated item to the hosting activity. While the fragment is resumed, content observers on
 * the title and out-of-compliance providers and a compliance-monitor listener restart the loader.
 * While it is started, a broadcast receiver does the same for the refresh action. The handler is
 * discarded in onStop, so results delivered after that are dropped until onStart creates a new
 * one.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.SettingsOutOfComplianceProvider;
import com.zalrenex.maas360.android.control.Dao.provider.SettingsTitleProvider;

public class SettingsListFragment extends Fragment implements LoaderManager.LoaderCallbacks<SettingsData>, AdapterView.OnItemClickListener, ComplianceListener2 {
    private static final String TAG = "x86";

    private ListView listView = null;
    private ComprehensiveSettingsAdapter adapter = null;
    /**
     * This flag is read only when the view is created, so setSingleChoice must be called before
     * onCreateView to change the list's choice mode.
     */
    private boolean singleChoice = false;
    /**
     * Holds the navigation arguments that name the category to open. The first ReloadTask that
     * finds it non-empty consumes it and sets it to null, and it is saved across recreation.
     */
    private Bundle pendingBundle = null;

    /**
     * The selected row, or INVALID_POSITION. It is saved in onSaveInstanceState and selected again
     * after each reload.
     */
    private int activatedPosition = AdapterView.INVALID_POSITION;
    private FragmentCallbacks callbacks = null;
    private StatusObserver statusObserver;
    private Activity activity;
    /**
     * Posts load results using the looper of the thread that built the fragment. It is null
     * between onStop and onStart.
     */
    private Handler handler = new Handler();
    private boolean directlyNavigated = false;
    private BroadcastReceiver receiver;

    public interface FragmentCallbacks {
        void onItemSelected(int position, ComplianceItem item);
    }

    private Runnable loadRunnable;
    /**
     * Listener to the content changes of the content provider object. Calls the restart of
     * the loader on notification event.
     */
    private class StatusObserver extends ContentObserver {

        public StatusObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Runs on the handler given at registration and restarts loader 2 whenever either
            // registered provider URI, or any URI below it, reports a change.
            restartLoader2();
            FileLogger.logDebugMessages(TAG, "Content changed, updating the title.");
        }
    }

    /**
     * Receives the intent to refresh settings list on OOC to In-compliance status.
     */
    private class RefreshReceiver extends BaseAlarmReceiver {

        @Override
        public void handleReceive(Context context, Intent intent) {
            if (intent.getAction().equals("OOC.REFRESH_SETTINGS_ON_OOC_TO_IN_COMPLIANCE")) {
                restartLoader2();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        receiver = new RefreshReceiver();
        // The caller's arguments drive direct navigation; with none, pendingBundle stays null and
        // no category is opened on load.
        pendingBundle = getArguments();
        directlyNavigated = (getArguments() != null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(LayoutResources.fragment_settings_comprehensive_list, null);
        listView = (ListView) view.findViewById(ViewIds4.fragment_settings_comprehensive_list_view);
        listView.setChoiceMode(singleChoice ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(this);
        // Restored state overrides the arguments read in onCreate. A pending navigation not yet
        // consumed therefore survives recreation, while one already consumed, saved as null, is
        // not repeated.
        if (savedInstanceState != null) {
            directlyNavigated = savedInstanceState.getBoolean("STATE_DIRECTLY_NAVIGATED");
            pendingBundle = savedInstanceState.getBundle("NAVIGATE_DIRECT_BUNDLE");
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        if (adapter != null) {
            ComplianceItem item = adapter.getItemAt(position);
            if (item != null) {
                // Non-checkable items are still reported to the activity, but they leave no row
                // checked and reset the activated position, so they are not selected again after a
                // reload.
                if (!SettingsUtils.isNonCheckable(item)) {
                    setCheckedItem(position);
                } else {
                    listView.setItemChecked(position, false);
                    clearActivatedPosition();
                }

                callbacks.onItemSelected(position, item);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<SettingsData> arg0) {
        if (adapter != null) {
            // The adapter's data is dropped when the loader's data becomes invalid.
            adapter.setDataSource(null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A new StatusObserver is created on each resume, so this removes the one registered by
        // the latest onResume, together with the compliance listener.
        activity.getContentResolver().unregisterContentObserver(statusObserver);
        AppComponent.getInstance().getComplianceMonitor().removeListener(this);
        FileLogger.logDebugMessages(TAG, "Unregistered the statusObserver");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Titles are rebuilt on a background task, which restarts the loader again when it
        // finishes. The list is therefore loaded once right away and once more with the fresh
        // titles.
        refreshTitleProvider();
        statusObserver = new StatusObserver(handler);
        activity.getContentResolver().registerContentObserver(
                SettingsTitleProvider.contentUri, true, statusObserver);
        activity.getContentResolver().registerContentObserver(
                SettingsOutOfComplianceProvider.contentUri, true, statusObserver);
        AppComponent.getInstance().getComplianceMonitor().addListener(this);
        restartLoader2();
        FileLogger.logDebugMessages(TAG, "Registered the statusObserver");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a real selection is saved, and onActivityCreated restores it only when the key is
        // present.
        if (activatedPosition != AdapterView.INVALID_POSITION) {
            outState.putInt("activated_position", activatedPosition);
        }
        outState.putBoolean("STATE_DIRECTLY_NAVIGATED", directlyNavigated);
        outState.putBundle("NAVIGATE_DIRECT_BUNDLE", pendingBundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop discards the handler, so a fresh one is needed before new load results can be
        // posted.
        if (handler == null) {
            handler = new Handler();
        }

        IntentFilter filter = new IntentFilter("OOC.REFRESH_SETTINGS_ON_OOC_TO_IN_COMPLIANCE");
        // The receiver created once in onCreate is registered here for the refresh action on each
        // start.
        DeviceCapabilities.registerReceiverCompat(activity, receiver, filter, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Removes any ReloadTask that has not yet run, so a result arriving just before the
            // stop does not touch the list.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /**
     * Empty hook, called from onCreateLoader when no direct navigation is pending; a subclass can
     * override it to show progress.
     */
    protected void showLoading(String title, boolean animate) {
    }

    public void clearActivatedPosition() {
        activatedPosition = AdapterView.INVALID_POSITION;
    }

    @Override
    public void onComplianceChanged(ComplianceEvent event, Bundle extras, ComplianceState oldState, ComplianceState newState) {
        FileLogger.logInfoMessages(TAG, "Compliance: SettingsComprehensiveListFragment: Refreshing list because got compliance event=" + event + " extras=" + extras + " oldState=" + oldState + " newState=" + newState);
        restartLoader2();
    }

    @Override
    public void onLoadFinished(Loader<SettingsData> loader, SettingsData data) {
        // The result is applied later through the handler rather than inline. With no handler,
        // which means the fragment is stopped, the result is discarded.
        loadRunnable = new ReloadTask(data);
        if (handler != null) {
            handler.post(loadRunnable);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        if (savedState != null && savedState.containsKey("activated_position")) {
            // Restores the selection before the loader starts. The first ReloadTask then reports
            // that item to the activity if the item is found.
            setCheckedItem(savedState.getInt("activated_position"));
        }

        // The activity's LoaderManager is used, so id 2 is shared across that activity. initLoader
        // reuses an existing loader and its data, while restartLoader2 forces a fresh load under
        // the same id.
        activity.getLoaderManager().initLoader(2, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that lacks FragmentCallbacks fails at once, because item clicks
        // call callbacks without a null check.
        if (!(activity instanceof FragmentCallbacks)) {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }

        callbacks = (FragmentCallbacks) activity;
    }

    private SettingsDataSource createDataProvider() {
        // The application context is cast to ControlApplication, and the cast throws if it is any
        // other type.
        ScreeningManager screenManager = ((ControlApplication) getActivity().getApplicationContext()).getScreenManager();

        DeviceComplianceProvider deviceComplianceProvider = new DeviceComplianceProvider(screenManager);

        return deviceComplianceProvider;
    }

    private void refreshTitleProvider() {
        AsyncTask<Void, Void, Void> refresher = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                SettingsTitleProvider.initializeTitles();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The restart is skipped if the fragment was removed while the titles were
                // loading.
                if (isAdded()) {
                    restartLoader2();
                }
            }
        };
        refresher.execute((Void) null);
    }

    private void setCheckedItem(int position) {
        // INVALID_POSITION unchecks the previously activated row, and any other position is
        // checked. In both cases the position becomes the activated one.
        if (position == AdapterView.INVALID_POSITION) {
            listView.setItemChecked(activatedPosition, false);
        } else {
            listView.setItemChecked(position, true);
        }
        activatedPosition = position;
    }

    private void restartLoader2() {
        // Restarting drops the current load and starts a new one, whose result arrives in
        // onLoadFinished.
        activity.getLoaderManager().restartLoader(2, null, this);
    }

    private class ReloadTask implements Runnable {
        private final SettingsData data;

        public ReloadTask(SettingsData data) {
            this.data = data;
        }

        @Override
        public void run() {
            // The adapter is created on the first result and reused afterwards, with only its data
            // swapped.
            if (listView.getAdapter() == null) {
                adapter = new ComprehensiveSettingsAdapter(
                        getActivity(),
                        data);

                listView.setAdapter(adapter);

            } else {
                adapter = (ComprehensiveSettingsAdapter) listView.getAdapter();
                adapter.setDataSource(data);
            }
            if (pendingBundle != null && !pendingBundle.isEmpty()) {
                String categoryId = pendingBundle.getString("container_key");
                // default behavior if sub category is not set, will be same as category
                String subCategoryId = pendingBundle.containsKey("settings_sub_category")
                        ? pendingBundle.getString("settings_sub_category")
                        : categoryId;
                pendingBundle = null;
                // A probe item built from the sub-category id is used to look up its row, and the
                // index found replaces any restored selection.
                ComplianceItem complianceItem = new ComplianceItem(subCategoryId);
                activatedPosition = adapter.indexOfItem(complianceItem);
            }

            // The activated row is checked and reported to the activity again after every load.
            // When getItemAt gives null, both steps are skipped.
            if (callbacks != null && activatedPosition != AdapterView.INVALID_POSITION) {
                ComplianceItem item = adapter.getItemAt(activatedPosition);
                if (item != null) {
                    setCheckedItem(activatedPosition);
                    callbacks.onItemSelected(activatedPosition, item);
                }

            }
        }
    }

    @Override
    public Loader<SettingsData> onCreateLoader(int id, Bundle args) {
        // The loading hook is skipped while a direct navigation is pending.
        if (pendingBundle == null || pendingBundle.isEmpty()) {
            showLoading(getString(StringResourceIds2.updating_data), true);
        }
        // Each new loader gets a new data provider built on the application's screen manager.
        return new SettingsLoader(getActivity(), createDataProvider());
    }
}
