/*
 * Keeps the device wallpaper in line with the wallpaper profile, driven by the ActiveSyncListener
 * callbacks. Policy and profile changes compare the stored image name with the profile's phone
 * value and clear the wallpaper when it changed or was removed, then enforce without force. Sync
 * completion and resume enforce with force set. Enforcing finds the local file for the profile's
 * name and phone pair, downloads it when missing, records the pair in WallpaperPolicyStore and
 * hands the file to WallpaperApplier2.
 */
package unnamed;

import android.app.WallpaperManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class WallpaperEnforcer extends BaseTask3 implements ActiveSyncListener {

    private static final String TAG = "u5";

    private final AccountInfoProvider wallpaperSource;
    private final WallpaperApplier2 policyApplier;
    private final WallpaperDownloader2 wallpaperDownloader;
    private final WallpaperPolicyStore wallpaperPrefs;

    public WallpaperEnforcer(AppComponent applicationComponent, AccountInfoProvider wallpaperProfileCache,
                             WallpaperApplier2 wallpaperApplier, WallpaperDownloader2 wallpaperDownloader) {
        super(applicationComponent);
        this.wallpaperSource = wallpaperProfileCache;
        this.policyApplier = wallpaperApplier;
        this.wallpaperDownloader = wallpaperDownloader;
        this.wallpaperPrefs = wallpaperApplier.getPolicy();
    }

    /**
     * Enforces the wallpaper settings.
     *
     * @param forceDownloadOnCrcChange When true, the wallpaper is enforced even if the user has
     * changed it.
     */
    private void enforceWallpaper(boolean forceDownloadOnCrcChange) {
        // Any exception from lookup, download or apply is caught and logged, so the calling
        // listener callback does not throw.
        try {
            AccountInfoProvider.Profile profile = wallpaperSource.getProfile();

            if (profile != null && WallpaperUtils.isIconValid(wallpaperSource)) {
                applyWallpaper(profile, forceDownloadOnCrcChange);
            } else {
                FileLogger.logInfoMessages(TAG, "wallpaper profile is not available");
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception in enforcing wallpaper settings");
        }
    }

    /**
     * Apply the wallpaper to the device.
     */
    private void applyWallpaper(AccountInfoProvider.Profile profile, boolean forceDownloadOnCrcChange) {
        // The path comes from the profile's name and phone. A null result means nothing is applied
        // or logged.
        File wallpaperFile = WallpaperUtils.getWallpaperFile(
                AnalyticsTracker.getContext(), profile.getName(), profile.getPhone());

        if (wallpaperFile != null) {
            // With force off, a wallpaper the user replaced after policy set it is left alone.
            // With force on, this check is skipped and the wallpaper is applied again.
            if (!forceDownloadOnCrcChange && hasUserChangedWallpaper(profile)) {
                FileLogger.logInfoMessages(TAG, "Not enforcing the wallpaper because already enforced once and user changed it");
                return;
            } else if (!wallpaperFile.exists()) {
                FileLogger.logInfoMessages(TAG, "Downloading wallpaper");
                // Runs before the download starts, so old files are deleted and the CRC cleared
                // even when the download then fails.
                WallpaperUtils.deleteOldWallpapers(AnalyticsTracker.getContext());
                saveWallpaperState();

                if (wallpaperDownloader.downloadWallpaper(profile, wallpaperFile)) {
                    FileLogger.logInfoMessages(TAG, "Wallpaper download complete");
                    // Records the same name and phone pair that built wallpaperFile;
                    // restoreStoredWallpaper later passes it back to getWallpaperFile to find this
                    // file. The pair is recorded only after a successful download.
                    wallpaperPrefs.setImageUrl(profile.getName());
                    wallpaperPrefs.setImageName(profile.getPhone());
                    policyApplier.setWallpaper(profile, wallpaperFile, forceDownloadOnCrcChange);
                } else {
                    FileLogger.logErrorMessages(TAG, "Image download failed");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Wallpaper already downloaded");
                policyApplier.setWallpaper(profile, wallpaperFile, forceDownloadOnCrcChange);
            }
        }
    }

    /**
     * Calls enforce wallpaper on policy change.
     */
    private void enforceOnPolicyChange() {
        if(!isEnabled()) {
            return;
        }

        FileLogger.logInfoMessages(TAG, "Enforce wallpaper settings on policy change");

        // Worked cases: stored "a" and profile phone "b" clears, then stores "b". Stored "a" with
        // no profile clears and stores null. An empty stored value never clears.
        String currentURL = wallpaperPrefs.getOldImageName();
        String newURL = null;

        if (wallpaperSource.getProfile() != null) {
            newURL = wallpaperSource.getProfile().getPhone();
        }

        if (!TextUtils.isEmpty(currentURL) && (TextUtils.isEmpty(newURL)
                || !TextUtils.equals(currentURL, newURL))) {
            // Runs before setOldImageName below, so saveWallpaperState inside the clear still
            // reads the previous stored name.
            clearWallpaper();
        }

        wallpaperPrefs.setOldImageName(newURL);
        enforceWallpaper(false);
    }

    /**
     * Clears the stored CRC and updates the policy flag from the current and the stored image name.
     */
    private void saveWallpaperState() {
        wallpaperPrefs.clearCrc();
        String currentURL = wallpaperSource.getProfile() != null ? wallpaperSource.getProfile().getPhone() : null;
        String newURL = wallpaperPrefs.getOldImageName();
        // Passes the profile's current phone value and the stored old image name. What is cleared
        // when they differ is up to WallpaperPolicyStore.
        wallpaperPrefs.clearPolicyFlagIfChanged(currentURL, newURL);
    }

    /**
     * Clears the system wallpaper back to the default one.
     */
    private void clearSystemWallpaper() throws IOException {
        WallpaperManager wallpaperMngr = WallpaperManager.getInstance(AnalyticsTracker.getContext());
        // clear() resets to the system default and can throw IOException, which
        // setDefaultWallpaper catches; in that case refreshPolicy is skipped.
        if (wallpaperMngr != null) {
            wallpaperMngr.clear();
        }
    }

    /**
     * Clears the wallpaper.
     *
     * If the wallpaper is set then reset the wallpaper to default and clear all the relevant policy
     * flags. Else just clear all the relevant policy flags.
     */
    private void clearWallpaper() {
        FileLogger.logInfoMessages(TAG, "Clearing wallpaper");
        try {
            resetWallpaper();
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception in clearing wallpaper settings");
        }
    }

    /**
     * Resets the wallpaper to default. If a wallpaper is not already set, ignore and clear the
     * wallpaper policy flags.
     */
    private void resetWallpaper() {
        // Any answer other than "No" (case-insensitive), including "Yes", resets the system
        // wallpaper first. The stored state is cleared either way.
        if (!policyApplier.checkIfAlreadySet(wallpaperSource.getProfile()).equalsIgnoreCase("No")) {
            setDefaultWallpaper();
        }

        saveWallpaperState();
        restoreStoredWallpaper();
    }

    /**
     * Cancels the download of the stored wallpaper and clears its stored url and name.
     */
    private void restoreStoredWallpaper() {
        // Uses the pair recorded after the last successful download. If it yields no file path,
        // nothing is cancelled and the pair stays stored.
        String url = wallpaperPrefs.getImageUrl();
        String phone = wallpaperPrefs.getImageName();
        File wallpaperFile = WallpaperUtils.getWallpaperFile(AnalyticsTracker.getContext(), url, phone);

        if (wallpaperFile != null) {
            String filePath = wallpaperFile.getAbsolutePath();
            wallpaperDownloader.cancelDownload(url, filePath);
            wallpaperPrefs.clearImageUrl();
            wallpaperPrefs.clearImageName();
        }
    }

    /**
     * Sets the default wallpaper and refreshes the policy.
     */
    private void setDefaultWallpaper() {
        try {
            clearSystemWallpaper();
            policyApplier.refreshPolicy();
        } catch (IOException ioe) {
            FileLogger.logErrorWithDetails(TAG,
                    ioe, "Exception while setting the default wallpaper");
        }
    }

    /**
     * Checks if the user has changed the wallpaper which was set through policy.
     */
    private boolean hasUserChangedWallpaper(AccountInfoProvider.Profile profile) {
        // Counts as changed only when the flag says policy set the wallpaper and the applier no
        // longer answers "Yes" (case-insensitive).
        if (wallpaperPrefs.isWallpaperSetThroughPolicy() && !policyApplier.checkIfAlreadySet(profile).equalsIgnoreCase("Yes")) {
            FileLogger.logInfoMessages(TAG, "User has changed the wallpaper set through policy");
            return true;
        }
        return false;
    }

    /**
     * All five listener callbacks return early when this is false; enforceOnPolicyChange holds the
     * check for the policy and profile callbacks.
     */
    boolean isEnabled() {
        return ControlUtils.isAmapiNativeDevice();
    }

    @Override
    public void onPolicyChanged() {
        enforceOnPolicyChange();
    }

    @Override
    public void onProfileChanged() {
        enforceOnPolicyChange();
    }

    @Override
    public void onPolicyRemoved() {
        if(!isEnabled()) {
            return;
        }

        clearWallpaper();
    }

    @Override
    public void onSyncComplete() {
        if(!isEnabled()) {
            return;
        }

        // Force is on, so a wallpaper the user changed is enforced again after each sync and,
        // below, each resume.
        enforceWallpaper(true);
    }

    @Override
    public void onResume() {
        if(!isEnabled()) {
            return;
        }

        enforceWallpaper(true);
    }
}
