/*
 * Passes gravity placement and layout-direction resolution straight through to
 * android.view.Gravity, adding no logic of its own.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityUtils {

   /**
    * The placed rectangle is written into outRect.
    */
   public static void applyGravity(int gravity, int width, int height,
                            Rect containerRect, Rect outRect, int layoutDirection) {
      Gravity.apply(gravity, width, height, containerRect, outRect, layoutDirection);
   }

   public static int absoluteGravity(int gravity, int layoutDirection) {
      return Gravity.getAbsoluteGravity(gravity, layoutDirection);
   }
}
