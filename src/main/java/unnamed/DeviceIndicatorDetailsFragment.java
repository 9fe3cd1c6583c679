/*
 * Builds the card list for the device security details screen from two independent checks, so the
 * list may hold zero, one or both cards, with the rooted card first. The rooted check reads the
 * device state from the settings store. The root hider check reads the status flags and then the
 * device monitor.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of the device security row: one card for a rooted (compromised) device and one for a
 * root hider found by the device monitor, as counted by SecurityStatusManager.
 */
public class DeviceIndicatorDetailsFragment extends SecurityStatusFragment {
    private static final String TAG = "DeviceIndicatorDetails";

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected String getTitleText() {
        return activity.getString(StringResourceIds2.mtd_device_security_section_header);
    }

    @Override
    protected List<SecurityStatusItem> loadItems() {
        List<SecurityStatusItem> items = new ArrayList<>();
        ControlApplication app = ControlApplication.getInstance();
        SettingsStore7 settingsStore = app.getSettingsManager().getSettingsStore();
        if (PersonaPolicy2.COMPROMISED_STATE.equals(settingsStore.getValue(SettingsStore7.DEVICE_STATE_KEY))) {
            items.add(new SecurityStatusCardItem(activity.getString(StringResourceIds2.mtd_rooted_state_title),
                    activity.getString(StringResourceIds2.mtd_rooted_state_description), null, null));
        }
        StatusFlags statusFlags = app.getSettings().getStatusFlags();
        // The device monitor is consulted only when the threat check flag is on; with the flag off
        // no root hider card is shown, whatever the monitor holds.
        if (statusFlags.isDeviceThreatCheckEnabled() && ThreatRegistry.getDeviceMonitor().hasThreat()) {
            items.add(new SecurityStatusCardItem(activity.getString(StringResourceIds2.mtd_root_hider_found_title),
                    activity.getString(StringResourceIds2.mtd_root_hider_found_description), null, null));
        }
        return items;
    }
}
