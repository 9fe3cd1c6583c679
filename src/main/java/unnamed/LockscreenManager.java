/*
 * Applies lockscreen overlay settings on a Samsung Knox device through the
 * EnterpriseDeviceManager's LockscreenOverlay: wallpaper, transparency, overlay images, enterprise
 * details and emergency phone, plus a configured check and a full reset. Each apply method fetches
 * the overlay afresh, makes one Knox call, logs the returned code and turns it into a boolean,
 * with 0 or -3 counted as success. The apply methods and resetSettings catch any exception, log it
 * and return false instead of throwing; isConfigured2 has no such guard.
 */
package unnamed;

import android.text.TextUtils;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.lockscreen.LockscreenOverlay;

import java.util.Map;
import java.util.TreeMap;

public class LockscreenManager {

    private static final String TAG = "ty5";
    private final EnterpriseDeviceManager enterpriseDeviceManager;

    public LockscreenManager(EnterpriseDeviceManager enterpriseDeviceManager) {
        this.enterpriseDeviceManager = enterpriseDeviceManager;
    }

    /**
     * Sets the lockscreen wallpaper on a Samsung device
     */
    public boolean applyWallpaper(LockscreenConfig.ExtraInfo extraInfo) {
        try {
            LockscreenOverlay lsOverlayObj = enterpriseDeviceManager.getLockscreenOverlay();
            // An empty or null path counts as nothing to do and reports success without calling
            // setWallpaper; the overlay is already fetched above, so a failure there still returns
            // false.
            if (TextUtils.isEmpty(extraInfo.wallpaperPath)) {
                FileLogger.logInfoMessages(TAG, "Wallpaper path is empty. Not setting lockscreen wallpaper");
                return true;
            }
            int setWallpaperRet = lsOverlayObj.setWallpaper(extraInfo.wallpaperPath);
            FileLogger.logInfoMessages(TAG, "Lock screen Enterprise wallpaper set result: " + setWallpaperRet);
            // Return codes other than 0 and -3 make the method return false even though no
            // exception occurred.
            return (setWallpaperRet == 0 || -3 == setWallpaperRet);
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while setting lockscreen wallpaper.");
        }
        return false;
    }

    /**
     * Passes alpha straight to setAlpha with no range check here.
     */
    public boolean applyTransparency(float alpha) {
        try {
            int setAlphaRet = enterpriseDeviceManager.getLockscreenOverlay().setAlpha(alpha);
            FileLogger.logInfoMessages(TAG, "Lockscreen transparency set result: " + setAlphaRet);
            return (setAlphaRet == 0 || -3 == setAlphaRet);
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while setting transperancy for lockscreen.");
        }
        return false;
    }

    public boolean applyOverlayImages(Map<Integer, LockscreenConfig.ImageInfo> imageInfoMap) {
        try {
            // Copying into a TreeMap orders images by ascending integer key, so keys {3, 1}
            // produce the array [image for 1, image for 3]; a null map throws here and ends in
            // false.
            imageInfoMap = new TreeMap<>(imageInfoMap);
            LockscreenOverlay.LSOImage[] oImages = new LockscreenOverlay.LSOImage[imageInfoMap.size()];
            int counter = 0;
            for (LockscreenConfig.ImageInfo imageInfo : imageInfoMap.values()) {
                oImages[counter] = new LockscreenOverlay.LSOImage(imageInfo.type, imageInfo.imagePath, imageInfo.topPosition, imageInfo.bottomPosition);
                counter++;
            }
            // With no images, configure is skipped and the method reports success.
            if (oImages.length == 0) {
                FileLogger.logInfoMessages(TAG, "Overlay image list is empty.");
                return true;
            }
            FileLogger.logInfoMessages(TAG, "Number of overlay images to be configured - " + oImages.length);
            int configRet = enterpriseDeviceManager.getLockscreenOverlay().configure(oImages);
            FileLogger.logInfoMessages(TAG, "Lockscreen overlay image configuration result: " + configRet);
            return (configRet == 0 || -3 == configRet);
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while setting overlay image info.");
        }
        return false;
    }

    /**
     * Passes the four PrimaryInfo fields to the overlay's configure overload in name, logo,
     * address, phone order.
     */
    public boolean applyEnterpriseDetails(LockscreenConfig.PrimaryInfo enterpriseDeviceDetailInfo) {
        try {
            int configRet = enterpriseDeviceManager.getLockscreenOverlay().configure(enterpriseDeviceDetailInfo.companyName, enterpriseDeviceDetailInfo.companyLogo, enterpriseDeviceDetailInfo.companyAddress, enterpriseDeviceDetailInfo.companyPhone);
            FileLogger.logInfoMessages(TAG, "Lockscreen Enterprise details configuration result: " + configRet);
            return (configRet == 0 || -3 == configRet);
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while setting enterprise details.");
        }
        return false;
    }

    public boolean applyEmergencyPhone(LockscreenConfig.StatusInfo emergencyPhoneInfo) {
        try {
            LockscreenOverlay.LSOEmergencyPhoneInfo phoneInfo = new LockscreenOverlay.LSOEmergencyPhoneInfo(emergencyPhoneInfo.topPosition, emergencyPhoneInfo.bottomPosition, emergencyPhoneInfo.phoneNumber, emergencyPhoneInfo.textColor);
            phoneInfo.gravity = emergencyPhoneInfo.gravity;
            phoneInfo.showBackground = emergencyPhoneInfo.showBackground;
            phoneInfo.text = emergencyPhoneInfo.text;
            // The default emergency text is shown exactly when no custom text was supplied,
            // whether null or empty.
            phoneInfo.showDefaultText = TextUtils.isEmpty(phoneInfo.text);

            int configRet = enterpriseDeviceManager.getLockscreenOverlay().setEmergencyPhoneInfo(phoneInfo);
            FileLogger.logInfoMessages(TAG, "Lockscreen emergency phone configuration result: " + configRet);
            return (configRet == 0 || -3 == configRet);
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while setting emergency phone info.");
        }
        return false;
    }

    public boolean isConfigured2() {
        // Unlike the other methods, exceptions from the Knox calls propagate to the caller.
        return enterpriseDeviceManager.getLockscreenOverlay().isConfigured();
    }

    public boolean resetSettings() {
        boolean success = false;
        try {
            // Success means only that resetAll did not throw; any value it returns is not checked.
            enterpriseDeviceManager.getLockscreenOverlay().resetAll();
            success = true;
            FileLogger.logInfoMessages(TAG, "Lockscreen settings removed successfully.");
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while re-setting lockscreen settings.");
        }
        return success;
    }
}
