/*
 * Holds a light and a dark int value plus a type and a dark-mode detector, and picks one of the
 * two values for a given dark flag. createWithDetector builds type 0 configs with a
 * caller-supplied detector, or UiModeDetector when the default is requested. createFixed builds
 * type 1 configs with ConstantFalseDetector. selectValue always picks by the flag, whereas
 * selectValueIfActive returns 0 for type 0 configs.
 */
package unnamed;

import android.content.res.Resources;

public final class ThemeConfig {
   private final int lightValue;
   private final int darkValue;
   private final int type;
   private final ContextFunction<Resources, Boolean> darkModeDetector;
    public static final ThemeConfig.Companion Companion = new ThemeConfig.Companion((DefaultConstructorMarker)null);

   /**
    * Public path to the private constructor; the marker argument is ignored.
    */
   public ThemeConfig(int lightValue, int darkValue, int type, ContextFunction darkModeDetector, DefaultConstructorMarker marker) {
      this(lightValue, darkValue, type, darkModeDetector);
   }

   public static final ThemeConfig createFixed(int lightValue, int darkValue) {
      return Companion.createFixed(lightValue, darkValue);
   }

   public final int getDarkValue() {
      return this.darkValue;
   }

   public final ContextFunction<Resources, Boolean> getDarkModeDetector() {
      return this.darkModeDetector;
   }

   public final int getType() {
      return this.type;
   }

   /**
    * For example, a config with light 10 and dark 20 returns 20 for true and 10 for false.
    */
   public final int selectValue(boolean isDark) {
      return isDark ? this.darkValue : this.lightValue;
   }

   /**
    * Type 0 configs, built by createWithDetector, always yield 0 here. Type 1 configs yield the
    * same value as selectValue.
    */
   public final int selectValueIfActive(boolean isDark) {
      if (this.type == 0) {
         return 0;
      }
      return isDark?this.darkValue: this.lightValue;
   }

   private ThemeConfig(int lightValue, int darkValue, int type, ContextFunction<? super Resources, Boolean> darkModeDetector) {
      this.lightValue = lightValue;
      this.darkValue = darkValue;
      this.type = type;
      // The unchecked cast lets a detector declared for a supertype of Resources be stored as one
      // for Resources.
      this.darkModeDetector = (ContextFunction<Resources, Boolean>) darkModeDetector;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * When bit 4 of mask is set, the passed detector is replaced with UiModeDetector.INSTANCE
       * before delegating to createWithDetector.
       */
      public static ThemeConfig createWithDefaults(ThemeConfig.Companion companion, int lightValue, int darkValue, ContextFunction detectDarkMode, int mask, Object obj) {
         if ((mask & 4) != 0) {
            detectDarkMode = (ContextFunction)UiModeDetector.INSTANCE;
         }

         return companion.createWithDetector(lightValue, darkValue, detectDarkMode);
      }

      public final ThemeConfig createWithDetector(int lightValue, int darkValue, ContextFunction<? super Resources, Boolean> detectDarkMode) {
         Preconditions.checkParameter(detectDarkMode, "detectDarkMode");
         return new ThemeConfig(lightValue, darkValue, 0, (ContextFunction)detectDarkMode, (DefaultConstructorMarker)null);
      }

      public final ThemeConfig createFixed(int lightValue, int darkValue) {
         return new ThemeConfig(lightValue, darkValue, 1, (ContextFunction)ConstantFalseDetector.INSTANCE, (DefaultConstructorMarker)null);
      }
   }
}
