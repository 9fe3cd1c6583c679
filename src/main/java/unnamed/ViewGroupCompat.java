/*
 * Suppresses or resumes layout on a ViewGroup across platform versions. From API 29 the public
 * suppressLayout is called directly. On older versions the same call is tried, and if the method
 * is missing a static flag turns every later attempt into a no-op.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

class ViewGroupCompat {
    /**
     * Starts true and becomes false after the first NoSuchMethodError. It is never reset, so one
     * failure disables the call for the life of the process.
     */
    private static boolean suppressLayoutAvailable = true;

    static class ViewGroupCompatImpl {
        static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
            return viewGroup.getChildDrawingOrder(i);
        }

        static void suppressLayout(ViewGroup viewGroup, boolean z) {
            viewGroup.suppressLayout(z);
        }
    }

    /**
     * The lint suppression is needed because the call targets an API newer than the minimum. The
     * catch below covers devices where the method is absent.
     */
    @SuppressLint({"NewApi"})
    private static void suppressLayoutCompat(ViewGroup viewGroup, boolean z) {
        if (suppressLayoutAvailable) {
            try {
                ViewGroupCompatImpl.suppressLayout(viewGroup, z);
            } catch (NoSuchMethodError unused) {
                suppressLayoutAvailable = false;
            }
        }
    }

    static void suppressLayout(ViewGroup viewGroup, boolean z) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupCompatImpl.suppressLayout(viewGroup, z);
        } else {
            suppressLayoutCompat(viewGroup, z);
        }
    }
}
