/*
 * Shows a grid of label and value rows taken from the application's screen manager. onCreate
 * fetches the application and the data source, and onCreateView builds the grid, the adapter and a
 * RefreshHandler. onResume registers that handler with the application and starts a load.
 * loadDevices fetches the rows on a new thread and then sends message 2, so the handler refreshes
 * the grid. onPause unregisters the application's handler only when it is a RefreshHandler, and
 * onDestroy drops any pending messages.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.IdCertActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeviceInfoFragment extends Fragment implements TabHost.OnTabChangeListener {
    private static final String TAG = "zi4";
    ControlApplication application;
    private Activity activity;
    private DeviceAppsSource deviceRepo;
    private NamedHandler handler;
    private DeviceInfoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activity = getActivity();
        View devRootView = inflater.inflate(LayoutResources.my_devices_fragment, null);

        // In the two-pane layout the title text is set; otherwise its whole container is hidden.
        if (getResources().getBoolean(BoolResources.is_settings_two_pane)) {
            TextView titleView = (TextView) devRootView.findViewById(IdResources.settings_title);
            titleView.setText(getString(StringResources.device_info));
        } else {
            devRootView.findViewById(IdResources.settings_title_container).setVisibility(View.GONE);
        }

        GridView devInfoGridView = (GridView) devRootView.findViewById(IdResources.devInfoGrid);
        adapter = new DeviceInfoAdapter();
        devInfoGridView.setAdapter(adapter);
        // Tapping a grid cell fires the click listener that getView set on that cell from its
        // item; a null view is skipped.
        devInfoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    view.callOnClick();
                }
            }
        });
        // Created after the adapter because the messages it handles act on the adapter; onResume
        // later hands this same handler to the application.
        handler = new RefreshHandler(this);
        // Needed so the framework calls onPrepareOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        return devRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = ControlApplication.getInstance();
        deviceRepo = application.getScreenManager();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        getActivity().getMenuInflater().inflate(MenuResources.refresh_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A refresh starts a background reload; the item still goes to super, whose result is
        // returned.
        if (item.getItemId() == IdResources.action_refresh) {
            loadDevices();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        NamedHandler currentHandler = application.getFragmentHandler();
        // Clearing is done only when the registered handler has RefreshHandler's name, so a
        // handler another screen registered in the meantime stays in place.
        if (currentHandler != null
                && currentHandler.getName().equalsIgnoreCase(RefreshHandler.class.getName())) {
            application.setFragmentHandler(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before the load starts, so message 2 from that load arrives
        // while this fragment is the registered one.
        application.setFragmentHandler(handler);
        loadDevices();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

@Override
public void onTabChanged(String tabId) {
}

    public void loadDevices() {
        // reloadItems runs off the calling thread; the grid is told about the new list only
        // through message 2.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                long start = System.currentTimeMillis();
                adapter.reloadItems();

                long end = System.currentTimeMillis();
                // Integer division logs whole seconds, so a load of 1500 ms is logged as 1.
                Logger2.logDebugMessages(TAG, "CATALOG : time to load " + ((end - start) / 1000));
                handler.sendEmptyMessage(2);
            }
        });
        t.start();
    }

    /**
     * Holds the fragment weakly, so pending messages do not keep it alive; once it has been
     * collected, every message only logs a warning.
     */
    public static class RefreshHandler extends NamedHandler {
        private final WeakReference<DeviceInfoFragment> fragmentRef;

        public RefreshHandler(DeviceInfoFragment fragment) {
            super(RefreshHandler.class.getName());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void processMessage(Message msg) {
            DeviceInfoFragment fr = fragmentRef.get();
            if (fr == null) {
                Logger2.logWarningMessages(TAG, "Fragment Ref not found");
            } else {
                // Message 1 reloads, 2 refreshes the grid and 3 opens IdCertActivity; any other
                // what value is ignored.
                switch (msg.what) {
                    case 1:
                        fr.loadDevices();
                        break;

                    case 2:
                        fr.notifyAdapterChanged();
                        break;

                    case 3:
                        fr.launchIdCertActivity();
                        break;
                }
            }
        }
    }

    /**
     * Adapter for creating device info views from list.
     */
    public class DeviceInfoAdapter extends BaseAdapter {
        /**
         * Null until the first reloadItems, and replaced by reference on each reload.
         */
        private List<DeviceInfoItem> items;

        public void reloadItems() {
            items = deviceRepo.getProfiles();
        }

        @Override
        public int getCount() {
            // Reports 0 before the first load, so the grid is empty rather than failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed by position, and every id is 0; getView reads the list
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; every call sets its label, value and click listener
            // again from the item at this position.
            LinearLayout view = null;
            if (convertView == null) {
                view = (LinearLayout) LayoutInflater.from(activity).inflate(
                        LayoutResources.device_info_layout, null);
            } else {
                view = (LinearLayout) convertView;
            }

            TextView labelView = (TextView) view.findViewById(IdResources.labelText);
            TextView labelValue = (TextView) view.findViewById(IdResources.labelValue);
            labelView.setText(items.get(position).getLabel());
            labelValue.setText(items.get(position).getValue());
            view.setOnClickListener(items.get(position).getClickListener());
            return view;
        }
    }

    private void launchIdCertActivity() {
        // The intent is started from the application context, not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required to launch it.
        Intent i = new Intent(application, IdCertActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(i);
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }
}
