/*
 * Shared base for VPN policy handlers that answer SettingsCallbacks queries. Profiles come from
 * getProfiles(), certificates from the vault's certificate store, and pending requests from the
 * settings request queue. Most queries stream over the profile map's values and check whether any
 * profile matches a vendor, an active flag or a certificate id. UI-facing callbacks pass on to
 * DeviceUtils2 and BrowserMessageHandler.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class BaseVpnPolicyHandler implements SettingsCallbacks {

    protected final ControlApplication appContext;
    protected final AppComponent policyStore;

    public BaseVpnPolicyHandler(final ControlApplication appContext,
                                final AppComponent policyStore) {
        this.appContext = appContext;
        this.policyStore = policyStore;
    }


    /**
     * A profile counts when its vendor matches, it is active, and the certificate id is not
     * disabled. The id comes from the caller, not from the profile.
     */
    private boolean isPolicyApplicable(VpnProfile.VpnVendor vendor, String selectedCertId,
                                       ConnectionProfile profile) {
        return profile.vpnVendor == vendor
                &&  profile.active && !isDisabled(selectedCertId);
    }

    @Override
    public boolean hasPendingRequest(String policyId) {
        return appContext.getSettingsManager().getRequestQueue().hasPending(policyId);
    }

    @Override
    public CertificateEntry findPolicy(String certPolicyId) {
        return appContext.getVaultHelper().getCertificateStore().findCertificate(certPolicyId);
    }

    @Override
    public String getDeviceId() {
        return new DeviceInfo4(appContext).getDeviceId();
    }

    /**
     * Returns every profile of the given vendor, active or not, in the map's value order.
     */
    @Override
    public List<ConnectionProfile> getItemsForFilter(VpnProfile.VpnVendor vendor) {
        Map<String, ConnectionProfile> profilesMap = getProfiles();
        return profilesMap.values().
                stream()
                .filter(profile -> profile.vpnVendor == vendor)
                .collect(Collectors.toList());
    }

    @Override
    public void onStart() {
        DeviceUtils2.notifyHandlerIfPresent();
    }

    /**
     * Busy only while the current fragment handler is the corporate settings message handler,
     * matched by class name; no handler means not busy.
     */
    @Override
    public boolean isBusy() {
        BaseHandler handler = appContext.getFragmentHandler();
        return handler != null && handler.getHandlerName().equals(
                CorporateSettingsFragment.CorporateMessageHandler.class.getName());
    }

    @Override
    public void onSelected(String failureMessage) {
        DeviceUtils2.showShortToast(failureMessage);
    }

    @Override
    public void onResult(VpnProfile.VpnVendor vendor, String profileName, String selectedCertId) {
        BrowserMessageHandler.sendVpnConfig(vendor, profileName, selectedCertId);
    }

    /**
     * Disabled needs both conditions: the id is blocked by the broadcast manager and the
     * certificate is not installed. A blocked certificate that is already installed stays usable.
     */
    @Override
    public boolean isDisabled(String certPolicyId) {
        return appContext.getBroadcastManager().isBlocked(certPolicyId)
                && !isCertificateInstalled(certPolicyId);
    }

    /**
     * The screen's certificate policy id is used for every profile. The result is true as soon as
     * one active profile of the filter vendor passes isPolicyApplicable.
     */
    @Override
    public boolean shouldShow(SettingsScreen screen, VpnProfile.VpnVendor filter) {
        String certPolicyId = screen.getCertPolicyId();
        Map<String, ConnectionProfile> profilesMap = getProfiles();
        ConnectionProfile connectionProfile = profilesMap.values().
                stream()
                .filter(profile -> isPolicyApplicable(filter,
                        certPolicyId, profile))
                .findFirst()
                .orElse(null);
        return connectionProfile != null;
    }

    @Override
    public Intent createIntent(final String deviceId, final String certPolicyId,
                               final String packageName) {
        return DeviceUtils2.buildPromptIntent(appContext, deviceId, packageName, certPolicyId);
    }

    /**
     * True when any profile has a non-empty certificate id equal to selectedCertId; profiles
     * without a certificate never match.
     */
    @Override
    public boolean isAllowed(String selectedCertId) {
        Map<String, ConnectionProfile> profilesMap = getProfiles();
        ConnectionProfile connectionProfile = profilesMap.values().
                stream()
                .filter(profile -> !TextUtils.isEmpty(profile.certificateId) && selectedCertId.
                        equals(profile.certificateId))
                .findFirst()
                .orElse(null);
        return connectionProfile != null;
    }
}
