/*
 * Static helpers for an Activity's screen. They lock or unlock its orientation, convert pixels to
 * scaled pixels, and announce window state changes to accessibility services. lockOrientation
 * fixes the orientation at whatever computeOrientation derives from the current rotation and
 * display size, and unlockOrientation hands control back with UNSPECIFIED. Failures in these
 * helpers are logged or ignored and never thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class ScreenUtils {

    private static final String TAG = "hi";

    /**
     * Combines the display rotation with whether the reported width exceeds the height. A display
     * with equal sides takes the portrait path.
     */
    public static int computeOrientation(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        Point size = new Point();
        display.getSize(size);
        // Map the current rotation and screen shape to a fixed orientation that can be locked.
        if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180) {
            if (size.x > size.y) {
                if (rotation == Surface.ROTATION_90) {
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            if (rotation == Surface.ROTATION_90) {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        // For rotation 0 or 180: a wide size gives LANDSCAPE at 0 and REVERSE_LANDSCAPE at 180. A
        // tall size gives PORTRAIT at 0 and REVERSE_PORTRAIT at 180.
        if (size.x > size.y) {
            if (rotation == Surface.ROTATION_0) {
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
        if (rotation == Surface.ROTATION_0) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    public static void lockOrientation(Activity activity) {
        try {
            activity.setRequestedOrientation(computeOrientation(activity));
        } catch (IllegalStateException e) {
            // An IllegalStateException from setRequestedOrientation is logged only as a warning,
            // while any other exception is logged as an error.
            FileLogger.logWarningMessages(TAG, e.getMessage());
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Divides by the font-scaled density; for example, 30 px with a scaledDensity of 1.5 gives 20
     * sp.
     */
    public static float pxToSp(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }


    public static void unlockOrientation(Activity activity) {
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Sends TYPE_WINDOW_STATE_CHANGED from the view only when the activity exists, is not
     * finishing, and accessibility is enabled.
     */
    public static void sendAccessibilityEvent(Activity activity, View view)
    {
        try {
            if(activity != null && !activity.isFinishing())
            {
                AccessibilityManager accessibilityManager = (AccessibilityManager)activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if(accessibilityManager.isEnabled()) {
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                }
            }
        } catch (Exception e)
        {
            // ignored, the event is best effort
        }
    }
}
