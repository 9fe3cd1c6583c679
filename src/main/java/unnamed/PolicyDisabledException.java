/*
 * An exception with a fixed message; the mask constructor drops the cause when bit 0 of mask is
 * set.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PolicyDisabledException extends ServiceException {
   public PolicyDisabledException(Throwable cause) {
      super("Android Device Policy app is disabled.", cause, null);
   }

   public PolicyDisabledException(Throwable cause, int mask, DefaultConstructorMarker marker) {
      this(1 == (mask & 1) ? null : cause);
   }
}
