/*
 * Singleton receiver for a fixed set of system broadcasts covering boot, shutdown, connectivity,
 * Wi-Fi, tethering, NFC, data state and date changes. getIntentFilter turns that set into a filter
 * for registration, and onReceive hands each delivered intent to the classes registered for its
 * action in BaseActionReceiver.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class SystemEventReceiver extends BaseActionReceiver {

    /**
     * Created eagerly when the class loads; the locked double check in getInstance only builds a
     * new one if this field is null.
     */
    private static SystemEventReceiver instance = new SystemEventReceiver();
    private static final ArrayList<String> actions = new ArrayList<String>();

    static {
        actions.add("android.intent.action.QUICKBOOT_POWERON");
        actions.add("android.intent.action.ACTION_SHUTDOWN");
        actions.add("android.net.conn.BACKGROUND_DATA_SETTING_CHANGED");
        actions.add("android.intent.action.USER_PRESENT");
        actions.add("android.net.wifi.WIFI_STATE_CHANGED");
        actions.add("android.net.wifi.STATE_CHANGE");
        actions.add("android.net.conn.TETHER_STATE_CHANGED");
        actions.add("android.net.wifi.WIFI_AP_STATE_CHANGED");
        actions.add("android.nfc.action.ADAPTER_STATE_CHANGE");
        actions.add("android.intent.action.ANY_DATA_STATE");
        actions.add("android.net.wifi.SCAN_RESULTS");
        actions.add("android.intent.action.DATE_CHANGED");

    }

    private SystemEventReceiver() {

    }

    public static SystemEventReceiver getInstance() {
        if (instance == null) {
            synchronized (SystemEventReceiver.class) {
                if (instance == null) {
                    instance = new SystemEventReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new filter on every call, adding the twelve listed actions in list order.
     */
    public static IntentFilter getIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();

        for (final String action : actions) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No filtering here; an action with no registered classes is simply not delivered
        // anywhere.
        dispatchIntent(intent);
    }
}
