package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Each getInstance call returns a new object, but the flag map is static and shared by all of
 * them.
 */
public class DeviceStateHelper {

    /**
     * Process-wide named boolean flags; a name never set reads as false.
     */
    private static final Map<String, Boolean> flags = new HashMap<>();
    private final static String TAG = DeviceStateHelper.class.getSimpleName();
    private final AppContext context = AppContext.getInstance();

    private DeviceStateHelper() {
        //private constructor
    }

    /**
     * Helper method to instantiate the helper.
     *
     * @return the Helper instance
     */
    public static DeviceStateHelper getInstance() {
        return new DeviceStateHelper();
    }

    /**
     * tells the screen size value from the config object. There are five possible values it can be.
     *
     * @return the screen size or 0 if not available
     * @see Configuration#screenLayout
     */
    public int getScreenLayoutSize() {
        try {
            // Keeps only the size bits of screenLayout. Failure gives 0, which callers treat as
            // unknown.
            return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        } catch (Exception exe) {
            FileLogger.logWarningWithDetails(TAG, exe, "Error in finding the screen size");
            return 0;
        }
    }

    /**
     * tells the screen size by using the width and height of the device.
     *
     * @return the screen size or 0 if not available
     */
    private int getScreenCategory() {
        // Returns 0 when the window manager or display is missing or anything throws.
        // getScreenSizeBucket then falls back to the configuration.
        int screenSize = 0;
        DisplayMetrics metrics;
        Display display;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                display = wm.getDefaultDisplay();
                metrics = new DisplayMetrics();

                if (display != null) {
                    display.getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;

                    FileLogger.logDebugMessages(TAG, "Screen width and height are " + width + " * " + height);
                    screenSize = classifyScreenSize(height, width);
                } else {
                    screenSize = 0;
                    FileLogger.logErrorMessages(TAG, "Error querying screen resolution, display is null ");
                }
            } else {
                screenSize = 0;
                FileLogger.logErrorMessages(TAG, "Error collecting screen resolution, cannot query window manager");
            }
        } catch (Exception exe) {
            screenSize = 0;
            FileLogger.logWarningWithDetails(TAG, exe, "Error in finding the screen size");
        }
        return screenSize;
    }

    /**
     * Categorize the screen size into one of the screen size buckets.
     *
     * @param height Pixel height of the screen
     * @param width  Pixel width of the screen
     * @return the screen size category or size
     */
    public int classifyScreenSize(int height, int width) {
        int screenSize;
        // Either dimension can decide the bucket. Example: 1080x720 gives 4, 900x600 gives 3,
        // 800x480 gives 1; 2 is never returned.
        if (height > 1024 || width > 1024) {
            screenSize = 4;
        } else if (height > 800 || width > 800) {
            screenSize = 3;
        } else {
            screenSize = 1;

        }
        return screenSize;
    }

    public static boolean getFlag(String name) {
        // Boolean.TRUE.equals makes absent and false both return false without unboxing a null.
        return Boolean.TRUE.equals(flags.get(name));
    }

    public static boolean isAirplaneModeOn() {
        String setting = "";
        try {
            setting = Settings.Global.getString(AppContext.getInstance().getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON);
        } catch (Exception ex) {
            FileLogger.logWarningMessages(TAG, ex.getMessage());
        }
        // Only "1" or "true" in any case count as on; a null or empty value, including after a
        // failed read, is off.
        return !TextUtils.isEmpty(setting) && (setting.equalsIgnoreCase("true") || setting.equals("1"));
    }


    /**
     * This methods returns if the device is running Android S or above.
     *
     * @return true if the device is android S and above else return false.
     */
    public static boolean isAndroidSOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isAndroidTOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isLegacyOsDevice() {
        // Device is Flag C or operating system version is less than Q
        if (DeviceInfo.getInstance().isFlagC() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    public static boolean isSecurityCheckRequired() {
        return ControlUtils.isMdmMode() &&
                !InstanceHolder.getInstance().getManager().isSecurityCheckSkipped();
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // A non-null package info means installed. Only NameNotFoundException is caught; other
            // exceptions propagate.
            return AppComponent.getInstance().getAppChecker().getPackageInfo(packageName) != null;
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logDebugMessages(TAG, packageName + " is not Installed");
        }
        return false;
    }

    /**
     * This method will return true if Agent is in restricted mode.
     */
    public static boolean isRestricted() {
        return InstanceHolder.getInstance().getManager().isRestrictedMode();
    }

    /**
     * This method will return true is Agent is admin or
     * device operating system version is less than Q or it is Flag C device.
     */
    public static boolean isAdminEnabledOrLegacy() {
        // The manager's admin state is queried only on Q and above, and only when not flag C.
        if (DeviceInfo.getInstance().isFlagC()) {
            return true;
        }

        boolean isLessThanQ = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        if (isLessThanQ) {
            return true;
        }

        return InstanceHolder.getInstance().getManager().isAdminEnabled();
    }


    public static void clearFlag(String name) {
        flags.remove(name);
    }

    public static void setFlag(final String name, final boolean value) {
        flags.put(name, value);
    }

    public int getScreenSizeBucket() {
        int screenSize;
        screenSize = getScreenCategory();
        // When the pixel category is 0, the configuration size is used instead, so the result may
        // come from either scale.
        if (screenSize <= 0) {
            screenSize = getScreenLayoutSize();
        }
        return screenSize;
    }

    public void showToast(final String message) {
        // Toasts need a looper thread, so each call posts its own runnable to the main handler.
        // Nothing is shown when that handler is null.
        Handler handler = AppComponent.getInstance().getMainHandler();
        if (handler != null) {
            //posting as runnable so that we can execute at each call.
            handler.post(() -> Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_LONG).show());
        }
    }
}
