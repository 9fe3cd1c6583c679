package unnamed;

import com.google.gson.Gson;

/**
 * Writes a VPN profile as the "vpn_profiles_data" text the VPN app takes: a JSON array holding
 * the profile's fields.
 */
public class ProfileSerializer {

    private final VpnProfile profile;

    public ProfileSerializer(VpnProfile profile) {
        this.profile = profile;
    }

    public String serialize() {
        return new Gson().toJson(new VpnProfile[] {profile});
    }
}
