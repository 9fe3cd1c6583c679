/*
 * Starts a home-screen activity for kiosk mode in the package that KioskPackageResolver picks from
 * the application's own package name.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Starts Kiosk Controls App
 * 
 */
public class KioskLauncher
{

  private static final String TAG = KioskLauncher.class.getSimpleName();
  /**
   * Captured when the launcher is created; its package name is the default handed to the resolver.
   */
  private final ControlApplication application = ControlApplication.getInstance();

  /**
   * Creates Kiosk Launcher instance
   * 
   * @return Kiosk Launcher instance
   */
  public static KioskLauncher create() {
    return new KioskLauncher();
  }
  
  /**
   * A missing home activity in the resolved package is logged rather than thrown to the caller.
   */
  public void launchKioskApp(Context serviceContext) {
    FileLogger.logInfoMessages(TAG, "Launching Kiosk app");
    try {
      launchHomeIntent(serviceContext);
    } catch (ActivityNotFoundException e) {
      FileLogger.logErrorMessages(TAG, "Error while launching Kiosk Activity");
    }
  }

  private void launchHomeIntent(Context context) {
    final String defaultPackageName = application.getPackageName();
    final String resolvedPackageName = KioskPackageResolver.resolveKioskPackage(defaultPackageName);
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    intent.setPackage(resolvedPackageName);
    // Needed so startActivity works from a non-activity context, such as the service context
    // passed to launchKioskApp.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
  
}
