/*
 * Manages image files in a Wallpapers folder under the app's private files directory, sorts the
 * screen into a Configuration size bucket, checks whether an account profile has a title, and
 * shows a short toast from any thread. getWallpaperFile and deleteOldWallpapers both build their
 * paths through getWallpaperDirectory, so the delete pass clears every entry there, including
 * files named by getWallpaperFile. Screen bucketing tries the display's pixel size first and falls
 * back to the configured screenLayout size.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;

public class WallpaperUtils {


    private static final String TAG = WallpaperUtils.class.getSimpleName();
    /**
     * Appended to getFilesDir(), so the folder sits in app-private storage as a child directory.
     */
    private static final String WALLPAPER_DIRECTORY = "/Wallpapers/";
    
    public static void deleteOldWallpapers(Context context) {
        // Removes every direct entry of the folder. list() returns null when the path is not a
        // readable directory, and File.delete fails on a non-empty subdirectory, so nested folders
        // with content remain.
        File wallpaperDir = new File(getWallpaperDirectory(context));
        if (wallpaperDir.exists()) {
            String[] filesArray = wallpaperDir.list();
            if(filesArray != null){
                int len = filesArray.length;
                for (int index = 0; index < len; index++) {
                    String filename = filesArray[index];
                    FileLogger.logInfoMessages(TAG, "Deleting old Wallpapers ", filename);
                    new File(getWallpaperDirectory(context) + "/" + filename).delete();
                }
            }
        }
    }


    /**
     * Each level uses the same limit on both axes, so swapping width and height never changes the
     * bucket.
     */
    private static final int LANDSCAPE_WIDTH_THRESH = 800;
    private static final int LANDSCAPE_HEIGHT_THRESH = 800;
    private static final int TABLET_WIDTH_THRESH = 1024;
    private static final int TABLET_HEIGHT_THRESH = 1024;


    /**
     * Small when both sides are at most 800, large when both are at most 1024, extra-large
     * otherwise. For example, 800x1000 is large, and 720x1280 is extra-large because 1280 exceeds
     * 1024. Normal is never returned.
     */
    private static int getResolutionBucket(int width, int height) {
        if (width <= LANDSCAPE_WIDTH_THRESH && height <= LANDSCAPE_HEIGHT_THRESH) {
            return  Configuration.SCREENLAYOUT_SIZE_SMALL;
        } else if (width <= TABLET_WIDTH_THRESH && height <= TABLET_HEIGHT_THRESH) {
            return Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * queryScreenResolution yields 0 on any failure, and the configured screenLayout size is used
     * instead, which can itself be 0, the undefined size.
     */
    public static int getScreenSizeBucket(Context context) {
        int bucket = queryScreenResolution(context);
        if (bucket <= 0) {
            return queryScreenLayoutSize(context);
        }

        return bucket;
    }

    private static int queryScreenResolution(Context context) {
        int bucket = 0;
        try {
            WindowManager wm =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display defaultDisplay = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                if(defaultDisplay != null){
                    defaultDisplay.getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    FileLogger.logDebugMessages(TAG, "Screen width and height are " + width + " * " + height);
                    bucket = getResolutionBucket(height, width);
                } else {
                    FileLogger.logErrorMessages(TAG,"Error querying screen resolution, display is null ");
                }
            } else {
                FileLogger.logErrorMessages(TAG, "Error collecting screen resolution, cannot query window manager");
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Error in finding the screen size");
        }

        return bucket;
    }

    private static int queryScreenLayoutSize(Context ctx) {
        int bucket = 0;
        try {
            Configuration config = ctx.getResources().getConfiguration();
            int bucketVal = config.screenLayout;
            // The mask keeps only the size bits of screenLayout, dropping the long,
            // layout-direction and round flags.
            bucket = bucketVal & Configuration.SCREENLAYOUT_SIZE_MASK;
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Error in finding the screen size");
        }
        return bucket;
    }

    private static String getWallpaperDirectory(Context context) {
        return context.getFilesDir() + WALLPAPER_DIRECTORY ;
    }

    /**
     * Returns null for a null or empty URL. Otherwise it creates the folder if needed and names
     * the file wallpaperName plus the URL's text from its last dot, so ".../img.png" with name
     * "home" gives home.png. The file itself is not created.
     */
    public static File getWallpaperFile(Context context, String wallpaperUrl, String wallpaperName) {
        if (TextUtils.isEmpty(wallpaperUrl)) {
            FileLogger.logInfoMessages(TAG, "Wallpaper profile icon url is empty");
            return null;  
        }

        File dir = new File(getWallpaperDirectory(context));
        dir.mkdirs();

        String extension = null;
        int idx = wallpaperUrl.lastIndexOf('.');
        if (idx != -1) {
            extension = wallpaperUrl.substring(idx);
        }

        File file = new File(getWallpaperDirectory(context), wallpaperName + extension);
        return file;
    }

    /**
     * True only when the provider is available, has a profile, and that profile's title is
     * non-empty; getProfile is called before isAvailable is checked.
     */
    public static boolean isIconValid(AccountInfoProvider idLookup) {
        AccountInfoProvider.Profile profileInfo = idLookup.getProfile();
        return idLookup.isAvailable() && profileInfo != null && !TextUtils.isEmpty(profileInfo.getTitle());
    }

    /**
     * Returns at once from any thread; the toast appears later, when the main looper runs the
     * posted task.
     */
    public static void showToast(final Context ctx, final String msg) {
        // Create a Handler on the main thread to post the toast to the UI
        Handler toastHandler = new Handler (Looper.getMainLooper());
        // Create a Runnable to display a toast
        final Runnable runnable = () -> Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        // Post a message to the UI thread to display a toast
        toastHandler.post(runnable);
    }
}
