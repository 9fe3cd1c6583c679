/*
 * Applies a downloaded image file as the device wallpaper and keeps, in WallpaperPolicyStore, a
 * CRC32 checksum of the last bitmap applied. setWallpaper loads the file into a bitmap once
 * ImageResolutionChecker accepts it. applyIfNeeded then applies the bitmap when forced, or when
 * isWallpaperSetThroughPolicy is false and the stored checksum differs from the profile image's
 * checksum. Applying records the new checksum, shows a toast, refreshes the policy manager and
 * makes the manager forget its loaded wallpaper. Finally setWallpaper reports success or failure
 * to DownloadManager, keyed by the profile title.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.CRC32;

public class WallpaperApplier2 {

    private static final String TAG = "t5";
    private final WallpaperPolicyStore policy;
    private final ImageResolutionChecker flagStore;
    private final AppComponent host;

    public WallpaperApplier2(AppComponent host) {
        this.host = host;
        this.policy = new WallpaperPolicyStore(host);
        this.flagStore = new ImageResolutionChecker(host);
    }

    /**
     * The checksum is saved only after setBitmap returns, so a failed apply keeps the previous
     * checksum. Exceptions are logged and not rethrown, so setWallpaper does not count them as
     * failures.
     */
    private void applyWallpaper(Bitmap bitmap) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(host.getContext());
            if (manager != null) {
                manager.setBitmap(bitmap);
                FileLogger.logInfoMessages(TAG, "Applied wallpaper using API: width=" + bitmap.getWidth() + " height=" + bitmap.getHeight());
                saveCrc(bitmapCrc(bitmap));
                showNotification();
                forgetLoadedWallpaper(manager);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns the CRC32 value, a number from 0 to 4294967295, as a decimal string.
     */
    private String computeCrc(byte[] bytes) {
        CRC32 checksum = new CRC32();
        checksum.update(bytes);
        return checksum.getValue() + "";
    }

    /**
     * The checksum covers the PNG encoding of the bitmap, not the source file bytes; the quality
     * argument has no effect on lossless PNG.
     */
    private String bitmapCrc(Bitmap bitmap) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer);
        return computeCrc(buffer.toByteArray());
    }

    /**
     * A forced call skips both checks below. The checksum comparison loads the profile's own file
     * through WallpaperUtils, not the bitmap passed in here.
     */
    private void applyIfNeeded(AccountInfoProvider.Profile profile, Bitmap bitmap, boolean forceApply) {
        if (forceApply) {
            FileLogger.logInfoMessages(TAG, "Applying wallpaper after reset");
            applyWallpaper(bitmap);
            return;
        }
        if (policy.isWallpaperSetThroughPolicy()) {
            FileLogger.logInfoMessages(TAG, "Wallpaper in policy is not changed");
            return;
        }
        FileLogger.logInfoMessages(TAG, "Proceeding with wallpaper crc");
        String currentWallpaper = checkIfAlreadySet(profile);// already there is a wallpaper set thru this API
        if (!currentWallpaper.equalsIgnoreCase("Yes")) {
            applyWallpaper(bitmap);
        }
    }

    private void forgetLoadedWallpaper(WallpaperManager manager) {
        manager.forgetLoadedWallpaper();
        FileLogger.logInfoMessages(TAG, "cleared all internal references to the loaded wallpaper");
    }

    private void showNotification() {
        WallpaperUtils.showToast(host.getContext(), host.getContext().getString(StringResIds.amapi_wallpaper_notification_msg));
        // Reached only from applyWallpaper after setBitmap succeeds; the policy refresh follows
        // the toast.
        refreshPolicy();
    }

    /**
     * Returns null when the checker rejects the file, when the stream does not decode to a
     * drawable, or on any exception. The drawable's source name is the profile phone joined with
     * its address, and the drawable is cast to BitmapDrawable.
     */
    private Bitmap loadBitmap(AccountInfoProvider.Profile profile, File imageFile) {
        boolean accepted = flagStore.isImageAcceptable(imageFile);
        FileLogger.logInfoMessages(TAG, "Returned flag value is " + accepted);
        Bitmap result = null;
        if (accepted) {
            try {
                FileInputStream stream = new FileInputStream(imageFile.getAbsolutePath());
                Drawable drawable = Drawable.createFromStream(stream, profile.getPhone() + profile.getAddress());
                result = drawable != null ? ((BitmapDrawable) drawable).getBitmap() : null;
                stream.close();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception in getting bitmap from wallpaper profile");
            }
        }
        return result;
    }

    /**
     * Returns an empty string for a null profile, a missing file, an image that does not decode or
     * any exception.
     */
    private String profileCrc(AccountInfoProvider.Profile profile) {
        if (profile != null) {
            File file = WallpaperUtils.getWallpaperFile(host.getContext(), profile.getTitle(), profile.getPhone());
            if (file != null && file.exists()) {
                try {
                    Bitmap bitmap = loadBitmap(profile, file);
                    if (bitmap != null) {
                        return bitmapCrc(bitmap);
                    }
                } catch (Exception e) {
                    FileLogger.logInfoMessages(TAG, "Exception in calculating profile bitmap crc");
                }
            }
        }
        return "";
    }

    /**
     * The checksum is stored even when it is empty, but the YES flag is written only for a
     * non-empty one.
     */
    private void saveCrc(String crc) {
        try {
            policy.setCrc(crc);
            if (!TextUtils.isEmpty(crc)) {
                policy.setWasSetThroughPolicy("YES");
                FileLogger.logInfoMessages(TAG, "Wallpaper crc saved successfully");
            } else {
                FileLogger.logInfoMessages(TAG, "Invalid wallpaper crc");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while saving wallpaper CRC ");
        }
    }

    /**
     * Answers with the string Yes or No. Yes needs a non-empty stored checksum that equals the
     * current one, ignoring case: stored 123 and current 123 give Yes, while an empty stored value
     * gives No even if the current one is also empty. Errors also give No, which lets
     * applyIfNeeded apply the wallpaper.
     */
    public String checkIfAlreadySet(AccountInfoProvider.Profile profile) {
        try {
            String savedCrc = policy.getCrc();
            FileLogger.logInfoMessages(TAG, "Wallpaper CRC set: " + savedCrc);
            String currentCrc = profileCrc(profile);
            if (!TextUtils.isEmpty(savedCrc)) {
                if (currentCrc.equalsIgnoreCase(savedCrc)) {
                    FileLogger.logDebugMessages(TAG, "The wallpaper is already set ");
                    return "Yes";
                } else {
                    FileLogger.logDebugMessages(TAG, "The wallpaper is not set");
                }
            }
            return "No";
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "checkIfWallpaperAlreadySet failed");
            return "No";
        }
    }

    public void setWallpaper(AccountInfoProvider.Profile profile, File imageFile, boolean force) {
        // Only a null bitmap or an exception while loading sets this flag; a missing file is
        // logged and counts as success in the report below.
        boolean failed = false;
        String url = null;
        if (imageFile.exists()) {
            try {
                Bitmap bitmap = loadBitmap(profile, imageFile);
                if (bitmap != null) {
                    applyIfNeeded(profile, bitmap, force);
                } else {
                    FileLogger.logWarningMessages(TAG, "Unable to create wallpaper bitmap");
                    failed = true;
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception occurred while setting and creating wallpaper");
                failed = true;
            }
            if (failed) {
                // The same resolution error toast is shown for every failure, whatever its cause.
                WallpaperUtils.showToast(host.getContext(), host.getContext().getString(StringResIds.amapi_image_resolution_high_error_msg));
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Not able to set the wallpaper, since Downloaded wallpaper image file is not available");
        }

        DownloadManager downloadManager = DownloadManager.getInstance();
        if (downloadManager != null) {
            // The profile title serves as the URL key; an empty title ends the method without any
            // report.
            url = profile.getTitle();
            if (TextUtils.isEmpty(url)) return;
            if (failed) {
                downloadManager.reportPostprocessFailed(url, "AMAPIWallpaperSettingsController");
            } else {
                downloadManager.resetPostprocessFailedByUrl(url);
            }
        }
    }

    public WallpaperPolicyStore getPolicy() {
        return policy;
    }

    public void refreshPolicy() {
        host.getPolicyManager().refresh();
    }
}
