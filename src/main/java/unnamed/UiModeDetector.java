/*
 * Singleton one-argument function that reports dark mode. It returns true when the night bits of
 * Configuration.uiMode (mask 48, UI_MODE_NIGHT_MASK) equal 32, which is UI_MODE_NIGHT_YES.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.res.Resources;

final class UiModeDetector extends Lambda<Boolean> implements ContextFunction<Resources, Boolean> {
   public static final UiModeDetector INSTANCE = new UiModeDetector();

   UiModeDetector() {
      super(1);
   }

  @Override
   public final Boolean invoke(Resources resources) {
      Preconditions.checkParameter(resources, "resources");
      return (resources.getConfiguration().uiMode & 48) == 32;
   }
}
