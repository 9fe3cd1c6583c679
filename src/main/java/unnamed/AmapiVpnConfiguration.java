/*
 * Serves VPN connection profiles from a policy source and keeps two profile maps, the current one
 * and the previous one, both loaded from the key-value store when the object is built. reset pulls
 * the latest VPN config. Only when its profile map hashes differently from the current one does
 * reset move current into old and rewrite both stored JSON entries, so storage keeps the same
 * order as the fields. Profile reads and reset synchronize on this object, while certificate
 * install and uninstall calls go to the notifier under the VPN policy type.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;

public class AmapiVpnConfiguration extends BaseVpnPolicyHandler {
    /**
     * Source of the live VPN config; user id, error, version and reset each read it fresh rather
     * than caching it.
     */
    private final AmapiCallback policySource;
    private final IdCertInstallManager policyNotifier;
    /**
     * Previous profile map, returned by getActiveProfiles and replaced only inside reset.
     */
    private Map<String, ConnectionProfile> oldPolicy;
    private Map<String, ConnectionProfile> currentPolicy;

    public AmapiVpnConfiguration(final ControlApplication app,
                                 final AppComponent component) {
        super(app, component);
        this.policySource = component.getAmapiCallback();
        this.policyNotifier = component.getIdCertInstallManager();
        oldPolicy = loadPolicy("VpnAMAPIAgentInterface.oldPolicy");
        currentPolicy = loadPolicy("VpnAMAPIAgentInterface.currentPolicy");
    }

    @Override
    public void notifyStatusUpdate(String s) {
        policyNotifier.uninstallIdCertificate(s, PolicyType2.VPN_POLICY);
    }

    /**
     * Returns the profiles stored under the given key, or a new empty map when nothing is stored
     * or the JSON does not parse into a policy.
     */
    protected Map<String, ConnectionProfile> loadPolicy(String storageKey) {
        String savedPolicyJson = policyStore.getKeyValueStore().getString(storageKey);
        if (savedPolicyJson != null) {
            final AmapiPolicy savedPolicy = AmapiPolicy.fromJson(policyStore, savedPolicyJson);
            if (savedPolicy != null) {
                return savedPolicy.getRestrictionSection().getProfiles();
            }
        }
        return new HashMap<String, ConnectionProfile>();
    }

    @Override
    public String getCurrentUserId() {
        final ConfigItem config = policySource.getVpnConfig();
        if (config != null) {
            return config.getUserId();
        }
        return null;
    }

    @Override
    public String getLastError() {
        final ConfigItem config = policySource.getVpnConfig();
        if (config != null) {
            return config.getLastError();
        }
        return null;
    }

    @Override
    public synchronized Map<String, ConnectionProfile> getProfiles() {
        return currentPolicy;
    }

    @Override
    public synchronized void reset() {
        Map<String, ConnectionProfile> newPolicy = new HashMap<String, ConnectionProfile>();

        final ConfigItem config = policySource.getVpnConfig();
        if (config != null) {
            newPolicy = config.getVpnSettings().getProfiles();
        }

        //check if the policy has changed or not
        if(newPolicy.hashCode() != currentPolicy.hashCode()) {
            oldPolicy = currentPolicy;
            currentPolicy = newPolicy;
            // The stored current JSON is copied to the old key before it is overwritten; an empty
            // or missing entry clears the old key instead.
            String currentSavedPolicyJson = policyStore.getKeyValueStore().getString("VpnAMAPIAgentInterface.currentPolicy");
            if (!TextUtils.isEmpty(currentSavedPolicyJson)) {
                policyStore.getKeyValueStore().putString("VpnAMAPIAgentInterface.oldPolicy", currentSavedPolicyJson);
            }
            else {
                policyStore.getKeyValueStore().removeKey("VpnAMAPIAgentInterface.oldPolicy");
            }
            if (config != null) {
                String newSavedPolicyJson = config.toJson();
                policyStore.getKeyValueStore().putString("VpnAMAPIAgentInterface.currentPolicy", newSavedPolicyJson);
            } else {
                policyStore.getKeyValueStore().removeKey("VpnAMAPIAgentInterface.currentPolicy");
            }
        }
    }

    @Override
    public String getVersion() {
        final ConfigItem config = policySource.getVpnConfig();
        if (config != null) {
            return config.getVersion();
        }
        return null;
    }

    @Override
    public synchronized Map<String, ConnectionProfile> getActiveProfiles() {
        return oldPolicy;
    }

    @Override
    public boolean isRemovable(ConnectionProfile profile) {
        // Only a username of exactly CONTAINER_LEVEL counts as removable; isSelectable below tests
        // APP_LEVEL, so no profile is both.
        return TextUtils.equals(profile.username, "CONTAINER_LEVEL");
    }

    @Override
    public boolean handleComplianceEvent(CertificateUtils.PkcsEntry certificate) {
        return policyNotifier.installIdCertificate(certificate, certificate.getAlias(), PolicyType2.VPN_POLICY, true);
    }

    @Override
    public boolean isSelectable(ConnectionProfile profile) {
        return TextUtils.equals(profile.username, "APP_LEVEL");
    }
}
