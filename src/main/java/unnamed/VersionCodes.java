/*
 * Returns an installed package's version code as a long, choosing the accessor by the running API
 * level.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Build.VERSION_CODES;

/**
 * Accessor to version code regarding to different API level.
 *
 */
public final class VersionCodes {

  public static long getVersionCode(PackageInfo packageInfo) {
    // On API 28 and up the long code is read; below that, the int versionCode widens to long.
    if (Build.VERSION.SDK_INT >= VERSION_CODES.P) {
      return VersionCodeApi28.getLongVersionCode(packageInfo);
    } else {
      return packageInfo.versionCode;
    }
  }

  private static class VersionCodeApi28 {
    static long getLongVersionCode(PackageInfo packageInfo) {
      return packageInfo.getLongVersionCode();
    }
  }
}
