/*
 * Wraps the certificate install manager so that every install, removal and lookup is tagged with
 * the ID certificate policy as its source. splitCertificates resolves each id through the
 * preference store's id mapping before sorting it. installCerts and removeCerts forward each
 * element to the install manager one at a time. Both collaborators are taken from the app
 * component once, at construction.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Installs and removes the certificates of the ID certificate policy.
 */
public class CertPolicyManager {

    private static final String TAG = "o4";
    private final IdCertInstallManager certificateRepository;
    private final PreferenceStore certificateStore;

    public CertPolicyManager(AppComponent appComponent) {
        this.certificateStore = appComponent.getPreferenceStore();
        this.certificateRepository = appComponent.getIdCertInstallManager();
    }

    private void installCert(boolean overwriteIfAlreadyInstalled, CertificateEntry cert) {
        certificateRepository.installCert(cert, PolicyType2.ID_CERT_POLICY, overwriteIfAlreadyInstalled);
    }

    private void removeCert(String id) {
        certificateRepository.uninstallIdCertificate(id, PolicyType2.ID_CERT_POLICY);
    }

    /**
     * Sorts ids by whether the install manager still has them requested: requested ids go to the
     * duplicate list and the rest to the old list. The request check uses the original id, but the
     * list receives the mapped id. For example, with a mapping a→b and a requested, the result is
     * old=[] and duplicate=[b].
     */
    public CertificatePartition splitCertificates(Set<String> certificateIds) {
        List<String> old = new ArrayList<>();
        List<String> duplicate = new ArrayList<>();
        for (String id : certificateIds) {

            String temporaryId = certificateStore.getMappedId(id);
            if (TextUtils.isEmpty(temporaryId)) {
                // no mapped id, fall back to the certificate id
                temporaryId = id;
            }

            if (certificateRepository.isCertRequested(id, PolicyType2.ID_CERT_POLICY)) {
                duplicate.add(temporaryId);
            } else {
                old.add(temporaryId);
            }
        }
        return new CertificatePartition(old, duplicate);
    }

    public Set<String> getInstalledCertificates() {
        return certificateRepository.getCertIdsForSource(PolicyType2.ID_CERT_POLICY);
    }

    public void installCerts(Collection<CertificateEntry> certsIds, boolean overwriteIfAlreadyInstalled) {
        FileLogger.logInfoMessages(TAG, "installCerts certs=" + certsIds + " overwriteIfAlreadyInstalled=" + overwriteIfAlreadyInstalled);
        certsIds.forEach(id -> installCert(overwriteIfAlreadyInstalled, id));
    }

    public void removeCerts(Collection<String> certsIdsToRemove) {
        certsIdsToRemove.forEach(id -> removeCert(id));
    }
}
