/*
 * Paints a status bar area in the theme's colorPrimaryDark by adding a plain View at the top of
 * the window's decor view. applyStatusBarColor first clears the light status bar appearance. It
 * then replaces any view painted earlier, found by its TAG_STATUS_BAR tag, so repeated calls leave
 * only one. On API 35 and later, the view's left and right margins follow the system bar and
 * display cutout insets.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class StatusBarHelper {
    protected static void applyStatusBarColor(Activity activity, int heightStatusBar) {
        setupStatusBar(activity, getPrimaryDarkColor(activity), heightStatusBar);
    }

    private static void applyCutoutMargins(ViewGroup.MarginLayoutParams params, Window window) {
        if (Build.VERSION.SDK_INT >= 35) {
            // Root insets are null while the decor view is not attached, and then the margins stay
            // at zero.
            WindowInsets rootInsets = window.getDecorView().getRootWindowInsets();
            if (rootInsets != null) {
                DisplayCutout cutout = rootInsets.getDisplayCutout();
                Insets insets = rootInsets.getInsets(WindowInsets.Type.systemBars());
                int leftMargin = insets.left;
                int rightMargin = insets.right;
                // The safe cutout inset adds to the system bar inset on that side: a left bar
                // inset of 0 and a left cutout of 80 px start the view 80 px in.
                if (cutout != null) {
                    leftMargin += cutout.getSafeInsetLeft();
                    rightMargin += cutout.getSafeInsetRight();
                }
                params.setMargins(leftMargin, 0, rightMargin, 0);
            }
        }
    }

    private static void addStatusBarView(Activity activity, int colorStatusBar, int heightStatusBar) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View existingStatusBarView = decorView.findViewWithTag("TAG_STATUS_BAR");
        if (existingStatusBarView != null) {
            decorView.removeView(existingStatusBarView);
        }
        decorView.addView(createStatusBarView(activity, colorStatusBar, heightStatusBar));
    }

    private static View createStatusBarView(Activity activity, int colorStatusBar, int heightStatusBar) {
        View statusBarView = new View(activity);
        // -1 is MATCH_PARENT, so the view spans the full width and is heightStatusBar pixels tall.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, heightStatusBar);
        if (Build.VERSION.SDK_INT >= 35) {
            applyCutoutMargins(layoutParams, activity.getWindow());
        }
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(colorStatusBar);
        statusBarView.setTag("TAG_STATUS_BAR");
        return statusBarView;
    }

    private static int getPrimaryDarkColor(Activity activity) {
        TypedValue typedValue = new TypedValue();
        // References are resolved through to the final value, so data holds the color the theme
        // gives for colorPrimaryDark.
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    private static void setupStatusBar(Activity activity, int colorStatusBar, int heightStatusBar) {
        setLightStatusBar(activity);
        addStatusBarView(activity, colorStatusBar, heightStatusBar);
    }

    private static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.systemBars());
                // Clears the light status bar appearance flag
                controller.setSystemBarsAppearance(0, 8);
                return;
            }
            return;
        }
        // Before API 30, all system UI visibility flags are cleared, including the light status
        // bar flag. On API 30 and later without an insets controller, nothing changes.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }
}
