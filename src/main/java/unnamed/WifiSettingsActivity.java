/*
 * Drives a Wi-Fi settings screen on behalf of a host AppCompatActivity, which must forward its
 * lifecycle, menu and result callbacks here. onCreate binds the views and restores saved network
 * lists. checkWifiState then either runs enableWifiUi, when location permission and location
 * services are both available, or shows the dialog for whichever is missing and makes the switch
 * reopen it. enableWifiUi registers this object and networkListener. After that, state changes and
 * scan results update the switch, the status line and the adapter, and each scan result passes
 * through WifiScanMerger before the lists are stored for onSaveInstanceState.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.maas360.android.wifi.ui.WifiNetworkAdapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class WifiSettingsActivity implements WifiController.WifiStateListener {
    /**
     * Log tag used by hasLocationPermission.
     */
    private static final String TAG = "sd7";

    private final AppCompatActivity activity;
    private final SerializableState policy;
    private final ActionHandler analytics;

    private SwitchCompat switchWifi;
    private LinearLayout statusLayout;
    private TextView subheadStatus;
    private ProgressBar scanningProgress;
    private RecyclerView networksRecycler;
    private WifiNetworkAdapter networkAdapter;
    private TextView wifiSwitchText;

    /**
     * Obtained from WifiComponents in onCreate; networkListener is added to it in enableWifiUi and
     * removed in onDestroy.
     */
    private ItemStore4 networkObserver;
    private WifiController wifiManager;
    private OperationListener networkListener;

    /**
     * Both lists are written to the saved state and restored in onCreate; after a scan they are
     * replaced by the lists from WifiScanMerger.
     */
    private List<SettingsEntry> configNetworks;
    private List<SettingsEntry> restrictedNetworks;

    /**
     * Set by bindConnectedNetwork and cleared by clearConnectedNetwork; when non-null, the scan
     * callback shows its name instead of the available-networks title.
     */
    private ConfigParcel connectedNetwork;

    /**
     * True while a connected network is bound to the status line: bindConnectedNetwork acts only
     * when it is false, and clearConnectedNetwork only when it is true.
     */
    private boolean listenerSuppressed;
    /**
     * Created in enableWifiUi; onWifiStateChanged turns it off while it moves the switch itself,
     * so those changes do not reach onChecked.
     */
    private GuardedCheckedListener checkedListener;

    public WifiSettingsActivity(AppCompatActivity activity, SerializableState policy, ActionHandler analytics) {
        this.activity = activity;
        this.policy = policy;
        this.analytics = analytics;
    }

    /**
     * 23 is the request code used when showLocationServiceDialog opens the location settings, so
     * returning from there re-evaluates permission and location services.
     */
    public void onActivityResult(int requestCode) {
        if (requestCode == 23) {
            checkWifiState();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The orientation extra is applied as given, with -1 when the intent carries none.
        int orientation = activity.getIntent().getIntExtra("EXTRA_WIFI_SCREEN_ORIENTATION", -1);
        activity.setRequestedOrientation(orientation);
        activity.setContentView(LayoutIds.activity_wifi_settings);

        // Both come from the WifiComponents singleton, which onDestroy releases.
        networkObserver = WifiComponents.getInstance().getItemStore();
        wifiManager = WifiComponents.getInstance().getWifiController();
        Toolbar toolbar = activity.findViewById(ViewIds8.toolbar);
        activity.setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        switchWifi = activity.findViewById(ViewIds8.switch_wifi);
        statusLayout = activity.findViewById(ViewIds8.parent_status);
        subheadStatus = activity.findViewById(ViewIds8.subhead_status);
        scanningProgress = activity.findViewById(ViewIds8.progress_scanning);
        wifiSwitchText = activity.findViewById(ViewIds8.text_wifi_switch);

        networkAdapter = new WifiNetworkAdapter(activity);
        networksRecycler = activity.findViewById(ViewIds8.recyclerview_wifi_networks);
        networksRecycler.setLayoutManager(new LinearLayoutManager(activity));
        networksRecycler.setAdapter(networkAdapter);

        // Lists are restored only when the config list was saved; a missing restricted list
        // becomes an empty list, so the adapter always receives a list for it.
        if (savedInstanceState != null && savedInstanceState.containsKey("arg_config_network_list")) {
            configNetworks = savedInstanceState.getParcelableArrayList("arg_config_network_list");

            if (savedInstanceState.containsKey("arg_restricted_network_list")) {
                restrictedNetworks = savedInstanceState.getParcelableArrayList("arg_restricted_network_list");
            }
            if (restrictedNetworks == null) {
                restrictedNetworks = new ArrayList<>();
            }
            networkAdapter.setNetworks(configNetworks, restrictedNetworks);
        }

        // Reacts to network operations reported by the item store: a started network is added if
        // absent, a completed one is refreshed, and a failed one is removed only when it is
        // hidden.
        networkListener = new OperationListener() {
            @Override
            public void onStarted(SettingsEntry network) {
                networkAdapter.addNetworkIfAbsent(network);
            }

            @Override
            public void onCompleted(SettingsEntry network) {
                networkAdapter.refreshNetwork(network);
            }

            @Override
            public void onFailed(SettingsEntry network) {
                if (network.isHidden()) {
                    networkAdapter.removeNetwork(network);
                }
            }

            
        };
        
        // Without Wi-Fi support the switch is left off and disabled, and neither this object nor
        // networkListener is registered.
        if (wifiManager.isSupported()) {
            checkWifiState();
        } else {
            switchWifi.setEnabled(false);
            switchWifi.setChecked(false);
            wifiSwitchText.setText(StringIds2.title_unavailable);
        }
    }

    public void onCreateOptionsMenu(Menu menu) {
        activity.getMenuInflater().inflate(MenuIds.menu_wifi_home_activity, menu);
    }

    /**
     * Unregisters networkListener and then releases the shared components obtained in onCreate.
     */
    public void onDestroy() {
        networkObserver.removeListener(networkListener);
        WifiComponents.getInstance().release();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // This id is handled before any permission check, so it finishes the activity even without
        // location permission.
        if (item.getItemId() == 16908332) {
            activity.finish();
            return true;
        } else if (hasLocationPermission()) {
            if (wifiManager.isSupported() && wifiManager.isEnabled()) {
                if (itemId == ViewIds8.refresh) {
                    startScan();
                    return true;
                } else if (itemId == ViewIds8.add_network) {
                    showAddNetworkDialog();
                    return true;
                }
            } else {
                showSnackbar(StringIds2.title_turn_on_wifi, 0, StringIds2.action_turn_on, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WifiSettingsActivity.showNetworks(WifiSettingsActivity.this);
                    }
                });
            }
            return false;
        } else {
            showLocationPermissionDialog();
            return false;
        }
    }

    /**
     * The casts require both lists to be ArrayList instances at runtime; otherwise
     * ClassCastException is thrown.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (configNetworks != null) {
            outState.putParcelableArrayList("arg_config_network_list", (ArrayList) configNetworks);
        }
        if (restrictedNetworks != null) {
            outState.putParcelableArrayList("arg_restricted_network_list", (ArrayList) restrictedNetworks);
        }
    }

    @Override
    public void onCurrentConnectionStateChanged(WifiNetworkInfo info, NetworkConnectionState state) {
        // Only a non-null info in the CONNECTED state binds the network; any other state, or a
        // null info, clears the status.
        if (info != null && state == NetworkConnectionState.CONNECTED) {
            bindConnectedNetwork(info.getSsid());
        } else {
            clearConnectedNetwork();
        }
    }

    @Override
    public void onScanCompleted(List<SettingsEntry> scanResults) {
        // The controller's disable() is called before merging, as the counterpart of the enable()
        // call that startScan makes.
        wifiManager.disable();
        updateNetworkList(scanResults);
    }

    @Override
    public void onWifiStateChanged(WifiController.WifiState state) {
        // The guard is off while the switch is moved here, so setChecked does not show or hide the
        // network views through onChecked; it is turned back on once the state has been applied.
        checkedListener.disable();
        switch (state) {
            // ENABLED shows the status and list views and starts a new scan; ENABLING and
            // DISABLING only lock the switch during the transition.
            case ENABLED:
                updateSwitchEnabled();
                switchWifi.setChecked(true);
                statusLayout.setVisibility(0);
                networksRecycler.setVisibility(0);
                startScan();
                break;
            case ENABLING:
                switchWifi.setEnabled(false);
                break;
            case DISABLING:
                switchWifi.setEnabled(false);
                break;
            // DISABLED hides the views and empties the adapter; any other state only refreshes
            // whether the switch may be used.
            case DISABLED:
                updateSwitchEnabled();
                switchWifi.setChecked(false);
                statusLayout.setVisibility(4);
                networksRecycler.setVisibility(4);
                networkAdapter.clearNetworks();
                break;
            default:
                updateSwitchEnabled();
                break;
        }
        checkedListener.enable();
    }

    public void checkWifiState() {
        // Both location permission and location services are needed before the Wi-Fi controls come
        // alive.
        if (hasLocationPermission() && LocationServiceChecker.isLocationEnabled(activity)) {
            enableWifiUi();
            return;
        }
        wifiSwitchText.setText(StringIds2.title_off);
        // Disabled location services take priority: when both are missing, only the service dialog
        // is shown.
        if (!LocationServiceChecker.isLocationEnabled(activity)) {
            showLocationServiceDialog();
            // Until the check passes, any toggle reopens the dialog and forces the switch back
            // off.
            switchWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    WifiSettingsActivity.showLocationDialog(WifiSettingsActivity.this);
                    WifiSettingsActivity.getSwitchWifi(WifiSettingsActivity.this).setChecked(false);
                }
            });
            return;
        }
        if (!hasLocationPermission()) {
            showLocationPermissionDialog();
            switchWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    WifiSettingsActivity.showPermissionDialog(WifiSettingsActivity.this);
                    WifiSettingsActivity.getSwitchWifi(WifiSettingsActivity.this).setChecked(false);
                }
            });
        }
    }

    private void enableWifiUi() {
        listenerSuppressed = false;
        // Resetting listenerSuppressed first lets bindConnectedNetwork bind the current network
        // even if one was bound before.
        WifiNetworkInfo info = wifiManager.getConnectionInfo();
        // A device restriction disables the switch, but the switch still reflects the current
        // Wi-Fi state.
        if (isWifiRestricted()) {
            switchWifi.setEnabled(false);
        }
        if (info != null && wifiManager.getConnectionState() == NetworkConnectionState.CONNECTED) {
            bindConnectedNetwork(info.getSsid());
        } else {
            clearConnectedNetwork();
        }
        // The old listener, either a guarded one or a dialog-reopening one from checkWifiState, is
        // removed first so the setChecked calls below do not trigger it.
        switchWifi.setOnCheckedChangeListener(null);
        if (wifiManager.isEnabled()) {
            switchWifi.setChecked(true);
            startScan();
        } else {
            switchWifi.setChecked(false);
        }
        // The label follows the switch as it was just set.
        wifiSwitchText.setText(switchWifi.isChecked() ? StringIds2.title_on : StringIds2.title_off);
        // User toggles: on shows the status and list views, and off hides them and clears the
        // adapter; the label follows in both cases.
        GuardedCheckedListener listener = new GuardedCheckedListener() {
            @Override
            public void onChecked(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    WifiSettingsActivity.showNetworks(WifiSettingsActivity.this);
                    WifiSettingsActivity.getWifiSwitchText(WifiSettingsActivity.this).setText(StringIds2.title_on);
                    return;
                }
                WifiSettingsActivity.hideNetworks(WifiSettingsActivity.this);
                WifiSettingsActivity.getWifiSwitchText(WifiSettingsActivity.this).setText(StringIds2.title_off);
            }
        };
        checkedListener = listener;
        switchWifi.setOnCheckedChangeListener(listener);
        // Registration comes last, after checkedListener is assigned, because onWifiStateChanged
        // dereferences it.
        wifiManager.addConnectionListener(this);
        networkObserver.addListener(networkListener);
    }

    /**
     * Hides the status and list views and empties the adapter; used when the user turns the switch
     * off.
     */
    private void disableWifiUi() {
        wifiManager.isScanning();
        statusLayout.setVisibility(4);
        networksRecycler.setVisibility(4);
        networkAdapter.clearNetworks();
    }

    private void startScan() {
        // Without permission or location services the scan is replaced by checkWifiState, which
        // shows the matching dialog.
        if (hasLocationAccess()) {
            if (wifiManager.isSupported() && wifiManager.isEnabled()) {
                // Starting a scan shows the scanning title and the progress bar; the merge
                // callback in updateNetworkList hides the progress again.
                wifiManager.enable();
                subheadStatus.setText(StringIds2.title_scanning);
                scanningProgress.setVisibility(0);
                return;
            }
            // Wi-Fi that is disabled or unsupported gets a snackbar whose action only shows the
            // network views.
            showSnackbar(StringIds2.title_turn_on_wifi, 0, StringIds2.action_turn_on, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WifiSettingsActivity.showNetworks(WifiSettingsActivity.this);
                }
            });
            return;
        }
        checkWifiState();
    }

    private void updateNetworkList(List<SettingsEntry> optimalNetworks) {
        // A null scan result is ignored, which leaves the scanning progress visible.
        if (optimalNetworks != null) {
            // Scan results are merged with the stored items and the configured networks; the
            // callback receives two lists, stores them for the saved state and gives them to the
            // adapter.
            new WifiScanMerger().filterHiddenNetworks(optimalNetworks, networkObserver.getItems(), wifiManager.getConfiguredNetworks(), new WifiScanMerger.ResultCallback() {
                @Override
                public void onResults(List<SettingsEntry> configNetworks, List<SettingsEntry> restrictedNetworks) {
                    WifiSettingsActivity.getScanningProgress(WifiSettingsActivity.this).setVisibility(4);
                    // The subhead shows the connected network's name when one is bound, otherwise
                    // the available-networks title.
                    if (WifiSettingsActivity.getConnectedNetwork(WifiSettingsActivity.this) != null) {
                        WifiSettingsActivity.updateConnectedNetwork(WifiSettingsActivity.this, WifiSettingsActivity.getConnectedNetwork(WifiSettingsActivity.this));
                    } else {
                        WifiSettingsActivity.getSubheadStatus(WifiSettingsActivity.this).setText(StringIds2.title_available_networks);
                    }
                    WifiSettingsActivity.setConfigNetworks(WifiSettingsActivity.this, configNetworks);
                    WifiSettingsActivity.setRestrictedNetworks(WifiSettingsActivity.this, restrictedNetworks);
                    WifiSettingsActivity.getNetworkAdapter(WifiSettingsActivity.this).setNetworks(WifiSettingsActivity.getConfigNetworks(WifiSettingsActivity.this), WifiSettingsActivity.getRestrictedNetworks(WifiSettingsActivity.this));
                }
            });
        }
    }

    private void bindConnectedNetwork(ConfigParcel config) {
        // Only the first call after a reset binds: with network A bound, a later CONNECTED event
        // for B leaves A in the status until clearConnectedNetwork runs.
        if (!listenerSuppressed) {
            connectedNetwork = config;
            showConnectionStatus(config);
            statusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the status scrolls to the bound network; a negative position, when
                    // the adapter lacks it, does nothing.
                    int position = getNetworkAdapter(WifiSettingsActivity.this).findNetworkPosition(config);
                    if (position >= 0) {
                        WifiSettingsActivity.getNetworksRecycler(WifiSettingsActivity.this).smoothScrollToPosition(position);
                    }
                }
            });
            listenerSuppressed = true;
        }
    }

    private void clearConnectedNetwork() {
        // Nothing happens unless a network is bound, so repeated disconnect events change nothing.
        if (listenerSuppressed) {
            connectedNetwork = null;
            subheadStatus.setText(StringIds2.title_available_networks);
            statusLayout.setOnClickListener(null);
            listenerSuppressed = false;
        }
    }

    private void showConnectionStatus(ConfigParcel config) {
        // A null config is formatted with an empty name.
        subheadStatus.setText(activity.getResources().getString(StringIds2.title_connected_to, config != null ? config.getName() : ""));
    }

    private void showAddNetworkDialog() {
        AddNetworkDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "add_network_dialog_fragment");
    }

    private void showNetworksUi() {
        wifiManager.isConnected();
        statusLayout.setVisibility(0);
        networksRecycler.setVisibility(0);
    }

    private boolean isWifiRestricted() {
        // A missing UserManager counts as unrestricted; otherwise the no_change_wifi_state user
        // restriction decides.
        UserManager userManager = (UserManager) activity.getApplicationContext().getSystemService("user");
        if (userManager == null) {
            return false;
        }
        return userManager.hasUserRestriction("no_change_wifi_state");
    }

    private void updateSwitchEnabled() {
        // The switch is usable exactly when no restriction applies.
        if (!isWifiRestricted()) {
            switchWifi.setEnabled(true);
        } else {
            switchWifi.setEnabled(false);
        }
    }

    public boolean hasLocationPermission() {
        // The coarse check counts as granted when it returns 0. Below SDK 29 it alone decides;
        // from 29 up, fine location must also be granted. The result is logged on every call.
        boolean isCoarseLocationGiven = PermissionChecker2.checkPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        if (Build.VERSION.SDK_INT < 29) {
            FileLogger.logInfoMessages(TAG, "Location perm status in Wifi status:" + isCoarseLocationGiven);
            return isCoarseLocationGiven;
        }
        boolean isFineLocationROrAboveGiven = PermissionHelper.checkPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION");
        FileLogger.logInfoMessages(TAG, "Location perm status in Wifi status:" + (isCoarseLocationGiven && isFineLocationROrAboveGiven));
        return isCoarseLocationGiven && isFineLocationROrAboveGiven;
    }

    private boolean hasLocationAccess() {
        // These are the same two conditions that checkWifiState requires before enabling the Wi-Fi
        // controls.
        return hasLocationPermission() && LocationServiceChecker.isLocationEnabled(activity);
    }

    private void showSnackbar(int messageId, int duration, int actionId, View.OnClickListener listener) {
        // The snackbar is anchored on the status layout, and an action button is added only when a
        // listener is given.
        if (listener != null) {
            Snackbar.make(statusLayout, messageId, duration).setAction(actionId, listener).show();
        } else {
            Snackbar.make(statusLayout, messageId, duration).show();
        }
    }

    private void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog is not cancelable and has a single button, so it closes only through that
        // button, which calls launchWifiIntent.
        builder.setCancelable(false);
        builder.setTitle(StringIds2.title_location_permission_required);
        builder.setMessage(StringIds2.title_location_permission_rationale);
        builder.setPositiveButton(StringIds2.action_got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WifiSettingsActivity.openSettings(WifiSettingsActivity.this);
            }
        });
        builder.show();
    }

    private void showLocationServiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(StringIds2.title_location_service_disabled);
        builder.setMessage(StringIds2.title_location_service_disabled_rationale);
        builder.setPositiveButton(StringIds2.action_enable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent locationSettingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // Started for a result with request code 23, so onActivityResult re-runs
                // checkWifiState on return.
                WifiSettingsActivity.getActivity(WifiSettingsActivity.this).startActivityForResult(locationSettingsIntent, 23);
            }
        });
        // Cancel only dismisses the dialog; the switch keeps reopening it while location services
        // stay off.
        builder.setNegativeButton(StringIds2.title_cancel, null);
        builder.show();
    }

    private void launchWifiIntent() {
        // The intent is built from policy and analytics and started without a result, so returning
        // from it does not trigger onActivityResult.
        Intent intent = PermissionHelper.createPermissionIntent2(activity.getApplicationContext(), policy, analytics);
        activity.startActivity(intent);
    }

    /**
     * These static helpers let the anonymous listeners reach private members. Note that
     * showNetworks calls showNetworksUi and hideNetworks calls disableWifiUi. The getters return
     * the fields themselves, not copies.
     */
    static void showPermissionDialog(WifiSettingsActivity activity2) {
        activity2.showLocationPermissionDialog();
    }

    static void showLocationDialog(WifiSettingsActivity activity2) {
        activity2.showLocationServiceDialog();
    }

    static void openSettings(WifiSettingsActivity activity2) {
        activity2.launchWifiIntent();
    }

    static void showNetworks(WifiSettingsActivity activity2) {
        activity2.showNetworksUi();
    }

    static void hideNetworks(WifiSettingsActivity activity2) {
        activity2.disableWifiUi();
    }

    static List getRestrictedNetworks(WifiSettingsActivity activity2) {
        return activity2.restrictedNetworks;
    }

    /**
     * The setters replace the field with the callback's list, which onSaveInstanceState later
     * casts to ArrayList.
     */
    static void setRestrictedNetworks(WifiSettingsActivity activity2, List restrictedNetworks2) {
        activity2.restrictedNetworks = restrictedNetworks2;
    }

    static void updateConnectedNetwork(WifiSettingsActivity activity2, ConfigParcel config) {
        activity2.showConnectionStatus(config);
    }

    static void setConfigNetworks(WifiSettingsActivity activity2, List configNetworks2) {
        activity2.configNetworks = configNetworks2;
    }

    static SwitchCompat getSwitchWifi(WifiSettingsActivity activity2) {
        return activity2.switchWifi;
    }

    static WifiNetworkAdapter getNetworkAdapter(WifiSettingsActivity activity2) {
        return activity2.networkAdapter;
    }

    static List getConfigNetworks(WifiSettingsActivity activity2) {
        return activity2.configNetworks;
    }

    static TextView getSubheadStatus(WifiSettingsActivity activity2) {
        return activity2.subheadStatus;
    }

    static ConfigParcel getConnectedNetwork(WifiSettingsActivity activity2) {
        return activity2.connectedNetwork;
    }

    static RecyclerView getNetworksRecycler(WifiSettingsActivity activity2) {
        return activity2.networksRecycler;
    }

    static TextView getWifiSwitchText(WifiSettingsActivity activity2) {
        return activity2.wifiSwitchText;
    }

    static AppCompatActivity getActivity(WifiSettingsActivity activity2) {
        return activity2.activity;
    }

    static ProgressBar getScanningProgress(WifiSettingsActivity activity2) {
        return activity2.scanningProgress;
    }

    // Forwards check changes only while enabled, so state updates made by code are ignored
    private static abstract class GuardedCheckedListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Starts true, so a freshly created listener forwards changes at once.
         */
        private boolean enabled;

        public abstract void onChecked(CompoundButton compoundButton, boolean z);

        private GuardedCheckedListener() {
            enabled = true;
        }

        void enable() {
            enabled = true;
        }

        void disable() {
            enabled = false;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // While the listener is disabled, a change is dropped, not queued.
            if (enabled) {
                onChecked(buttonView, isChecked);
            }
        }
    }
}
