/*
 * Enforces a wallpaper policy by comparing the current policy with the previous one. Lifecycle
 * callbacks drive it: onPause and onRetry clear the old wallpaper when the previous policy was
 * removed or its image changed, then re-enforce; onComplete and onDismiss enforce as a profile
 * change; onCancel clears. Enforcing finds or downloads the image file, hands it to the applier,
 * then passes the result and the allowChange flag to the policy enforcer. URL and name are
 * recorded in WallpaperSettings after a download, so cacheWallpaperFile can register the file
 * later.
 */
package unnamed;

import android.app.WallpaperManager;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public class WallpaperPolicyManager extends BasePolicyHandler implements SyncEventListener {
    private static final String TAG = "ma7";
    private final WallpaperProvider currentPolicy;
    private final WallpaperProvider previousPolicy;
    private final FileSessionHandler enforcer;
    private final WallpaperCache wallpaperCache;
    private final WallpaperSettings wallpaperSettings;
    private PolicyEnforcer policyTarget;

    /**
     * The applier, downloader, settings singleton and policy target are all fixed here; only the
     * two policies come from the caller.
     */
    public WallpaperPolicyManager(WallpaperProvider currentPolicy, WallpaperProvider previousPolicy, DeviceInfo deviceInfo) {
        this.currentPolicy = currentPolicy;
        this.previousPolicy = previousPolicy;
        this.enforcer = new WallpaperApplier(deviceInfo);
        this.wallpaperCache = new WallpaperDownloader();
        this.wallpaperSettings = WallpaperSettings.getInstance();
        this.policyTarget = ManagerHolder.getInstance().getManager().getPolicyEnforcer();
    }

    /**
     * Non-compliant only when the policy allows change, the wallpaper was set through policy and
     * the applier's display name is not "Yes", compared case-insensitively.
     */
    private boolean isWallpaperNonCompliant(FileSessionHandler wallpaperSetter, WallpaperProvider.WallpaperInfo newWallpaperInfo) {
        boolean policyApplied = WallpaperSettings.getInstance().wasSetThroughPolicy();
        boolean hasChanged = newWallpaperInfo.allowChange && policyApplied && (!wallpaperSetter.getDisplayName(newWallpaperInfo).equalsIgnoreCase("Yes"));
        if (hasChanged) {
            Logger2.logInfo(TAG, "The current wallpaper is not compliant with the policy");
        }
        return hasChanged;
    }

    private void enforceWallpaperPolicy() {
        // The second openSession argument is true here, while the enforcing paths pass false.
        WallpaperProvider.WallpaperInfo wpInfo = WallpaperFiles.getIconInfo(currentPolicy);
        enforcer.openSession(wpInfo, true);
    }

    private void saveWallpaperSettings(String wallpaperImageUrl, String wallpaperImageName) {
        wallpaperSettings.setWallpaperImageUrl(wallpaperImageUrl);
        wallpaperSettings.setWallpaperImageName(wallpaperImageName);
    }

    /**
     * Reads the settings singleton directly, then clears the stored CRC and reports the policy
     * change with both policies.
     */
    private void resetWallpaperSettings() {
        WallpaperSettings wallpaperSettings = WallpaperSettings.getInstance();
        wallpaperSettings.clearWallpaperCrc();
        wallpaperSettings.onPolicyChanged(this.currentPolicy, this.previousPolicy);
    }

    /**
     * WallpaperManager.clear restores the system default wallpaper and can throw IOException.
     */
    private void clearWallpaper() throws IOException {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(AppContext.getContext());
        if (wallpaperManager != null) {
            wallpaperManager.clear();
        }
    }

    /**
     * A null current policy gives a null wallpaper info to getDisplayName. The title is read
     * before the session opens, and unless it equals "No" (ignoring case) the wallpaper is reset
     * to the default. Settings reset and file caching follow in that order.
     */
    private void performWallpaperClear() {
        WallpaperProvider.WallpaperInfo currentWallpaper = (this.currentPolicy == null) ? null : this.currentPolicy.getWallpaper();
        String currentWallpaperTitle = enforcer.getDisplayName(currentWallpaper);
        enforceWallpaperPolicy();

        if (!currentWallpaperTitle.equalsIgnoreCase("No")) {
            setDefaultWallpaper(enforcer);
        }

        resetWallpaperSettings();
        cacheWallpaperFile();
    }

    /**
     * Uses the URL and name saved after a download. Only when a file is produced are they cached
     * and then cleared; otherwise they stay stored.
     */
    private void cacheWallpaperFile() {
        String wallpaperUrl = wallpaperSettings.getWallpaperImageUrl();
        File downloadedWallpaperFile = WallpaperFiles.createIconFile(wallpaperUrl, wallpaperSettings.getWallpaperImageName());
        if (downloadedWallpaperFile != null) {
            String filePath = downloadedWallpaperFile.getAbsolutePath();
            wallpaperCache.cache(wallpaperUrl, filePath);
            wallpaperSettings.clearWallpaperImageName();
            wallpaperSettings.clearWallpaperImageUrl();
        }
    }

    /**
     * If clearing throws, release is skipped because both share one try block.
     */
    private void setDefaultWallpaper(FileSessionHandler wallpaperSetter) {
        try {
            clearWallpaper();
            wallpaperSetter.release();
        } catch (IOException e) {
            Logger2.logError(TAG, e, "Exception while setting the default wallpaper ");
        }
    }

    /**
     * Dereferences currentPolicy without a check; its only caller returns early when the policy is
     * null.
     */
    private WallpaperPolicy.WallpaperResult enforceAllowChangePolicy() {
        Logger2.logInfo(TAG, "Enforcing allow wallpaper change policy");
        WallpaperProvider.WallpaperInfo currentPolicyWallpaperInfo = currentPolicy.getWallpaper();
        return this.enforcer.openSession(currentPolicyWallpaperInfo, false);
    }

    /**
     * With no file from createIconFile, nothing is downloaded or saved, but a session still opens.
     */
    private WallpaperPolicy.WallpaperResult applyWallpaperPolicy(WallpaperProvider.WallpaperInfo newWallpaperInfo, boolean policyChanged) {
        File wpFile = WallpaperFiles.createIconFile(newWallpaperInfo.url, newWallpaperInfo.title);

        if (wpFile != null) {
            // Outside a profile change, a non-compliant wallpaper returns NOT_APPLICABLE and no
            // session is opened.
            if (!policyChanged && isWallpaperNonCompliant(enforcer, newWallpaperInfo)) {
                return WallpaperPolicy.WallpaperResult.NOT_APPLICABLE;
            }

            // A missing file deletes old wallpapers and resets settings before downloading. A
            // failed download leaves settings unsaved, and the session below still opens with the
            // policy's info.
            if (!wpFile.exists()) {
                WallpaperFiles.deleteOldWallpapers();
                resetWallpaperSettings();

                // Download the wallpaper file to the local directory
                boolean updated = wallpaperCache.download(newWallpaperInfo, wpFile);
                if (updated) {
                    saveWallpaperSettings(newWallpaperInfo.url, newWallpaperInfo.title);
                    enforcer.saveToFile(newWallpaperInfo, wpFile, policyChanged);
                }
            } else {
                enforcer.saveToFile(newWallpaperInfo, wpFile, policyChanged);
            }
        }
        return enforcer.openSession(newWallpaperInfo, false);
    }

    /**
     * Example: previous policy set and current null gives a clear, then enforceWallpaperSettings
     * logs the null policy and returns.
     */
    private void enforceOnPolicyChange() {
        Logger2.logInfo(TAG, "Enforce wallpaper settings on policy change");
        if (this.previousPolicy != null && (this.currentPolicy == null || WallpaperFiles.isIconChanged(this.currentPolicy, this.previousPolicy))) {
            clearWallpaperSettings();
        }
        enforceWallpaperSettings(false);
    }

    @Override
    public void onStart() {
    }
    @Override
    public void onStop() {
    }
    @Override
    public void onPause() {
        enforceOnPolicyChange();
    }
    @Override
    public void onStateChanged(MdmEventType eventType) {
    }
    @Override
    public void onRetry() {
        enforceOnPolicyChange();
    }
    @Override
    public void onCancel() {
        clearWallpaperSettings();
    }
    @Override
    protected Set<String> getHandledKeys() {
        return null;
    }
    @Override
    public void onComplete() {
        enforceWallpaperSettings(true);
    }
    @Override
    public void onNotify(String errorMessage) {
    }
    @Override
    public void onDismiss() {
        enforceWallpaperSettings(true);
    }

    /**
     * Any exception from the clear sequence is logged and not rethrown.
     */
    public void clearWallpaperSettings() {
        try {
            performWallpaperClear();
        } catch (Exception e) {
            Logger2.logError(TAG, e, "Exception in clearing wallpaper settings");
        }
    }

    /**
     * Any exception is logged and not rethrown; profileChanged is passed on as the policyChanged
     * flag.
     */
    public void enforceWallpaperSettings(boolean profileChanged) {
        try {
            if (this.currentPolicy == null) {
                Logger2.logInfo(TAG, "wallpaper policy is null");
                return;
            }
            WallpaperProvider.WallpaperInfo newWallpaperInfo = this.currentPolicy.getWallpaper();
            WallpaperPolicy.WallpaperResult wallpaperResult;
            // Without a valid image, only the allow-change rule is enforced, and a null wallpaper
            // info counts as allowing change.
            if (!WallpaperFiles.hasValidIcon(this.currentPolicy)) {
                Logger2.logInfo(TAG, "wallpaper profile is not available");
                wallpaperResult = this.enforceAllowChangePolicy();
                boolean allowChange = (newWallpaperInfo != null) ? newWallpaperInfo.allowChange : true;
                WallpaperPolicy.applyAllowChange(this.policyTarget, wallpaperResult, allowChange);
            } else {
                wallpaperResult = this.applyWallpaperPolicy(this.currentPolicy.getWallpaper(), profileChanged);
                WallpaperPolicy.applyAllowChange(this.policyTarget, wallpaperResult, newWallpaperInfo.allowChange);
            }
        } catch (Exception e) {
            Logger2.logError(TAG, e, "Exception in enforcing wallpaper settings");
        }
    }
}
