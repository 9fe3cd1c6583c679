/*
 * Reads wallpaper settings for kiosk mode from the AMAPI policies held by the controller's policy
 * store. resolveWallpaperFile goes from policy to wallpaper profile to file name, then checks the
 * image on disk; each missing step or failed check logs and returns null. getWallpaper returns the
 * stored CRC, or "" when none is stored. isAllowedInKiosk answers from the kiosk allow-list.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetails;

import java.io.File;
import java.util.List;

public class WallpaperPolicyProvider extends EnrollmentChecker {
    private static final String TAG = "b3";
    private final AppComponent controller;

    public WallpaperPolicyProvider(final AppComponent controller) {
        this.controller = controller;
    }

    @Override
    public String resolveWallpaperFile() {
        final ConfigItem amapiSettings = controller.getPolicyStore().getAmapiPolicies();
        if (amapiSettings == null) {
            FileLogger.logInfoMessages(TAG, "AMAPI policies are null, so not able to get wallpaper");
            return null;
        }

        final AccountInfoProvider wallpaperProfile = amapiSettings.getWallpaperProfile();
        if (!WallpaperUtils.isIconValid(wallpaperProfile)) {
            FileLogger.logInfoMessages(TAG, "WallpaperProfile is not available in the policy, so not able to get wallpaper");
            return null;
        }

        final AccountInfoProvider.Profile wallpaper = wallpaperProfile.getProfile();
        if (wallpaper == null || TextUtils.isEmpty(wallpaper.getPhone())) {
            FileLogger.logInfoMessages(TAG, "Wallpaper name is not available in the policy, so not able to get wallpaper");
            return null;
        }
        final String wallpaperFolder = controller.getContext().getFilesDir() + File.separator + "Wallpapers" + File.separator;
        // The file name is getPhone() followed by getAddress(); values "bg" and ".png" give
        // Wallpapers/bg.png under the app's files directory.
        final File file = new File(wallpaperFolder, wallpaper.getPhone() + wallpaper.getAddress());
        // An image that fails the resolution check is not applied.
        if (!new ImageResolutionChecker(controller).isImageAcceptable(file)) {
            FileLogger.logInfoMessages(TAG, "Image file size is big,so skip applying wallpaper in Kiosk mode");
            return null;
        }
        return KioskUtils.getKioskImageSource(file, wallpaperFolder, "Wallpapers");
    }

    @Override
    public String getWallpaper() {
        final String cpWallpaperCRC = new WallpaperPolicyStore(controller).getCrc();
        // A null or empty CRC both give "".
        if (!TextUtils.isEmpty(cpWallpaperCRC)) {
            return cpWallpaperCRC;
        }
        return "";
    }

    @Override
    public boolean isSupported(final MaaSSupportInfoDetails supportInfoDetails) {
        // Always false, whatever details are passed.
        return false;
    }

    @Override
    public boolean isAllowedInKiosk(final int i) {

        if (controller.getPolicyStore().getAmapiPolicies() == null) {
            return true;
        }
        if (KioskUtils2.getInstance().getKioskConfig() == null) {
            return true;
        }
        final List<String> list = KioskUtils2.getInstance().getAllowedPackages();
        if (list == null) {
            return true;
        }
        return !list.contains("com.android.settings") &&
                !list.contains("com.lge.settings.easy") &&
                !list.contains("com.sec.android.settings");
    }

}
