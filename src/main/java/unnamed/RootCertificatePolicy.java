package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Base behavior for root certificate policy. Keeps track of the applied certificates as a comma separated
 * list in the settings.
 */
public abstract class RootCertificatePolicy {

    /**
     * Applies root certificates for the given list of certificates.
     *
     * @param certificates - List of root certificates to be applied.
     */
    public abstract void applyCertificates(List<CertEntry> certificates);

    /**
     * Replaces certificates.
     *
     * @param certificates is the list of certificates.
     */
    public abstract void replaceCertificates(List<CertEntry> certificates);

    /**
     * Removes each of the given certificates from the applied list.
     *
     * @param certificates list to be removed.
     */
    protected void deleteCertificates(List<CertEntry> certificates) {
        // Each removal reads and rewrites the stored list, so n certificates cost n writes.
        for (CertEntry certEntry : certificates) {
            deleteCertificate(certEntry);
        }
    }

    /**
     * Call delete certificate.
     *
     * @param certificate is the certificate to be removed.
     */
    protected void deleteCertificate(CertEntry certificate) {
        // This only updates the stored applied list.
        removeCertificate(certificate);
    }

    /**
     * Check the status of certificate, if it is applied.
     *
     * @param certEntry is the certificate object to be checked.
     * @return true if certificate is applied else false.
     */
    public abstract boolean isCertificateApplied(CertEntry certEntry);

    /**
     * Records the given root certificate as applied.
     *
     * @param certificate - Certificate object to be added.
     */
    protected void addCertificate(CertEntry certificate) {
        // Delegates to persistCertificate, which skips entries already recorded.
        persistCertificate(certificate);
    }

    /**
     * Records all given root certificates as applied.
     *
     * @param certificates - A list of certificate objects.
     */
    protected void addCertificates(List<CertEntry> certificates) {
        // Each addition reads and rewrites the stored list once.
        for (CertEntry certEntry : certificates) {
            addCertificate(certEntry);
        }
    }

    /**
     * Removes a given root certificate from the applied list.
     *
     * @param certificate - certificate to be removed.
     */
    protected void removeCertificate(CertEntry certificate) {
        List<String> certNamesList = new ArrayList<>();
        SettingsStore4 storeAdapter = AppComponent.getInstance().getManager().getSettingsAdapter();
        List<String> existingCertNamesList = getAppliedAliases();
        for (String cert : existingCertNamesList) {
            // Drops every stored entry equal to the serialized form, duplicates included. Entries
            // are matched by serialized text, not by object.
            if (cert != null && !cert.equals(certificate.serialize())) {
                certNamesList.add(cert);
            }
        }
        // An empty result removes the key rather than storing "", so readers see no entries either
        // way.
        if (certNamesList.size() > 0) {
            storeAdapter.setValue("APPLIED_ROOT_CERTIFICATE_POLICY",
                    StringUtils.joinIterableWithSeparator(certNamesList, ","));
        } else {
            storeAdapter.remove("APPLIED_ROOT_CERTIFICATE_POLICY");
        }
    }

    /**
     * Stores all certificate aliases that are applied.
     *
     * @param certNames - set of certificate aliases.
     */
    protected void saveCertificateAliases(Set<String> certNames) {
        SettingsStore4 storeAdapter = AppComponent.getInstance().getManager().getSettingsAdapter();
        // Overwrites the whole stored list, in the set's iteration order. An empty set stores "",
        // which getAppliedAliases reads as an empty list.
        String certNamesCSV = String.join(",", certNames);
        storeAdapter.setValue("APPLIED_ROOT_CERTIFICATE_POLICY", certNamesCSV);
    }

    protected abstract boolean hasAnyCertificateApplied(Map<String, CertEntry> actionMap);

    /**
     * Checks if policy needs to be updated.
     *
     * @return TRUE if policy needs to be applied else returns FALSE.
     */
    public abstract boolean requiresSync();

