package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Builds connection profiles from the VPN tab of the policy.
 */
public class VpnProfileMap implements VpnProfileSource {

    /**
     * hashmap to contain active connectionProfiles
     */
    private final HashMap<String, ConnectionProfile> profiles = new HashMap<>();
    /**
     * object of policy holding class
     */
    private final AmapiPolicy policyHolder;

    public VpnProfileMap(final AmapiPolicy policyHolder) {
        this.policyHolder = policyHolder;
    }

    /**
     * Builds a connection profile from the given profile using the vpn state and name
     * 
     * @param profile
     * @return
     */
    private ConnectionProfile buildProfile(final BaseProfile profile) {
        // Every profile gets the same VPN enabled flag and tab name from the policy.
        final ConnectionProfile result = profile.create(isVpnEnabled(), getVpnProfileName());
        return result;
    }

    /**
     * Add vpnProfile
     * 
     * @param profile
     */
    private void addProfile(final ConnectionProfile profile) {
        // Profiles are keyed by profile.key, so a later profile with the same key replaces the
        // earlier one.
        profiles.put(profile.key, profile);
    }

    /**
     * @return
     */
    public String getVpnProfileName() {
        if (policyHolder.policyParams != null && policyHolder.policyParams.vpnTab != null) {
            return policyHolder.policyParams.vpnTab.getName();
        }
        return null;
    }

    /**
     * Method returns the state of vpn
     * 
     * @return
     */
    public boolean isVpnEnabled() {
        // isEnabled() returns a Boolean. Checking it for null first avoids an unboxing
        // NullPointerException, and null counts as disabled.
        if (policyHolder.policyParams != null && policyHolder.policyParams.vpnTab != null
                && policyHolder.policyParams.vpnTab.isEnabled() != null) {
            return policyHolder.policyParams.vpnTab.isEnabled();
        }
        return false;
    }

    /**
     * Method to return profile List
     */
    @Override
    public Map<String, ConnectionProfile> getProfiles() {
        // Returns the live internal map, not a copy.
        return profiles;
    }

    /**
     * Loader will iterate over profiles and generate ConnectionProfile using policy params
     */
    public void loadProfiles() {
        // Entries are added without clearing the map, so a repeated load keeps profiles no longer
        // in the policy. Null builds are dropped.
        if (policyHolder.policyParams != null && policyHolder.policyParams.vpnTab != null) {
            policyHolder.policyParams.vpnTab.getProfileList().stream().map(profile -> buildProfile(profile))
                    .filter(Objects::nonNull).forEach(profile -> addProfile(profile));
        }

    }
}
