/*
 * Checks a wallpaper file before use. It rejects files over 716800 bytes (700 KiB) with a toast,
 * then decodes only the image bounds and accepts the file when both sides are known and at most
 * 1920 pixels. A read error, a failed decode or a side over the limit all give false.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageResolutionChecker {

  private static final String LOG_TAG = "m5";

  private final AppComponent activity;

  public ImageResolutionChecker(final AppComponent activity) {
    this.activity = activity;
  }

  /**
   * @return true if image resolution is acceptable else false
   */
  public boolean isImageAcceptable(File wallpaperFile) {
    long fileSize = wallpaperFile.length();
    // File.length returns 0 for a missing file, so such a file passes this check and then fails
    // when the stream is opened, giving false.
    if (fileSize > 716800L) {
      FileLogger.logInfoMessages(LOG_TAG, "Image file size is " + fileSize);
      WallpaperUtils.showToast(
          activity.getContext(), activity.getContext().getString(StringResIds.amapi_image_size_large_error_msg));
      return false;
    }
    FileInputStream in = null;
    try {
      in = new FileInputStream(wallpaperFile.getAbsolutePath());
      // Decode bounds only, the pixels are not loaded.
      final BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(in, null, options);
      int imageHeight = options.outHeight;
      int imageWidth = options.outWidth;
      FileLogger.logInfoMessages(LOG_TAG, "Wallpaper height - " + imageHeight, " and width - " + imageWidth);

      // BitmapFactory reports -1 when the bounds cannot be decoded. For example, 1920x1080 is
      // accepted and 2048x1536 is rejected.
      if (imageHeight != -1 && imageHeight <= 1920) {
        if (imageWidth != -1 && imageWidth <= 1920) {
          return true;
        }
      }
    } catch (IOException e) {
      FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception occurred while checking image resolution");
    } finally {
      // The stream is closed here on every path, including the early return of true.
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception occurred while closing input stream");
      }
    }
    return false;
  }
}
