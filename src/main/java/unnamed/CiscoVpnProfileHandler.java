/*
 * Turns profile install and remove requests into command objects submitted to the Cisco VPN
 * controller obtained from the inherited manager; credential setup is unsupported.
 */
package unnamed;

public class CiscoVpnProfileHandler extends ProfileHandler
{
    private static final String TAG;
    
    public CiscoVpnProfileHandler(final AppComponent appComponent) {
        super(appComponent);
    }
    
    @Override
    public void installProfile(final ConnectionProfile profile) {
        // The user name is logged at info level, while the server address is kept to debug level.
        Logger2.logInfoMessages(CiscoVpnProfileHandler.TAG, "Configuring Cisco Profile Name: ", profile.profileName, " UserName: ", profile.userName);
        Logger2.logDebugMessages(CiscoVpnProfileHandler.TAG, "Cisco Profile  Server : ", profile.serverAddress);
        final InstallCiscoProfileCommand command = new InstallCiscoProfileCommand(profile);
        final CiscoVpnController vpnController = CiscoVpnController.getInstance(this.manager);
        vpnController.submit(command);
    }
    
    @Override
    public void setCredential(final String serverUrl, final String token) {
        // Every call throws, so callers must not route credential-based configuration to this
        // handler.
        throw new RuntimeException("configureVpnProfilesUsingCreds not implemented for Cisco");
    }
    
    @Override
    public void removeProfile(final ConnectionProfile connectionProfile) {
        // Removal mirrors installation, only with a different command wrapping the same profile.
        final SourceAcceptor command = new SourceAcceptor(connectionProfile);
        final CiscoVpnController vpnController = CiscoVpnController.getInstance(this.manager);
        vpnController.submit(command);
    }
    
    static {
        TAG = "vj0";
    }
}
