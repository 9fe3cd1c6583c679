package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Builds the launch requests for configuring CA certificates.
 */
public class CaCertificatePayload implements ConfigurationProvider {

    private final ActionRegistry config;

    private final Context context;

    private final RootCertificatePolicy certManager;

    public CaCertificatePayload(Context context,
                                RootCertificatePolicy certManager,
                                ActionRegistry config) {
        // Reference activities resource to allow us to lookup string resources.
        this.context = context;
        this.config = config;
        this.certManager = certManager;
    }

    /**
     * @param activeCerts    The list of pending certificates.
     * @param inactiveCerts     The list of installed certificates.
     * @return
     */
    private LaunchRequest buildInstalledPayload(final List<String> activeCerts,
                                                final List<String> inactiveCerts) {
        String title = "Certificates Payload";
        String summary1 = context.getResources().getString(
                StringResourceIds3.configured_ca_cert);
        String summary2 = describeCerts(activeCerts, inactiveCerts);
        int icon = ResourceIds.cert;

        return LaunchRequest.ofPlain(title, summary1, summary2, icon);
    }


    /**
     * Builds a payload that installs the CA root certificates either on a worker thread
     * or through an activity.
     *
     * @param activeCerts    The list of pending certificates.
     * @param inactiveCerts        The list of installed certificates.
     *
     */
    private LaunchRequest buildThreadPayload(final List<String> activeCerts,
                                             final List<String> inactiveCerts) {

        String title = "Certificates Payload";
        String summary1 = context.getResources()
                .getString(StringResourceIds3.configure_ca_cert);
        String summary2 = describeCerts(activeCerts, inactiveCerts);
        int icon = ResourceIds.cert;

        LaunchRequest.LaunchMode mode;
        String cls;

        if (certManager.requiresSync()) {
            mode = LaunchRequest.LaunchMode.THREAD;
            cls = "INSTALL_ROOT_CERTS_VIA_CORP_SETTINGS";
        }
        else {
            mode = LaunchRequest.LaunchMode.ACTIVITY;
            cls = "INSTALL_ROOT_CERTS_MANUALLY_VIA_CORP_SETTINGS";
        }
        return LaunchRequest.ofActivity(title, summary1, summary2, icon, mode, cls);
    }

    /**
     * Create a launch request activity that returns a result.
     *
     * @param activeCerts
     * @param inactiveCerts
     * @return
     */

    private LaunchRequest buildActivityResultPayload(final List<String> activeCerts,
                                                     final List<String> inactiveCerts) {
        String title = "Certificates Payload";
        String summary1 = context.getResources().getString(
                StringResourceIds3.configure_ca_cert);
        String summary2 = describeCerts(activeCerts, inactiveCerts);
        int icon = ResourceIds.cert;

        return LaunchRequest.ofActivity(title,
                summary1,
                summary2,
                icon,
                LaunchRequest.LaunchMode.ACTIVITY_FOR_RESULT,
                "INSTALL_ROOT_CERTS_AFTER_KEYSTORE_UNLOCK");
    }

    /**
     * Joins the aliases into up to two labelled lines, e.g. active [a, b] and inactive [c] give
     * "<pending label> a, b\n<installed label> c". Null or empty lists are left out, so two empty
     * lists give "".
     */
    private String describeCerts(final List<String> activeCerts, final List<String> inactiveCerts) {

        StringBuffer sb = new StringBuffer();
        Context ctx = AppContext.getContext();

        // Pending certificates first, then the installed ones.
        if (activeCerts != null && activeCerts.size() > 0) {

            sb.append(ctx.getResources().getString(StringResourceIds3.pending_colon));
            sb.append(" ");

            int pos = 0;

            for (String str : activeCerts) {
                sb.append(str);
                // No separator after the last alias, so a single alias stands alone.
                if (pos != activeCerts.size() - 1) {
                    sb.append(", ");
                }
                ++pos;
            }
        }

        if (inactiveCerts != null && inactiveCerts.size() > 0) {

            if (activeCerts != null && activeCerts.size() > 0) {
                // The newline only separates two present sections.
                sb.append("\n");
            }

            sb.append(ctx.getResources().getString(StringResourceIds3.installed_colon));
            sb.append(" ");

            int pos = 0;
            for (String str : inactiveCerts) {
                sb.append(str);
                if (pos != inactiveCerts.size() - 1) {
                    sb.append(", ");
                }
                ++pos;
            }

        }

        return sb.toString();
    }

    @Override
    public DeviceInfo3 getConfig() {
        // Non-null only when actions exist and the policy requires sync.
        if (!isReady()) {
            return null;
        }

        if (certManager.requiresSync()) {
            return new DeviceInfo3("workConfigureCACertificates",
                    context.getString(StringResourceIds3.ca_certificate));
        }
        return null;
    }

    /**
     * Determine if any certificates are configured.
     *
     * @return true if payload is active.
     */
    @Override
    public boolean isReady() {
        // Ready means at least one configured action.
        return config != null
                && config.getActions() != null
                && config.getActions().size() > 0;
    }


    /**
     * Build an {@link LaunchRequest} for certificate configuration.
     *
     * @param hasRunOnce whether a request is built when no certificate is pending.
     * @return The Launch Request or null.
     */
    @Override
    public LaunchRequest createRequest(boolean hasRunOnce) {
        if (!isReady()) {
            return null;
        }

        final Map<String, CertEntry> certMap = config.getActions();

        if (certMap == null || certMap.isEmpty()) {
            return null;
        }

        // Retrieve the state of the root certificates
        // then perform the appropriate strategy to configure them.

        RootCertificatePolicy.CertificateState s = certManager.buildState(certMap);

        // The aliases of the pending root certs.
        final List<String> activeAliases = s.getActiveAliases();

        // The aliases of the installed root certs.
        final List<String> inactiveAliases = s.getInactiveAliases();

        // Pending and some applied gives the thread payload; pending and none applied gives the
        // activity-for-result payload; nothing pending gives the installed summary only when
        // hasRunOnce, otherwise null.
        final boolean anyApplied = s.isAnyApplied();

        if (activeAliases.size() > 0) {

            if (anyApplied) {
                return buildThreadPayload(activeAliases, inactiveAliases);
            }
            else {
                return buildActivityResultPayload(activeAliases, inactiveAliases);
            }
        }
        else if (hasRunOnce) {
            // Nothing pending; show the installed certificates
            return buildInstalledPayload(activeAliases, inactiveAliases);
        }
        return null;
    }
}
