/*
 * Produces the status card for the enterprise wifi networks held in the credentials config.
 * createRequest returns null when there are no networks. Otherwise it checks in a fixed order:
 * quarantine, then the two location profile types, and each of these has its own card. If none
 * applies, it sorts the network names into configured, pending and failed lists and turns them
 * into summary text. The card then depends on need: a password card when credentials are missing,
 * an info card when nothing is pending or failed, and a warning card otherwise. isReady and
 * getConfig report the provider as available only when at least one network exists.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the wifi profile policy status card from the configured corporate wifi profiles.
 */
public class WifiPolicyProvider implements ConfigurationProvider {

    private static final String TAG = "vd7";
    private final Context context;
    private final EnterpriseConfigBase credentials;
    private final WifiProfileConfigurator2 policyStore;
    private final CertificateManager profileManager;
    private final boolean requireWifi;


    /**
     * The profiles argument becomes credentials, the network config source, and manager becomes
     * profileManager, which supplies the identity, anonymous identity and password.
     */
    public WifiPolicyProvider(Context context, WifiProfileConfigurator2 store, CertificateManager manager,
                              EnterpriseConfigBase profiles, boolean require){
        this.context = context;
        policyStore = store;
        profileManager = manager;
        credentials = profiles;
        requireWifi = require;
    }


    /**
     * Adds one line only when the list is non-empty, e.g. heading H and names [A, B] give "H A,
     * B".
     */
    private void appendSection(List<String> text, String heading, List<String> profiles){
        if(!profiles.isEmpty()){
            text.add(heading + " " + TextUtils.join(", ", profiles));
        }
    }

    /**
     * Gives a card made with the ofFlagged factory; buildCorporateInfo below makes the same card
     * with ofPlain, and the two differ only in that factory.
     */
    private LaunchRequest buildCorporateWarning(String text){
        String title = context.getResources().getString(StringResourceIds3.configure_wifi_corporate_settings);
        return LaunchRequest.ofFlagged("", title, text, ResourceIds.corporate_wifi);
    }

    private LaunchRequest buildCorporateInfo(String text){
        String title = context.getResources().getString(StringResourceIds3.configure_wifi_corporate_settings);
        return LaunchRequest.ofPlain("", title, text, ResourceIds.corporate_wifi);
    }


    /**
     * When requireWifi is false the card carries the action CONFIG_WIFI_LOCATION_PERMISSION. When
     * it is true the card is built with ofActivityNoFinish and the action NONE.
     */
    private LaunchRequest buildLocationPermissionCard(){
        String title = context.getResources().getString(StringResourceIds3.configure_wifi_corporate_settings);
        String message = context.getResources().getString(StringResourceIds3.location_permission_not_available);

        if(!requireWifi){
            return LaunchRequest.ofActivity("WIFI_PARAM_LOCATION_PERMISSION", title,
                    message, ResourceIds.corporate_wifi, LaunchRequest.LaunchMode.ACTIVITY,
                    "CONFIG_WIFI_LOCATION_PERMISSION");
        }
        else{
            return LaunchRequest.ofActivityNoFinish("WIFI_PARAM_LOCATION_PERMISSION", title,
                    message, ResourceIds.corporate_wifi, LaunchRequest.LaunchMode.ACTIVITY, "NONE");
        }
    }

    private LaunchRequest buildLocationServiceCard() {
        String title = context.getResources().getString(StringResourceIds3.configure_wifi_corporate_settings);
        String message = context.getResources().getString(StringResourceIds3.location_services_disabled);
        return LaunchRequest.ofActivity("WIFI_PARAM_LOCATION_SERVICE", title,
                message, ResourceIds.corporate_wifi, LaunchRequest.LaunchMode.ACTIVITY,
                "CONFIG_WIFI_LOCATION_SERVICE");
    }

    private LaunchRequest buildPasswordCard(String text){
        String title = context.getResources().getString(StringResourceIds3.configure_wifi_corporate_settings);
        return LaunchRequest.ofActivity("", title, text, ResourceIds.corporate_wifi,
                LaunchRequest.LaunchMode.ACTIVITY, "CHANGE_PASSWORD");
    }

    private LaunchRequest buildQuarantineCard(){
        String title = context.getResources().getString(StringResourceIds3.configure_wifi_corporate_settings);
        String quarantine = context.getResources().getString(StringResourceIds3.active_sync_quarantined_status);
        return LaunchRequest.ofPlain("", title, quarantine, ResourceIds.corporate_wifi);
    }

    /**
     * Joins the non-empty sections with newlines in the fixed order pending, failed, configured;
     * if all three are empty the result is an empty string.
     */
    private String buildSummary(List<String> pending, List<String> failed, List<String> configured){
        List<String> text = new ArrayList<>();
        appendSection(text, context.getString(StringResourceIds3.pending_colon), pending);
        appendSection(text, context.getString(StringResourceIds3.failed_colon), failed);
        appendSection(text, context.getString(StringResourceIds3.configured_colon), configured);
        return TextUtils.join("\n", text);
    }

