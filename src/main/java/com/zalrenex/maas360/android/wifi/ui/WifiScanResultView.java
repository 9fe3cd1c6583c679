/*
 * Shows one Wi-Fi entry as a row and keeps it in step with the live connection. It registers as a
 * WifiController listener on each bind and unregisters on detach. When the current connection's
 * SSID matches this row's identifier, the row marks itself active in the shared
 * ActiveNetworkTracker and shows the state label and live signal. When the match stops, the label
 * stays for STATUS_END_DELAY before the row falls back to idle. Taps and long presses open dialogs
 * chosen from the last recorded networkState and the restricted flag given at bind.
 */
package com.zalrenex.maas360.android.wifi.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import unnamed.ConnectNetworkDialogFragment;
import unnamed.DrawableResourceIds2;
import unnamed.IntegerParcelable;
import unnamed.LayoutResourceIds;
import unnamed.NetworkConnectionState;
import unnamed.NetworkDialogFragment;
import unnamed.NetworkOptionsDialogFragment;
import unnamed.SettingsEntry;
import unnamed.StringIds2;
import unnamed.ViewIds8;
import unnamed.WifiController;
import unnamed.WifiControllerProvider;
import unnamed.WifiNetworkInfo;

public class WifiScanResultView extends RelativeLayout implements WifiController.WifiStateListener {

    /**
     * In milliseconds, as postDelayed uses it.
     */
    private static final int STATUS_END_DELAY = 2500;
    private static final String DIALOG_FRAGMENT_TAG = "tag_dialog_fragment";

    public interface ActiveNetworkTracker {
        boolean isActiveNetwork(SettingsEntry item);
        void setActiveNetwork(SettingsEntry item);
    }

    private TextView metaText;
    private TextView ssidText;
    private ImageView signalStrengthImage;
    private SettingsEntry wifiScanResult;
    /**
     * True while this row shows live connection status; cleared at once on rebind or later by the
     * delayed runnable.
     */
    private boolean isShowingConnectionStatus;
    private Handler stopConnectionStatusHandler;
    private ActiveNetworkTracker activeNetworkTracker;
    /**
     * Last state shown by this row: IDLE whenever status is hidden, and read by the click handlers
     * when clicked.
     */
    private NetworkConnectionState networkState;

    public WifiScanResultView(Context context) {
        super(context);
        _init(context);
    }

