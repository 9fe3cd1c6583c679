/*
 * Configuration flag holding a double. parseValue casts the raw value to String and parses it,
 * logging the bad text and returning null when it is not a valid number.
 */
package unnamed;

import android.util.Log;

import javax.annotation.Nullable;

final class DoubleFlag extends ConfigFlag {
   DoubleFlag(FlagContext context, String flagName, Double defaultValue, boolean treatBooleanAsInt) {
      super(context, flagName, defaultValue, true, null);
   }

   @Override
   @Nullable
   final Object parseValue(Object object) {
      try {
         return Double.parseDouble((String)object);
      } catch (NumberFormatException e) {
         Log.e("PhenotypeFlag", "Invalid double value for " + this.flagName + ": " + (String)object);
         return null;
      }
   }
}
