package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * VPN profiles of an Android Enterprise managed device: those of the work policy now in force,
 * and those of the policy in force before it.
 */
public class AeVpnConfiguration extends BaseVpnPolicyHandler {

    public AeVpnConfiguration(ControlApplication app, AppComponent component) {
        super(app, component);
    }

    /** The VPN profiles of {@code policy}'s work policy; empty when it has none. */
    private static Map<String, ConnectionProfile> profilesOf(PolicyConfig2 policy) {
        Map<String, ConnectionProfile> profiles = null;
        if (policy != null && policy.getWorkPolicy() != null) {
            profiles = policy.getWorkPolicy().getVpnProfiles();
        }
        return profiles != null ? profiles : new HashMap<String, ConnectionProfile>();
    }

    @Override
    public Map<String, ConnectionProfile> getProfiles() {
        return profilesOf(ControlApplication.getInstance().getFeatureFlags().getStatus());
    }

    @Override
    public Map<String, ConnectionProfile> getActiveProfiles() {
        return profilesOf(ControlApplication.getInstance().getFeatureFlags().getState());
    }

    /** The version of the policy now in force. */
    @Override
    public String getVersion() {
        PolicyConfig2 policy = ControlApplication.getInstance().getFeatureFlags().getStatus();
        return policy != null ? policy.getDomain() : null;
    }
}
