/*
 * Installs and uninstalls CA certificates described by profile entries through the device policy
 * wrapper. It tracks which ones it installed in a comma-joined preference string. For each entry,
 * getType() holds the Base64 certificate, which is decoded before every store call. Install and
 * uninstall each load the persisted set, change it entry by entry, and write it back once. An
 * entry is recorded only after this class installs it, and it is removed only when recorded, still
 * present and uninstalled successfully. Other methods report the current install state or read
 * back the recorded entries.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RootCertManager {
    private static final String LOG_TAG = "u3";
    private final DevicePolicyWrapper certStore;
    private final PreferenceStore preferences;

    public RootCertManager(AppComponent appComponent, DevicePolicyWrapper certStore) {
        this.certStore = certStore;
        this.preferences = appComponent.getPreferenceStore();
    }

    /**
     * A null list is a no-op and leaves the preference untouched. Otherwise the preference is
     * rewritten once, after all entries are processed.
     */
    public void installRootCerts(List<ProfileStore2.ProfileEntry> profileEntries) {
        if (profileEntries == null) {
            return;
        }
        Set<String> appliedCerts = new HashSet(getAppliedCertNames());
        profileEntries.forEach(certProfile -> installCertToSet(appliedCerts, certProfile));
        saveAppliedCerts(appliedCerts);
    }

    private void installCertToSet(Set set, ProfileStore2.ProfileEntry profileEntry) {
        installRootCert(profileEntry, set);
    }

    private void installRootCert(ProfileStore2.ProfileEntry profileEntry, Set<String> set) {
        FileLogger.logInfoMessages(LOG_TAG, new String[]{"Trying to install root cert ", profileEntry.getName()});
        // A certificate already in the store is skipped and not recorded, so a later
        // uninstallRootCerts will leave it in place.
        if (isCertInstalled(profileEntry)) {
            FileLogger.logInfoMessages(LOG_TAG, new String[]{"Root Cert already installed " + profileEntry.getName()});
            return;
        }
        byte[] certBytes = Base64.decode(profileEntry.getType().getBytes(), Base64.DEFAULT);
        boolean certStatus = certStore.installCaCert(certBytes);
        FileLogger.logInfoMessages(LOG_TAG, new String[]{"Cert : " + profileEntry.getName() + " Installation status : " + certStatus});
        if (certStatus) {
            // The set holds the writeToString form, and uninstall matches entries by that same
            // string.
            set.add(profileEntry.writeToString());
            FileLogger.logInfoMessages(LOG_TAG, new String[]{" Successfully installed cert " + profileEntry.getName()});
            return;
        }
        FileLogger.logErrorMessages(LOG_TAG, new String[]{"Failed to install " + profileEntry.getName()});
    }

    public void uninstallRootCerts(List<ProfileStore2.ProfileEntry> profileEntries) {
        if (profileEntries == null) {
            return;
        }
        Set<String> appliedCerts = new HashSet(getAppliedCertNames());
        profileEntries.forEach(certProfile -> uninstallCertFromSet(appliedCerts, certProfile));
        saveAppliedCerts(appliedCerts);
    }

    private void uninstallCertFromSet(Set set, ProfileStore2.ProfileEntry profileEntry) {
        String certString = profileEntry.writeToString();
        // Both checks must pass. If uninstalling fails, the string stays recorded so a later call
        // can try again.
        if (set.contains(certString) && isCertInstalled(profileEntry)) {
            FileLogger.logInfoMessages(LOG_TAG, new String[]{"Uninstalling root cert ", profileEntry.getName()});
            byte[] certBytes = Base64.decode(profileEntry.getType().getBytes(), Base64.DEFAULT);
            boolean certStatus = certStore.uninstallCaCert(certBytes);
            if (certStatus) {
                FileLogger.logInfoMessages(LOG_TAG, new String[]{" Successfully uninstalled cert " + profileEntry.getName()});
                set.remove(certString);
                return;
            }
            FileLogger.logErrorMessages(LOG_TAG, new String[]{"Failed to uninstall " + profileEntry.getName()});
        }
    }

    /**
     * Splits by the store's current state, not by the recorded set, and returns names only, with
     * the not-installed list passed first.
     */
    public CertificatePartition partitionCertsByInstalled(Set<ProfileStore2.ProfileEntry> profileEntries) {
        List<String> notInstalledCerts = new ArrayList();
        List<String> installedCerts = new ArrayList();
        for (ProfileStore2.ProfileEntry profileEntry : profileEntries) {
            if (isCertInstalled(profileEntry)) {
                installedCerts.add(profileEntry.getName());
            } else {
                notInstalledCerts.add(profileEntry.getName());
            }
        }
        return new CertificatePartition(notInstalledCerts, installedCerts);
    }

    protected void saveAppliedCerts(Set<String> appliedCerts) {
        // An empty set stores an empty string, which getAppliedCerts and getAppliedCertNames both
        // read back as an empty list.
        preferences.putString("APPLIED_AMAPI_ROOT_CERTIFICATES", String.join(",", appliedCerts));
    }

    /**
     * Rebuilds each recorded string as a CaCertificate through setValue, in split order.
     */
    public List<ProfileStore2.ProfileEntry> getAppliedCerts() {
        List<ProfileStore2.ProfileEntry> certEntries = new ArrayList();
        String certStrs = preferences.getString("APPLIED_AMAPI_ROOT_CERTIFICATES");
        if (!TextUtils.isEmpty(certStrs)) {
            for (String cert : certStrs.split(",")) {
                CaCertificate certificate = new CaCertificate();
                certificate.setValue(cert);
                certEntries.add(certificate);
            }
        }
        return certEntries;
    }

    /**
     * Returns a fresh list when nothing is stored, so callers can copy it into a set without a
     * null check.
     */
    protected List<String> getAppliedCertNames() {
        String certStrs = preferences.getString("APPLIED_AMAPI_ROOT_CERTIFICATES");
        if (!TextUtils.isEmpty(certStrs)) {
            return (List) Stream.of(certStrs.split(",")).collect(Collectors.toList());
        }
        return new ArrayList();
    }

    public boolean isCertInstalled(ProfileStore2.ProfileEntry profileEntry) {
        byte[] certBytes = Base64.decode(profileEntry.getType().getBytes(), Base64.DEFAULT);
        return certStore.hasCaCertInstalled(certBytes);
    }
}
