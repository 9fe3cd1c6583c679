/*
 * Hands Aruba VPN profile installs and removals to the ArubaProfilerClient queue, wrapping each
 * profile in a job object. installProfile picks a certificate job (through sendProfile) or a
 * ProfileConfigurator job. setCredential copies the user's credentials into the pending Aruba
 * profiles and runs each one back through installProfile. removeProfile enqueues a SourceAcceptor
 * job.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;

public class ArubaProfileHandler extends ProfileHandler {
    private static final String LOG_TAG = "xv";

    public ArubaProfileHandler(AppComponent appComponent) {
        super(appComponent);
    }

    @Override
    public void installProfile(ConnectionProfile profile) {
        FileLogger.logInfoMessages(LOG_TAG, "Configuring Aruba Profile Name: ", profile.name, " UserName: ", profile.userName);
        FileLogger.logDebugMessages(LOG_TAG, "Aruba Profile  Server : ", profile.server);

        // Checking if both the certificate and its password are available
        if (!TextUtils.isEmpty(profile.certificate) && !TextUtils.isEmpty(profile.certificatePassword)) {
            // Both the certificate and its password must be non-empty; if either is missing or
            // empty, the profile goes down the ProfileConfigurator branch instead.
            sendProfile(profile);
        } else {
            ProfileConfigurator dataHandler = new ProfileConfigurator(profile);
            ArubaProfilerClient.getInstance(this.manager).enqueue(dataHandler);
        }
    }

    /**
     * Sets the user credential on the pending Aruba profiles and installs them.
     * @param userName The username.
     * @param password The password.
     */
    @Override
    public void setCredential(String userName, String password) {
        boolean profileStatusUpdated = false;
        VpnStateManager vpnManager = VpnStateManager.getInstance(this.manager);
        // Only profiles of the ARUBA vendor that VpnStateManager still reports as pending are
        // handled; an empty collection makes this method do nothing.
        Collection<ConnectionProfile> pendingProfiles = getPendingProfiles(vpnManager, VpnProfile.VpnVendor.ARUBA);
        for (final ConnectionProfile profile : pendingProfiles) {
            // Credentials are written only for password or not-applicable auth; profiles with any
            // other auth method are still installed, with their own fields unchanged.
            if (profile.authMethod == VpnProfile.AuthMethod.PASSWORD ||
                    profile.authMethod == VpnProfile.AuthMethod.NOT_APPLICABLE) {
                profile.userName = userName;
                profile.password = password;
            }
            // The flag limits the in-progress mark and the store notification to the first pending
            // profile, so listeners refresh once per call rather than once per profile.
            if (!profileStatusUpdated) {
                vpnManager.markInProgress(profile);
                ProfileStore profileStore = getProfileStore();
                profileStore.notifyProfilesChanged();
                profileStatusUpdated = true;
                FileLogger.logInfoMessages(LOG_TAG, "Refreshing Corp Settings UI after setting profile to in progress");
            }
            installProfile(profile);
        }
    }

    @Override
    public void removeProfile(ConnectionProfile profile) {
        // Removal always goes through the queue, with no check on the certificate fields.
        SourceAcceptor dataHandler = new SourceAcceptor(profile);
        ArubaProfilerClient.getInstance(this.manager).enqueue(dataHandler);
    }

    private void sendProfile(ConnectionProfile profile) {
        // The certificate path wraps the profile in a ValueAcceptor job on the same shared client
        // queue that the other jobs use.
        ValueAcceptor dataHandler = new ValueAcceptor(profile);
        ArubaProfilerClient.getInstance(this.manager).enqueue(dataHandler);
    }

}
