/*
 * Lists the display names of the VPN vendors that the current VPN policy enables. Tapping one
 * launches that vendor's configuration screen and closes this one. onCreate builds the list view,
 * its adapter and the toolbar. onResume rebuilds the label-to-vendor map and the adapter's backing
 * list each time the screen returns, so the entries follow policy changes. A tap maps the shown
 * label back to its vendor through that map.
 */
package com.zalrenex.maas360.android.vpnconfig.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppComponent;
import unnamed.AppComponentsImpl;
import unnamed.AppStringIds;
import unnamed.BaseSecureActivity;
import unnamed.FileLogger;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.VpnHandlerFactory;
import unnamed.VpnProfile;
import unnamed.VpnStateManager;

/**
 * Lets the user choose which of the enabled VPN types to configure.
 */
public class VpnChooserActivity extends BaseSecureActivity {
    private static final String tag = VpnChooserActivity.class.getSimpleName();
    /**
     * Keyed by each vendor's localized handler name. Vendors whose names resolve to the same
     * string collapse into one entry, and the last one put wins. HashMap gives the list no defined
     * order.
     */
    private final Map<String, VpnProfile.VpnVendor> vpnTypesByLabel = new HashMap<String, VpnProfile.VpnVendor>();
    private ArrayAdapter<String> adapter;
    /**
     * The adapter is bound to this exact list object, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<String> vpnNames;
    private VpnStateManager vpnManager;

    private void initViews() {
        ListView vpnList = (ListView) findViewById(ResourceIds.vpnconfig_vpn_list);
        // This runs before onCreate installs the toolbar as the action bar, so onCreate repeats
        // the same setup afterwards.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().t(true);
            this.getSupportActionBar().x(
                    getString(AppStringIds.vpnconfig_multiple_vpn_heading));
        }
        vpnList.setOnItemClickListener((parent, view, position, id) -> handleItemClick(parent, view, position, id));
        vpnNames = new ArrayList<String>();
        vpnManager = VpnStateManager.getInstance(AppComponent.getInstance());
        adapter = new ArrayAdapter<String>(this, LayoutIds.vpnconfig_vpn_listview,
                ResourceIds.vpnconfig_label, vpnNames);
        vpnList.setAdapter(adapter);
    }

    /**
     * Called by click listener to handle item select in VPN list.
     */
    private void handleItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
        // A label missing from vpnTypesByLabel gives null, and openVpnConfig then only closes the
        // screen.
        String selectedItem = (String) parent.getItemAtPosition(position);
        openVpnConfig(vpnTypesByLabel.get(selectedItem));
    }

    private void openVpnConfig(VpnProfile.VpnVendor type) {
        FileLogger.logInfoMessages(tag, "VPN Type " + type + " clicked to configure");
        // The vendor is passed on as its ordinal, so the launcher must read it with the same enum
        // order.
        if (type != null) {
            AppComponent.getInstance().getAppComponents()
                    .launchVpnConfiguration(type.ordinal());
        }
        finish();
    }

    private void reloadVpnList() {
        // The enabled types are recomputed from the current VPN policy on every call.
        List<VpnProfile.VpnVendor> enabled =
                vpnManager.getEnabledVpnTypes(((AppComponentsImpl)AppComponent.getInstance().getAppComponents()).getVpnConfigManager().getVpnPolicy());
        vpnTypesByLabel.clear();
        for (VpnProfile.VpnVendor vpn : enabled) {
            vpnTypesByLabel.put(getString(
                    VpnHandlerFactory.createHandler(AppComponent.getInstance(), vpn).getNameResId()),
                    vpn);
        }

        // Clearing, refilling and then notifying makes the ListView redraw with the new set.
        vpnNames.clear();
        vpnNames.addAll(vpnTypesByLabel.keySet());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.vpnconfig_vpn_list_activity);
        initViews();
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.base_toolbar);
        setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().t(true);
            this.getSupportActionBar().x(
                    getString(AppStringIds.vpnconfig_multiple_vpn_heading));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloading here, not only in onCreate, picks up policy changes made while the screen was in
     * the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the list of enabled VPN types
        reloadVpnList();
    }
}
