/*
 * Adapts device and threat-detection state to the SettingsSource contract. Each getter reads live
 * from application-wide singletons on every call and keeps no state of its own. Threat entries and
 * compliance state are copied into fresh MalwareInfo and OperationResult2 objects, so callers get
 * their own containers.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;

public class AppInfoProvider implements SettingsSource {
    private static final String TAG = "ex6";

    @Override
    public String getValue(String packageId) {
        // Looks the package up through the application's broadcast manager, then asks the platform
        // package manager for its display label. An unknown package id is logged and gives null
        // instead of an exception.
        try {
            ControlApplication app = ControlApplication.getInstance();
            PackageManager manager = app.getPackageManager();
            PackageInfo packageInfo = app.getBroadcastManager().getPackageInfo(packageId);
            return manager.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Error fetching app name for package id ", packageId);
            return null;
        }
    }

    @Override
    public String getId() {
        return DeviceUtils2.getWifiSsid();
    }

    @Override
    public boolean isEnabled() {
        // Both must hold: threat detection switched on and a policy present. A null policy counts
        // as disabled.
        return MtdFacade.isMtdEnabled() && MtdFacade.getPolicy() != null;
    }

    @Override
    public Map<String, MalwareInfo> getProperties() {
        Map<String, StringPair> threats = ThreatRegistry.getInstance().getThreats();
        Map<String, MalwareInfo> mtdThreats = new HashMap<String, MalwareInfo>();
        // Each registry pair becomes one MalwareInfo, built from the first element then the
        // second, under the same key.
        for (Map.Entry<String, StringPair> curr : threats.entrySet()) {
            MalwareInfo t = new MalwareInfo(curr.getValue().getFirst(), curr.getValue().getSecond());
            mtdThreats.put(curr.getKey(), t);
        }
        return mtdThreats;
    }

    @Override
    public OperationResult2 getState() {
        ComplianceState state = ThreatRegistry.getComplianceState();
        if (state != null) {
            OperationResult2 complianceState =
                    new OperationResult2(state.getResult(), state.getDetail());
            return complianceState;
        }
        return null;
    }


    @Override
    public boolean isActive() {
        return !DeviceUtils.isDisabled(ControlApplication.getInstance());
    }


}
