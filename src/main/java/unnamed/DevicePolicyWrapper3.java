/*
 * Forwards device-admin calls to the DevicePolicyManager it was built with. The package-keeping,
 * existing-package install and delegated-scope methods pass straight through. The three key-pair
 * methods catch any exception, log it under the class tag and report false. The password-quality,
 * permission, encryption-status and app-restriction methods do nothing here and return fixed
 * defaults of false, 0 or null, so a subclass must override them to get real behaviour. The
 * manager field is protected, so subclasses work on the same instance.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Bundle;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;

/**
 *
 * Wrapper for the DevicePolicyManager. Methods that return a fixed default value here are
 * meant to be overridden by subclasses.
 *
 *
 */
public abstract class DevicePolicyWrapper3 {
  private static final String logTag = "t30";
  protected DevicePolicyManager policyManager;

  public DevicePolicyWrapper3(DevicePolicyManager policyManager) {
    this.policyManager = policyManager;
  }

  public void setRequiredPasswordQuality(ComponentName admin, int quality) {}

  public DevicePolicyManager getPolicyManager() {
    return policyManager;
  }

  public void setKeepUninstalledPackages(ComponentName admin,
                                         List<String> packageList) {
    policyManager.setKeepUninstalledPackages(admin, packageList);
  }

  public boolean installExistingPackage(ComponentName admin,
                                        String packageName) {
    return policyManager.installExistingPackage(admin, packageName);
  }

  public List<String> getKeepUninstalledPackages(ComponentName admin) {
    return policyManager.getKeepUninstalledPackages(admin);
  }

  public boolean setPermissionPolicy(ComponentName admin,
                                     String packageName, String permission, int grantState) {
    return false;
  }

  public int getPermissionGrantState(ComponentName admin, String packageName, String permission) {
    // Zero matches DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT, so callers see the default
    // state unless a subclass overrides this.
    return 0;
  }

  public int getStorageEncryptionStatus(ComponentName admin) {
    // Zero matches DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED when this method is not
    // overridden.
    return 0;
  }

  public void setDelegatedScopes(ComponentName admin,
                                       String delegatePackage,
                                       List<String> scopes) {
    policyManager.setDelegatedScopes(admin, delegatePackage, scopes);
  }

  public List<String> getDelegatedScopes(ComponentName admin, String delgatePackage) {
    return policyManager.getDelegatedScopes(admin, delgatePackage);
  }

  public boolean installKeyPair(ComponentName admin, PrivateKey key, Certificate[] certChain, String alias) {
    // Stays false when the call throws, so a failed call and a refused install give the same
    // result to the caller.
    boolean ret = false;
    try {
      // The trailing false is the requestAccess argument, so the key is installed without this app
      // being granted access to it straight away.
      ret = policyManager.installKeyPair(admin, key, certChain, alias, false);
    } catch (Exception e) {
      FileLogger.logError(logTag, e);
    }
    return ret;
  }

  public boolean hasKeyPair(String alias) {
    boolean ret = false;
    try {
      ret = policyManager.hasKeyPair(alias);
    } catch (Exception e) {
      FileLogger.logError(logTag, e);
    }
    return ret;
  }

  public boolean removeKeyPair(ComponentName admin, String alias) {
    boolean ret = false;
    try {
      ret = policyManager.removeKeyPair(admin, alias);
    } catch (Exception e) {
      FileLogger.logError(logTag, e);
    }
    return  ret;
  }

  public Bundle getAppRestrictions(ComponentName who, String packageName) {
    return null;
  }

  public boolean setAppRestrictions(ComponentName who, String packageName, Bundle restrictions) {
    return  false;
  }

}
