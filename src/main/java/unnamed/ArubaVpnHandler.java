/*
 * Turns Aruba VIA VPN profiles into queued operations on the shared ViaProfileManager. Configure,
 * delete and certificate provisioning each wrap the profile in a Bundle under "VPN_CONFIG" and
 * enqueue it. Each returns null once queued, or response object 31 for any other VPN type.
 * configureAll takes every profile from the current device VPN policy, filters out those not ready
 * or already configured, fills in credentials from the given Bundle and feeds the rest through
 * configure.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import java.util.Map;

public class ArubaVpnHandler extends BaseServiceHandler {
    private static final String TAG = "bw";

    /**
     * Obtained once from the singleton in the constructor; every operation built in this class
     * goes to this queue.
     */
    private ViaProfileManager viaProfileManager;

    public ArubaVpnHandler() {
        viaProfileManager = ViaProfileManager.getInstance();
    }

    @Override
    public boolean isSupported(VpnProfile.VpnType type) {
        return type == VpnProfile.VpnType.ARUBA_VIA;
    }

    @Override
    public ServiceResponse configure(VpnProfile profile) {

        if (profile.vpnType == VpnProfile.VpnType.ARUBA_VIA) {
            ConfigOperation op = new ConfigOperation();
            op.command = ConfigOperation.CommandName.CONFIGURE_VPN;
            Bundle data = new Bundle();
            data.putParcelable("VPN_CONFIG", profile);
            op.payload = data;
            viaProfileManager.enqueue(op);
            // The certificate step is queued only after the configure operation, and only when
            // both serverHost and dnsSuffix are non-empty.
            if (DeviceUtils2.isNotEmpty(profile.serverHost)
                    && DeviceUtils2.isNotEmpty(profile.dnsSuffix)) {
                provisionCertificate(profile);
            }
        } else {
            // Not an Aruba VIA profile
            return ServiceResponse.getResponseObject(31);
        }
        return null;
    }

    @Override
    public ServiceResponse delete(VpnProfile profile) {
        if (profile.vpnType == VpnProfile.VpnType.ARUBA_VIA) {
            ConfigOperation op = new ConfigOperation();
            op.command = ConfigOperation.CommandName.DELETE_VPN;
            Bundle data = new Bundle();
            data.putParcelable("VPN_CONFIG", profile);
            op.payload = data;
            viaProfileManager.enqueue(op);
        } else {
            // Not an Aruba VIA profile
            return ServiceResponse.getResponseObject(31);
        }
        return null;
    }

    public void configureAll(Bundle data) {
        // Without a Bundle both credentials stay null, and those null values are still written
        // into matching profiles below.
        String userName = null;
        String password = null;
        if (data != null) {
            userName = data.getString("userName");
            password = data.getString("userPassword");
        }
        ControlApplication application = ControlApplication.getInstance();
        PolicyConfig2 deviceConfig = application.getFeatureFlags().getStatus();
        SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
        // Each missing level of the policy chain ends the call after a log line, with no profile
        // touched and no status changed.
        if (deviceConfig == null) {
            FileLogger.logInfoMessages(TAG, "Attempted to configure Aruba profiles but device policies are null, so returning");
            return;
        }
        VpnPolicy3 vpnPolicy = deviceConfig.getVpnPolicy();
        if (vpnPolicy == null) {
            FileLogger.logInfoMessages(TAG, "Attempted to configure Aruba profiles but vpn policy is null, so returning");
            return;
        }
        Map<String, VpnProfile> vpnConfigs = vpnPolicy.profiles;
        if (vpnConfigs == null) {
            FileLogger.logInfoMessages(TAG, "Attempted to configure Aruba profiles but vpn profiles are null, so returning");
            return;
        }
        boolean refreshNeeded = false;
        for (VpnProfile prof : vpnConfigs.values()) {
            if (prof.vpnType.equals(VpnProfile.VpnType.ARUBA_VIA)) {
                // A profile with a server host but no DNS suffix is skipped; with no server host
                // it proceeds whatever the suffix is.
                if (!TextUtils.isEmpty(prof.serverHost) && TextUtils.isEmpty(prof.dnsSuffix)) {
                    FileLogger.logInfoMessages(TAG, "Cert is required but not yet available, so not configuring profile for " + prof.userName);
                    // Certificate is required but not yet available
                    continue;
                }
                // Status 1: already configured
                if (settingsStore.getConfigStatus(prof.serverAddress) == 1) {
                    FileLogger.logInfoMessages(TAG, "Already configured, not attempting to configure again for " + prof.userName);
                    continue;
                }
                // For PASSWORD or NOT_APPLICABLE auth, the Bundle's user name and password are
                // stored in the profile's f5Partition and customField fields, changing the profile
                // objects held in the policy's map.
                if (prof.authMethod.equals(VpnProfile.AuthMethod.PASSWORD)
                        || prof.authMethod.equals(VpnProfile.AuthMethod.NOT_APPLICABLE)) {
                    prof.f5Partition = userName;
                    prof.customField = password;
                }
                // Only the first profile that reaches this point in a call gets status 3 and
                // triggers the handler notification; status entries are keyed by serverAddress, so
                // profiles sharing an address share one entry.
                if (!refreshNeeded) {
                    // Status 3: configuration in progress
                    settingsStore.setConfigStatus(prof.serverAddress, 3);
                    DeviceUtils2.notifyHandlerIfPresent();
                    refreshNeeded = true;
                    FileLogger.logInfoMessages(TAG, "Refreshing Corporate Settings UI after setting profiles to in progress");
                }

                // The response is ignored; only ARUBA_VIA profiles reach this call, and configure
                // returns null for them.
                configure(prof);
            }
        }
    }

    /**
     * Uses the same "VPN_CONFIG" payload key as configure and delete and differs from them only in
     * the command.
     */
    public ServiceResponse provisionCertificate(VpnProfile profile) {
        if (profile.vpnType == VpnProfile.VpnType.ARUBA_VIA) {
            ConfigOperation op = new ConfigOperation();
            op.command = ConfigOperation.CommandName.ARUBA_CERT_PROVISION;
            Bundle data = new Bundle();
            data.putParcelable("VPN_CONFIG", profile);
            op.payload = data;
            viaProfileManager.enqueue(op);
        } else {
            // Not an Aruba VIA profile
            return ServiceResponse.getResponseObject(31);
        }
        return null;
    }
}
