/*
 * Applies a downloaded wallpaper image and records a CRC of it so the same image is not applied
 * twice. saveToFile decodes the file after a size check, then applyWallpaperIfNeeded decides
 * whether to set it. applyWallpaper places WallpaperManager.setBitmap between openSession(info,
 * true) and openSession(info, false), which on Samsung devices switch the allow-wallpaper-change
 * restriction, and then saves the CRC, shows a toast and releases the manager. getDisplayName
 * returns "Yes" when the stored CRC matches the CRC of the downloaded image.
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

public class WallpaperApplier implements FileSessionHandler {
    private static final String TAG = "la7";
    private final AppContext context;
    private final DeviceInfo policyProvider;

    public WallpaperApplier(DeviceInfo policyProvider) {
        this.policyProvider = policyProvider;
        this.context = AppContext.getInstance();
    }

    private void applyWallpaper(WallpaperProvider.WallpaperInfo wallpaperInfo, Bitmap wallpaperBitmap) {
        try {
            String currentCrc;
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.context);
            if (wallpaperManager != null) {
                // Change is allowed first so setBitmap can succeed, then openSession(info, false)
                // brings back the policy's own allowChange value.
                openSession(wallpaperInfo, true);
                wallpaperManager.setBitmap(wallpaperBitmap);
                Thread.sleep(1000L);
                openSession(wallpaperInfo, false);
                // The CRC comes from the bitmap just set, which is the value getDisplayName later
                // compares against.
                currentCrc = bitmapCrc(wallpaperBitmap);
                saveCrc(currentCrc);
                notifyUser();
                clearWallpaperCache(wallpaperManager);
            }
        } catch (Exception e) {
            // Any failure, including one from setBitmap, is only logged, so saveToFile still
            // treats the bitmap as applied.
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Returns the unsigned 32-bit CRC as a decimal string, for example "3421780262", and never an
     * empty string.
     */
    private String computeCrc(byte[] bytes) {
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        return "" + crc32.getValue();
    }

    private String bitmapCrc(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The CRC covers a PNG re-encoding of the decoded pixels, not the file bytes, so both
        // places that compute it must go through this method.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return computeCrc(byteArrayOutputStream.toByteArray());
    }

    /**
     * After a reset the wallpaper is always applied. Otherwise it is skipped when the settings
     * report it was set through policy, and applied only when getDisplayName does not report the
     * same image.
     */
    private void applyWallpaperIfNeeded(WallpaperProvider.WallpaperInfo info, Bitmap bitmap, boolean afterReset) {
        if (afterReset) {
            FileLogger.logInfoMessages(TAG, "Applying wallpaper after reset");
            applyWallpaper(info, bitmap);
            return;
        }
        if (WallpaperSettings.getInstance().wasSetThroughPolicy()) {
            FileLogger.logInfoMessages(TAG, "Wallpaper in policy is not changed");
            return;
        }
        FileLogger.logInfoMessages(TAG, "Proceeding with wallpaper crc");
        // The check ignores case, to match the "Yes" literal that getDisplayName returns.
        if (!getDisplayName(info).equalsIgnoreCase("Yes")) {
            applyWallpaper(info, bitmap);
        }
    }

    private void clearWallpaperCache(WallpaperManager wallpaperManager) {
        wallpaperManager.forgetLoadedWallpaper();
        FileLogger.logInfoMessages(TAG, "cleared all internal references to the loaded wallpaper");
    }

    /**
     * Also releases the manager through release(), so this must run after the second openSession
     * call.
     */
    private void notifyUser() {
        DeviceStateHelper.getInstance().showToast(this.context.getString(StringResourceIds3.wallpaper_notification_msg));
        release();
    }

    /**
     * Returns null when the size check fails, when decoding fails, or when the drawable is not a
     * BitmapDrawable, because the failed cast lands in the catch.
     */
    private Bitmap loadBitmap(WallpaperProvider.WallpaperInfo wallpaperInfo, File downloadedFile) {
        Drawable drawable;
        Bitmap bitmap = null;
        boolean imageSizeAcceptable = WallpaperSizeChecker.create().isImageSizeAcceptable(downloadedFile);
        FileLogger.logInfoMessages(TAG, "Returned flag value is " + imageSizeAcceptable);
        if (imageSizeAcceptable) {
            try {
                FileInputStream fileInputStream = new FileInputStream(downloadedFile.getAbsolutePath());
                // The title plus extension is passed only as the drawable's source name.
                drawable = Drawable.createFromStream(fileInputStream, wallpaperInfo.title + wallpaperInfo.extension);
                if (drawable != null) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
                fileInputStream.close();
            } catch (Exception unused) {
                FileLogger.logErrorMessages(TAG, "Exception in getting bitmap from wallpaper profile");
            }
        }
        return bitmap;
    }

    /**
     * Returns an empty string when info is null, the file is missing, or no bitmap can be decoded;
     * an empty result never equals a non-empty stored CRC.
     */
    private String currentWallpaperCrc(WallpaperProvider.WallpaperInfo info) {
        String crc = "";
        if (info == null) {
            return crc;
        }
        // The file is found again from the URL and title, so it must be the same file that
        // saveToFile was given.
        File downloadedFile = WallpaperFiles.createIconFile(info.url, info.title);
        if (downloadedFile != null && downloadedFile.exists()) {
            try {
                Bitmap bitmap = loadBitmap(info, downloadedFile);
                if (bitmap != null) {
                    crc = bitmapCrc(bitmap);
                }
            } catch (Exception unused) {
                FileLogger.logInfoMessages(TAG, "Exception in calculating profile file bitmap crc");
            }
        }
        return crc;
    }

    /**
     * The CRC is stored even when empty, but only a non-empty CRC also marks the wallpaper as set
     * through policy.
     */
    private void saveCrc(String crc) {
        try {
            WallpaperSettings settings = WallpaperSettings.getInstance();
            settings.setWallpaperCrc(crc);
            if (!TextUtils.isEmpty(crc)) {
                settings.setWasSetThroughPolicy("YES");
                FileLogger.logInfoMessages(TAG, "Wallpaper crc saved successfully");
            } else {
                FileLogger.logInfoMessages(TAG, "Invalid wallpaper crc");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while saving wallpaper CRC ");
        }
    }

    /**
     * Returns NOT_APPLICABLE on devices that are not Samsung or that are excluded. It returns
     * FAILED when the state provider's count is below 5 or when any call throws, and SUCCEED only
     * when the restriction call returns true.
     */
    @Override // unnamed.FileSessionHandler
    public WallpaperPolicy.WallpaperResult openSession(WallpaperProvider.WallpaperInfo info, boolean imageAboutToChange) {
        WallpaperPolicy.WallpaperResult wallpaperResult = WallpaperPolicy.WallpaperResult.FAILED;
        try {
            if (this.policyProvider.getOemType() != DeviceInfo.OemType.SAMSUNG) {
                return WallpaperPolicy.WallpaperResult.NOT_APPLICABLE;
            }
            if (this.policyProvider.isExcluded()) {
                return WallpaperPolicy.WallpaperResult.NOT_APPLICABLE;
            }
            StateProvider stateProvider = InstanceHolder.getInstance().getManager().getStateProvider();
            if (IntUtils.compare(stateProvider.getCount(), 5) < 0) {
                return wallpaperResult;
            }
            // Without wallpaper info the change is always allowed
            boolean allowChange = imageAboutToChange || info == null || info.allowChange;
            // With imageAboutToChange true the change is always allowed; with false the result
            // follows info.allowChange, or allows the change when info is null.
            boolean changeAllowed = stateProvider.getRestrictions().setAllowWallpaperChange(allowChange);
            String[] messages = new String[2];
            messages[0] = "Setting allow wallpaper change with value: ";
            messages[1] = allowChange + " resulted as: " + changeAllowed;
            FileLogger.logInfoMessages(TAG, messages);
            if (changeAllowed) {
                return WallpaperPolicy.WallpaperResult.SUCCEED;
            }
            return wallpaperResult;
        } catch (Exception e) {
            FileLogger.logWarning(TAG, e);
            return wallpaperResult;
        }
    }

    /**
     * Both info and downloadedFile must be non-null, since downloadedFile.exists() and info.url
     * are read.
     */
    @Override // unnamed.FileSessionHandler
    public void saveToFile(WallpaperProvider.WallpaperInfo info, File downloadedFile, boolean afterReset) {
        boolean failed = false;
        if (downloadedFile.exists()) {
            try {
                // failed starts true and is cleared only once a bitmap is decoded and handed on,
                // so a null bitmap or an exception shows the resolution error toast.
                failed = true;
                try {
                    Bitmap bitmap = loadBitmap(info, downloadedFile);
                    if (bitmap != null) {
                        applyWallpaperIfNeeded(info, bitmap, afterReset);
                        failed = false;
                    } else {
                        FileLogger.logWarningMessages(TAG, "Unable to create wallpaper bitmap");
                    }
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Exception occurred while setting and creating wallpaper");
                }
            } finally {
                // Runs even after an exception, so the restriction is always switched back to the
                // policy's value.
                openSession(info, false);
            }
            if (failed) {
                DeviceStateHelper.getInstance().showToast(this.context.getString(StringResourceIds3.image_resolution_high_error_msg));
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Not able to set the wallpaper, since Downloaded wallpaper image file is not available");
        }
        // A missing file leaves failed false, so its post-processing failure mark is cleared
        // rather than reported.
        DownloadManager downloadManager = DownloadManager.getInstance();
        if (downloadManager != null && info.url != null) {
            if (failed) {
                downloadManager.reportPostprocessFailed(info.url, "WallpaperSettingsController");
            } else {
                downloadManager.resetPostprocessFailedByUrl(info.url);
            }
        }
    }

    /**
     * Returns "Yes" only when a stored CRC exists and equals, ignoring case, the CRC of the
     * downloaded image; any exception yields "No".
     */
    @Override // unnamed.FileSessionHandler
    public String getDisplayName(WallpaperProvider.WallpaperInfo info) {
        try {
            String wallpaperCrc = WallpaperSettings.getInstance().getWallpaperCrc();
            FileLogger.logInfoMessages(TAG, "Wallpaper CRC set: " + wallpaperCrc);
            String currentCrc = currentWallpaperCrc(info);
            if (!TextUtils.isEmpty(wallpaperCrc)) {
                if (currentCrc.equalsIgnoreCase(wallpaperCrc)) {
                    FileLogger.logDebugMessages(TAG, "Comparing policy wallpaper file CRC and stored DB CRC. The wallpaper is already set");
                    return "Yes";
                }
                FileLogger.logDebugMessages(TAG, "The wallpaper is not set");
            }
            return "No";
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "checkIfWallpaperAlreadySet failed");
            return "No";
        }
    }

    @Override // unnamed.FileSessionHandler
    public void release() {
        InstanceHolder.getInstance().getManager().release();
    }

    /**
     * When the downloaded image's CRC is known but differs from the stored one, the stored CRC is
     * overwritten with the dummy CRC. This happens only if a non-empty dummy CRC exists, and
     * otherwise the stored value stays as it is.
     */
    public void syncWallpaperCrc(WallpaperProvider wallpaperPolicy) {
        WallpaperProvider.WallpaperInfo wallpaperInfo = wallpaperPolicy.getWallpaper();
        if (wallpaperInfo != null) {
            String currentCrc = currentWallpaperCrc(wallpaperInfo);
            if (!TextUtils.isEmpty(currentCrc)) {
                WallpaperSettings settings = WallpaperSettings.getInstance();
                String wallpaperCrc = settings.getWallpaperCrc();
                if (!currentCrc.equalsIgnoreCase(wallpaperCrc)) {
                    String dummyWallpaperCrc = settings.getDummyWallpaperCrc();
                    if (!TextUtils.isEmpty(dummyWallpaperCrc)) {
                        settings.setWallpaperCrc(dummyWallpaperCrc);
                    }
                }
            }
        }
    }
}
