/*
 * Reacts to device-management events: policy changes, entitlement toggles, compliance changes,
 * install and removal of the threat-defence app, and certificate actions. For each event, checks
 * on the helper decide whether to enroll, delegate security logs, or remove configuration and root
 * certificates. A lazily created singleton owns one MtdStateStore and one helper built from the
 * AppComponent of the first getInstance call. A certificate install records the encoded
 * certificate under its ID so removal can find the same bytes, and each action's outcome is
 * broadcast under its action ID. Several handlers skip work when isDeviceAdminEnrollment is true.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;

public class MtdThreatDefenceManager {

  private static final String TAG = "ak7";
  /**
   * Volatile is needed for double-checked locking, so a thread that reads a non-null value also
   * sees a fully constructed object.
   */
  private static volatile MtdThreatDefenceManager INSTANCE;
  private static final Object LOCK = new Object();
  private final MtdStateStore certStore = new MtdStateStore();
  private final MtdThreatDefenceManager2 mtdHelper;

  private MtdThreatDefenceManager(AppComponent appComponent) {
    mtdHelper = new MtdThreatDefenceManager2(appComponent);
  }

  /**
   * Only the first call's AppComponent is used; arguments passed on later calls are ignored.
   */
  public static MtdThreatDefenceManager getInstance(AppComponent appComponent) {

    if (INSTANCE == null) {
      synchronized (LOCK) {
        if (INSTANCE == null) {
          INSTANCE = new MtdThreatDefenceManager(appComponent);
        }
      }
    }
    return INSTANCE;
  }

  /**
   * str is the action ID used for status broadcasts, str2 is the certificate ID used as the store
   * key, and str3 is the Base64 certificate.
   */
  public void installHttpsCertificate(String str, String str2, String str3) {
    if (!this.mtdHelper.isMtdInstalled()) {
      FileLogger.logErrorMessages(TAG, "MTD Threat Defence app is not installed. Not processing https certificate installation");
      this.mtdHelper.broadcastActionStatusWithReason(str, false, "MTD Threat Defence app is not installed. Not processing https certificate installation");
      return;
    }
    try {
      FileLogger.logInfoMessages(TAG, "Processing HTTPS certificate installation with certId: " + str2);
      // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which the catch
      // below turns into a failure broadcast.
      if (this.mtdHelper.createCertificateManager().installCertificate(Base64.decode(str3, 0))) {
        // The encoded string is stored rather than the decoded bytes, so removal decodes the same
        // value again.
        this.certStore.putAppliedEntry(str2, str3);
        this.mtdHelper.broadcastActionStatus(str, true);
        FileLogger.logInfoMessages(TAG, "Https certificate installation completed for action ID " + str);
        return;
      } else {
        String concat = "Failed to install https certificate in the device";
        FileLogger.logErrorMessages(TAG, concat);
        this.mtdHelper.broadcastActionStatusWithReason(str, false, concat);
        return;
      }
    } catch (Exception e) {
      String concat2 = "Failed to install https certificate in the device";
      FileLogger.logErrorWithDetails(TAG, e, concat2);
      this.mtdHelper.broadcastActionStatusWithReason(str, false, concat2);
    }
  }

  public void removeHttpsCertificate(String str, String str2) {
    FileLogger.logInfoMessages(TAG, "Processing HTTPS certificate removal");
    try {
      String appliedValue = this.certStore.getAppliedValue(str2);
      // No stored entry means there is nothing to remove, and this still counts as success, so
      // repeated removals of one ID all succeed.
      if (TextUtils.isEmpty(appliedValue)) {
        FileLogger.logInfoMessages(TAG, "Certificate with ID " + str2 + " is already removed from device.");
        this.mtdHelper.broadcastActionStatus(str, true);
      } else if (this.mtdHelper.createCertificateManager().removeCertificate(Base64.decode(appliedValue, 0))) {
        // The entry is dropped only after the device removal succeeds, so a failed removal can be
        // retried with the same ID.
        this.certStore.removeAppliedEntry(str2);
        this.mtdHelper.broadcastActionStatus(str, true);
        FileLogger.logInfoMessages(TAG, "Https certificate removal completed for action ID " + str);
      } else {
        String concat = "Failed to remove https certificate from the device";
        FileLogger.logErrorMessages(TAG, concat);
        this.mtdHelper.broadcastActionStatusWithReason(str, false, concat);
      }
    } catch (Exception e) {
      String concat2 = "Failed to remove https certificate from the device";
      FileLogger.logErrorWithDetails(TAG, e, concat2);
      this.mtdHelper.broadcastActionStatusWithReason(str, false, concat2);
    }
  }

  public void onAdvancedStateChanged(boolean z) {
    FileLogger.logInfoMessages(TAG, "On MTD threat defence advance state changed");
    // Disabling removes configuration and root certificates even on device-admin enrollments,
    // because that check comes only on the enabling path.
    if (!z) {
      this.mtdHelper.removeThreatDefenceConfiguration();
      this.mtdHelper.removeHttpsRootCertificates();
    } else if (isDeviceAdminEnrollment()) {
      FileLogger.logInfoMessages(TAG, "MTD Threat Defence feature not supported for DA enrollment");
    } else if (this.mtdHelper.isMtdActive()) {
      String mtdActivationCode = MtdPolicyManager.getInstance().getPolicy().getMtdActivationCode();
      // Enrollment needs a non-empty activation code from the current policy.
      if (!TextUtils.isEmpty(mtdActivationCode)) {
        this.mtdHelper.handleEnrollment(mtdActivationCode);
      }
    }
  }

  public void onProfessionalStateChanged(boolean z) {
    FileLogger.logInfoMessages(TAG, "On MTD threat defence professional state changed");
    if (!z) {
      this.mtdHelper.delegateSecurityLogs(false);
      this.mtdHelper.removeHttpsRootCertificates();
    } else if (isDeviceAdminEnrollment()) {
      FileLogger.logInfoMessages(TAG, "MTD Threat Defence feature not supported for DA enrollment");
    } else {
      this.mtdHelper.delegateSecurityLogs(true);
    }
  }

  public void onComplianceChanged(String action) {
    if (isDeviceAdminEnrollment()) {
      FileLogger.logInfoMessages(TAG, "MTD Threat Defence feature not supported for DA enrollment");
    } else if (!this.mtdHelper.isMtdFeatureEnabled()) {
      FileLogger.logInfoMessages(TAG, "MTD Threat Defence Entitlement is turned off. Not processing compliance changed");
    } else if (!this.mtdHelper.isMtdActive()) {
      FileLogger.logInfoMessages(TAG, "MTD Threat Defence is not activated in policy. Not processing compliance changed");
    } else {
      FileLogger.logInfoMessages(TAG, "Processing MTD Threat Defence compliance changed");
      this.mtdHelper.runMtdStatusCheck(action);
    }
  }

  public void onPackageAdded(String packageName) {
    // Events for other packages are ignored; packageName must not be null.
    if (packageName.equals(this.mtdHelper.getMtdPackageName())) {
      if (isDeviceAdminEnrollment()) {
        FileLogger.logInfoMessages(TAG, "MTD Threat Defence feature not supported for DA enrollment");
      } else if (this.mtdHelper.isMtdReportingEnabled()) {
        FileLogger.logInfoMessages(TAG, "MTD Threat Defence Professional Entitlement is enabled. Providing MTD app delegation");
        this.mtdHelper.delegateSecurityLogs(true);
      } else if (!this.mtdHelper.isMtdFeatureEnabled()) {
        FileLogger.logInfoMessages(TAG, "MTD Threat Defence Advance Entitlement is turned off. Not processing onPackageAdded");
      } else {
        FileLogger.logInfoMessages(TAG, "Processing MTD Threat Defence package added");
        if (this.mtdHelper.isMtdInstalled()) {
          MTDPolicy policy = MtdPolicyManager.getInstance().getPolicy();
          if (policy != null) {
            String mtdActivationCode = policy.getMtdActivationCode();
            if (!TextUtils.isEmpty(mtdActivationCode) && this.mtdHelper.isMtdActive()) {
              this.mtdHelper.handleEnrollment(mtdActivationCode);
            }
          }
        }
      }
    }
  }

  public void onPackageRemoved(String packageName, boolean isReplacing) {
    if (packageName.equals(mtdHelper.getMtdPackageName())) {
      if (isDeviceAdminEnrollment()) {
        FileLogger.logInfoMessages(TAG, "MTD Threat Defence feature not supported for DA enrollment");
      } else if (isReplacing) {
        FileLogger.logInfoMessages(TAG, "MTD Threat Defence package is being upgraded. Not processing onPackageRemoved");
      } else {
        FileLogger.logInfoMessages(TAG, "Processing MTD Threat Defence onPackageRemoved");
        // Cleanup runs only when the helper confirms the app is really gone.
        if (!mtdHelper.isMtdInstalled()) {
          mtdHelper.clearNotification();
          mtdHelper.removeHttpsRootCertificates();
          certStore.setLoginPending(false);
          certStore.setPermissionPending(false);
          if (mtdHelper.isMtdActive()) {
            // While the policy still has threat defence active, the install is marked pending and
            // compliance is notified; the return skips the clearing of the pending flag below.
            certStore.setInstallPending(true);
            mtdHelper.sendComplianceUpdatedIntent();
            return;
          }
        }
        // Reached when the app is still installed or threat defence is inactive; it clears any
        // leftover pending-install flag.
        if (certStore.isInstallPending()) {
          certStore.setInstallPending(false);
        }
      }
    }
  }

  public void onPolicyChanged() {
    FileLogger.logInfoMessages(TAG, "On MTD policy changed");
    if (!this.mtdHelper.isMtdActive()) {
      this.mtdHelper.removeThreatDefenceConfiguration();
    } else if (isDeviceAdminEnrollment()) {
      FileLogger.logInfoMessages(TAG, "MTD Threat Defence feature not supported for DA enrollment");
    } else {
      String mtdActivationCode = MtdPolicyManager.getInstance().getPolicy().getMtdActivationCode();
      String activationCode = certStore.getActivationCode();
      // Re-enrolls only when the policy code is non-empty and differs from the stored one; for
      // example, stored null with policy "A" enrolls, but stored "A" with policy "A" does not.
      if (!TextUtils.isEmpty(mtdActivationCode) && !TextUtils.equals(activationCode, mtdActivationCode)) {
        mtdHelper.handleEnrollment(mtdActivationCode);
      } else {
        FileLogger.logInfoMessages(TAG, "No change in activation code.");
      }
    }
  }

  public void onPolicyRemoved() {
    FileLogger.logInfoMessages(TAG, "On MTD policy removed");
    this.mtdHelper.removeThreatDefenceConfiguration();
  }

  /**
   * Unlike onPolicyRemoved, this also removes the root certificates.
   */
  public void onControlRemoved() {
    FileLogger.logInfoMessages(TAG, "On Removed Control");
    this.mtdHelper.removeThreatDefenceConfiguration();
    this.mtdHelper.removeHttpsRootCertificates();
  }

  /**
   * Returns the helper's isPendingEnrollment result, and every device-admin check in this class
   * goes through here.
   */
  public boolean isDeviceAdminEnrollment() {
    return this.mtdHelper.isPendingEnrollment();
  }
}
