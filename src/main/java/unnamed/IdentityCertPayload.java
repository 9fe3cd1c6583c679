/*
 * Policy payload for identity certificates. When it holds configuration values, it offers a launch
 * entry for installing them. It also turns the idCert config map of a policy bundle into CertData
 * entries, and builds the intent for the system certificate installer. buildInstallIntent reads
 * the Wi-Fi, VPN and certificate policies from the current feature-flag status to decide which
 * keys to list.
 */
package unnamed;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Map;

/**
 * Policy payload holding identity certificates.
 */
public class IdentityCertPayload extends AppPolicy {
    @Override
    public LaunchRequest getDisplayInfo() {
        final ControlApplication app = ControlApplication.getInstance();
        final Map<String, String> cfgMap = getValues();
        // A null or empty value map yields null.
        if (cfgMap != null && cfgMap.size() > 0) {
            return LaunchRequest.ofActivity(
                    "Identity Certificates Payload",
                    app.getResources().getString(StringResourceIds2.configure_identity_cert),
                    "",
                    DrawableResourceIds.id_cert,
                    LaunchRequest.LaunchMode.ACTIVITY_FOR_RESULT,
                    "INSTALL_ID_CERT");
        }
        return null;
    }

    @Override
    protected void importCertificates(PolicyContext ctx) {
        // Each value of the idCert map is trimmed and added with source CERT_SOURCE_CE; a null
        // context, map or value map adds nothing.
        if (ctx != null) {
            final PolicyBundle payloads = ctx.getPolicyBundle();
            final PolicyBundle.ConfigStringMap data = payloads.getConfigMap("idCert");
            if (data != null && data.values != null) {
                for (String key : data.values.keySet()) {
                    final String content = data.values.get(key).trim();
                    certs.add(new CertData(content,
                            CertData.CertSource.CERT_SOURCE_CE));
                }
            }
        }
    }

    /**
     * Builds the intent that asks the system certificate installer to install the identity certificates.
     */
    public Intent buildInstallIntent() {
        PolicyConfig2 policyConfig = ControlApplication.getInstance().getFeatureFlags().getStatus();
        ArrayList<CharSequence> certLst = new ArrayList<>();
        ArrayList<CharSequence> certType = new ArrayList<>();
        EnterpriseConfigBase wifiPolicies = policyConfig.getWifiConfig();
        VpnPolicy3 vpnPolicyBase = policyConfig.getVpnPolicy();
        AppPolicy certPolicy = policyConfig.getCertificatePolicy();
        // The keys of the value map are the candidates; each is checked against the certificate
        // policy, the VPN profiles and the Wi-Fi networks.
        for (String certContents : getValues().keySet()) {
            boolean certPolicyDependencyFound = (certPolicy != null && certPolicy.appliesTo(certContents));
            boolean vpnPolicyDependencyFound = (vpnPolicyBase != null && vpnPolicyBase.hasProfileForCert(certContents));
            if (vpnPolicyDependencyFound || (wifiPolicies != null && WifiPolicyUtils.containsProfile(wifiPolicies.getNetworks(), certContents)) || certPolicyDependencyFound) {
                // Only certificates used by a VPN profile or by the certificate policy are listed.
                boolean addInstallationEntries = vpnPolicyDependencyFound || certPolicyDependencyFound;
                if (addInstallationEntries) {
                    certLst.add(certContents);
                    certType.add("UserIdentity");
                }
            }
        }

        // The two lists run in parallel: entry n of CERTTYPES, always "UserIdentity", belongs to
        // entry n of CERT_ID_LIST. Both may be empty, and the intent names the certinstaller
        // component explicitly.
        Intent i = new Intent("android.credentials.INSTALL");
        i.setClassName("com.android.certinstaller", "com.android.certinstaller.CertInstallerMain");
        i.putCharSequenceArrayListExtra("CERT_ID_LIST", certLst);
        i.putCharSequenceArrayListExtra("CERTTYPES", certType);

        return i;
    }
}
