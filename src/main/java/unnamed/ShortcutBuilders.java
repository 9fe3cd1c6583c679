package unnamed;

import android.content.Context;
import android.content.pm.ShortcutInfo;

/**
 * Helper functions for creating {@link ShortcutInfo} instances.
 */
public final class ShortcutBuilders {

  /**
   * Creates ShortcutInfo instance.
   *
   * @param context The current application context.
   * @param id The unique identifier associated with this shortcut.
   * @return instance of {@link ShortcutInfo.Builder}.
   */
  public static ShortcutInfo.Builder newShortcutBuilder(Context context, String id) {
    // Returns an unbuilt builder. The caller sets the label, intent and other fields before
    // build().
    return new ShortcutInfo.Builder(context, id);
  }

}
