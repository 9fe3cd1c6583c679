/*
 * Handles Pulse Secure VPN profiles by wrapping each request in a ConfigOperation whose bundle
 * carries the profile under "VPN_CONFIG", then handing it to the shared PulseSecureVpnManager
 * queue. configure queues a configure command, or a certificate-provisioning command instead when
 * both serverHost and dnsSuffix are set; delete queues a delete command. configureAll walks the
 * device VPN policy's profiles, skips those still waiting for a certificate or already marked
 * configured, fills in credentials from the bundle, and sends each remaining Pulse Secure profile
 * through configure. A null return means the work was queued; other VPN types get response object
 * 31.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import java.util.Map;

public class PulseSecureHandler extends BaseServiceHandler
{
    private static final String TAG = "jd5";

    /**
     * Queue that receives every operation this handler builds; the work runs there, not in these
     * methods.
     */
    PulseSecureVpnManager vpnManager = PulseSecureVpnManager.getInstance();

    @Override
    public boolean isSupported(VpnProfile.VpnType vpnType) {return vpnType == VpnProfile.VpnType.PULSE_SECURE; }

    @Override
    public ServiceResponse configure(VpnProfile profileVal)
    {
        FileLogger.logInfoMessages(TAG,
                "Pulse Secure Profile details that is about to get configured. Server : " + profileVal.profileName
                        + " Connection Name: " + profileVal.userName + " UserName: " + profileVal.f5Partition);


        FileLogger.logInfoMessages(TAG,"Creating new profile in Pulse Secure Client.");
        if(profileVal.vpnType == VpnProfile.VpnType.PULSE_SECURE)
        {
            ConfigOperation operation = new ConfigOperation();
            operation.command = ConfigOperation.CommandName.CONFIGURE_VPN;
            Bundle bundle = new Bundle();
            bundle.putParcelable("VPN_CONFIG", profileVal);
            operation.payload = bundle;
            // With both host and suffix present, only certificate provisioning is queued here and
            // no CONFIGURE_VPN operation; with either one empty, configuration is queued directly.
            if(TextUtils.isEmpty(profileVal.serverHost) || TextUtils.isEmpty(profileVal.dnsSuffix))
            {
                vpnManager.enqueue(operation);
            }
            else {
                provisionCertificate(profileVal);
            }
            return null;
        }
        return ServiceResponse.getResponseObject(31);
    }

    /**
     * Queues certificate provisioning for a Pulse Secure profile and returns null; any other type
     * gets response object 31 and nothing is queued.
     */
    public ServiceResponse provisionCertificate(final VpnProfile vpnProfile)
    {
        if (vpnProfile.vpnType == VpnProfile.VpnType.PULSE_SECURE) {
            ConfigOperation operation = new ConfigOperation();
            operation.command = ConfigOperation.CommandName.PULSE_SECURE_CERT_PROVISION;
            Bundle bundle = new Bundle();
            bundle.putParcelable("VPN_CONFIG", vpnProfile);
            operation.payload = bundle;
            vpnManager.enqueue(operation);
            return null;
        }
        return ServiceResponse.getResponseObject(31);
    }

    @Override
    public ServiceResponse delete(VpnProfile vpnProfile)
    {
        if (vpnProfile.vpnType == VpnProfile.VpnType.PULSE_SECURE) {
            ConfigOperation operation = new ConfigOperation();
            operation.command = ConfigOperation.CommandName.DELETE_VPN;
            Bundle bundle = new Bundle();
            bundle.putParcelable("VPN_CONFIG", vpnProfile);
            operation.payload = bundle;
            vpnManager.enqueue(operation);
            return null;
        }
        return ServiceResponse.getResponseObject(31);
    }

    /**
     * The bundle is read for "userName" and "userPassword"; a null bundle leaves both null, and
     * those nulls are then written into password-based profiles.
     */
    public void configureAll(final Bundle bundle)
    {
        String userName = null;
        String password = null;

        if (bundle != null) {
            userName = bundle.getString("userName");
            password = bundle.getString("userPassword");
        }

        ControlApplication controlApplication = ControlApplication.getInstance();
        PolicyConfig2 deviceConfig = controlApplication.getFeatureFlags().getStatus();
        SettingsStore7 settingsManager = controlApplication.getSettingsManager().getSettingsStore();
        // Missing device policies, VPN policy or profile map each end the method early after
        // logging, and nothing is configured.
        if (deviceConfig == null) {
            FileLogger.logInfoMessages(TAG,
                    "Attempted to configure pulse profiles but device policies are null, so returning");
            return;
        }
        VpnPolicy3 vpnPolicy = deviceConfig.getVpnPolicy();
        if (vpnPolicy == null) {
            FileLogger.logInfoMessages(TAG,
                    "Attempted to configure pulse profiles but vpn policy is null, so returning");
            return;
        }
        Map<String, VpnProfile> profiles = vpnPolicy.profiles;
        if (profiles == null) {
            FileLogger.logInfoMessages(TAG,
                    "Attempted to configure pulse profiles but vpn profiles are null, so returning");
            return;
        }
        boolean notifyShown = false;
        for (final VpnProfile profile : profiles.values()) {
            if (profile.vpnType.equals(VpnProfile.VpnType.PULSE_SECURE)) {
                // A host without a suffix means a certificate is expected but not yet present, so
                // the profile is left for a later call.
                if(!TextUtils.isEmpty(profile.serverHost) && TextUtils.isEmpty(profile.dnsSuffix))
                {
                    FileLogger.logInfoMessages(TAG,"Cert is required but not yet available, so not configuring profile for " + profile.userName);
                    continue;
                }
                // The stored int keyed by the profile's serverAddress acts as its state; 1 means
                // already configured and the profile is skipped.
                if (settingsManager.getInt(profile.serverAddress) == 1) {
                    FileLogger
                            .logInfoMessages(TAG, "Already configured, not attempting to configure again for " + profile.userName);
                    continue;
                }
                if (profile.authMethod.equals(VpnProfile.AuthMethod.PASSWORD) || profile.authMethod.equals(VpnProfile.AuthMethod.BOTH)) {
                    // Credentials go into f5Partition and customField only for PASSWORD or BOTH
                    // auth; other methods keep their existing values.
                    profile.f5Partition = userName;
                    profile.customField = password;
                }
                // Only the first profile that reaches this point gets state 3 and triggers the UI
                // notification; later profiles in the same call are configured without either.
                if (!notifyShown) {
                    settingsManager.putInt(profile.serverAddress, 3);
                    DeviceUtils2.notifyHandlerIfPresent();
                    FileLogger.logInfoMessages(TAG, "Refreshing Corporate Settings UI after setting profiles to in progress");
                    notifyShown = true;
                }
                configure(profile);
            }
        }
    }

}
