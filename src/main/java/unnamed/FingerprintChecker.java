/*
 * Reports whether the device has fingerprint hardware and enrolled fingerprints through the
 * platform FingerprintManager, which is looked up only when the package manager lists the
 * fingerprint system feature.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

@Deprecated
public class FingerprintChecker {
  private final Context context;

  private FingerprintChecker(Context context) {
    this.context = context;
  }

  public static FingerprintChecker create(Context context) {
    return new FingerprintChecker(context);
  }

  private static FingerprintManager getFingerprintManager(Context context) {
    return FingerprintApi.getManager(context);
  }

  public boolean hasEnrolledFingerprints2() {
    FingerprintManager fingerprintManager = FingerprintChecker.getFingerprintManager(context);
    return fingerprintManager != null && FingerprintApi.hasEnrolledFingerprints3(fingerprintManager);
  }

  public boolean isHardwareDetected2() {
    FingerprintManager fingerprintManager = FingerprintChecker.getFingerprintManager(context);
    return fingerprintManager != null && FingerprintApi.isHardwareDetected3(fingerprintManager);
  }

  static class FingerprintApi {
    public static FingerprintManager getManager(Context context) {
      // A device without the fingerprint feature yields null, which makes both public checks
      // return false without calling the manager.
      return context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")
              ? context.getSystemService(FingerprintManager.class)
              : null;
    }

    /**
     * Callers pass a non-null manager typed as Object, which is cast back to FingerprintManager
     * here.
     */
    static boolean hasEnrolledFingerprints3(Object fingerprintManager) {
      return ((FingerprintManager) fingerprintManager).hasEnrolledFingerprints();
    }

    static boolean isHardwareDetected3(Object fingerprintManager) {
      return ((FingerprintManager) fingerprintManager).isHardwareDetected();
    }
  }
}
