/*
 * Turns VPN profile requests into ConfigOperation commands on the shared VpnManager queue.
 * configure, delete and provisionCertificate each put the profile in a Bundle under "VPN_CONFIG"
 * and enqueue it. They return null when the operation was queued and a code 31 response when the
 * profile type is not the supported one. configureAll walks every profile in the current VPN
 * policy and skips those already configured or still waiting on a certificate. It fills in user
 * credentials for native password logins, marks one profile in progress with a single UI refresh,
 * and passes each remaining profile to configure.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import java.util.Map;

public class F5VpnHandler extends BaseServiceHandler {

    private static final String TAG = F5VpnHandler.class.getSimpleName();
    /**
     * Every operation built in this class goes to this manager's queue.
     */
    F5VpnManager vpnManager = F5VpnManager.getInstance();

    /**
     * Creates/Modifies the Profile configuration on the Device.
     *
     * @param  vpnProfile
     * @return null when the request was queued, otherwise a response for an unsupported profile type
     */
    @Override
    public ServiceResponse configure(final VpnProfile vpnProfile) {
        FileLogger.logInfoMessages(TAG, "F5 Profile details that is about to get configured."
                + " Server : " + vpnProfile.profileName
                + " Connection Name: " + vpnProfile.userName
                + " UserName: " + vpnProfile.f5Partition
                + "LogonMode: " + vpnProfile.clientType);
        ServiceResponse response = null;

        FileLogger.logInfoMessages(TAG, "Creating new profile in F5 Edge Client.");
        if (vpnProfile.vpnType == VpnProfile.VpnType.F5_EDGE_CLIENT) {
            ConfigOperation op = new ConfigOperation();
            op.command = ConfigOperation.CommandName.CONFIGURE_VPN;
            Bundle b = new Bundle();
            b.putParcelable("VPN_CONFIG", vpnProfile);
            op.payload = b;

            // With both serverHost and dnsSuffix set, a certificate provision is queued instead,
            // and the configure operation built above is dropped.
            if (!TextUtils.isEmpty(vpnProfile.serverHost) &&
                    !TextUtils.isEmpty(vpnProfile.dnsSuffix)) {
                provisionCertificate(vpnProfile);
            } else {
                vpnManager.enqueue(op);
            }
        } else {
            response = ServiceResponse.getResponseObject(31);
        }
        return response;
    }

    /**
     * Method to determine if a VPN Profile type is supported by this service handler implementation.
     *
     * @param profileType the VPN profile type
     * @return true if this profile is supported by this service handler implementation
     */
    @Override
    public boolean isSupported(VpnProfile.VpnType profileType) {
        return profileType == VpnProfile.VpnType.F5_EDGE_CLIENT;
    }

    /**
     * Deletes the Profile configuration on the Device.
     *
     * @param  vpnProfile
     * @return null when the request was queued, otherwise a response for an unsupported profile type
     */
    @Override
    public ServiceResponse delete(VpnProfile vpnProfile) {
        ServiceResponse response = null;
        // Unlike configure, delete queues at once for the supported type, with no certificate
        // branch.
        if (vpnProfile.vpnType == VpnProfile.VpnType.F5_EDGE_CLIENT) {
            ConfigOperation op = new ConfigOperation();
            op.command = ConfigOperation.CommandName.DELETE_VPN;
            Bundle b = new Bundle();
            b.putParcelable("VPN_CONFIG", vpnProfile);
            op.payload = b;
            vpnManager.enqueue(op);
        } else {
            response = ServiceResponse.getResponseObject(31);
        }
        return response;
    }

    public void configureAll(Bundle bundle){
        String userName = null;
        String userPassword = null;

        // A null bundle leaves both credentials null, and those nulls are still copied into
        // matching profiles below.
        if(bundle != null) {
            userName = bundle.getString("userName");
            userPassword = bundle.getString("userPassword");
        }
        ControlApplication app = ControlApplication.getInstance();
        // The policy status, the VPN policy and the profile map must all be present; if any is
        // missing, the run ends with only a log line.
        PolicyConfig2 profiles = app.getFeatureFlags().getStatus();
        SettingsStore7 settingsStore = app.getSettingsManager().getVpnInfoStore();
        if (profiles == null) {
            FileLogger.logInfoMessages(TAG, "Attempted to configure F5 profiles but device policies are null, so returning");
            return;
        }

        VpnPolicy3 policy = profiles.getVpnPolicy();
        if (policy == null) {
            FileLogger.logInfoMessages(TAG,"Attempted to configure F5 profiles but vpn policy is null, so returning");
             return;
        }
        Map<String, VpnProfile> vpnProfileMap = policy.profiles;
        if (vpnProfileMap == null) {
            FileLogger.logInfoMessages(TAG, "Attempted to configure F5 profiles but vpn profiles are null, so returning");
            return;
        }
        // Makes the in-progress status write and the UI refresh happen once per run, for the first
        // profile that reaches configuration.
        boolean refreshed = false;
        for (VpnProfile vpnProfile : vpnProfileMap.values()) {
            if (vpnProfile.vpnType.equals(VpnProfile.VpnType.F5_EDGE_CLIENT)) {
                // A server host without a DNS suffix marks the certificate as not ready, so the
                // profile is skipped in this run.
                if (!TextUtils.isEmpty(vpnProfile.serverHost) &&
                        TextUtils.isEmpty(vpnProfile.dnsSuffix)) {
                    FileLogger.logInfoMessages(TAG, "Cert is required but not yet available, so not configuring profile for " + vpnProfile.userName);
                } else if (settingsStore.getVpnProfileStatus(vpnProfile.serverAddress) == 1) { // 1: already configured
                    FileLogger.logInfoMessages(TAG, "Already configured, not attempting to configure again for " + vpnProfile.userName);
                } else {
                    // For native clients using password or both authentication, this run's user
                    // name and password are written into the profile before it is queued,
                    // replacing whatever those fields held.
                    if (vpnProfile.clientType.equals(VpnProfile.ClientType.NATIVE) && (vpnProfile.authMethod.equals(VpnProfile.AuthMethod.PASSWORD) ||
                            vpnProfile.authMethod.equals(VpnProfile.AuthMethod.BOTH))) {
                        vpnProfile.f5Partition = userName;
                        vpnProfile.customField = userPassword;
                    }
                    if (!refreshed) {
                        // 3: in progress
                        settingsStore.setVpnProfileStatus(vpnProfile.serverAddress, 3);
                        DeviceUtils2.notifyHandlerIfPresent();
                        FileLogger.logInfoMessages(TAG, "Refreshing Corporate Settings UI after setting profiles to in progress");
                        refreshed = true;
                    }
                    // Simply call configureProfile which has logic on how to handle the profiles
                    configure(vpnProfile);
                }
            }
        }

    }

    /**
     * Uses the same wrapping as configure and delete, but with the certificate-provision command.
     */
    public ServiceResponse provisionCertificate(VpnProfile vpnProfile) {
        ServiceResponse response = null;
        if (vpnProfile.vpnType == VpnProfile.VpnType.F5_EDGE_CLIENT) {
            ConfigOperation op = new ConfigOperation();
            op.command = ConfigOperation.CommandName.F5_CERT_PROVISION;
            Bundle b = new Bundle();
            b.putParcelable("VPN_CONFIG", vpnProfile);
            op.payload = b;
            vpnManager.enqueue(op);
        } else {
            response = ServiceResponse.getResponseObject(31);
        }
        return response;
    }

}
