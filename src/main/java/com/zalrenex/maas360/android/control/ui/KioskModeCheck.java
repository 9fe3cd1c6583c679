/*
 * Returns the wipe manager's kiosk disable status to the caller as the activity result and
 * finishes at once, without showing anything. checkStartupState admits only a launcher or kiosk
 * package, and refuses even those when the kiosk version is 7.20 or later.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppPackageHelper;
import unnamed.FileLogger;
import unnamed.ServiceLocator2;

public class KioskModeCheck extends AuthGuardActivity
{

  private static final String TAG = KioskModeCheck.class.getSimpleName();

  @Override
  public void performCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The status value is used directly as the result code the caller receives.
    setResult(ControlApplication.getInstance().getWipeManager().getKioskDisableStatus());
    finish();
  }

  @Override
  protected boolean requiresCallerAuth()
  {
    return true;
  }

  @Override
  protected boolean checkStartupState(Bundle savedInstanceState)
  {
    String callingPackage = null;
    if (getCallingActivity() != null)
    {
      callingPackage = getCallingActivity().getPackageName();
    }

    if (callingPackage != null && AppPackageHelper.isLauncherOrKioskPackage(callingPackage, getPackageName()))
    {
      if (ServiceLocator2.getInstance().createPolicyHelper().isKioskVersionAtLeast720())
      {
        FileLogger.logWarningMessages(TAG, "Kiosk version is 7.20 or greater. Un-expected for this activity");
        return false;
      }
      
      return true;
    }
    else
    {
      FileLogger.logWarningMessages(TAG, "Calling app is not authorized.");
      return false;
    }

  }
}
