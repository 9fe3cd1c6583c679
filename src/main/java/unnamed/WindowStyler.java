/*
 * Package-private contract that moves a window's styling from one ThemeConfig to another and
 * resets it.
 */
package unnamed;

import android.view.View;
import android.view.Window;

interface WindowStyler {

  void applyTransition(ThemeConfig fromConfig, ThemeConfig toConfig, Window window, View appContentView,
      boolean animate, boolean statusBarVisible);

  void resetWindow(Window window);
}
