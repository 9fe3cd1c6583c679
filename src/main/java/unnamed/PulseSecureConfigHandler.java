/*
 * Applies connection profiles to a VPN client through the remote IVpnProfile interface. visitItem
 * decodes a base64 PKCS#12 blob and installs its first entry. On success it stores the alias on
 * the profile and runs a ConnectCommand; otherwise it reports a provisioning failure.
 * createProfile sends a JSON request built from the profile, reports the result through
 * VpnStateManager and the status display, then flushes and ends the session. removeProfile stops
 * the connection, deletes the profile's certificate when no other listed profile uses the same
 * alias, and then removes the connection.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.pulsesecure.pulsesecure.vpnprofile.IVpnProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class PulseSecureConfigHandler extends BaseSessionVisitor {

    public static final String TAG = "hd5";

    private final IVpnProfile vpnProfile;

    public PulseSecureConfigHandler(AppComponent provider, IVpnProfile wrapper) {
        super(provider);
        vpnProfile = wrapper;
    }

    /**
     * Only ids found in one of the two sets filled by collectKeys are looked up. Each has its
     * alias read from its stored connection, so this must run while the profile being removed
     * still exists on the client.
     */
    private void deleteCertIfUnused(ConnectionProfile profile, List<String> configurations) {
        String currentCert = null;

        final Set<String> store = new HashSet<>();
        final Set<String> prev = new HashSet<>();

        collectKeys(store, prev);

        List<String> certNames = new ArrayList<>();
        for (String id : configurations) {
            if (store.contains(id) || prev.contains(id)) {
                String certAlias = getCertAlias(id);
                certNames.add(certAlias);
                // Only the alias of the profile being removed is a candidate for deletion.
                if (profile.profileId.equals(id)) {
                    currentCert = certAlias;
                }
            }
        }
        //Few ConnectionProfiles share the certificate
        if (Collections.frequency(certNames, currentCert) > 1) {
            return;
        }
        // A null alias, from no match or a failed lookup, deletes nothing.
        if(!TextUtils.isEmpty(currentCert)) {
            AppLogger.info(TAG, "Deleting cert ", currentCert);
            removeCertificate(currentCert);
        }
    }

    private void removeCertificate(String currentCert) {
        getConfig().deleteCertificate(currentCert);
    }

    private void disconnectVpn(String vpnName) {
        try {
            vpnProfile.stopConnection(vpnName);
        } catch (RemoteException e) {
            AppLogger.exception(TAG, e, "Exception in disconnectVPNConnection");
        }
    }

    /**
     * Reads MDM_VPN_PARAMETERS.vendor.certAlias from the connection's JSON payload. Any exception
     * during the fetch or parse is logged and gives null.
     */
    private String getCertAlias(String profileId) {
        String certAlias = null;

        try {
            String payload = vpnProfile.getConnection(profileId);

            JSONObject json = new JSONObject(payload);
            certAlias = json.getJSONObject("MDM_VPN_PARAMETERS").getJSONObject("vendor").getString("certAlias");
        } catch (RemoteException e) {
            AppLogger.exception(TAG, e, "RemoteException in getConnection");
        } catch (JSONException e) {
            AppLogger.exception(TAG, e, "JSONException in getConnection");
        } catch (Exception e) {
            AppLogger.exception(TAG, e, "Exception in getConnection");
        }
        return certAlias;
    }

    private void notifyCertificateReady(final ConnectionProfile profile) {
        PulseSecureVpnConnector.getInstance(provider).execute(new ConnectCommand(profile));
    }

    @Override
    public void visitItem(ConnectionProfile item) {
        try {
            // The certificate text is base64 and is decoded to the raw PKCS#12 bytes that the
            // loader reads.
            ByteArrayInputStream stream = new ByteArrayInputStream(Base64Codec2.decode(item.certData.getBytes()));
            List<CertificateUtils.PkcsEntry> entries = CertificateUtils.loadPkcs12Entries(stream, item.certPassword, item.certId);
            stream.close();
            // Only the first entry of the PKCS#12 store is installed.
            CertificateUtils.PkcsEntry certEntry = entries.get(0);
            boolean ret = getConfig().installCertificate(certEntry);
            if (ret) {
                // The alias is stored on the profile before the connect command is built, so that
                // command gets the installed certificate's alias.
                item.certAlias = certEntry.getAlias();
                notifyCertificateReady(item);
            } else {
                VpnStateManager.getInstance(provider).notifyProvisionFailed(item);
            }
        } catch (IOException e) {
            // An IOException is only logged, and no provisioning result is reported for the
            // profile.
            AppLogger.exception(TAG, e, "IOException in provision certificate");
        }
    }


    @Override
    public void createProfile(ConnectionProfile item) {
        String json = new ConnectionRequestBuilder(getConfig(), item).build();
        String status;

        try {
            int errorCode = vpnProfile.createConnection(json);
            AppLogger.debug(TAG, "Response for createConnection: " + errorCode);
            // An error code of 0 from createConnection means success; any other value triggers a
            // lookup of the client's error text for the profile.
            if (errorCode == 0) {
                status = provider.getContext().getString(AppStringIds.vpnconfig_pulse_secure_config_success, item.profileId);
                VpnStateManager.getInstance(provider).notifyProvisionSuccess(item);
            } else {
                String error = vpnProfile.getErrorString(item.profileId);
                status = provider.getContext().getString(AppStringIds.vpnconfig_pulse_secure_config_failure, item.profileId, error);
                AppLogger.error(TAG, "Error response for createConnection: ", error);
                VpnStateManager.getInstance(provider).notifyProvisionFailed(item);
            }

        } catch (RemoteException e) {
            VpnStateManager.getInstance(provider).notifyProvisionFailed(item);
            status = provider.getContext().getString(AppStringIds.vpnconfig_pulse_secure_config_failure_exception, item.profileId);
            AppLogger.exception(TAG, e, "Exception in createConnection");
        }
        getConfig().showStatus(status);
        getConfig().flushChanges();
        getConfig().finishSession();
    }


    @Override
    public void removeProfile(ConnectionProfile item) {

        try {
            // A null list means listing failed, and then nothing is disconnected, removed or
            // notified; only the flush below runs.
            List<String> profiles = vpnProfile.getAllConnections();
            if (profiles != null) {
                if (profiles.contains(item.profileId)) {
                    String status;
                    // The connection is stopped first, and the certificate check must come before
                    // removeConnection because it reads this profile's stored connection.
                    disconnectVpn(item.profileId);
                    // Profiles without a certificate id skip the certificate check.
                    if (!TextUtils.isEmpty(item.certId)) {
                        AppLogger.debug(TAG, "Checking if Cert id: ", item.certId, " is to be deleted");
                        deleteCertIfUnused(item, profiles);
                    }
                    int errorCode = vpnProfile.removeConnection(item.profileId);
                    if (errorCode == 0) {
                        AppLogger.info(TAG, "Successfully deleted PS Vpn profile for ", item.profileId);
                        status = provider.getContext().getString(AppStringIds.vpnconfig_pulse_secure_remove_success, item.profileId);
                        VpnStateManager.getInstance(provider).notifyRemoved(item);
                    } else {
                        String error = vpnProfile.getErrorString(item.profileId);
                        status = provider.getContext().getString(AppStringIds.vpnconfig_pulse_secure_remove_failure, item.profileId, error);
                        AppLogger.error(TAG, "Failed deleting F5 Vpn profile for ", item.profileId, ": ", error);
                    }
                    getConfig().showStatus(status);
                } else {
                    // A profile the client no longer lists still counts as removed.
                    AppLogger.debug(TAG, item.profileId, " already removed from PS, so not attempting to delete");
                    VpnStateManager.getInstance(provider).notifyRemoved(item);
                }
            } else {
                AppLogger.warn(TAG, "List Configurations failed");
            }
        } catch (RemoteException e) {
            AppLogger.exception(TAG, e, "Exception in removeConnection");
        }
        // This flush also runs after a RemoteException or a failed listing.
        getConfig().flushChanges();
    }

}
