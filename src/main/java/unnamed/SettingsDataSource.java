package unnamed;

import java.util.List;

/**
 * What the settings screen shows about compliance: whether the device complies (its title), the
 * managed devices listed under it, and the out-of-compliance items. The loaders read them under
 * their own names (loadTitle, loadEntries, loadParams).
 */
public interface SettingsDataSource {
    List<ComplianceItem> getManagedDevices();

    boolean isCompliant();

    OocUiParamList getComplianceSource();

    default boolean loadTitle() {
        return isCompliant();
    }

    default List<ComplianceItem> loadEntries() {
        return getManagedDevices();
    }

    default OocUiParamList loadParams() {
        return getComplianceSource();
    }
}
