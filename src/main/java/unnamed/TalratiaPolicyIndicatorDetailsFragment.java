package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of the Wi-Fi security row: a card for the unsafe access point the device is connected
 * to, as counted by SecurityStatusManager, whose button opens the Wi-Fi settings to leave it.
 */
public class TalratiaPolicyIndicatorDetailsFragment extends SecurityStatusFragment {
    private static final String TAG = "TalratiaPolicyIndicatorDetails";

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected String getTitleText() {
        return activity.getString(StringResourceIds2.mtd_wifi_security_section_header);
    }

    @Override
    protected List<SecurityStatusItem> loadItems() {
        List<SecurityStatusItem> items = new ArrayList<>();
        NamePair currentAP = ThreatRegistry.getCurrentAccessPoint();
        String ssid = DeviceUtils2.getWifiSsid();
        // Same rule as the row's count: the current access point is unsafe and is the one the
        // device is connected to.
        if (currentAP != null && currentAP.isDefaultFirst() && !TextUtils.isEmpty(ssid)
                && ssid.equals(currentAP.getSecondName())) {
            String description = ssid + "\n" + activity.getString(StringResourceIds2.mtd_unsafe_network_description);
            items.add(new SecurityStatusCardItem(activity.getString(StringResourceIds2.mtd_unsafe_network_title),
                    description, activity.getString(StringResourceIds2.mtd_disconnect_wifi),
                    view -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS))));
        }
        return items;
    }
}
