/*
 * Adapts a DevicePolicyWrapper to the IdCertInstallManager callbacks, so each check, install or
 * removal by alias is one call on that store. Every method catches any exception, logs it under
 * TAG with the alias, and returns false instead of throwing, so a caller cannot tell a failure
 * from a plain negative answer.
 */
package unnamed;

public class CertificateInstaller2 implements IdCertInstallManager.IdCertCallbacks {
    private static final String TAG = "z2";
    private final DevicePolicyWrapper certStore;
    private final AppComponent policyProvider;

    public CertificateInstaller2(AppComponent app, DevicePolicyWrapper certStore) {
        this.certStore = certStore;
        this.policyProvider = app;
    }

    @Override
    public boolean isCertInstalled(String alias) {
        // Stays false if hasKeyPair throws, so a failed check reads as not installed.
        boolean uninstalled = false;
        try {
            uninstalled = this.certStore.hasKeyPair(alias);
            return uninstalled;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to check if cert " + alias + " is installed on device");
            return uninstalled;
        }
    }

    @Override
    public boolean installCert(CertificateUtils.PkcsEntry request, String alias) {
        boolean installed = false;
        try {
            // Only the first certificate of the chain is installed with the key; an empty chain
            // throws and ends as false.
            installed = this.certStore.installKeyPairAsDelegate(request.getPrivateKey(), new java.security.cert.Certificate[] {request.getCertificateChain()[0]}, alias);
            return installed;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to install cert " + alias + " to device");
            return installed;
        }
    }

    @Override
    public boolean uninstallCert(String alias) {
        boolean outcome = false;
        try {
            // The store's answer is returned as it comes; an exception leaves false.
            outcome = this.certStore.isApplicationInstalled(alias);
            return outcome;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to uninstall cert " + alias + " from device");
            return outcome;
        }
    }
}
