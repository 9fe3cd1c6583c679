/*
 * Singleton one-argument function that passes its Resources argument to
 * Preconditions.checkParameter and then always returns false. ThemeConfig.createFixed uses it as
 * its dark-mode detector.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.res.Resources;

final class ConstantFalseDetector extends Lambda<Boolean> implements ContextFunction<Resources, Boolean> {
   public static final ConstantFalseDetector INSTANCE = new ConstantFalseDetector();

   ConstantFalseDetector() {
      super(1);
   }

  @Override
   public final Boolean invoke(Resources resources) {
      Preconditions.checkParameter(resources, "<anonymous parameter 0>");
      return false;
   }
}
