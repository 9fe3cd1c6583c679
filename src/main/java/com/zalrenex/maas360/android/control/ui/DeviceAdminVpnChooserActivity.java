/*
 * Lets the user pick one VPN vendor from the pendingVpnList intent extra and routes the choice
 * onward. onCreate turns each int into a VpnVendor, addVpnOption maps a display label to each
 * known vendor, and the labels fill a ListView. A tap looks the vendor back up by its label.
 * configureVpn then either prompts to install that vendor's client or broadcasts the type and
 * closes the screen.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;
import unnamed.VpnInstallPrompts;
import unnamed.VpnMessageHandler;
import unnamed.VpnPolicy3;
import unnamed.VpnProfile.VpnVendor;

public class DeviceAdminVpnChooserActivity extends AgentBaseActivity {

    private static final String TAG = DeviceAdminVpnChooserActivity.class.getSimpleName();

    /**
     * Keyed by display label so a tapped row can be turned back into its vendor. A vendor added
     * twice keeps a single entry.
     */
    private Map<String, VpnVendor> vpnTypeMap = new HashMap<String, VpnVendor>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(LayoutResources.activity_configure_vpn);
        ListView listView = (ListView) findViewById(ViewIds4.vpn_list);
        hideHeaderBarText();
        hideHeaderText();
        setToolbarHidden(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().t(true);
            getSupportActionBar().x(
                    getString(StringResourceIds2.multiple_vpn_heading));
        }
        int[] vpnOptions =
                getIntent().getIntArrayExtra("pendingVpnList");
        // Only a null array ends the screen here; an empty array shows an empty list and leaves
        // the activity open.
        if (vpnOptions == null) {
            FileLogger.logErrorMessages(TAG,
                    "VpnChooserActivity: Empty VPN list while displaying. Not Expected");
            finish();
            return;
        }

        for (int option : vpnOptions) {
            // Each value is used as an index into VpnVendor.values(), so it must be a valid
            // ordinal; for example, 0 selects the first declared vendor.
            addVpnOption(VpnVendor.values()[option]);
        }
        // The list order follows the HashMap's key iteration, not the order of the incoming array.
        List<String> listVpnLabels = new ArrayList<String>(vpnTypeMap.keySet());
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(this, LayoutResources.vpn_listview,
                        ViewIds4.label, listVpnLabels);

        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedVpnLabel = (String) parent.getItemAtPosition(position);
                VpnVendor selectedVpn = vpnTypeMap.get(selectedVpnLabel);
                onVpnChosen(DeviceAdminVpnChooserActivity.this, selectedVpn);
            }
        });

    }

    static void onVpnChosen(DeviceAdminVpnChooserActivity oActivity, VpnVendor selectedVpn) {
        oActivity.configureVpn(selectedVpn);
    }

    private void configureVpn(VpnVendor selectedVpn) {
        FileLogger.logInfoMessages(TAG, "VPN Type " + selectedVpn + " clicked to configure");
        // If an uninstalled profile exists for that source, the install prompt is shown and the
        // chooser stays open. Otherwise the type is broadcast and the chooser finishes.
        if (VpnPolicy3.hasUninstalledProfileOfSource(selectedVpn)) {
            VpnInstallPrompts.promptVpnInstall(selectedVpn);
        } else {
            VpnMessageHandler.broadcastVpnType(selectedVpn);
            finish();
        }
    }

    public void addVpnOption(VpnVendor vpnSource) {
        switch (vpnSource) {
            case ARUBA:
                vpnTypeMap.put(getString(StringResourceIds2.aruba_via_vpn), vpnSource);
                break;
            case MAAS360_VPN:
                vpnTypeMap.put(getString(StringResourceIds2.maaS360_vpn), vpnSource);
                break;
            case CISCO_ANYCONNECT:
                vpnTypeMap.put(getString(StringResourceIds2.cisco_anyconnect_vpn),
                        vpnSource);
                break;
            case F5_EDGE:
                vpnTypeMap.put(getString(StringResourceIds2.f5_edge_vpn), vpnSource);
                break;
            case PULSE_SECURE:
                vpnTypeMap.put(getString(StringResourceIds2.pulse_secure_vpn), vpnSource);
                break;
            case NATIVE:
                vpnTypeMap.put(getString(StringResourceIds2.native_vpn), vpnSource);
                break;
            // Vendors without a label here are logged and left out of the list, so they cannot be
            // chosen.
            default:
                FileLogger.logErrorMessages(TAG, "Unknown Vpn Type " + vpnSource);
                break;
        }

    }

    static Map getVpnTypeMap(DeviceAdminVpnChooserActivity oActivity) {
        return oActivity.vpnTypeMap;
    }
}
