/*
 * Keeps the root certificates applied through RootCertificatePolicy in line with those listed in
 * an ActionRegistry, driven by SyncEventListener callbacks. onStart and onCancel remove the policy
 * certificates, onStop and onDismiss install them, and onComplete removes and then reinstalls
 * them. onPause and onRetry run a full enforcement that installs the policy set and removes any
 * applied certificate outside it. Certificates are installed only when hasAnyCertificateApplied
 * accepts the policy actions; otherwise a warning is logged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The handler for the Root Certs policy.
 */
public class RootCertsPolicyHandler2 extends BasePolicyHandler implements SyncEventListener {

    private static final String TAG = "vt5";

    private final ActionRegistry policy;
    private final RootCertificatePolicy certManager;

    public RootCertsPolicyHandler2(final ActionRegistry policyList,
                                   final RootCertificatePolicy certificateManager) {
        policy = policyList;
        certManager = certificateManager;
    }

    private void enforceRootCerts() {
        // Enforcement is skipped entirely while a selective wipe is pending; the install and
        // remove paths do not check this.
        if (AppServices.getInstance().isSelectiveWipePending()) {
            FileLogger.logWarningMessages(TAG, "Device is in Selective Wipe state, so skip enforcing Root Certs policy");
            //If selective wipe pending skip the enforcing rootcerts policy
            return;
        }

        try {
            // Stays empty when the policy is null or has no actions; every applied certificate
            // then counts as extra and is removed below.
            final List<ActionRegistry.ActionRecord> policyRootCerts = new ArrayList<>();
            /*
             * Gets all certificates defined in the policy, and put in the list
             */
            if ((policy != null) && (policy.getActions().size() > 0)) {
                policyRootCerts.addAll(policy.getActions().values());
            }

            /*
             * Install all policy defined certificates in KeyStore
             */
            if (policyRootCerts.size() > 0) {
                // The deletion pass below still runs when this check fails and nothing was
                // installed.
                if (certManager.hasAnyCertificateApplied(policy.getActions())) {
                    certManager.applyCertificates(policyRootCerts);
                } else {
                    FileLogger.logWarningMessages(TAG, "Keystore not initialized to install root certs");
                }
            }

            final List<ActionRegistry.ActionRecord> certsToDelete = new ArrayList<>();
            final List<ActionRegistry.ActionRecord> deviceRootCerts;// Installed Certs


            // Example: policy certificates {A, B} and applied certificates {A, C} give
            // certsToDelete {C}; the match relies on ActionRecord equality through List.contains.
            deviceRootCerts = certManager.getAppliedCertificates();
            /*
             * Check for any extra certificates installed on device
             */
            for (final ActionRegistry.ActionRecord certificate : deviceRootCerts) {
                /*
                 * Verify each installed certificate against policy defined certs
                 */
                if (!policyRootCerts.contains(certificate)) {
                    certsToDelete.add(certificate);
                }
            }

            // Only the extras are passed here, to the same call that removeRootCerts makes with
            // the whole policy set.
            if (certsToDelete.size() > 0) {
                /*
                 * Remove the certificates that are not defined in the policy
                 */
                certManager.replaceCertificates(certsToDelete);
            }

        } catch (final Exception exception) {
            // Any exception stops the remaining steps, so a failure while installing also skips
            // the deletion pass.
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while handling policy change");
        }
    }

    private void installRootCerts() {
        if (policy != null && policy.getActions() != null && policy.getActions().size() != 0) {
            /*
             * Checks for keystore is initialized to install root certs
             */
            if (certManager.hasAnyCertificateApplied(policy.getActions())) {
                // The keystore check sits outside the try, so only exceptions from building the
                // list or applying the certificates are caught and logged.
                try {
                    final ArrayList<ActionRegistry.ActionRecord> policyRootCerts = new ArrayList<>(policy.getActions().values());

                    /*
                     * Install all policy defined certificates in KeyStore
                     */
                    certManager.applyCertificates(policyRootCerts);
                } catch (final Exception exception) {
                    FileLogger.logErrorWithDetails(TAG, exception, "Exception during certificate installation");
                }
            } else {
                FileLogger.logWarningMessages(TAG, "Keystore not initialized to install root certs");
            }
        }
    }

    /**
     * Removes the Policy defined Root Certificates from the Device
     */
    private void removeRootCerts() {
        if (policy != null && policy.getActions() != null && policy.getActions()
                .size() != 0) {
            try {
                final ArrayList<ActionRegistry.ActionRecord> policyRootCerts = new ArrayList<>(policy.getActions().values());
                certManager.replaceCertificates(policyRootCerts);
            } catch (final Exception exception) {
                FileLogger.logErrorWithDetails(TAG, exception, "Exception during selective wipe");
            }
        }
    }

    @Override
    public void onStart() {
        removeRootCerts();
    }

    @Override
    public void onNotify(final String notification) {

    }

    @Override
    public void onStop() {
        installRootCerts();
    }

    @Override
    public void onPause() {
        enforceRootCerts();
    }

    @Override
    public void onRetry() {
        enforceRootCerts();
    }

    @Override
    public void onCancel() {
        removeRootCerts();
    }

    @Override
    public void onComplete() {
        // Removing first means every policy certificate is applied again, not kept from before.
        removeRootCerts();
        installRootCerts();
    }

    @Override
    public void onDismiss() {
        installRootCerts();
    }

    @Override
    protected Set<String> getPackageNames() {
        // This handler names no packages and returns null.
        return null;
    }

    @Override
    public void onStateChanged(MdmEventType event) {

    }
}