    /**
     * Returns bit flags for the missing credential values: 1 identity, 2 anonymous identity, 4 password.
     */
    private int computeFlags(){
        // All three values are read from profileManager again on every call.
        String identity = profileManager.getIdentity();
        String anon = profileManager.getAnonymousIdentity();
        String password = profileManager.getPassword();
        // TextUtils.isEmpty treats null as empty. For example, a missing identity and a missing
        // password with the anonymous identity set give 1 + 4 = 5.
        int flags = 0;
        if(TextUtils.isEmpty(identity)){
            flags += 1;
        }
        if(TextUtils.isEmpty(anon)){
            flags += 2;
        }
        if(TextUtils.isEmpty(password)){
            flags += 4;
        }
        return flags;
    }

    private boolean isEapTlsWithoutIdentity(EnterpriseConfigBase.NetworkConfig network){
        // A network counts as lacking client credentials when it uses EAP_802_1x key management
        // and both the client alias and the client password are null or empty.
        return (network.keyManagement == SecurityType.EAP_802_1x
                && TextUtils.isEmpty(network.clientAlias) && TextUtils.isEmpty(network.clientPassword));
    }

    private boolean isCredentialsRequired(boolean managed, Map<String, EnterpriseConfigBase.NetworkConfig> networks){
        boolean required = false;
        // Credentials are required only when the policy is enabled and at least one non-null
        // network matches the missing-value flags; the loop stops at the first match.
        if(managed && networks.size() > 0){
            for(String name: networks.keySet()){
                EnterpriseConfigBase.NetworkConfig network = networks.get(name);
                if(network != null && matchesFlags(network)){
                    required = true;
                    break;
                }
            }
        }
        FileLogger.logDebugMessages(TAG, "Is wifi credentials required returned " + required);
        return required;
    }

    boolean matchesFlags(EnterpriseConfigBase.NetworkConfig network){
        // For example, network flags 6 with identity and password missing (5) give 6 & 5 = 4 > 0,
        // a match. A network whose flags are 0 never matches.
        int flags = computeFlags();
        return (network.flags != 0 && (network.flags & flags) > 0);
    }

    private void partitionCredentials(Map<String, EnterpriseConfigBase.NetworkConfig> networks, List<String> pending, List<String> failed, List<String> configured){
        // check each profile and see if it's ready or not
        Set<String> profileNames = networks.keySet();
        // Each name lands in exactly one list. Being configured in the policy store comes first,
        // so a configured network is never marked failed.
        if(!profileNames.isEmpty()){
            for(String profileName: profileNames){
                boolean configuredbyPolicy = policyStore.isProfileConfigured(profileName);
                if(configuredbyPolicy){
                    configured.add(profileName);
                }
                else{
                    // Every key in the map is assumed to map to a non-null config here, unlike
                    // isCredentialsRequired, which skips nulls.
                    if(!isEapTlsWithoutIdentity(networks.get(profileName))){
                        pending.add(profileName);
                    }
                    else{
                        // 802.1x profile without client alias or password
                        failed.add(profileName);
                    }
                }
            }

        }
    }

    @Override
    public DeviceInfo3 getConfig() {
        // Returns null when isReady() is false.
        return isReady() ? new DeviceInfo3("Wifi Profile Policy", (context.getString(StringResourceIds3.wifi))) : null;
    }

    @Override
    public boolean isReady() {
        // Ready needs a credentials object with at least one network.
        return credentials != null && credentials.getNetworks().size() > 0;
    }

    @Override
    public LaunchRequest createRequest(boolean provisioned) {
        // A missing config, a null network map or an empty network map all give no card.
        if(credentials == null)
            return null;

        final Map<String, EnterpriseConfigBase.NetworkConfig> networks = credentials.getNetworks();
        final boolean managed = credentials.isEnabled();

        if(networks == null)
            return null;

        if(networks.keySet().isEmpty())
            return null;

        final String profileType = policyStore.getProfileType();

        // Quarantine is read from the shared CertificateManager instance, not from profileManager.
        // It takes priority over the location checks and the summary.
        boolean quarantined = CertificateManager.getInstance().isQuarantined();

        if(quarantined){
            return buildQuarantineCard();
        }
        else if("NA_LOCATION_DISABLED".equals(profileType)){
            return buildLocationServiceCard();
        }
        else if("NA_LOCATION_PERMISSION_DENIED".equals(profileType)){
            return buildLocationPermissionCard();
        }

        List<String> pending = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        List<String> configured = new ArrayList<>();

        partitionCredentials(networks, pending, failed, configured);

        String description = buildSummary(pending, failed, configured);

        // The password card wins whatever the partition shows, though it still carries the summary
        // text.
        if(isCredentialsRequired(managed, networks)){
            return buildPasswordCard(description);
        }
        else{
            // The info card is used only when nothing is pending or failed, for example when every
            // network is configured.
            if(pending.size() == 0 && failed.size() == 0){
                return buildCorporateInfo(description);
            }
            else{
                return buildCorporateWarning(description);
            }
        }
    }

}
