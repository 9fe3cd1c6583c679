/*
 * Abstract base for handlers that install profiles, remove them and set their credentials, each
 * handler serving ConnectionProfile objects of one vendor. Subclasses share the settings-backed
 * profile store and a filter that finds which stored profiles still need installing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for VPN profile handlers
 */
public abstract class ProfileHandler {

    private static final String TAG = "fd";

    protected final AppComponent manager;

    public ProfileHandler(AppComponent manager) {
        this.manager = manager;
    }

    public abstract void installProfile(final ConnectionProfile cp);

    public abstract void setCredential(final String refId, final String password);

    public abstract void removeProfile(final ConnectionProfile cp);

    public void onProfilesLoaded(final List<ConnectionProfile> cps) {}

    protected SettingsCallbacks getProfileStore() {
        // Assumes the manager's app components are an AppComponentsImpl; any other type throws
        // ClassCastException.
        final AppComponentsImpl appComp = (AppComponentsImpl) manager.getAppComponents();
        return appComp.getSettingsCallbacks();
    }

    List<ConnectionProfile> getPendingProfiles(VpnStateManager vpnState, VpnProfile.VpnVendor vendor) {
        final List<ConnectionProfile> installableProfiles = new ArrayList<>();
        for (ConnectionProfile cp : getProfileStore().getProfiles().values()) {
            if (cp.vendor != vendor) {
                continue;
            }
            // A profile that names a certificate whose data has not arrived yet is skipped on this
            // call.
            if (!TextUtils.isEmpty(cp.certId)
                    && TextUtils.isEmpty(cp.certData)) {
                FileLogger.logInfoMessages(TAG, "Cert " + cp.certId
                        + " is required but not yet available, for " + cp.name);
                continue;
            }
            // Profiles that are already configured are skipped, so they are not installed a second
            // time.
            if (vpnState.isConfigured(cp)) {
                FileLogger.logInfoMessages(TAG, "Already configured, not attempting again for " + cp.name);
                continue;
            }
            installableProfiles.add(cp);
        }
        return installableProfiles;
    }
}
