/*
 * Wraps Knox EnterpriseDeviceManager policy calls for admin removal, certificate install and
 * lookup, storage encryption, biometrics, keyguard features and password lock delay, and logs each
 * outcome through FileLogger. Most methods catch SecurityException and return a fallback value
 * (false, null, 1 or -1) instead of passing it on. Certificate operations choose between the Knox
 * CertificateProvisioning API and the EnterpriseCertificateManager store based on
 * FeatureFlags2.getSdkVersion(), with 24 as the dividing value. The legacy store is created in the
 * constructor only when FeatureFlags2.isSupported accepts the given sdk level.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.container.BasePasswordPolicy;
import com.samsung.android.knox.devicesecurity.DeviceSecurityPolicy;
import com.samsung.android.knox.devicesecurity.PasswordPolicy;
import com.samsung.android.knox.keystore.CertificateInfo;
import com.samsung.android.knox.keystore.CertificateProvisioning;

import java.security.cert.X509Certificate;

public class DeviceAdminPolicy
{
    private static final String TAG = "dz5";
    /**
     * Set only when FeatureFlags2.isSupported(sdkLevel) is true in the constructor; otherwise it
     * stays null.
     */
    private EnterpriseCertificateManager legacyCertificateStore;
    private EnterpriseDeviceManager enterpriseDeviceManager;

    public DeviceAdminPolicy(final Application application, final EnterpriseDeviceManager enterpriseDeviceManager, final int sdkLevel) {
        this.enterpriseDeviceManager = enterpriseDeviceManager;
        if (FeatureFlags2.isSupported(sdkLevel)) {
            this.legacyCertificateStore = new EnterpriseCertificateManager(application);
        }
    }

    /**
     * Changes the setting only when removal is currently allowed, so repeated calls just log. Does
     * nothing when IntUtils.compare puts the SDK version below 2, and a SecurityException is
     * logged rather than thrown.
     */
    public void preventAdminRemoval() {
        if (IntUtils.compare(FeatureFlags2.getSdkVersion(), 2) < 0) {
            return;
        }
        try {
            if (this.enterpriseDeviceManager.getAdminRemovable()) {
                FileLogger.logInfoMessages(TAG, "Remove Admin option is enabled. Trying to block");
                // The result of setAdminRemovable(false) is only logged, not returned, so callers
                // cannot tell whether blocking succeeded.
                FileLogger.logInfoMessages(TAG, "Disabling remove admin : " + this.enterpriseDeviceManager.setAdminRemovable(false));
                return;
            }
            FileLogger.logDebugMessages(TAG, "User can't remove Device Admin");
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
        }
    }

    /**
     * The mirror of preventAdminRemoval: it re-enables removal only if removal is currently
     * blocked, under the same version gate and exception handling.
     */
    public void allowAdminRemoval() {
        if (IntUtils.compare(FeatureFlags2.getSdkVersion(), 2) < 0) {
            return;
        }
        try {
            if (!this.enterpriseDeviceManager.getAdminRemovable()) {
                FileLogger.logInfoMessages(TAG, "Remove Admin option is blocked. Trying to enable");
                FileLogger.logInfoMessages(TAG, "Enable Remove Admin : " + this.enterpriseDeviceManager.setAdminRemovable(true));
                return;
            }
            FileLogger.logInfoMessages(TAG, "User can remove Device Admin");
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
        }
    }

    /**
     * Returns the Knox credential storage status. A SecurityException yields 1, the same value
     * that installCertificate and removeCertificate require before they act.
     */
    public int getCredentialStorageStatus() {
        final CertificateProvisioning certificateProvisioning = this.enterpriseDeviceManager.getCertificateProvisioning();
        try {
            return certificateProvisioning.getCredentialStorageStatus();
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
            return 1;
        }
    }

    /**
     * Searches the keystore listing obtained with code 6 for the first entry that is not
     * system-preloaded and whose alias equals the argument exactly. Returns null if no entry
     * matches or on SecurityException.
     */
    public CertificateInfo findCertificateInKeystore(final String alias) {
        final CertificateProvisioning certificateProvisioning = this.enterpriseDeviceManager.getCertificateProvisioning();
        try {
            for (final CertificateInfo certificateInfo : certificateProvisioning.getCertificatesFromKeystore(6)) {
                // A null alias argument never matches, because equals is called on the entry's
                // alias.
                if (!certificateInfo.getSystemPreloaded() && certificateInfo.getAlias().equals(alias)) {
                    return certificateInfo;
                }
            }
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
        }
        return null;
    }

    /**
     * Returns -1 when the policy call throws SecurityException.
     */
    public int getPasswordLockDelay() {
        final PasswordPolicy passwordPolicy = this.enterpriseDeviceManager.getPasswordPolicy();
        try {
            return passwordPolicy.getPasswordLockDelay();
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException while executing getPasswordLockDelay: ");
            return -1;
        }
    }

    /**
     * Below version 24 it delegates to the legacy store and ignores the keystore argument. From 24
     * on it installs through Knox only when the credential storage status is 1, and logs and
     * returns false for any other status.
     */
    public boolean installCertificate(final String type, final byte[] data, final String name, final String password, final int keystore) {
        if (IntUtils.compare(FeatureFlags2.getSdkVersion(), 24) < 0) {
            return this.legacyCertificateStore.installCertificate(type, data, name, password);
        }
        final CertificateProvisioning certificateProvisioning = this.enterpriseDeviceManager.getCertificateProvisioning();
        try {
            final int credentialStorageStatus = certificateProvisioning.getCredentialStorageStatus();
            if (1 == credentialStorageStatus) {
                return certificateProvisioning.installCertificateToKeystore(type, data, name, password, keystore);
            }
            FileLogger.logWarningMessages(TAG, "Keystore error while installing certs : " + credentialStorageStatus);
            return false;
        }
        catch (Exception ex) {
            // Catches every Exception, not only SecurityException, so any Knox failure here
            // returns false.
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
            return false;
        }
    }

    public boolean installUserCertificate(final String type, final byte[] data, final String name, final String password) {
        return this.installCertificate(type, data, name, password, 4);
    }

    public boolean installCaCertificate(final String type, final byte[] data, final String name, final String password) {
        return this.installCertificate(type, data, name, password, 2);
    }

    /**
     * A SecurityException is reported as false, the same result as storage that is not encrypted.
     */
    public boolean isExternalStorageEncrypted() {
        final DeviceSecurityPolicy deviceSecurityPolicy = this.enterpriseDeviceManager.getDeviceSecurityPolicy();
        try {
            return deviceSecurityPolicy.isExternalStorageEncrypted();
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
            return false;
        }
    }

    /**
     * Same contract as isExternalStorageEncrypted, for internal storage.
     */
    public boolean isInternalStorageEncrypted() {
        final DeviceSecurityPolicy deviceSecurityPolicy = this.enterpriseDeviceManager.getDeviceSecurityPolicy();
        try {
            return deviceSecurityPolicy.isInternalStorageEncrypted();
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
            return false;
        }
    }

    /**
     * Fetches the certificate stored under alias. It reads from the legacy store when
     * IntUtils.isInRange accepts the version with bounds 5 and 23, or from the Knox keystore from
     * version 24 on. It then checks the certificate's encoded form against Base64Codec.encode of
     * certificateData's bytes using Base64Codec.matches. Any exception, including one from a null
     * certificateData, is logged and leaves the result false.
     */
    public boolean isCertificateInstalled(final String alias, final String certificateData) {
        boolean installed = false;
        try {
            X509Certificate x509Certificate = null;
            if (IntUtils.isInRange(5, FeatureFlags2.getSdkVersion(), 23)) {
                final android.app.enterprise.CertificateInfo certificate = this.legacyCertificateStore.getCertificate(alias);
                if (certificate != null) {
                    x509Certificate = (X509Certificate) certificate.getCertificate();
                }
            }
            else if (IntUtils.compare(FeatureFlags2.getSdkVersion(), 24) >= 0) {
                final CertificateInfo certificateInKeystore = this.findCertificateInKeystore(alias);
                if (certificateInKeystore != null) {
                    x509Certificate = (X509Certificate) certificateInKeystore.getCertificate();
                }
            }
            if (x509Certificate != null && Base64Codec.matches(x509Certificate.getEncoded(), Base64Codec.encode(certificateData.getBytes()))) {
                installed = true;
            }
        }
        catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error in checking if certificate: ", alias, " is installed");
        }
        FileLogger.logDebugMessages(TAG, "Install status of cert with name: " + alias + " :" + installed);
        return installed;
    }

    /**
     * True only when the version passes IntUtils.isInRange with bounds 5 and 19 and the legacy
     * store's readFile2 accepts the name and value. The && keeps readFile2 from running in any
     * other case.
     */
    public boolean isCertificateEnabled(final String name, final String value) {
        return IntUtils.isInRange(5, FeatureFlags2.getSdkVersion(), 19) && this.legacyCertificateStore.readFile2(name, value);
    }

    /**
     * Below version 24 it delegates to the legacy store. From 24 on it looks up the certificate
     * with findCertificateInKeystore and deletes it with code 7, but only when the credential
     * storage status is 1. It returns false otherwise or on SecurityException.
     */
    public boolean removeCertificate(final String alias, final String type) {
        if (IntUtils.compare(FeatureFlags2.getSdkVersion(), 24) < 0) {
            return this.legacyCertificateStore.removeCertificate(alias, type);
        }
        final CertificateProvisioning certificateProvisioning = this.enterpriseDeviceManager.getCertificateProvisioning();
        try {
            if (1 == certificateProvisioning.getCredentialStorageStatus()) {
                return certificateProvisioning.deleteCertificateFromKeystore(this.findCertificateInKeystore(alias), 7);
            }
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
        }
        return false;
    }

    /**
     * Brings fingerprint (biometric code 1) and, from version 23, face recognition (code 4) into
     * line with the requested flags, calling the setter only when the current state differs. The
     * return value is the result of the last setter call made, or false when no change was needed.
     * For example, if fingerprint already matches and the face change succeeds, the method returns
     * true; if the fingerprint change succeeds and the face change then fails, it returns false.
     */
    public boolean setBiometricAuthentication(final boolean fingerprintAllowed, final boolean faceAllowed) {
        if (IntUtils.compare(FeatureFlags2.getSdkVersion(), 12) < 0) {
            FileLogger.logDebugMessages(TAG, "Samsung SDK below 2.1. Biometrics not supported");
            return false;
        }
        final PasswordPolicy passwordPolicy = this.enterpriseDeviceManager.getPasswordPolicy();
        boolean result = false;
        try {
            final boolean fingerprintEnabled = passwordPolicy.isBiometricAuthenticationEnabled(1);
            final String disallowText = "disallow";
            final String blockedText = "Blocked";
            if (fingerprintEnabled != fingerprintAllowed) {
                result = passwordPolicy.setBiometricAuthenticationEnabled(1, fingerprintAllowed);
                if (result) {
                    final String tag = TAG;
                    final String message = "Fingerprint authentication : ";
                    String state;
                    if (fingerprintAllowed) {
                        state = "Allowed";
                    }
                    else {
                        state = blockedText;
                    }
                    FileLogger.logInfoMessages(tag, message, state);
                }
                else {
                    final String warningTag = TAG;
                    final String unablePrefix = "Unable to ";
                    String action;
                    if (fingerprintAllowed) {
                        action = "allow";
                    }
                    else {
                        action = "disallow";
                    }
                    FileLogger.logWarningMessages(warningTag, unablePrefix, action, " fingerprint auth");
                }
            }
            // Below version 23 only fingerprint is handled, and the fingerprint result is
            // returned.
            if (IntUtils.compare(FeatureFlags2.getSdkVersion(), 23) < 0) {
                FileLogger.logDebugMessages(TAG, "Facial Recognition needs Knox version above 23");
                return result;
            }
            if (passwordPolicy.isBiometricAuthenticationEnabled(4) != faceAllowed) {
                result = passwordPolicy.setBiometricAuthenticationEnabled(4, faceAllowed);
                if (result) {
                    FileLogger.logInfoMessages(TAG, "Face Recognition : ", faceAllowed ? "Allowed" : "Blocked");
                    return result;
                }
                final String faceWarningTag = TAG;
                final String faceUnablePrefix = "Unable to ";
                String faceAction;
                if (faceAllowed) {
                    faceAction = "allow";
                }
                else {
                    faceAction = disallowText;
                }
                FileLogger.logWarningMessages(faceWarningTag, faceUnablePrefix, faceAction, " face recognition");
            }
            return result;
        }
        catch (Exception ex) {
            // An exception thrown after a successful fingerprint change still returns true,
            // because result keeps its last assigned value.
            FileLogger.logWarningWithDetails(TAG, ex, "Exception while executing setBiometricAuthenticationEnabled: ");
            return result;
        }
    }

    /**
     * Returns true whenever the policy call does not throw SecurityException; it does not read
     * back whether encryption actually changed.
     */
    public boolean setExternalStorageEncryption(final boolean enabled) {
        final DeviceSecurityPolicy deviceSecurityPolicy = this.enterpriseDeviceManager.getDeviceSecurityPolicy();
        try {
            deviceSecurityPolicy.setExternalStorageEncryption(enabled);
            return true;
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
            return false;
        }
    }

    /**
     * Same pattern as setExternalStorageEncryption, for internal storage.
     */
    public boolean setInternalStorageEncryption(final boolean enabled) {
        final DeviceSecurityPolicy deviceSecurityPolicy = this.enterpriseDeviceManager.getDeviceSecurityPolicy();
        try {
            deviceSecurityPolicy.setInternalStorageEncryption(enabled);
            return true;
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
            return false;
        }
    }

    /**
     * Applies keyguard feature flags through the base password policy. A SecurityException is
     * logged with logError and yields false.
     */
    public boolean setKeyguardDisabledFeatures(final ComponentName componentName, final int features) {
        final BasePasswordPolicy basePasswordPolicy = this.enterpriseDeviceManager.getBasePasswordPolicy();
        try {
            basePasswordPolicy.setKeyguardDisabledFeatures(componentName, features);
            return true;
        }
        catch (SecurityException ex) {
            FileLogger.logError(TAG, ex);
            return false;
        }
    }

    /**
     * Returns the policy's own success flag. If an exception is thrown, changed is still false,
     * and that value is returned.
     */
    public boolean setPasswordLockDelay(final int passwordLockDelay) {
        final PasswordPolicy passwordPolicy = this.enterpriseDeviceManager.getPasswordPolicy();
        boolean changed = false;
        try {
            changed = passwordPolicy.setPasswordLockDelay(passwordLockDelay);
            if (changed) {
                FileLogger.logInfoMessages(TAG, "setPasswordLockDelay changed to " + passwordLockDelay);
            }
            else {
                FileLogger.logWarningMessages(TAG, "Unable to setPasswordLockDelay");
            }
            return changed;
        }
        catch (Exception ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "Exception while executing setPasswordLockDelay: ");
            return changed;
        }
    }

    /**
     * A true result means only that setRequireDeviceEncryption did not throw SecurityException.
     */
    public boolean setRequireDeviceEncryption(final ComponentName componentName, final boolean required) {
        final DeviceSecurityPolicy deviceSecurityPolicy = this.enterpriseDeviceManager.getDeviceSecurityPolicy();
        try {
            deviceSecurityPolicy.setRequireDeviceEncryption(componentName, required);
            return true;
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
            return false;
        }
    }

    /**
     * Same contract as setRequireDeviceEncryption, for the storage card.
     */
    public boolean setRequireStorageCardEncryption(final ComponentName componentName, final boolean required) {
        final DeviceSecurityPolicy deviceSecurityPolicy = this.enterpriseDeviceManager.getDeviceSecurityPolicy();
        try {
            deviceSecurityPolicy.setRequireStorageCardEncryption(componentName, required);
            return true;
        }
        catch (SecurityException ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "SecurityException: ");
            return false;
        }
    }
}
