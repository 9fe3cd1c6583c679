/*
 * Process-wide accessor for wallpaper values kept in the policy settings store: image name, image
 * URL, CRC, a dummy CRC, and a flag for whether the wallpaper was applied through policy. Getters
 * return the stored strings, setters put them and clear methods remove them. onPolicyChanged drops
 * the flag when the icon differs between two providers.
 */
package unnamed;

public class WallpaperSettings
{
    private static final String logTag;
    private static WallpaperSettings instance;
    private static final Object lock;
    private final SsoSettings settings;
    
    static {
        logTag = "ha7";
        lock = new Object();
    }
    
    /**
     * Keeps the manager returned at construction, so every later call reads and writes through
     * that same manager's policy store.
     */
    private WallpaperSettings() {
        this.settings = InstanceHolder.getInstance().getManager();
    }
    
    public static WallpaperSettings getInstance() {
        // The outer null check skips locking once the instance exists; the inner check under the
        // lock stops two threads that both saw null from each building one.
        if (WallpaperSettings.instance == null) {
            synchronized (WallpaperSettings.lock) {
                if (WallpaperSettings.instance == null) {
                    WallpaperSettings.instance = new WallpaperSettings();
                }
            }
        }
        return WallpaperSettings.instance;
    }
    
    public void onPolicyChanged(final WallpaperProvider wallpaperProvider, final WallpaperProvider wallpaperProvider2) {
        // Only the policy-set flag is removed; name, URL and CRC stay, so wasSetThroughPolicy
        // returns false until setWasSetThroughPolicy stores a new value.
        if (WallpaperFiles.isIconChanged(wallpaperProvider, wallpaperProvider2)) {
            FileLogger.logInfoMessages(WallpaperSettings.logTag, "Clearing previous wallpaper setting flag");
            this.settings.getPolicy().remove("wasWallpaperSetThroughPolicy");
        }
    }
    
    public void clearWallpaperImageName() {
        this.settings.getPolicy().remove("WALLPAPER_IMAGE_NAME");
    }
    
    public void clearWallpaperImageUrl() {
        this.settings.getPolicy().remove("WALLPAPER_IMAGE_URL");
    }
    
    public void clearWallpaperCrc() {
        FileLogger.logInfoMessages(WallpaperSettings.logTag, "Clearing wallpaper crc");
        this.settings.getPolicy().remove("WALLPAPER_CRC");
    }
    
    public String getWallpaperImageName() {
        return this.settings.getPolicy().getValue("WALLPAPER_IMAGE_NAME");
    }
    
    /**
     * Read-only here: no method in this class writes or removes this key.
     */
    public String getDummyWallpaperCrc() {
        return this.settings.getPolicy().getValue("DUMMY_WALLPAPER_CRC");
    }
    
    public String getWallpaperCrc() {
        return this.settings.getPolicy().getValue("WALLPAPER_CRC");
    }
    
    public String getWallpaperImageUrl() {
        return this.settings.getPolicy().getValue("WALLPAPER_IMAGE_URL");
    }
    
    public void setWallpaperImageName(final String s) {
        FileLogger.logDebugMessages(WallpaperSettings.logTag, "Updating DB with wallpaper downloaded image url: ", s);
        this.settings.getPolicy().put("WALLPAPER_IMAGE_NAME", s);
    }
    
    public void setWallpaperCrc(final String s) {
        this.settings.getPolicy().put("WALLPAPER_CRC", s);
    }
    
    public void setWallpaperImageUrl(final String s) {
        FileLogger.logDebugMessages(WallpaperSettings.logTag, "Updating DB with wallpaper downloaded image url: ", s);
        this.settings.getPolicy().put("WALLPAPER_IMAGE_URL", s);
    }
    
    public void setWasSetThroughPolicy(final String s) {
        this.settings.getPolicy().put("wasWallpaperSetThroughPolicy", s);
    }
    
    public boolean wasSetThroughPolicy() {
        // True only for "YES" in any letter case; a missing value or any other string, such as
        // "true", gives false.
        return "YES".equalsIgnoreCase(this.settings.getPolicy().getValue("wasWallpaperSetThroughPolicy"));
    }
}
