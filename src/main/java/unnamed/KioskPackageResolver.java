package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Chooses the launcher package name for kiosk mode from the app variant, a stored setting, the
 * device type and a feature flag, checked in that order.
 */
public class KioskPackageResolver {
    /**
     * The variant match wins even over a non-empty INSTALLED_KIOSK_PACKAGE_NAME setting; managed
     * devices and the play-store flag both lead to the same kiosklauncher package.
     */
    public static String resolveKioskPackage(String appVariPackage) {
        String installedKioskApp = ControlApplication.getInstance().getSettingsManager().getSettings().getValue("INSTALLED_KIOSK_PACKAGE_NAME");
        boolean isPlayStoreKioskEnabled = AppComponent.getServiceLocator().getFeatureFlags().isEnabled(FeatureFlag.USE_KIOSK_PLAYSTORE_APP);
        if (AppPackageHelper.ControlAppVariant.ELCOS.getPackageName().equals(appVariPackage)) {
            return "com.telpay.android.launcher";
        } else if (!TextUtils.isEmpty(installedKioskApp)) {
            return installedKioskApp;
        } else if (ControlUtils.hasManagedDeviceType()) {
            return "com.zalrenex.maas360.android.kiosklauncher";
        } else if (isPlayStoreKioskEnabled) {
            return "com.zalrenex.maas360.android.kiosklauncher";
        } else {
            return "com.zalrenex.maas360.android.launcher";
        }
    }

    public static boolean isKioskLauncherInstalled() {
        // True only when resolution yields the kiosklauncher package; it checks the resolved name,
        // not what is on the device.
        String installedKioskPackage = resolveKioskPackage(ControlApplication.getInstance().getPackageName());
        return "com.zalrenex.maas360.android.kiosklauncher".equals(installedKioskPackage);
    }
}
