package unnamed;

public final class PolicyDisabledException extends ServiceException {
   public PolicyDisabledException(Throwable cause) {
      super("Android Device Policy app is disabled.", cause, null);
   }

   /**
    * If bit 0 of mask is set, cause is replaced with null.
    */
   public PolicyDisabledException(Throwable cause, int mask, ConstructorMarker marker) {
      this(1 == (mask & 1) ? null : cause);
   }
}
