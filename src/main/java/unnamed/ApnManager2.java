package unnamed;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.net.apn.ApnSettings;
import com.samsung.android.knox.net.apn.ApnSettingsPolicy;

import java.util.List;

/**
 * Wraps the device manager's APN policy. Every call catches SecurityException, logs it, and
 * returns a failure value (-1, false or null) instead of throwing.
 */
public class ApnManager2 {
  private static final String TAG = "rx5";

  private final EnterpriseDeviceManager deviceManager;

  public ApnManager2(EnterpriseDeviceManager deviceManager) {
    this.deviceManager = deviceManager;
  }
  /**
   * Creates a new APN.
   *
   * @param apnSettings ApnSettings object to create the APN
   * @return long id of ApnSettings object created. returns -1 on failure.
   */
  public long createApn(ApnSettings apnSettings) {
    ApnSettingsPolicy apnPolicy = deviceManager.getApnSettingsPolicy();
    // Stays -1 if createApnSettings throws, so callers see the same value for a denied call and a
    // refused creation.
    long apnID = -1;
    try {
      apnID = apnPolicy.createApnSettings(apnSettings);
      if (apnID != -1) {
        FileLogger.logInfoMessages(TAG, "APN created");
      } else {
        FileLogger.logInfoMessages(TAG, "APN creation failed");
      }
    } catch (SecurityException e) {
      FileLogger.logWarningWithDetails(TAG, e, "SecurityException: ");
    }
    return apnID;
  }

  /**
   * @param apnId Id of the APN to be removed.
   * @return true if removed else false
   */
  public boolean deleteApn(long apnId) {
    ApnSettingsPolicy apnPolicy = deviceManager.getApnSettingsPolicy();
    try {
      // A SecurityException here is logged and reported as false, the same as a failed delete.
      return apnPolicy.deleteApn(apnId);
    } catch (SecurityException e) {
      FileLogger.logWarningWithDetails(TAG, e, "SecurityException: ");
    }
    return false;
  }

  /**
   * Retrieves the list of ApnSettings object of the device.
   *
   * @return A list of ApnSettings object of the device. Returns null if the caller does not have
   *     sufficient permissions to access the APN list
   */
  public List<ApnSettings> getApnList() {
    ApnSettingsPolicy apnPolicy = deviceManager.getApnSettingsPolicy();
    try {
      return apnPolicy.getApnList();
    } catch (SecurityException e) {
      FileLogger.logWarningWithDetails(TAG, e, "SecurityException: ");
    }
    // Callers must null-check the result. Null means the policy call threw SecurityException.
    return null;
  }

  /**
   * @return true if successfully set else false
   */
  public boolean setPreferredApn(long apnId) {
    ApnSettingsPolicy apnPolicy = deviceManager.getApnSettingsPolicy();
    try {
      return apnPolicy.setPreferredApn(apnId);
    } catch (SecurityException e) {
      FileLogger.logWarningWithDetails(TAG, e, "SecurityException: ");
    }
    return false;
  }

  /**
   * @return true if successfully updated else false
   */
  public boolean updateApn(ApnSettings apnSettings) {
    ApnSettingsPolicy apnPolicy = deviceManager.getApnSettingsPolicy();
    try {
      // An id of -1 marks settings that were never created, so no update is attempted and false is
      // returned.
      if (apnSettings.id != -1) {
        if (apnPolicy.updateApnSettings(apnSettings)) {
          FileLogger.logInfoMessages(TAG, "APN settings updated");
          return true;
        } else {
          FileLogger.logInfoMessages(TAG, "FAILED: APN settings not updated");
        }
      }
    } catch (SecurityException e) {
      FileLogger.logWarningWithDetails(TAG, e, "SecurityException: ");
    }
    return false;
  }
}
