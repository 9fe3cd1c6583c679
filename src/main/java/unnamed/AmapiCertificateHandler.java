package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Set;

/**
 * Supplies the CA certificate entry of the AMAPI root certificate policy. It is active only when
 * the policy lists at least one certificate; otherwise getState and createSession return null.
 */
public class AmapiCertificateHandler implements ResultProvider2 {
    private final Context context;
    private final RootCertManager rootCertManager;
    private final ProfileStore2 rootCertsPolicy;

    public AmapiCertificateHandler(Context context, RootCertManager rootCertManager, ProfileStore2 rootCertsPolicy) {
        this.context = context;
        this.rootCertManager = rootCertManager;
        this.rootCertsPolicy = rootCertsPolicy;
    }

    @Override
    public DeviceInfo3 getState() {
        if (!isActive()) {
            return null;
        }
        return new DeviceInfo3("configureCaCertificates", context.getString(StringResIds.amapi_ca_certificates));
    }

    @Override
    public boolean isActive() {
        return rootCertsPolicy != null && rootCertsPolicy.getEntries() != null && !rootCertsPolicy.getEntries().isEmpty();
    }

    /**
     * A pending item, installed on a background thread from the corporate settings, whenever a
     * certificate is not installed yet; the configured item only when none is pending and
     * configuredTab is true; otherwise null.
     */
    @Override
    public LaunchRequest createSession(boolean configuredTab) {
        if (!isActive()) {
            return null;
        }
        Set<ProfileStore2.ProfileEntry> entries = rootCertsPolicy.getEntries();
        CertificatePartition partition = rootCertManager.partitionCertsByInstalled(entries);
        List<String> pending = partition.getPending();
        List<String> installed = partition.getInstalled();
        if (!pending.isEmpty()) {
            String title = context.getString(StringResIds.amapi_configure_ca_cert);
            return LaunchRequest.ofActivity("configureCaCertificates", title, describe(pending, installed),
                    DrawableResources5.amapi_cert, LaunchRequest.LaunchMode.THREAD, "AMAPI_INSTALL_ROOT_CERTS_VIA_CORP_SETTINGS");
        } else if (configuredTab) {
            String title = context.getString(StringResIds.amapi_configured_ca_cert);
            return LaunchRequest.ofPlain("configureCaCertificates", title, describe(pending, installed),
                    DrawableResources5.amapi_cert);
        }
        return null;
    }

    /** "<pending label> a, b", a newline, then "<installed label> c"; each part only when not empty. */
    private String describe(List<String> pending, List<String> installed) {
        StringBuilder desc = new StringBuilder();
        if (!pending.isEmpty()) {
            desc.append(context.getString(StringResIds.amapi_pending_colon)).append(' ')
                    .append(String.join(", ", pending));
        }
        if (installed != null && !installed.isEmpty()) {
            if (desc.length() > 0) {
                desc.append('\n');
            }
            desc.append(context.getString(StringResIds.amapi_installed_colon)).append(' ')
                    .append(String.join(", ", installed));
        }
        return desc.toString();
    }
}
