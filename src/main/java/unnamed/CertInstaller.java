/*
 * Installs and removes CA certificates through the device-policy wrapper and keeps a set of the
 * aliases it has installed. applyCertificates and replaceCertificates each copy the stored alias
 * set, pass every list entry through installCert or uninstallCert, and then save the set with
 * saveCertificateAliases. The device is asked whether each certificate is present via
 * hasCaCertInstalled on the Base64-decoded content, and that check gates both directions. An entry
 * gets an alias added only after a successful install and loses it only after a successful
 * uninstall.
 */
package unnamed;

import android.util.Base64;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class CertInstaller extends RootCertificatePolicy {
    private static final String TAG = "la1";
    private final AEPolicyEnforcementHelper certEnvironment;

    public CertInstaller(AEPolicyEnforcementHelper certEnvironment) {
        super();
        this.certEnvironment = certEnvironment;
    }

    /**
     * Skips entries the device already reports as installed, so no alias is recorded for a
     * certificate this class did not install itself.
     */
    private void installCert(CertEntry certificate, Set<String> installedAliases) {
        FileLogger.logInfoMessages(TAG, "Trying to install root cert ", certificate.getName());
        if (!isCertificateApplied(certificate)) {
            // The content is Base64 text, and flag 0 is Base64.DEFAULT; decoding is repeated on
            // every call rather than cached on the entry.
            boolean success = certEnvironment.getDevicePolicyWrapper().installCaCert(
                certEnvironment.getComponentName(),
                Base64.decode(certificate.getContent().getBytes(), 0)
            );
            FileLogger.logInfoMessages(TAG, "Cert : " + certificate.getName() + " Installation status : " + success);
            if (success) {
                // The alias is recorded only on success, so a failed install leaves the set
                // unchanged and the entry will be tried again on the next apply.
                installedAliases.add(certificate.getAlias());
                FileLogger.logInfoMessages(TAG, " Successfully installed cert " + certificate.getName());
            } else {
                FileLogger.logErrorMessages(TAG, "Failed to install " + certificate.getName());
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Root Cert already installed " + certificate.getName());
        }
    }

    private void installCertEntry(Set<String> set, CertEntry certEntry) {
        installCert(certEntry, set);
    }

    private void uninstallCert(Set<String> installedAliases, DevicePolicyManagerWrapper devicePolicyWrapper, CertEntry certificate) {
        String alias = certificate.getAlias();
        // Both conditions must hold: certificates missing from the alias set, or already absent
        // from the device, are left alone and their alias state is not touched.
        if (installedAliases.contains(alias) && isCertificateApplied(certificate)) {
            FileLogger.logInfoMessages(TAG, "Uninstalling root cert ", certificate.getName());
            byte[] decoded = Base64.decode(certificate.getContent().getBytes(), 0);
            boolean success = devicePolicyWrapper.uninstallCaCert(certEnvironment.getComponentName(), decoded);
            if (success) {
                FileLogger.logInfoMessages(TAG, " Successfully uninstalled cert " + certificate.getName());
                // The alias is removed only on success; a failed uninstall keeps it recorded, so a
                // later replace will try again.
                installedAliases.remove(alias);
            } else {
                FileLogger.logErrorMessages(TAG, "Failed to uninstall " + certificate.getName());
            }
        }
    }

    /**
     * A null list returns before anything is read or saved, so the stored aliases stay exactly as
     * they were.
     */
    @Override // unnamed.RootCertificatePolicy
    public void applyCertificates(List<CertEntry> certificates) {
        if (certificates == null) {
            return;
        }
        // The stored aliases are copied into a new HashSet, and the forEach below changes only
        // this copy until the save at the end.
        Set<String> appliedAliases = new HashSet<>(getAppliedAliases());
        certificates.forEach(new Consumer<CertEntry>() {
            @Override
            public void accept(CertEntry certEntry) {
                installCertEntry(appliedAliases, certEntry);
            }
        });
        // The set is saved once after all entries, including the successes from a run in which
        // some installs failed.
        saveCertificateAliases(appliedAliases);
    }

    /**
     * Presence is judged by the device-policy wrapper for the decoded bytes, not by the alias set,
     * and installCert and uninstallCert both depend on this check.
     */
    @Override // unnamed.RootCertificatePolicy
    public boolean isCertificateApplied(CertEntry certificate) {
        DevicePolicyManagerWrapper devicePolicyWrapper = certEnvironment.getDevicePolicyWrapper();
        return devicePolicyWrapper.hasCaCertInstalled(
            certEnvironment.getComponentName(),
            Base64.decode(certificate.getContent().getBytes(), 0)
        );
    }

    @Override // unnamed.RootCertificatePolicy
    public boolean hasAnyCertificateApplied(Map<String, CertEntry> certMap) {
        return true;
    }

    @Override // unnamed.RootCertificatePolicy
    public boolean requiresSync() {
        return true;
    }

    /**
     * Despite its name, this only uninstalls the listed entries that are recorded and present, and
     * installs nothing; a null list returns without saving.
     */
    @Override // unnamed.RootCertificatePolicy
    public void replaceCertificates(List<CertEntry> certificates) {
        if (certificates == null) {
            return;
        }
        DevicePolicyManagerWrapper devicePolicyWrapper = certEnvironment.getDevicePolicyWrapper();
        Set<String> appliedAliases = new HashSet<>(getAppliedAliases());
        certificates.forEach(new Consumer<CertEntry>() {
            @Override
            public void accept(CertEntry certEntry) {
                uninstallCert(appliedAliases, devicePolicyWrapper, certEntry);
            }
        });
        saveCertificateAliases(appliedAliases);
    }
}
