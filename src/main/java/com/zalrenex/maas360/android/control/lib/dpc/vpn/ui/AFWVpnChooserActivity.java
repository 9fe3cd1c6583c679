/*
 * Shows the VPN types that the device policy configures as a list of display names, and passes the
 * chosen type to the application's VPN handler before closing. setupList builds the adapter over
 * vpnNames once. refreshVpnList refills vpnConfigs and vpnNames on every onResume, so the list
 * follows policy changes made while the screen was in the background.
 */
package com.zalrenex.maas360.android.control.lib.dpc.vpn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.Policies;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.VpnProfile;
import unnamed.VpnInfo;
import unnamed.VpnInfoProvider;
import unnamed.VpnManager;
import unnamed.VpnPolicy;

public class AFWVpnChooserActivity extends BaseActivity {

    private static final String TAG = AFWVpnChooserActivity.class.getSimpleName();
    private ArrayAdapter<String> adapter;
    /**
     * Maps each display name to its VPN type. The list shows only the keys, so when two types
     * share a display name, only the last one put is kept.
     */
    private Map<String, VpnProfile.VpnVendor> vpnConfigs = new HashMap<>();
    /**
     * Backing list of the adapter; it is changed in place so the adapter sees the new items.
     */
    private ArrayList<String> vpnNames;
    private Policies policies;
    private VpnManager vpnManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutIds.activity_configure_vpn);
        setupList();
    }

    private void setupList() {
        ListView vpnList = (ListView) findViewById(ViewIds.vpn_list);
        initToolbar();
        initActionBar();
        setDrawerEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(
                    getString(StringIds.multiple_vpn_heading));
        }
        vpnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
                // The tapped name is looked up in vpnConfigs to get the type to configure.
                String vpnName = (String) arg0.getItemAtPosition(pos);
                VpnProfile.VpnVendor vpnType = vpnConfigs.get(vpnName);
                configureVpn(vpnType);
            }
        });
        vpnNames = new ArrayList<>();
        // Policies and the manager are fetched once here and reused by each refresh.
        policies = ControlApplication.getInstance().getPolicyManager().getDevicePolicies();
        vpnManager = VpnManager.getInstance();
        adapter = new ArrayAdapter<>(this, LayoutIds.vpn_listview, ViewIds.label, vpnNames);
        vpnList.setAdapter(adapter);
    }

    private void configureVpn(VpnProfile.VpnVendor vpnType) {
        Logger.debug(TAG, "VPN Type " + vpnType + " clicked to configure");
        ControlApplication.getInstance().getVpnHandler().onVpnTypeSelected(vpnType);
        finish();
    }

    private void refreshVpnList() {
        VpnPolicy vpnPolicy = null;
        if (policies != null) {
            vpnPolicy = policies.getVpnPolicy();
        }
        // With no policies or no VPN policy, vpnConfigs keeps its earlier entries, which are empty
        // on the first resume, and the list is rebuilt from them.
        if (vpnPolicy != null) {
            List<VpnProfile.VpnVendor> configuredVpns = vpnManager.getConfiguredVpnTypes(vpnPolicy.getVpnConfigurations());
            vpnConfigs.clear();
            for (VpnProfile.VpnVendor vpnType : configuredVpns) {
                VpnInfo vpnInfo = VpnInfoProvider.getVpnInfo(vpnType);
                vpnConfigs.put(getString(vpnInfo.getNameRes()), vpnType);
            }
        }
        vpnNames.clear();
        // Names come out in HashMap key order, so the list is not sorted.
        vpnNames.addAll(vpnConfigs.keySet());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshVpnList();
    }
}