    public WifiScanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init(context);
    }

    public WifiScanResultView(Context context, AttributeSet attrs, int styleAttributeId) {
        super(context, attrs, styleAttributeId);
        _init(context);
    }

    public WifiScanResultView(Context context, AttributeSet attrs, int styleAttributeId, int layoutResId) {
        super(context, attrs, styleAttributeId, layoutResId);
        _init(context);
    }

    private void _init(Context context) {
        // Inflating with attachToRoot true puts the layout's children inside this view, which lets
        // the findViewById calls below locate them.
        LayoutInflater
                .from(context)
                .inflate(LayoutResourceIds.layout_view_wifi_network, this, true);

        this.ssidText = findViewById(ViewIds8.text_ssid);
        this.metaText = findViewById(ViewIds8.text_status);
        this.signalStrengthImage = findViewById(ViewIds8.image_signal_strength);
        stopConnectionStatusHandler = new Handler();
    }

    private String getNetworkStateString(NetworkConnectionState networkState) {
        return networkState.getLabel(getContext());
    }

    private int getSignalImage(IntegerParcelable wifi) {
        // With 5 levels the result runs from 0 to 4, e.g. an RSSI of -55 or stronger gives 4 and
        // -100 or weaker gives 0; the final return covers any other value.
        int global = WifiManager.calculateSignalLevel(wifi.getValue(), 5);

        switch (global) {
            case 0:
                return DrawableResourceIds2.ic_wifi_none;
            case 1:
                return DrawableResourceIds2.ic_wifi_1;
            case 2:
                return DrawableResourceIds2.ic_wifi_2;
            case 3:
                return DrawableResourceIds2.ic_wifi_3;
            case 4:
                return DrawableResourceIds2.ic_wifi_4;
        }
        return DrawableResourceIds2.ic_wifi_2;
    }

    private FragmentManager getSupportFragmentManager() {
        // The view's context must be a FragmentActivity, or the cast throws.
        return ((FragmentActivity)getContext()).getSupportFragmentManager();
    }

    private void stopShowingConnectionStatus(int delay) {
        // A positive delay defers the reset: the runnable clears the flag and reruns
        // updateNetworkState without connection info, which then takes the idle branch. Zero
        // cancels anything pending on the current handler and clears the flag right away.
        if (delay > 0) { // update network state if delay exists
            stopConnectionStatusHandler = new Handler();
            stopConnectionStatusHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowingConnectionStatus = false;
                    updateNetworkState(null, networkState);
                }
            }, delay);
        } else {
            stopConnectionStatusHandler.removeCallbacksAndMessages(null);
            isShowingConnectionStatus = false;
        }
    }

    private void updateNetworkState(WifiNetworkInfo wifiControllerConnectionInfo, NetworkConnectionState networkConnectionState) {
        // An SSID match claims this row as the active one in the shared tracker; a non-match only
        // ends status that was showing, and only after the delay, so the label lingers.
        if (wifiControllerConnectionInfo != null && wifiControllerConnectionInfo.getSsid().equals(wifiScanResult.getIdentifier())) {
            isShowingConnectionStatus = true;
            activeNetworkTracker.setActiveNetwork(wifiScanResult);
        } else if (isShowingConnectionStatus) {
            stopShowingConnectionStatus(STATUS_END_DELAY);
        }

        // Status shows only while this row is showing status and is still the tracker's active
        // entry; if another row has claimed it, this row goes idle with the scan-level icon.
        if (!isShowingConnectionStatus || !activeNetworkTracker.isActiveNetwork(wifiScanResult)) {
            this.networkState = NetworkConnectionState.IDLE;

            metaText.setVisibility(GONE);

            signalStrengthImage.setImageResource(getSignalImage(wifiScanResult.getLevel()));
        } else {
            this.networkState = networkConnectionState;
            metaText.setVisibility(VISIBLE);

            metaText.setText(getNetworkStateString(networkConnectionState));

            // Without connection info the live RSSI is unknown, so the current icon is left as is.
            if (wifiControllerConnectionInfo != null) {
                signalStrengthImage.setImageResource(getSignalImage(wifiControllerConnectionInfo.getRssi()));
            }

            // An authentication error also raises a short toast naming the network.
            if (networkConnectionState == NetworkConnectionState.AUTHENTICATION_ERROR) {
                Toast.makeText(getContext(), getResources().getString(StringIds2.error_could_not_connect,
                        wifiScanResult.getIdentifier().getName()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onScanCompleted(List<SettingsEntry> list) {
        // not-used
    }

    @Override
    public void onCurrentConnectionStateChanged(WifiNetworkInfo wifiControllerConnectionInfo, NetworkConnectionState networkConnectionState) {
        // Callbacks are ignored until an entry has been bound.
        if (wifiScanResult != null) {
            updateNetworkState(wifiControllerConnectionInfo, networkConnectionState);
        }
    }

    @Override
    public void onWifiStateChanged(WifiController.WifiState state) {
        // not-used.
    }

    public void setWifiScanResult(final SettingsEntry settingsEntry, final boolean restricted, ActiveNetworkTracker activeNetworkTracker) {
        this.wifiScanResult = settingsEntry;
        this.activeNetworkTracker = activeNetworkTracker;

        ssidText.setText(settingsEntry.getIdentifier().getName());

        // The view may be recycled from another entry, so leftover status is cleared before
        // syncing with the controller's current state.
        stopShowingConnectionStatus(0);

        WifiController wc = WifiControllerProvider.getInstance().getWifiController();
        if (wc != null) {
            updateNetworkState(wc.getConnectionInfo(), wc.getConnectionState());
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialogFragment;
                // A row that is authenticating, connecting or connected opens the network dialog
                // in connected mode. Otherwise an unrestricted trusted network gets the network
                // dialog, an unrestricted untrusted one gets the connect dialog, and a restricted
                // one gets the network dialog with the restricted flag.
                if (networkState == NetworkConnectionState.AUTHENTICATING || networkState == NetworkConnectionState.CONNECTING || networkState == NetworkConnectionState.CONNECTED) {
                    dialogFragment = NetworkDialogFragment.newInstance(settingsEntry, networkState, true, restricted);
                } else if (!restricted) {
                    if (WifiControllerProvider.getInstance().getWifiController().isTrustedNetwork(settingsEntry)) {
                        dialogFragment = NetworkDialogFragment.newInstance(settingsEntry, networkState, false, false);
                    } else {
                        dialogFragment = ConnectNetworkDialogFragment.newInstance(settingsEntry, false);
                    }
                } else {
                    dialogFragment = NetworkDialogFragment.newInstance(settingsEntry, networkState, false, true);
                }
                dialogFragment.show(getSupportFragmentManager(), DIALOG_FRAGMENT_TAG);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The boolean passed is true when the row is authenticating, connecting or
                // connected.
                NetworkOptionsDialogFragment.newInstance(settingsEntry, networkState == NetworkConnectionState.AUTHENTICATING
                                || networkState == NetworkConnectionState.CONNECTING
                                || networkState == NetworkConnectionState.CONNECTED,
                        restricted)
                        .show(getSupportFragmentManager(), DIALOG_FRAGMENT_TAG);
                return true;
            }
        });

        // Runs after the sync above, so right after bind the icon shows the scan level until the
        // next state callback.
        signalStrengthImage.setImageResource(getSignalImage(settingsEntry.getLevel()));

        // Registered on every bind; onDetachedFromWindow removes it.
        WifiControllerProvider.getInstance().getWifiController().addConnectionListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops connection callbacks once the view leaves the window.
        WifiController wc = WifiControllerProvider.getInstance().getWifiController();
        if (wc != null) {
            wc.removeListener(this);
        }
    }

}
