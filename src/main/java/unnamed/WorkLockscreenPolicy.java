/*
 * Reads Android Work lockscreen settings from a policy bundle into fields inherited from
 * LockscreenBase. These are the mode, the overlay images, the enterprise header, the emergency
 * phone status, the transparency scale and the wallpaper extras. applyTo picks the mode from
 * workLockScreenOverlayType and loads overlay images or enterprise details to match. It then
 * applies the emergency phone, transparency and wallpaper values and sets title from buildKey. Any
 * exception is logged and swallowed, so values applied before the failing step stay set and the
 * later steps are skipped.
 */
package unnamed;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import java.util.Map;
import java.util.Set;

/**
 * This class gets the required configuration for Android Work
 * lockscreen policy and stores it in the lockscreen settings
 */

public class WorkLockscreenPolicy extends LockscreenBase {
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "kv3";

    @Override
    public String getName() {
        // Fixed display name for this policy.
        return "Android Work Lockscreen Policy";
    }

    @Override
    public void applyTo(PolicyContext policyContext, int screenSize) {
        // All steps share one try block. A bad value, such as a non-numeric position or an unknown
        // scale type name, aborts the remaining steps instead of reaching the caller.
        try {
            final PolicyBundle config = policyContext.getBundle();
            // Load the overlay images to status object
            PolicyBundle.PolicyValue overlayPolicyValue = config.getValue("workLockScreenOverlayType");
            // The type is matched case-insensitively against the enum's toString. A missing type
            // leaves mode unchanged, and neither image nor enterprise loading runs.
            if (overlayPolicyValue != null && overlayPolicyValue.value.equalsIgnoreCase(LockscreenBase.LockscreenMode.OVERLAY.toString())) {
                FileLogger.logDebugMessages(TAG, "Loading overlay image parameters.");
                mode = LockscreenBase.LockscreenMode.OVERLAY;
                applyOverlayImages(config);
            }
            // Load enterprise details to status object
            if (overlayPolicyValue != null && overlayPolicyValue.value.equalsIgnoreCase(LockscreenBase.LockscreenMode.ENTERPRISE.toString())) {
                // The two mode checks are independent. In overlay mode the else branch still logs
                // that enterprise details are not configured.
                mode = LockscreenBase.LockscreenMode.ENTERPRISE;
                applyEnterpriseParams(config);
            } else {
                FileLogger.logDebugMessages(TAG, "Enterprise details not configured in policy.");
            }
            //Load emergency phone number details
            applyEmergencyPhoneParams(config);
            // transparency value
            applyOverlayTransparency(config);
            // Load screen size specific wallpaper url
            applyWallpaperParams(config, screenSize);
            // title is only set when every step above finished without an exception.
            title = buildKey();
            return;
        }  catch (Exception e) {
            FileLogger.logError(TAG, e);
            return;
        }
    }

