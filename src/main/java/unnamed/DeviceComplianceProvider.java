/*
 * Adapts a device-apps source and the application-wide compliance detector to the settings data
 * source. The device list comes from the source passed to the constructor. Compliance state and UI
 * parameters are fetched from AppComponent's detector on every call, so they are never cached
 * here.
 */
package unnamed;

import java.util.List;

public class DeviceComplianceProvider implements SettingsDataSource {


    private DeviceAppsSource deviceApps;
    public DeviceComplianceProvider(DeviceAppsSource deviceApps){
        this.deviceApps = deviceApps;
    }
    @Override
    public List<ComplianceItem> getManagedDevices(){
        return deviceApps.getDevices();
    }

    @Override
    public boolean isCompliant() {
        OoCComplianceStatusDetector iComplianceStatusDetector = AppComponent.getInstance().getComplianceStatusDetector();
        // True only when the detector reports exactly COMPLIANT; every other state yields false.
        return (iComplianceStatusDetector.getComplianceState() == ComplianceState.COMPLIANT);
    }

    @Override
    public OocUiParamList getComplianceSource() {
        OoCComplianceStatusDetector iComplianceStatusDetector = AppComponent.getInstance().getComplianceStatusDetector();
        return iComplianceStatusDetector.getUiParamList();
    }
}
