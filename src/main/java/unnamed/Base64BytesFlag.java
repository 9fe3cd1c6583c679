/*
 * A flag whose raw value is Base64 text decoded into a ProtoMessage2. Text that is not valid
 * Base64, or that does not parse, is logged with the flag name and becomes null instead of
 * throwing.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class Base64BytesFlag extends PhenotypeFlag {
   final HolderConstants fallback;

   Base64BytesFlag(FlagContext ctx, String name, Object defaultValue, boolean isBoolean, HolderConstants fallback) {
      super(ctx, "getTokenRefactor__blocked_packages", defaultValue, true, null);
      this.fallback = fallback;
   }

   @Override
   final Object parseValue(Object objectValue) {
      try {
         return ProtoMessage2.parseFrom(Base64.decode((String)objectValue, 3));
      }
      catch (IllegalArgumentException | IOException ex) {
         Log.e("PhenotypeFlag", "Invalid byte[] value for " + this.flagName + ": " + (String)objectValue);
         return null;
      }
   }
}
