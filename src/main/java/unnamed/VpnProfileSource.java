package unnamed;

import java.util.Map;

/**
 * The VPN section of a policy: its connection profiles by profile name.
 */
public interface VpnProfileSource {

    Map<String, ConnectionProfile> getProfiles();
}
