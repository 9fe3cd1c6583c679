/*
 * Callback interface in which every method has a default, so an implementer overrides only the
 * hooks it needs. By default, queries return false or null. The collection getters return a new
 * empty HashMap or ArrayList on each call, createIntent returns a new empty Intent, and the
 * notification and action methods do nothing.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface SettingsCallbacks {
    default void notifyStatusUpdate(String status) {}
    default void notifyProfileUpdated(ConnectionProfile profile) {}

    default String getCurrentUserId() { return null; }
    default boolean hasPendingRequest(String deviceId) { return false; }
    default String getLastError() { return null; }
    default void onDeviceRemoved(String deviceId) {}

    /**
     * A fresh map is built on every call, so entries a caller adds are not seen by later calls
     * until an implementer overrides this.
     */
    default Map<String, ConnectionProfile> getProfiles() { return new HashMap<>(); }
    default CertificateEntry findPolicy(String policyId) { return null; }
    default void removeProfile(String appId) {}
    default void reset() {}
    default boolean isEnabledFor(String serviceId) { return false; }
    default String getDeviceId() { return null; }

    default boolean canUpdate(ConnectionProfile profile) { return false; }
    default List<ConnectionProfile> getItemsForFilter(VpnProfile.VpnVendor vendor) {
        return new ArrayList<>();
    }
    default String getVersion() { return null; }
    default void refresh() {}
    default Map<String, ConnectionProfile> getActiveProfiles() { return new HashMap<>(); }
    default void onStart() {}

    default boolean isBusy() { return false; }
    default boolean isRemovable(ConnectionProfile profile) { return false; }
    default boolean isSelectable(ConnectionProfile profile) { return false; }
    default void onSelected(String deviceId) {}
    default void onResult(VpnProfile.VpnVendor vendor, String action, String newName) {}
    default boolean isDisabled(String profileId) { return false; }
    default boolean handleComplianceEvent(CertificateUtils.PkcsEntry entry) { return false; }
    default boolean shouldShow(SettingsScreen screen, VpnProfile.VpnVendor vendor) { return false; }
    default boolean isSettingEnabled(String settingId) { return false; }
    /**
     * The default returns a new Intent with no action or extras rather than null, and it ignores
     * all three arguments.
     */
    default Intent createIntent(String scope, String startData, String data) { return new Intent(); }
}