    /**
     * Apply the overlay images
     */
    private void applyOverlayImages(PolicyBundle config) {
        // isEmpty is called directly on each result, so getMap must return an empty map, not null,
        // for absent keys.
        Map<String, String> topPositions = config.getMap("workLockscreenOverlayImageTopPosition");
        Map<String, String> bottomPositions = config.getMap("workLockscreenOverlayImageBottomPosition");
        Map<String, String> imageUrls = config.getMap("workLockscreenOverlayImageUrl");
        Map<String, String> scaleTypes = config.getMap("workLockscreenOverlayImageScaleType");
        Map<String, String> encCrcs = config.getMap("workLockscreenOverlayImageEncCrc");
        Map<String, String> encKeys = config.getMap("workLockscreenOverlayImageEncKey");
        // Top positions, bottom positions and urls are required. Scale types, CRCs and keys are
        // optional and only read when their map is non-empty.
        if (topPositions.isEmpty() || bottomPositions.isEmpty() || imageUrls.isEmpty()) {
            FileLogger.logDebugMessages(TAG, "Overlay images not configured in policy.");
            return;
        }
        // Iteration follows the url keys. A key missing from the top or bottom map gives parseInt
        // a null, which throws NumberFormatException, and applyTo then catches it.
        Set<String> keys = imageUrls.keySet();
        for (String key : keys) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.topPosition = Integer.parseInt(topPositions.get(key));
            imageInfo.bottomPosition = Integer.parseInt(bottomPositions.get(key));
            imageInfo.url = imageUrls.get(key);
            imageInfo.filePath = getFilePath(imageInfo.url);
            if (!scaleTypes.isEmpty()) {
                // valueOf needs an exact ScaleType constant name such as CENTER_CROP. A different
                // name, or a key absent from a non-empty map, throws.
                ImageView.ScaleType scaleType = ImageView.ScaleType.valueOf(scaleTypes.get(key));
                imageInfo.scaleType = scaleType;
            }
            if (!encCrcs.isEmpty()) {
                imageInfo.encCrc = encCrcs.get(key);
            }
            if (!encKeys.isEmpty()) {
                imageInfo.encKey = encKeys.get(key);
            }
            // imageSettings is keyed by each image's top position.
            imageSettings.put(imageInfo.topPosition, imageInfo);
        }
        // The logged count is the number of url keys processed.
        FileLogger.logDebugMessages(TAG, "Number of overlay images loaded:- "
                + keys.size());
    }


    /**
     * Apply the Emergency phone number details
     */
    private void applyEmergencyPhoneParams(PolicyBundle config) {
        //Apply emergency phone number
        PolicyBundle.PolicyValue value = config.getValue("workLockscreenEmergencyPhoneNumber");
        // Each emergency field is written only when its key is present. Absent keys keep whatever
        // status already held.
        if (value != null) {
            status.phoneNumber = value.value;
        }
        // Apply the top position of emergency phone number
        value = config.getValue("workLockscreenEmergencyPhoneTopPosition");
        if (value != null) {
            // asInt converts the text to an int. How it treats non-numeric text is decided by
            // PolicyValue.
            status.topPosition = value.asInt();
        }
        value = config.getValue("workLockscreenEmergencyPhoneIconPath");
        if (value != null) {
            status.iconPath = value.value;
            status.iconFilePath = getFilePath(status.iconPath);
        }
        value = config.getValue("workLockscreenEmergencyPhoneBottomPosition");
        if (value != null) {
            status.bottomPosition = value.asInt();
        }
        value = config.getValue("workLockscreenEmergencyPhoneShowBackground");
        if (value != null) {
            // Only "true" in any letter case gives true. Every other text gives false.
            status.showBackground = value.value.equalsIgnoreCase("true");
        }
        value = config.getValue("workLockscreenEmergencyPhoneLabel");
        if (value != null) {
            // A present key whose value is null becomes an empty label.
            status.label = value.value != null ? value.value : "";
        }
        value = config.getValue("workLockscreenEmergencyPhoneAlignment");
        // Unlike the other fields, alignment is always reset. It falls back to Gravity.CENTER when
        // absent or empty.
        if (value != null && !TextUtils.isEmpty(value.value)) {
            status.alignment = value.asInt();
        } else {
            status.alignment = Gravity.CENTER;
        }
        value = config.getValue("workLockscreenEmergencyPhoneIconEncCrc");
        if (value != null) {
            status.iconEncCrc = value.value;
        }
        value = config.getValue("workLockscreenEmergencyPhoneIconKey");
        if (value != null) {
            status.iconKey = value.value;
        }
    }
    
    /**
     * Apply the Enterprise details
     */
    private void applyEnterpriseParams(PolicyBundle config) {
        // Logged only when enterprise mode was selected in applyTo.
        FileLogger.logDebugMessages(TAG, "Loading parameters for enterprise details.");
        // Apply Enterprise name
        PolicyBundle.PolicyValue value = config.getValue("workLockscreenEnterpriseName");
        // Enterprise fields follow the same rule: each is set only when its key exists.
        if (value != null) {
            header.name = value.value;
        }
        // Apply enterprise Logo url
        value = config.getValue("workLockscreenEnterpriseLogoUrl");
        if (value != null) {
            header.logoUrl = value.value;
            // As with the overlay images and the emergency icon, the local file path is derived
            // from the url by getFilePath.
            header.logoFilePath = getFilePath(header.logoUrl);
        }
        // Apply Enterprise address
        value = config.getValue("workLockscreenEnterpriseAddress");
        if (value != null) {
            header.address = value.value;
        }
        // Apply enterprise phone number
        value = config.getValue("workLockscreenEnterprisePhoneNumber");
        if (value != null) {
            header.phoneNumber = value.value;
        }
        value = config.getValue("workLockscreenEnterpriseLogoCrc");
        if (value != null) {
            header.logoCrc = value.value;
        }
        value = config.getValue("workLockscreenEnterpriseLogoKey");
        if (value != null) {
            header.logoKey = value.value;
        }
    }
    
    /**
     * Apply the overlay transparency
     */
    private void applyOverlayTransparency(PolicyBundle config) {
        PolicyBundle.PolicyValue value = config.getValue("workLockScreenOverlayTransparency");
        if (value != null && !TextUtils.isEmpty(value.value)) {
            // The value is a percentage. For example, 50 becomes 50 / 100f = 0.5f, while an absent
            // or empty value gives 1.0f.
            scale = value.asInt() / 100f;
        } else {
            scale = 1.0f;
        }        
    }
    
    /**
     * Apply the wallpaper parameters
     */
    private void applyWallpaperParams(PolicyBundle config, int screenSize) {
        //Get the screen size for imageURL
        FileLogger.logDebugMessages(TAG, "Getting screen size " + screenSize);
        String fileURL = null;
        String encCrc = "";
        String encKey = "";
        // A small layout reads the _small keys, and normal and large layouts share the _medium
        // keys. Any other size, such as xlarge or undefined, reads the _large keys.
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            FileLogger.logDebugMessages(TAG, "Picking the wallpaper from  WALLPAPER_ICON_SMALL");
            PolicyBundle.PolicyValue wallpaperPV = config.getValue("workLockscreenWallpaperUrl_small");
            // The CRC and key are read only when a url exists for that size. Otherwise fileURL
            // stays null and both remain "".
            if(wallpaperPV != null){
                fileURL = wallpaperPV.value;
                wallpaperPV = config.getValue("workLockscreenWallpaperEncCrc_small");
                if(wallpaperPV != null){
                    encCrc = wallpaperPV.value;
                }
                wallpaperPV = config.getValue("workLockscreenWallpaperKey_small");
                if(wallpaperPV != null){
                    encKey = wallpaperPV.value;
                }
            }
        } else if ((screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL)
                || (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            FileLogger.logDebugMessages(TAG, "Picking the wallpaper from  WALLPAPER_ICON_MEDIUM");
            PolicyBundle.PolicyValue wallpaperPV = config.getValue("workLockscreenWallpaperUrl_medium");
            if(wallpaperPV != null){
                fileURL = wallpaperPV.value;
                wallpaperPV = config.getValue("workLockscreenWallpaperEncCrc_medium");
                if(wallpaperPV != null){
                    encCrc = wallpaperPV.value;
                }
                wallpaperPV = config.getValue("workLockscreenWallpaperKey_medium");
                if(wallpaperPV != null){
                    encKey = wallpaperPV.value;
                }
            }
        } else {
            FileLogger.logDebugMessages(TAG, "Picking the wallpaper from screen layout size large");
            PolicyBundle.PolicyValue wallpaperPV = config.getValue("workLockscreenWallpaperUrl_large");
            if(wallpaperPV != null){
                fileURL = wallpaperPV.value;
                wallpaperPV = config.getValue("workLockscreenWallpaperEncCrc_large");
                if(wallpaperPV != null){
                    encCrc = wallpaperPV.value;
                }
                wallpaperPV = config.getValue("workLockscreenWallpaperKey_large");
                if(wallpaperPV != null){
                    encKey = wallpaperPV.value;
                }
            }
        }
        // Apply the require parameters
        extras.name = (encCrc == null)? "workLockscreenWallpaperName": encCrc;
        FileLogger.logDebugMessages(TAG, "Wallpaper fileURL ", fileURL);
        extras.url = fileURL;
        // Both url and filePath get null input when no wallpaper url was configured for the chosen
        // size.
        extras.filePath = getFilePath(extras.url);
        // The extension keeps its dot, so "images/bg.png" gives ".png". No url, or no dot in it,
        // yields "".
        if(!TextUtils.isEmpty(fileURL) && fileURL.lastIndexOf('.') != -1)
            extras.extension = fileURL.substring(fileURL.lastIndexOf('.'));
        else {
            FileLogger.logWarningMessages(TAG, "No extension found for wallpaper image.");
            extras.extension = "";
        }
        // A null CRC or key from the bundle is stored as an empty string.
        extras.encCrc = (encCrc == null)? "": encCrc;
        extras.encKey = (encKey == null)? "": encKey;
    }
 }
