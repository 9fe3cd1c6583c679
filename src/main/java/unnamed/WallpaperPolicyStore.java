package unnamed;

import android.text.TextUtils;

/**
 * A class to store all wallpaper-related values in the database.
 */
public class WallpaperPolicyStore {

    /**
     * The Log identifying instance.
     */
    private static final String TAG;

    private final String crcKey;

    private final String wasSetThroughPolicyKey;

    private final String imageUrlKey;

    private final String imageNameKey;

    private final String oldImageNameKey;

    /**
     * The store that holds the wallpaper values.
     */
    private final PreferenceStore settings;

    /**
     * Constructor.
     *
     * @param settings
     */
    public WallpaperPolicyStore(final AppComponent settings) {

        super();
        crcKey = "WALLPAPER_CRC";
        wasSetThroughPolicyKey = "wasWallpaperSetThroughPolicy";
        imageUrlKey = "WALLPAPER_IMAGE_URL";
        imageNameKey = "WALLPAPER_IMAGE_NAME";
        oldImageNameKey = "OLD_WALLPAPER_NAME";
        // The key names are fixed, so every instance reads and writes the same entries of the
        // preference store it gets.
        this.settings = settings.getPreferenceStore();
    }

    /**
     * Compares the two given crc values and if they are not equal, clears the policy-set flag.
     *
     * @param oldCrc
     * @param newCrc
     */
    public void clearPolicyFlagIfChanged(final String oldCrc, final String newCrc) {

        // TextUtils.equals treats two nulls as equal, so a missing CRC on both sides does not
        // clear the flag.
        if (!TextUtils.equals(
                oldCrc,
                newCrc)) {
            FileLogger.logInfoMessages(TAG, "Clearing previous wallpaper setting flag");
            // Only the policy flag is removed; the CRC, url and image names are kept.
            settings.removeValue(wasSetThroughPolicyKey);
        }
    }

    /**
     * Removes the current wallpaper image name from the database.
     */
    public void clearImageName() {

        settings.removeValue(imageNameKey);
    }

    /**
     * Removes the current wallpaper image url from the database.
     */
    public void clearImageUrl() {

        settings.removeValue(imageUrlKey);
    }

    /**
     * Clears the crc value.
     */
    public void clearCrc() {

        FileLogger.logInfoMessages(TAG, "Clearing wallpaper crc");
        settings.removeValue(crcKey);
    }

    /**
     * @return the name of the current wallpaper image.
     */
    public String getImageName() {

        return settings.getValue(imageNameKey);
    }

    /**
     * @return the name of the image to delete.
     */
    public String getOldImageName() {

        // Kept under its own key, so clearing or replacing the current image name does not lose
        // the name of the file to delete.
        return settings.getValue(oldImageNameKey);
    }

    /**
     * @return the stored CRC value
     */
    public String getCrc() {

        return settings.getValue(crcKey);
    }

    /**
     * @return the url of the current wallpaper image.
     */
    public String getImageUrl() {

        return settings.getValue(imageUrlKey);
    }

    /**
     * Sets the current wallpaper image name.
     */
    public void setImageName(final String imageName) {

        FileLogger.logDebugMessages(TAG,
                "Updating DB with wallpaper downloaded image url: ",
                imageName);
        settings.setValue(
                imageNameKey,
                imageName);
    }

    /**
     * Sets the current wallpaper crc.
     */
    public void setCrc(final String crc) {

        settings.setValue(
                crcKey,
                crc);
    }

    /**
     * Sets the current wallpaper image url.
     */
    public void setImageUrl(final String imageUrl) {

        FileLogger.logDebugMessages(TAG,
                "Updating DB with wallpaper downloaded image url: ",
                imageUrl);
        settings.setValue(
                imageUrlKey,
                imageUrl);
    }

    /**
     * Sets the value that indicates that wallpaper was set through policy.
     */
    public void setWasSetThroughPolicy(String flag) {

        // The text is stored as given; isWallpaperSetThroughPolicy accepts only "YES", in any
        // case, as true.
        settings.setValue(
                wasSetThroughPolicyKey,
                flag);
    }

    /**
     * Sets the value that is the filename of the image to delete.
     */
    public void setOldImageName(String flag) {

        settings.setValue(
                oldImageNameKey,
                flag);
    }

    /**
     * Determines if the current wallpaper was set through policy.
     */
    public boolean isWallpaperSetThroughPolicy() {

        boolean retval = false;

        String value = settings.getValue(wasSetThroughPolicyKey);

        // A missing value (null) or any text other than "YES" in any case gives false.
        if ("YES".equalsIgnoreCase(value)) {
            retval = true;
        }

        return retval;
    }

    static {
        TAG = "n5";
    }
}
