/*
 * Installs and removes a CA certificate through the platform DevicePolicyManager, and checks first
 * whether it is already present, so a repeat call still reports success. The constructor takes the
 * manager from the device admin info's policy wrapper. It takes the admin component only when
 * ControlUtils reports MDM mode; otherwise that component stays null and is passed as null to
 * every manager call. Both public methods return false without touching the manager when it could
 * not be obtained.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

public class CaCertInstaller
{
  private static final String TAG = "mz3";
  private ComponentName adminComponent;
  private DevicePolicyManager devicePolicyManager;
  
  public CaCertInstaller(AppComponent paramServiceLocator3)
  {
    DeviceAdminInfo localDeviceAdminInfo = paramServiceLocator3.getDeviceAdminInfo();
    DevicePolicyWrapper3 localDevicePolicyWrapper3 = localDeviceAdminInfo.getPolicyWrapper();
    if (localDevicePolicyWrapper3 != null) {
      this.devicePolicyManager = localDevicePolicyWrapper3.getDevicePolicyManager();
    }
    if (ControlUtils.isMdmMode()) {
      this.adminComponent = localDeviceAdminInfo.getAdminComponent();
    }
  }
  
  /**
   * Callers must check devicePolicyManager for null first, because this dereferences it directly.
   */
  private boolean isCaCertInstalled(byte[] paramArrayOfByte)
  {
    return this.devicePolicyManager.hasCaCertInstalled(this.adminComponent, paramArrayOfByte);
  }
  
  public boolean installCaCert(byte[] paramArrayOfByte)
  {
    if (this.devicePolicyManager == null)
    {
      Logger2.logErrorMessages(TAG, "DevicePolicyManager is null.");
      return false;
    }
    if (isCaCertInstalled(paramArrayOfByte))
    {
      Logger2.logInfoMessages(TAG, "Root certificate is already installed.");
      return true;
    }
    boolean bool = this.devicePolicyManager.installCaCert(this.adminComponent, paramArrayOfByte);
    Logger2.logInfoMessages(TAG, "Root certificate installation status : " + bool);
    return bool;
  }
  
  public boolean uninstallCaCert(byte[] paramArrayOfByte)
  {
    if (this.devicePolicyManager == null)
    {
      Logger2.logErrorMessages(TAG, "DevicePolicyManager is null.");
      return false;
    }
    if (!isCaCertInstalled(paramArrayOfByte))
    {
      Logger2.logInfoMessages(TAG, "Root certificate is already uninstalled.");
      return true;
    }
    // This uninstall call returns nothing, so this path reports true once removal of a present
    // certificate has been requested.
    this.devicePolicyManager.uninstallCaCert(this.adminComponent, paramArrayOfByte);
    Logger2.logInfoMessages(TAG, "Root certificate is removed from the device");
    return true;
  }
}
