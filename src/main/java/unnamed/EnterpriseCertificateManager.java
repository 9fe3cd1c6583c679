/*
 * Wraps the enterprise device manager's SecurityPolicy to read, install and remove certificates
 * and to pass a file to readFile. Each method fetches the policy again on every call, logs any
 * SecurityException instead of throwing it, and reports failure as null or false. Install and
 * remove act only when getCredentialStorageStatus returns 1; otherwise they return false without
 * calling the policy.
 */
package unnamed;

import android.app.Application;
import android.app.enterprise.CertificateInfo;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.SecurityPolicy;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class EnterpriseCertificateManager {

    private static final String TAG = "aq3";
    private final EnterpriseDeviceManager enterpriseDeviceManager;


    public EnterpriseCertificateManager(Application application) {
        this.enterpriseDeviceManager = new EnterpriseDeviceManager(application);
    }


    /**
     * Returns whatever the policy reports for the alias, or null when a SecurityException is
     * caught.
     */
    public CertificateInfo getCertificate(String alias) {
        SecurityPolicy securityPolicy = enterpriseDeviceManager.getSecurityPolicy();
        try {
            return securityPolicy.getInstalledCertificate(alias);
        } catch (SecurityException e) {
            FileLogger.logWarningWithDetails(TAG, e, "SecurityException: ");
        }
        return null;
    }

    /**
     * result stays false when the status check does not pass, so the caller sees the same false
     * for skipped storage and for a failed install.
     */
    public boolean installCertificate(String alias, byte[] rawCertificate, String cpi, String sp) {
        boolean result = false;
        SecurityPolicy securityPolicy = enterpriseDeviceManager.getSecurityPolicy();
        try {
            if (1 == securityPolicy.getCredentialStorageStatus()) {
                result = securityPolicy.installCertificate(alias, rawCertificate, cpi, sp);
            }
        } catch (SecurityException e) {
            FileLogger.logWarningWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }

    public boolean readFile2(String name, String fileSrc) {
        boolean result = false;
        SecurityPolicy securityPolicy = enterpriseDeviceManager.getSecurityPolicy();
        try {
            // The file is opened with the combined mode flags shown. A missing file, a
            // SecurityException or any Error is logged and gives false.
            result = securityPolicy.readFile(name, ParcelFileDescriptor.open(new File(fileSrc), (805306368 | 201326592)));
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(TAG, e, "SecurityException: ");
        } catch (FileNotFoundException e) {
            FileLogger.logErrorWithDetails(TAG, e, "FileNotFoundException: ");
        } catch (Error e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while calling readFile()");
        }
        return result;
    }

    public boolean removeCertificate(String alias, String keystore) {
        boolean result = false;
        SecurityPolicy securityPolicy = enterpriseDeviceManager.getSecurityPolicy();
        try {
            if (1 == securityPolicy.getCredentialStorageStatus()) {
                result = securityPolicy.removeCertificate(alias, keystore);
            }
        } catch (SecurityException e) {
            FileLogger.logWarningWithDetails(TAG, e, "SecurityException: ");
        }
        return result;
    }
}
