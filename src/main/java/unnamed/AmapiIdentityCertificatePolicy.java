/*
 * Builds the launch item and state for identity certificates listed in a profile store. isActive
 * requires the store to hold at least one key, and getState and createSession both return null
 * otherwise. createSession has the certificate manager split the keys into pending and installed
 * names. If any are pending it returns an actionable request; otherwise it returns a plain request
 * only when configuredTab is true. Both request builders share formatCertificateList for their
 * description text.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Set;

import unnamed.LaunchRequest.LaunchMode;

public class AmapiIdentityCertificatePolicy implements ResultProvider2 {
    private final Context context;
    private final ProfileStore2 identityCertStore;
    private final CertPolicyManager certificateStatusProvider;
    private final DevicePolicyWrapper deviceInfo;

    public AmapiIdentityCertificatePolicy(Context context, DevicePolicyWrapper deviceInfo, CertPolicyManager certificateStatusProvider,
                                          ProfileStore2 identityCertStore) {
        this.context = context;
        this.identityCertStore = identityCertStore;
        this.certificateStatusProvider = certificateStatusProvider;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Produces a plain request with no launch mode. createSession uses it only when nothing is
     * pending, so the pending section of the description is empty.
     */
    private LaunchRequest buildConfiguredCertItem(List<String> pending, List<String> installed) {
        String title = context.getString(StringResIds.amapi_configured_id_cert);
        String desc = formatCertificateList(pending, installed);
        return LaunchRequest.ofPlain("configureIdentityCertificates", title, desc, DrawableResources5.amapi_id_cert);
    }

    private LaunchRequest buildPendingCertItem(List<String> pending, List<String> installed) {
        String title = context.getString(StringResIds.amapi_configure_id_cert);
        String desc = formatCertificateList(pending, installed);
        LaunchMode launchMode;
        String settingKey;
        // A storage encryption status of exactly 4 opens an activity for result under the
        // credential-unlock key. Any other status runs the request on a thread under the
        // corporate-settings key.
        if (deviceInfo.getStorageEncryptionStatus() == 4) {
            launchMode = LaunchMode.ACTIVITY_FOR_RESULT;
            settingKey = "AMAPI_CREDENTIAL_UNLOCK_ID_CERT";
        } else {
            launchMode = LaunchMode.THREAD;
            settingKey = "AMAPI_INSTALL_ID_CERTS_VIA_CORP_SETTINGS";
        }
        return LaunchRequest.ofActivity("configureIdentityCertificates", title, desc, DrawableResources5.amapi_id_cert, launchMode, settingKey);
    }

    /**
     * Builds a label followed by comma-separated names for each non-empty list, with a newline
     * only when both sections appear. For example, pending [a, b] and installed [c] give "<pending
     * label> a, b\n<installed label> c". Null or empty lists give "".
     */
    private String formatCertificateList(List<String> pending, List<String> installed) {
        StringBuffer desc = new StringBuffer();
        if (pending != null && pending.size() > 0) {
            desc.append(context.getString(StringResIds.amapi_pending_colon));
            desc.append(" ");
            int i = 0;
            for (String pendingCert : pending) {
                desc.append(pendingCert);
                // The counter suppresses the separator after the last name, so [a, b] yields "a,
                // b" and not "a, b, ".
                if (i != pending.size() - 1) {
                    desc.append(", ");
                }
                i++;
            }
        }

        if (installed != null && installed.size() > 0) {
            if (pending != null && pending.size() > 0) {
                desc.append("\n");
            }
            desc.append(context.getString(StringResIds.amapi_installed_colon));
            desc.append(" ");
            int j = 0;
            for (String installedCert : installed) {
                desc.append(installedCert);
                if (j != installed.size() - 1) {
                    desc.append(", ");
                }
                j++;
            }
        }
        return desc.toString();
    }

    @Override
    public DeviceInfo3 getState() {
        if (!isActive()) {
            return null;
        }
        return new DeviceInfo3("configureIdentityCertificates", context.getString(StringResIds.amapi_id_certificates));
    }

    @Override
    public boolean isActive() {
        return identityCertStore != null && identityCertStore.getKeys() != null && identityCertStore.getKeys().size() > 0;
    }

    @Override
    public LaunchRequest createSession(boolean configuredTab) {
        if (!isActive()) {
            return null;
        }
        Set<String> keys = identityCertStore.getKeys();
        if (keys != null && !keys.isEmpty()) {
            // The partition's lists are used without null checks, so splitCertificates must return
            // non-null lists.
            CertificatePartition partition = certificateStatusProvider.splitCertificates(keys);
            List<String> pending = partition.getPending();
            List<String> installed = partition.getInstalled();
            // Pending certificates take priority whatever the tab is. With none pending and
            // configuredTab false, the method falls through to null.
            if (pending.size() > 0) {
                return buildPendingCertItem(pending, installed);
            } else if (configuredTab) {
                return buildConfiguredCertItem(pending, installed);
            }
        }

        return null;
    }
}
