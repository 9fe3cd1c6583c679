/*
 * Turns ProfileHandler calls into commands that wrap the profile or profile list. Each command is
 * submitted to the VpnServiceConnector instance obtained from the inherited manager. setCredential
 * submits nothing and always throws a RuntimeException, so credential setup must not be routed
 * through this handler.
 */
package unnamed;

import java.util.List;

public class VpnProfileHandler extends ProfileHandler {
    public VpnProfileHandler(AppComponent component) {
        super(component);
    }

    @Override
    public void installProfile(ConnectionProfile profile) {
        InstallProfileCommand command = new InstallProfileCommand(profile);
        VpnServiceConnector.getInstance(this.manager).submit(command);
    }

    @Override
    public void setCredential(String userId, String passwd) {
        throw new RuntimeException("configureVpnProfilesUsingCreds not implemented for MaaS360 VPN");
    }

    @Override
    public void onProfilesLoaded(List<ConnectionProfile> profiles) {
        ProfilesLoadedCommand command = new ProfilesLoadedCommand(profiles);
        VpnServiceConnector.getInstance(manager).submit(command);
    }

    @Override
    public void removeProfile(ConnectionProfile profile) {
        RemoveProfileCommand command = new RemoveProfileCommand(profile);
        VpnServiceConnector.getInstance(this.manager).submit(command);
    }
}
