/*
 * Checks a wallpaper image first by file size and then by pixel dimensions, which are read without
 * decoding the pixels.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * This class checks for the image size and maximum number of pixels supported for image as wallpaper.
 * Image size should be at most 700kb and each dimension should be at most 1920 pixels.
 */
public class WallpaperSizeChecker {

    private static final String TAG = "ga7";

    /**
     * Private, so instances come only from create.
     */
    private WallpaperSizeChecker(){
    }

    /**
     * Gets instance of WallpaperSizeChecker
     * @return instance of WallpaperSizeChecker
     */
    public static WallpaperSizeChecker create() {
        return new WallpaperSizeChecker();
    }

    public boolean isImageSizeAcceptable(File wallpaperImage) {
        long fileSize = wallpaperImage.length();
        // 700 * 1024 = 716800 bytes, and a file of exactly that size passes. Only this check shows
        // a toast to the user.
        double allowedImageSize = 700 * 1024;
        if (fileSize > allowedImageSize) {
            Logger2.logInfoMessages(TAG, "Image file size is " + fileSize);
            DeviceStateHelper.getInstance().showToast(AppContext.getContext()
                    .getString(StringResourceIds3.image_size_large_error_msg));
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap.
        options.inJustDecodeBounds = true;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(wallpaperImage.getAbsolutePath());
            BitmapFactory.decodeStream(fis, null, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            Logger2.logInfoMessages(TAG, "Wallpaper height - " + imageHeight, " and width - " + imageWidth);
            int requiredSize = 1920;
            // A failed decode leaves -1 in both dimensions, which is rejected. A 1920 by 1080
            // image passes, while 2560 by 1440 fails without a toast.
            if (imageHeight != -1 && imageHeight <= requiredSize &&
                    imageWidth != -1 && imageWidth <= requiredSize) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // A missing file passes the size check, since its length reads as 0, and then fails
            // here when the stream cannot be opened.
            Logger2.logErrorWithDetails(TAG, e, "Exception occurred while checking image resolution");
            return false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                // A failure to close is only logged and does not change the result that was
                // already chosen.
                Logger2.logErrorWithDetails(TAG, e, "Exception occurred while closing input stream");
            }
        }
    }

}
