/*
 * On API 35 and later, puts an insets listener on the first child of the activity's decor view.
 * The listener pads that view so its content clears the system bars, and the display cutout
 * outside portrait, or the keyboard when it shows. It then passes the top inset to StatusBarHelper
 * and consumes the insets. On older APIs nothing is installed.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class InsetsApplier {

    private static final String TAG = "tf7";

    static void applyInsets(View view, WindowInsetsCompat insets, Insets bars) {
        applyPadding(view, insets, bars);
    }

    static Insets computeInsets(Activity activity, WindowInsetsCompat insets) {
        return getInsetsForOrientation(activity, insets);
    }

    public static void applyWindowInsets(final Activity activity) {
        // Below API 35 this method does nothing, and the views keep their default inset handling.
        if (Build.VERSION.SDK_INT >= 35) {
            if (activity != null) {
                ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();

                // Get the root view of the content
                final View rootView = content.getChildAt(0);

                // Assign the listener to the root view
                ViewCompat.setOnApplyWindowInsetsListener(
                        rootView,
                        new WindowInsetsListener() {
                            @Override
                            public WindowInsetsCompat onApplyWindowInsets(
                                    View view, WindowInsetsCompat insets) {
                                // The bar insets are recomputed on every dispatch, so a rotation
                                // that sends new insets switches to the other type mask.
                                Insets barInsets = computeInsets(activity, insets);
                                applyInsets(rootView, insets, barInsets);
                                StatusBarHelper.applyStatusBarColor(activity, barInsets.top);
                                // Returning CONSUMED leaves no insets for child views, so the
                                // padding is not applied again further down the tree.
                                return WindowInsetsCompat.CONSUMED;
                            }
                        });
            } else {
                FileLogger.logErrorMessages(TAG, "Unable to apply insets as activity is null");
            }
        }
    }

    /**
     * Left, top and right always come from bars. While the keyboard shows, its bottom inset
     * replaces bars.bottom.
     */
    private static void applyPadding(View view, WindowInsetsCompat insets, Insets bars) {
        Insets keyBoardInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        // Example: with bars bottom 48 and a visible keyboard bottom of 800, the bottom padding
        // becomes 800; once the keyboard hides, it goes back to 48.
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            view.setPadding(bars.left, bars.top, bars.right, keyBoardInsets.bottom);
        } else {
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
    }

    /**
     * Reads the orientation from the activity's current configuration at the moment of the call,
     * not from a cached value.
     */
    private static Insets getInsetsForOrientation(
            Activity activity, WindowInsetsCompat insets) {
        // 1 is Configuration.ORIENTATION_PORTRAIT. Any other orientation also adds the display
        // cutout to the mask.
        boolean isInPortrait = activity.getResources().getConfiguration().orientation == 1;
        if (isInPortrait) {
            return insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
        } else {
            return insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.navigationBars());
        }
    }
}
