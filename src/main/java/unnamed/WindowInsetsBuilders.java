/*
 * Wraps the platform constructor that starts a WindowInsets.Builder from existing insets.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {
  public static WindowInsets.Builder createBuilder(WindowInsets hostInsets) {
    return new WindowInsets.Builder(hostInsets);
  }
}