    /**
     * Builds a certificate state from list of actions registered.
     *
     * @param actionMap - Map of actionId's to certificate object. This Map represents all the actions defined in policy.
     * @return - Certificate state.
     */
    public CertificateState buildState(Map<String, CertEntry> actionMap) {
        List<String> certsActive = new ArrayList<>();
        List<String> certsInactive = new ArrayList<>();
        for (CertEntry certEntry : actionMap.values()) {
            // Applied certificates go to the inactive list and unapplied ones to the active list,
            // matching the CertificateState field docs.
            if (isCertificateApplied(certEntry)) {
                certsInactive.add(certEntry.getActionId());
            } else {
                certsActive.add(certEntry.getActionId());
            }
        }
        // The constructor takes the active list first and then the inactive list.
        return new CertificateState(certsActive, certsInactive, hasAnyCertificateApplied(actionMap));
    }

    /**
     * Returns the root certificates that have been recorded as applied.
     *
     * @return - List of applied root certificates.
     */
    public List<CertEntry> getAppliedCertificates() {
        List<CertEntry> certNamesList = new ArrayList<>();
        SettingsStore4 storeAdapter = AppComponent.getInstance().getManager().getSettingsAdapter();
        String csvCertNames = storeAdapter.getValue("APPLIED_ROOT_CERTIFICATE_POLICY");
        if (!TextUtils.isEmpty(csvCertNames)) {
            // Entries are split on commas, so a serialized form containing a comma would come back
            // as two entries. Trailing empty pieces are dropped by split.
            String[] certNames = csvCertNames.split(",");
            for (String cert : certNames) {
                CertEntry certEntry = new CertEntry();
                certEntry.deserialize(cert);
                certNamesList.add(certEntry);
            }
        }
        return certNamesList;
    }

    /**
     * Return alias names of all the applied certificates.
     *
     * @return - List of certificate names applied.
     */
    protected List<String> getAppliedAliases() {
        SettingsStore4 storeAdapter = AppComponent.getInstance().getManager().getSettingsAdapter();
        String csvAliasNames = storeAdapter.getValue("APPLIED_ROOT_CERTIFICATE_POLICY");
        if (!TextUtils.isEmpty(csvAliasNames)) {
            // persistCertificate appends to this list before writing it back.
            return Stream.of(csvAliasNames.split(",")).collect(Collectors.toList());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Catalogs the specified root certificate's alias, keeping track of which certificates have been applied.
     * @param certificate - Certificate object to be recorded.
     */
    protected void persistCertificate(CertEntry certificate) {
        SettingsStore4 storeAdapter = AppComponent.getInstance().getManager().getSettingsAdapter();
        boolean foundCert = false;
        List<String> aliasList = getAppliedAliases();
        // Both branches write the list back. A certificate already present is not added again:
        // with "a,b" stored, adding b leaves "a,b" and adding c gives "a,b,c".
        if (aliasList.size() > 0) {
            for (String cert : aliasList) {
                if (cert != null && cert.equals(certificate.serialize())) {
                    foundCert = true;
                    // we found our cert in the list, need to break here to commit the list.
                    break;
                }
            }
            if (!foundCert) {
                // new cert found, which is not in the list, add it to the list and commit.
                aliasList.add(certificate.serialize());
            }
            storeAdapter.setValue("APPLIED_ROOT_CERTIFICATE_POLICY", StringUtils.joinIterableWithSeparator(aliasList, ","));
        } else {
            // this is the first cert we are applying, add it to the list and commit.
            aliasList.add(certificate.serialize());
            storeAdapter.setValue("APPLIED_ROOT_CERTIFICATE_POLICY", StringUtils.joinIterableWithSeparator(aliasList, ","));
        }
    }

    /**
     * Structural container for the internal state of root certificate policy.
     */
    public static class CertificateState {

        /**
         * Action ids of certificates for which {@link #isCertificateApplied} returned true.
         */
        private final List<String> inactiveAliases;

        /**
         * Action ids of certificates for which {@link #isCertificateApplied} returned false.
         */
        private final List<String> activeAliases;

        /**
         * Determines if at least one certificate is applied.
         */
        private final boolean anyApplied;

        /**
         * The lists are stored as given, not copied, so later changes by the caller show through
         * the getters.
         */
        public CertificateState(List<String> active, List<String> inactive, boolean anyApplied) {
            this.inactiveAliases = inactive;
            this.activeAliases = active;
            this.anyApplied = anyApplied;
        }

        public List<String> getInactiveAliases() {
            return inactiveAliases;
        }

        public List<String> getActiveAliases() {
            return activeAliases;
        }

        public boolean isAnyApplied() {
            return anyApplied;
        }
    }
}
